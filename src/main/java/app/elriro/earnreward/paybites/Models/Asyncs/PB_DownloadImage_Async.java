/*
 * An AsyncTask whose three steps run in order. onPreExecute shows the shared loading dialog on the
 * main thread, and doInBackground copies the URL's response body into target and reports success.
 * onPostExecute closes the dialog and, only on success, builds an ACTION_SEND intent pointing at
 * the file through a FileProvider URI. The url, message and type come from the constructor; the
 * execute arguments are ignored.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a share image into the target file off the main thread, then shares it with the
 * message: type "1" to Telegram, "2" to WhatsApp, any other type through the chooser.
 */
public class PB_DownloadImage_Async extends AsyncTask<String, Void, Boolean> {

    private Activity activity;
    private File target;
    private String url, message, type;

    public PB_DownloadImage_Async(Activity activity, File target, String url, String message, String type) {
        this.activity = activity;
        this.target = target;
        this.url = url;
        this.message = message;
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        PB_Common.showLoadingDialog(activity);
    }

    @Override
    public Boolean doInBackground(String... param) {
        try {
            // The URL is trimmed before parsing. Only the connect timeout is set, so reads wait on
            // the connection's default.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            connection.setConnectTimeout(60000);
            connection.connect();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at end of stream. Only the first count bytes are written,
                // because the last chunk is usually partial.
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // a part-written file would be shared as it is next time
            target.delete();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean downloaded) {
        // The dialog closes before the result check, so a failed download also clears it. It then
        // ends with only a logged stack trace.
        PB_Common.dismissLoadingDialog();
        if (!downloaded) {
            return;
        }
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".provider". If no such provider is declared,
            // or target lies outside its paths, getUriForFile throws and the catch below only logs
            // it.
            Uri imagePath = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", target);
            share.setType(url.contains(".gif") ? "image/gif" : "image/*");
            share.putExtra(Intent.EXTRA_STREAM, imagePath);
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, message);
            if (type.equals("1")) {
                if (PB_Common.isPackageInstalled(activity, "org.telegram.messenger")) {
                    share.setPackage("org.telegram.messenger");
                    activity.startActivity(share);
                } else {
                    PB_Common.showToast(activity, "Please Install Telegram");
                }
            } else if (type.equals("2")) {
                if (PB_Common.isPackageInstalled(activity, "com.whatsapp")) {
                    share.setPackage("com.whatsapp");
                    activity.startActivity(share);
                } else {
                    PB_Common.showToast(activity, "Please Install Whatsapp");
                }
            } else {
                activity.startActivity(Intent.createChooser(share, "Share"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
