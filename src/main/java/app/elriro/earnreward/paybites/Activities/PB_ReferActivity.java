/*
 * Shows the user's referral code, totals and share options, and sends the referral message as
 * plain text or with an image to the system chooser, Telegram or WhatsApp. onCreate blocks rooted
 * devices that have developer mode on, creates PB_Refer_Async with this activity and registers the
 * click handlers. bindReferralData stores the response model that those handlers read and reveals
 * the referral panel. Each share click sets shareTarget and then calls shareMessage, which checks
 * login and storage permission. It either requests permission with code 1000, resumed in
 * onRequestPermissionsResult through pendingShareMessage, or calls shareImageWithMessage, which
 * shares a cached picture or passes a missing one to PB_DownloadImage_Async.
 */
package app.elriro.earnreward.paybites.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Adapters.PB_ReferHelpAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_DownloadImage_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_Refer_Async;
import app.elriro.earnreward.paybites.Models.PB_ReferHowToWork;
import app.elriro.earnreward.paybites.Models.PB_ReferResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbReferBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.List;

public class PB_ReferActivity extends AppCompatActivity
{

    /**
     * shareTarget picks where a share goes: "1" means Telegram, "2" means WhatsApp, and any other
     * value means the system chooser. Each share button sets it before calling shareMessage, and
     * shareImageWithMessage reads it later, even after a permission round trip.
     * pendingShareMessage keeps the text chosen before a permission request so the same text is
     * shared once permission is granted.
     */
    public String shareTarget = "0", pendingShareMessage;
    /**
     * This stays null until bindReferralData runs. The copy and share handlers dereference it, so
     * they depend on the response having been bound first.
     */
    public PB_ReferResponseModel referralResponse;

    public ActivityPbReferBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbReferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When developer mode is on and the device is rooted, a toast is shown and finishAffinity closes this
        // activity and the ones below it in the task.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted())
        {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else
        {
            // The object is created with this activity and not kept. bindReferralData is the
            // method here that accepts a PB_ReferResponseModel and fills referralResponse.
            new PB_Refer_Async(this);

            // This try only covers registering the listeners. An exception thrown later inside a
            // click lambda is not caught by it.
            try
            {
                binding.ivCopyLink.setOnClickListener(v ->
                {
                    // The copied text is the app name followed by " Referral Link: " and the link.
                    // copyToClipboard shows the login dialog instead when the user is not logged
                    // in.
                    copyToClipboard(this, getString(R.string.app_name) + " Referral Link: " + referralResponse.getReferralLink());
                });

                binding.layoutReferHistory.setOnClickListener(v ->
                {
                    // History, wallet and the history icon all use the same login gate: a
                    // logged-in user opens the screen, and anyone else gets the login dialog.
                    if (android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
                        startActivity(new Intent(PB_ReferActivity.this, PB_ReferHistoryActivity.class));
                    else
                        PB_Common.showLoginDialog(PB_ReferActivity.this);
                });

                binding.layoutWallet.setOnClickListener(v ->
                {
                    if (android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
                        startActivity(new Intent(PB_ReferActivity.this, PB_WalletActivity.class));
                    else
                        PB_Common.showLoginDialog(PB_ReferActivity.this);
                });

                binding.ivBack.setOnClickListener(v ->
                {
                    onBackPressed();
                });

                binding.ivReferHistory.setOnClickListener(v ->
                {
                    if (android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
                        startActivity(new Intent(PB_ReferActivity.this, PB_ReferHistoryActivity.class));
                    else
                        PB_Common.showLoginDialog(PB_ReferActivity.this);
                });

                binding.layoutCopyCode.setOnClickListener(v ->
                {
                    copyToClipboard(this, getString(R.string.app_name) + " Invite Code: " + referralResponse.getReferralCode());
                });
                // Tapping the code text copies the same invite string as the copy-code layout
                // does.
                binding.tvReferralCode.setOnClickListener(v ->
                {
                    copyToClipboard(this, getString(R.string.app_name) + " Invite Code: " + referralResponse.getReferralCode());
                });

                // tvShare and ivShareMore both use target "0", so the general share message goes
                // through the system chooser.
                binding.tvShare.setOnClickListener(v ->
                {
                    shareTarget = "0";
                    shareMessage(this, referralResponse.getShareMessage());
                });

                binding.tvLogin.setOnClickListener(v ->
                {
                    Context context = this;
                    try
                    {
                        context.startActivity(new Intent(context, PB_LoginActivity.class));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });

                // Telegram gets its own message text, and target "1" later restricts the intent to
                // the Telegram package.
                binding.ivShareTelegram.setOnClickListener(v ->
                {
                    shareTarget = "1";
                    shareMessage(this, referralResponse.getShareMessageTelegram());
                });

                binding.ivShareMore.setOnClickListener(v ->
                {
                    shareTarget = "0";
                    shareMessage(this, referralResponse.getShareMessage());
                });

                // WhatsApp uses its own message text with target "2".
                binding.ivShareWhatsapp.setOnClickListener(v ->
                {
                    shareTarget = "2";
                    shareMessage(this, referralResponse.getShareMessageWhatsApp());
                });

                // INVISIBLE keeps the panel's layout space while it is hidden. It stays hidden
                // until bindReferralData receives a non-null response and makes it visible.
                binding.layoutReferralData.setVisibility(View.INVISIBLE);


            } catch (Exception io)
            {
                io.printStackTrace();
            }

        }
    }

    /**
     * Stores the response, wires the help sheet, updates the login-dependent layouts, and then
     * fills the referral fields. With a null response the login visibility is still updated, but
     * the help link is hidden and the referral panel stays hidden.
     */
    public void bindReferralData(PB_ReferResponseModel response)
    {
        this.referralResponse = response;

        // The sheet is built fresh on each tap and reads getHowToWork at that moment, so it always
        // uses the most recently stored response.
        binding.tvHowItWorks.setOnClickListener(v ->
        {
            BottomSheetDialog dialog = new BottomSheetDialog(this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.bg_bottomsheetbg);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Neither the back key nor a tap outside closes the sheet; only the close button wired
            // below dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.pb_dialog_refer_earn_detail);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnim;

            ImageView closeBtn = dialog.findViewById(R.id.close_btn_refearn);
            RecyclerView refer_detail_rv = dialog.findViewById(R.id.refer_detail_rv);

            List<PB_ReferHowToWork> items = referralResponse.getHowToWork();
            PB_ReferHelpAdapter adapter = new PB_ReferHelpAdapter();
            // The adapter gets its context and list through public fields, and these must be set
            // before setAdapter so the list has data on first layout.
            adapter.context = this;
            adapter.items = items;

            refer_detail_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            refer_detail_rv.setAdapter(adapter);

            closeBtn.setOnClickListener(view -> dialog.dismiss());
            dialog.show();

        });

        // A logged-out user sees the login prompt and a logged-in user sees the logged-in layout,
        // so exactly one of the two is visible.
        binding.layoutLoginPrompt.setVisibility(android.support.v4.media.StoredPrefs.getBoolean("isLogin") ? View.GONE : View.VISIBLE);
        binding.tvHowItWorks.setVisibility(android.support.v4.media.StoredPrefs.getBoolean("isLogin") ? View.GONE : View.VISIBLE);
        binding.layoutLoggedIn.setVisibility(android.support.v4.media.StoredPrefs.getBoolean("isLogin") ? View.VISIBLE : View.GONE);

        // This overrides the visibility set just above. The help link is shown only when
        // isshowhelp is exactly "1", whatever the login state, and hidden with no response.
        if (referralResponse != null && !PB_Common.isEmpty(referralResponse.getIsshowhelp()) && referralResponse.getIsshowhelp().equals("1"))
            binding.tvHowItWorks.setVisibility(View.VISIBLE);
        else
            binding.tvHowItWorks.setVisibility(View.GONE);

        if (referralResponse == null)
            return;

        binding.layoutReferralData.setVisibility(View.VISIBLE);
        binding.tvShare.setText(referralResponse.getBtnName());
        binding.tvTotalReferrals.setText(referralResponse.getTotalReferrals());
        binding.tvTotalReferralIncome.setText(referralResponse.getTotalReferralIncome());
        binding.tvReferralCode.setText(referralResponse.getReferralCode());

    }

    /**
     * Shared entry point for every share button, working on the given activity's referralResponse
     * and fields. A user who is not logged in gets the login dialog. When there is no share image,
     * it goes straight to shareImageWithMessage, whose blank-URL branch sends text only.
     */
    public static void shareMessage(PB_ReferActivity activity, String ShareMessage)
    {
        try
        {
            if (PB_SharedPrefs.getInstance().getBoolean("isLogin"))
            {
                if (!PB_Common.isEmpty(activity.referralResponse.getShareImage()))
                {
                    //here check that wheather we have storage permission or not
                    int writepermission = ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
                    int readimagepermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // Permission is requested only when both checks are denied; if either one is
                    // granted, sharing goes ahead directly.
                    if (writepermission != PackageManager.PERMISSION_GRANTED && readimagepermission != PackageManager.PERMISSION_GRANTED)
                    {
                        //means storage permission is not granted
                        activity.pendingShareMessage = ShareMessage;
                        String[] permissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The request is asynchronous, and its answer arrives in
                        // onRequestPermissionsResult under the same code 1000.
                        activity.requestPermissions(permissions, 1000);
                    } else
                    {
                        activity.shareImageWithMessage(activity, activity.referralResponse.getShareImage(), ShareMessage);
                    }
                } else
                {
                    activity.shareImageWithMessage(activity, activity.referralResponse.getShareImage(), ShareMessage);
                }

            } else PB_Common.showLoginDialog(activity);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first permission in the result decides the outcome. For example, grantResults
        // {GRANTED, DENIED} still leads to a share.
        if (requestCode == 1000)
        {
            try
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    //if permission is granted successfully than download image in folder and than share it
                    shareImageWithMessage(this, referralResponse.getShareImage(), pendingShareMessage == null ? referralResponse.getShareMessage() : pendingShareMessage);

                } else
                {
                    // The stored pendingShareMessage is kept, so a later grant through another
                    // share tap starts from that tap's own text.
                    PB_Common.showToast(this, "Allow storage permissions!");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //The method to download file in storage and than share it on some social media
    public void shareImageWithMessage(Activity activity, String urldisplay, String message)
    {
        // A blank or whitespace-only URL skips all file handling and goes to the text-only branch
        // at the end.
        if (urldisplay.trim().length() > 0)
        {
            // The suffix comes from the last path segment. For example, ".../promo.jpg" gives
            // ".jpg", which is known, so the file is named "promo.jpg". ".../banner" has no dot
            // and becomes "banner.png". ".../pic.webp" becomes "pic.webp.png".
            String ext = "";
            String[] split = urldisplay.trim().split("/");
            if (split[split.length - 1].contains("."))
                ext = split[split.length - 1].substring(split[split.length - 1].lastIndexOf("."));

            // only names without a known image extension get ".png" appended
            if (!ext.equals(".png") && !ext.equals(".jpg") && !ext.equals(".gif"))
                ext = ".png";
            else
                ext = "";

            // Files are stored in the shared public Pictures directory, so a cached image is
            // reused across shares.
            File dir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator)));

            //If directory doesn't exists create a new one
            if (!dir.exists())
            {
                dir.mkdirs();
            }

            //if the file already exists in this folder it is shared without downloading it again
            File images = new File(dir, split[split.length - 1] + ext);

            if (!images.exists())
            {
                // With no network, the download is skipped and nothing is shared, and no message
                // is shown.
                if (PB_Common.isNetworkAvailable(this))
                {
                    // shareTarget is passed along so the downloaded file can be sent to the same
                    // destination the user picked.
                    new PB_DownloadImage_Async(activity, images, urldisplay, message, shareTarget).execute();
                }
            } else
            {
                try
                {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // Grants read access so the receiving app can open the FileProvider content
                    // URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri imagepath = FileProvider.getUriForFile(
                            activity.getApplicationContext(),
                            activity.getPackageName() + ".provider",//This should match the FileProvider authority in the AndroidManifest.xml file
                            images);

                    share.setType("image/*");

                    // A ".gif" anywhere in the URL, not only at the end, switches the type to
                    // image/gif.
                    if (urldisplay.contains(".gif"))
                        share.setType("image/gif");
                    else
                        share.setType("image/*");

                    share.putExtra(Intent.EXTRA_STREAM, imagepath);
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, message);

                    // setPackage limits the intent to that one app. If the app is not installed, a
                    // toast is shown and nothing is sent.
                    if (shareTarget.equals("1"))
                    {
                        if (PB_Common.isPackageInstalled(this, "org.telegram.messenger"))
                        {
                            share.setPackage("org.telegram.messenger");
                            activity.startActivity(share);
                        } else
                        {
                            PB_Common.showToast(this, "Please Install Telegram");
                        }

                    } else if (shareTarget.equals("2"))
                    {
                        if (PB_Common.isPackageInstalled(this, "com.whatsapp"))
                        {
                            share.setPackage("com.whatsapp");
                            activity.startActivity(share);
                        } else
                        {
                            PB_Common.showToast(this, "Please Install Whatsapp");
                        }
                    } else
                    {
                        // Any target other than "1" or "2", including "0", opens the system
                        // chooser.
                        activity.startActivity(Intent.createChooser(share, "Share"));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        } else
        {
            try
            {
                // The text-only intent follows the same target routing as the image intent above.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                sendIntent.setType("text/plain");

                if (shareTarget.equals("1"))
                {
                    if (PB_Common.isPackageInstalled(this, "org.telegram.messenger"))
                    {
                        sendIntent.setPackage("org.telegram.messenger");
                        activity.startActivity(sendIntent);
                    } else
                    {
                        PB_Common.showToast(this, "Please Install Telegram");
                    }

                } else if (shareTarget.equals("2"))
                {
                    if (PB_Common.isPackageInstalled(this, "com.whatsapp"))
                    {
                        sendIntent.setPackage("com.whatsapp");
                        activity.startActivity(sendIntent);
                    } else
                    {
                        PB_Common.showToast(this, "Please Install Whatsapp");
                    }
                } else
                {
                    activity.startActivity(Intent.createChooser(sendIntent, "Share"));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * A user who is not logged in gets the login dialog and nothing is copied.
     */
    public static void copyToClipboard(PB_ReferActivity activity, String text)
    {
        if (!PB_SharedPrefs.getInstance().getBoolean("isLogin"))
            PB_Common.showLoginDialog(activity);
        else
            try
            {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the clipboard content is the text
                // argument.
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);
                PB_Common.showToast(activity, "Copied!");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // Rereads the stored points each time the activity returns to the foreground,
            // including after returning from the wallet or history screens opened from here.
            binding.tvBalance.setText(PB_SharedPrefs.getInstance().getPoints());
        } catch (Exception io)
        {
            io.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only delegates to the default behaviour, and the ivBack click handler routes through
        // this method.
        super.onBackPressed();
    }

}
