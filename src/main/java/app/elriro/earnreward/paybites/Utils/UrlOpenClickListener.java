/*
 * Opens a URL in an external app when tapped, first closing its dialog unless told to keep it
 * open.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class UrlOpenClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String dismissFlag;
    public final Dialog dialog;
    public final String url;

    public UrlOpenClickListener(Activity activity, String dismissFlag, Dialog dialog, String url) {
        this.activity = activity;
        this.dismissFlag = dismissFlag;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isFinishing()) {
            // A dismissFlag of "1" keeps the dialog showing; the flag must not be null, since
            // equals is called on it.
            if (!this.dismissFlag.equals("1")) {
                this.dialog.dismiss();
            }
        }
        try {
            // The URL opens even when the activity is finishing; if no app can handle it, a long
            // toast is shown instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
