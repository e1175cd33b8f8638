/*
 * Gathers static helpers shared by the app's screens: dialogs, media loading, coin and counter
 * animations, link and screen routing, file-path lookup, sharing and session reset. openScreen is
 * the central router; it maps a screen code string to an activity launch, a dialog or an SDK
 * screen, gated by a shared one-second debounce, the isLogin flag in PB_SharedPrefs and network
 * checks. Static fields hold the loading dialog, the rating dialog and the in-dialog WebView flow,
 * so only one of each is tracked at a time across all activities. Case "15" of openScreen sets up
 * that WebView flow, and clearWebState tears it down when the WebView meets a non-web URL or after
 * 8 seconds.
 */
package app.elriro.earnreward.paybites.Utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.elriro.earnreward.paybites.Activities.PB_DailyBonusActivity;
import app.elriro.earnreward.paybites.Activities.PB_FeedActivity;
import app.elriro.earnreward.paybites.Activities.PB_GiveawayActivity;
import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Activities.PB_OffersDetailActivity;
import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Activities.PB_ProfileActivity;
import app.elriro.earnreward.paybites.Activities.PB_ReferActivity;
import app.elriro.earnreward.paybites.Activities.PB_RewardActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanAndPayActivity;
import app.elriro.earnreward.paybites.Activities.PB_WalletActivity;
import app.elriro.earnreward.paybites.Activities.PB_WebViewActivity;
import app.elriro.earnreward.paybites.Activities.PB_WithdrawTypeActivity;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_DeleteAccount_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valmenex.ValmeNex;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.Reward;
import com.willy.ratingbar.RotationRatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * Holds only static members and is not instantiated in this code, so every static field below is
 * shared by all activities that call in.
 */
public class PB_Common {
    /**
     * Last dialog created by showLoadingDialog; dismissLoadingDialog closes only this one.
     */
    public static Dialog loadingDialog;
    /**
     * Current rating dialog; set to null by that dialog's dismiss listener, so a non-null value
     * means one was built and not yet dismissed.
     */
    public static Dialog ratingDialog;
    /**
     * Elapsed-realtime milliseconds of the last call openScreen accepted; it drives the one-second
     * debounce there.
     */
    public static long lastClickTime = 0;
    /**
     * WebView inside webDialog during the openScreen case "15" flow; set there and set to null by
     * clearWebState.
     */
    public static WebView webView;
    /**
     * Activity that opened the current WebView flow; clearWebState uses it to check finishing,
     * resolve intents and launch them, then sets it to null.
     */
    public static Activity webActivity;
    /**
     * Non-web URL caught by the WebView, handed to clearWebState; empty when there is none.
     */
    public static String pendingUrl = "";
    /**
     * Posts the 8000 ms timeout that runs clearWebState; replaced on each new flow and set to null
     * by clearWebState.
     */
    public static Handler webHandler;
    /**
     * Dialog that hosts the WebView for the case "15" flow.
     */
    public static Dialog webDialog;
    /**
     * Accepts exactly ten digits whose first digit is 6 to 9: "9876543210" matches, while
     * "5876543210" and "98765" do not.
     */
    public static final Pattern phonePattern = Pattern.compile(
            "^[6-9]\\d{9}$", Pattern.CASE_INSENSITIVE
    );

    /**
     * A failed URL load is retried once. The tag marks that the retry has happened; the next
     * failure falls back to setAnimation(url), which the animation library treats as an asset
     * name, once.
     */
    public static void loadLottieUrl(LottieAnimationView lottieHolder, String url) {
        // The failure listener is registered before the load starts, so a failure reported during
        // the load already reaches it. The tag is never cleared here, so a view whose earlier URL
        // already failed twice starts any later call with the tag at false and gets neither retry
        // nor fallback.
        try {
            lottieHolder.setFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    // The tag stays on the view and is set before the retry or fallback, which may
                    // fail at once (a failed load is reported as soon as a listener is added).
                    if (lottieHolder.getTag() == null) {
                        lottieHolder.setTag(true);
                        loadLottieUrl(lottieHolder, url);
                    } else if (!Boolean.FALSE.equals(lottieHolder.getTag())) {
                        lottieHolder.setTag(false);
                        lottieHolder.setAnimation(url);
                    }
                }
            });
            // Each recursive call replaces the failure listener and starts the URL load again.
            lottieHolder.setAnimationFromUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a short toast centred on screen instead of at the default bottom position.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Renders the layout as it currently appears into a new bitmap of the same pixel size. The
     * layout must already be measured and laid out; a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap createBitmapFromLayout(LinearLayout layout, int backgroundColor) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 × 600 layout needs 1080 × 600 × 4 =
        // 2,592,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable background = layout.getBackground();
        // Without a background drawable, the given colour fills the bitmap so the layout's
        // transparent areas don't come out transparent; with one, that drawable is painted first.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(backgroundColor);
        }

        // Draws the layout and its children over what is already on the canvas, at the bitmap
        // origin.
        layout.draw(canvas);

        return bitmap;
    }

    /**
     * Picks one of three display paths: a non-empty url (an animation) wins over imageUrl;
     * otherwise an imageUrl containing "gif" anywhere goes to gif_view, and any other image goes
     * to icon. With both null or empty nothing changes, including the progress bar. The progress
     * bar is hidden only on success; a failed load leaves it visible.
     */
    public static void loadMedia(Activity activity, String url, String imageUrl, LottieAnimationView lottie_animation_view, ImageView icon, ImageView gif_view, ProgressBar progressBar) {
        if (url != null && url.length() > 0) {
            gif_view.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            // The animation view's own visibility is not changed here, so it must already be
            // visible for the animation to show. loadLottieUrl supplies the retry and the asset
            // fallback on failure.
            loadLottieUrl(lottie_animation_view, url);
            // Repeats without end; playback is requested at once and becomes visible when the
            // composition arrives.
            lottie_animation_view.setRepeatCount(LottieDrawable.INFINITE);
            lottie_animation_view.playAnimation();
            // Hides the spinner once a composition is loaded, whether it came from the URL or from
            // the asset fallback.
            lottie_animation_view.addLottieOnCompositionLoadedListener(composition -> progressBar.setVisibility(View.GONE));
        } else if (imageUrl != null && imageUrl.length() > 0) {
            if (imageUrl.contains("gif")) {
                gif_view.setVisibility(View.VISIBLE);
                lottie_animation_view.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide carry on with its normal failure
                                // handling; the spinner keeps showing.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide still place the drawable into the
                                // target view.
                                return false;
                            }
                        })
                        .into(gif_view);
            } else {
                gif_view.setVisibility(View.GONE);
                lottie_animation_view.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;

                            }
                        })
                        .into(icon);
            }
        }
    }

    /**
     * Opens a full-screen loading dialog unless the one stored in loadingDialog is already
     * showing, so repeated calls while it is up reuse it. Back press or a touch outside cancels
     * it. Any exception, such as a context whose window can no longer show dialogs, is printed and
     * swallowed.
     */
    public static void showLoadingDialog(Context context) {
        try {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = new Dialog(context, android.R.style.Theme_Light);
                loadingDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setContentView(R.layout.dialog_loading);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the rating dialog unless one is already showing. The submit and close
     * controls appear only after a rating of at least 1; a rating back at 0 hides them again and
     * leaves only the sad-face message.
     */
    public static void showRatingDialog(Context context) {
        if (ratingDialog == null || !ratingDialog.isShowing()) {
            try {
                ratingDialog = new Dialog(context, android.R.style.Theme_Light);
                ratingDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ratingDialog.setContentView(R.layout.dialog_rating);
                TextView txt_msg = ratingDialog.findViewById(R.id.txt_desc);
                TextView btn_submit = ratingDialog.findViewById(R.id.btn_submit);
                ImageView imgCross = ratingDialog.findViewById(R.id.imgCross);
                ImageView imgIcon = ratingDialog.findViewById(R.id.imgIcon);
                RotationRatingBar ratingbar = ratingDialog.findViewById(R.id.ratingbar);
                ratingbar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
                    if (rating >= 1) {
                        txt_msg.setText(R.string.thank_you);
                        btn_submit.setVisibility(View.VISIBLE);
                        imgCross.setVisibility(View.VISIBLE);
                    } else {
                        btn_submit.setVisibility(View.GONE);
                        imgCross.setVisibility(View.GONE);
                        txt_msg.setText(R.string.sad_face_msg);
                    }
                });
                btn_submit.setOnClickListener(view -> {
                    try {
                        String appPackageName = context.getPackageName();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
                        ratingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                imgCross.setOnClickListener(view -> ratingDialog.dismiss());
                // Clearing the field on dismiss lets the next call build a fresh dialog instead of
                // finding a closed one.
                ratingDialog.setOnDismissListener(dialog -> ratingDialog = null);
                ratingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the TextView up from 0 to the given integer over 1.5 s and writes each frame as a
     * plain number in the default locale. value must be a base-10 integer string: "250" animates 0
     * to 250, while "12.5", "" or null throw NumberFormatException to the caller. A negative value
     * counts down from 0.
     */
    public static void animateCount(TextView textView, String value) {
        int targetValue = Integer.parseInt(value);
        ValueAnimator animator = ValueAnimator.ofInt(0, targetValue);
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            textView.setText(String.format(Locale.getDefault(), "%d", currentValue));
        });
        animator.start();
    }

    /**
     * Returns true only when the installer recorded for this app is one of the two listed package
     * names; an app with no recorded installer gives a null installer and so false.
     */
    public static boolean isInstalledFromPlayStore(Activity activity) {
        ArrayList<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        return installer != null && validInstallers.contains(installer);
    }

    // Flies 12 coins from the middle of the canvas towards the target layout.
    public static void showCoinBurst(final AppCompatActivity context, RelativeLayout canvasView, LinearLayout imageView) {
        // Twelve coins are created. Each starts at a point 50% across and 40% down the canvas
        // view, moves straight out to a point on an arc, then curves into the centre of the target
        // layout. All twelve animators start together and differ only in duration and radius.
        Random mDistRandom = new Random();
        AnimatorSet animatorSet = new AnimatorSet();
        // Builds the 12 distinct durations 500, 550, … 1050 ms; each coin later takes one at
        // random and removes it, so no two coins share a duration.
        List<Integer> delayList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            delayList.add(500 + i * 50);
        }
        // The coin side is 20 dp converted to pixels with the system display density, for example
        // 60 px at density 3.0.
        int coinSize = Math.round(20 * Resources.getSystem().getDisplayMetrics().density);
        float transX = 0;
        float transY = 0;
        // The target's position is relative to its parent, so the parent's own offset is added to
        // express the destination in the same space as the canvas view's position.
        ViewParent parent = imageView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            transX = viewGroup.getX();
            transY = viewGroup.getY();
        }
        // The destination is the top-left corner that centres a coin on the target: a target at x
        // 100 with width 80 and a 60 px coin gives 100 + (80 − 60) × 0.5 + parent x, that is 110 +
        // parent x.
        int destX = (int) (imageView.getX() + (imageView.getWidth() - coinSize) * 0.5F + transX);
        int destY = (int) (imageView.getY() + (imageView.getHeight() - coinSize) * 0.5F + transY);
        Point endPoint = new Point(destX, destY);
        for (int i = 0; i < 12; i++) {
            final View coinView = new View(context);
            canvasView.addView(coinView, new ViewGroup.LayoutParams(coinSize, coinSize));
            coinView.setBackgroundResource(R.drawable.token_coin);
            // Coin 10 is marked with tag 5; when its animation ends it removes every child of the
            // canvas view, including coins still in flight and any other views there.
            if (i == 10) {
                coinView.setTag(5);
            } else {
                coinView.setTag(0);
            }
            float centerX = canvasView.getWidth() * 0.5f + canvasView.getX();
            float centerY = canvasView.getHeight() * 0.4f + canvasView.getY();
            // Coins are spaced 15° apart from 180° to 345°. Because y grows downward and sine is
            // zero or negative in that range, every arc point lies level with or below the start:
            // coin 6 at 270° ends at centerX − half, centerY + radius − half.
            int degree = i * 15 + 180;
            double angle = Math.toRadians(degree);
            Path mPath = new Path();
            float half = coinSize * 0.5f;
            // Each coin gets its own radius of 20% to 29% of the canvas view's smaller side, for
            // example 0.25 × 1000 px = 250 px.
            float percent = 0.2f + mDistRandom.nextInt(10) * 0.01f;
            double radius = Math.min(canvasView.getWidth(), canvasView.getHeight()) * percent;
            float startX = centerX;
            float startY = centerY;
            float endX = (float) (radius * Math.cos(angle)) + centerX - half;
            float endY = centerY - (float) (radius * Math.sin(angle)) - half;
            mPath.moveTo(startX, startY);
            mPath.lineTo(endX, endY);
            // The curve's control point is pushed outward: half the x for points left of centre,
            // 1.5 times the x for points right of it, and always 1.5 times the y.
            float cx = endX <= centerX ? endX * 0.5f : endX * 1.5f;
            mPath.quadTo(cx, endY * 1.5f, endPoint.x, endPoint.y);
            // Animates the view's X and Y together along the path, so the coin covers the straight
            // segment and then the curve within one duration.
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(coinView, View.X, View.Y, mPath);

            // Accelerating timing makes each coin start slowly and speed up into the target.
            mAnimator.setInterpolator(new AccelerateInterpolator());
            int random = 0;
            // With 12 coins taking from 12 entries the list still has items at every pass, so the
            // index is always drawn at random.
            if (!(delayList.size() <= 0)) {
                random = mDistRandom.nextInt(delayList.size());
            }
            int duration = delayList.get(random);
            mAnimator.setDuration((long) duration);
            delayList.remove(random);
            mAnimator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each coin removes itself from the canvas view when it arrives.
                    canvasView.removeView(coinView);
                    if (coinView.getTag().equals(5)) {
                        canvasView.removeAllViews();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });

            // Each call adds this animator to the set's play-together group, so all coins begin
            // when the set starts.
            animatorSet.playTogether(mAnimator);
        }
        animatorSet.start();
    }

    /**
     * Shows a non-cancellable alert with the given title and message, so OK is the only way to
     * close it; when flag is true, OK also finishes the activity. Nothing is shown for a null or
     * finishing activity, and creation failures are printed and swallowed.
     */
    public static void showAlertDialog(Activity activity, String title, String message, boolean flag) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_alert_common);
                mDialog.setCancelable(false);
                final Button btnOk = mDialog.findViewById(R.id.btnOk);
                TextView txt_title = mDialog.findViewById(R.id.txt_title);
                TextView txt_desc = mDialog.findViewById(R.id.txt_desc);
                txt_title.setText(title);
                txt_desc.setText(message);
                btnOk.setOnClickListener(view -> {
                    mDialog.dismiss();
                    if (flag) {
                        activity.finish();
                    }
                });
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The common alert layout with a title and message; the caller sets its OK button and shows it. */
    public static Dialog actionDialog(Activity activity, String title, String message) {
        // Unlike the other dialogs in this class, it sets no window background, title feature or
        // status-bar flag and leaves cancelability at the dialog default.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.setContentView(R.layout.dialog_alert_common);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_desc)).setText(message);
        return dialog;
    }

    /**
     * Asks for confirmation before the account is deleted. Yes starts PB_DeleteAccount_Async with
     * the profile activity and does not itself dismiss this dialog; No only dismisses. Back press
     * does not close it.
     */
    public static void showDeleteAccountDialog(PB_ProfileActivity activity) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_delete_account);
                mDialog.setCancelable(false);
                TextView txt_title = mDialog.findViewById(R.id.txt_title);
                TextView txt_desc = mDialog.findViewById(R.id.txt_desc);
                RelativeLayout textWithIcon = (RelativeLayout) mDialog.findViewById(R.id.textWithIcon);
                ImageView delete_icon = mDialog.findViewById(R.id.delete_icon);
                txt_title.setText("Delete Account");
                txt_desc.setText("You will not be able to use PayBite with same account details in future. Are you sure you want to permanently delete your PayBite account?");
                // The icon-with-text row of the layout is hidden; only the title, message, delete
                // icon and the two buttons are used.
                textWithIcon.setVisibility(View.GONE);
                delete_icon.setImageResource(R.drawable.ic_delete);
                AppCompatButton btn_yes = mDialog.findViewById(R.id.btn_yes);
                btn_yes.setOnClickListener(view -> {
                    new PB_DeleteAccount_Async(activity);
                });
                AppCompatButton btn_no = mDialog.findViewById(R.id.btn_no);
                btn_no.setText("No");
                btn_no.setOnClickListener(view -> mDialog.dismiss());
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prompts a signed-out user to log in: Go finishes the activities of the task's affinity and
     * opens the login screen, and No only dismisses. openScreen routes here whenever a code needs
     * login and the isLogin flag is false.
     */
    public static void showLoginDialog(Activity activity) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_login);
                mDialog.setCancelable(false);
                final AppCompatButton btn_go = mDialog.findViewById(R.id.btn_go);
                btn_go.setOnClickListener(view -> {
                    activity.finishAffinity();
                    activity.startActivity(new Intent(activity, PB_LoginActivity.class));
                });
                final AppCompatButton btn_no = mDialog.findViewById(R.id.btn_no);
                btn_no.setOnClickListener(view -> mDialog.dismiss());
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the delete-account layout to show a promo. A banner containing ".json" loads as an
     * animation, anything else as an image, and an empty banner (isEmpty also treats the text
     * "null" as empty) hides both image and spinner. Yes routes through openScreen code "5", which
     * opens the withdraw screen or the login prompt.
     */
    public static void showPromoDialog(Activity activity, String promo_banner) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_delete_account);
                mDialog.setCancelable(false);

                ProgressBar progressBar = mDialog.findViewById(R.id.progressBar);
                LottieAnimationView lottie_animation_view = mDialog.findViewById(R.id.lottie_animation_view);
                ImageView promo_image = mDialog.findViewById(R.id.promo_image);

                if (!isEmpty(promo_banner)) {
                    if (promo_banner.contains(".json")) {
                        progressBar.setVisibility(View.GONE);
                        promo_image.setVisibility(View.GONE);
                        lottie_animation_view.setVisibility(View.VISIBLE);
                        loadLottieUrl(lottie_animation_view, promo_banner);
                        lottie_animation_view.setRepeatCount(LottieDrawable.INFINITE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        promo_image.setVisibility(View.VISIBLE);
                        lottie_animation_view.setVisibility(View.GONE);
                        // Loaded with the application context and without Glide's disk cache; the
                        // spinner stays visible until the image is ready.
                        Glide.with(activity.getApplicationContext())
                                .load(promo_banner)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, @Nullable Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        progressBar.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(promo_image);
                    }
                } else {
                    promo_image.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
                final AppCompatButton btn_yes = mDialog.findViewById(R.id.btn_yes);
                btn_yes.setOnClickListener(view -> {
                    // openScreen's one-second debounce applies, so a Yes within a second of
                    // another accepted openScreen call is ignored.
                    PB_Common.openScreen(activity, "5",
                            "", "", "", "", "");
                });
                final AppCompatButton btn_no = mDialog.findViewById(R.id.btn_no);
                btn_no.setOnClickListener(view -> mDialog.dismiss());
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-cancellable confirmation whose OK always finishes the activity. With flag true it first
     * opens PB_ScanAndPayActivity with the extra isShow set to false, so the user lands there
     * instead of on the previous screen.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, boolean flag) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_confirmation);
                mDialog.setCancelable(false);
                final Button btnOk = mDialog.findViewById(R.id.btnOk);
                TextView txt_title = mDialog.findViewById(R.id.txt_title);
                TextView txt_desc = mDialog.findViewById(R.id.txt_desc);
                txt_title.setText(title);
                txt_desc.setText(message);
                btnOk.setOnClickListener(view -> {
                    mDialog.dismiss();
                    if (flag) {
                        Intent intent = new Intent(activity, PB_ScanAndPayActivity.class);
                        intent.putExtra("isShow", false);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.finish();
                    }
                });
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes a screen code string to its destination. Only the codes in the switch do anything;
     * any other code, such as "11", is accepted and ignored. A call within 1000 ms of the last
     * accepted one is dropped: after one accepted at elapsed time 5000 ms, a call at 5600 is
     * ignored and one at 6100 runs. The other arguments are read only by the cases that need them.
     */
    public static void openScreen(Activity activity, String screen,
                                  String title, String link, String taskId,
                                  String task_ID, String promo_link) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The time is recorded before the code is checked, so even a null, empty or unknown code
        // starts a new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        if (screen != null && screen.length() > 0) {
            switch (screen) {
                case "1":
                    // On the main screen the home tab is selected there instead of stacking
                    // another main activity.
                    if (activity instanceof PB_MainActivity) {
                        ((PB_MainActivity) activity).setHomeTabSelected();
                    } else {
                        activity.startActivity(new Intent(activity, PB_MainActivity.class));
                    }
                    break;
                case "2":
                    if (PB_Common.isNetworkAvailable(activity)) {
                        // Code "2" opens the link outside the app through openUrl.
                        openUrl(activity, link);
                    } else {
                        PB_Common.showToast(activity, "No internet connection");
                    }
                    break;
                case "3":
                    // Code "3" runs when at least one of title or link is non-null; the in-app web
                    // screen receives both, one of which may be null.
                    if (title != null || link != null) {
                        if (PB_Common.isNetworkAvailable(activity)) {
                            Intent intent = new Intent(activity, PB_WebViewActivity.class);
                            intent.putExtra("Title", title);
                            intent.putExtra("URL", link);
                            activity.startActivity(intent);
                        } else {
                            PB_Common.showToast(activity, "No internet connection");
                        }
                    }
                    break;
                case "4":
                    activity.startActivity(new Intent(activity, PB_DailyBonusActivity.class));
                    break;
                case "5":
                    // Login state is the isLogin flag in PB_SharedPrefs; codes 5, 6, 7, 9 and 15
                    // show the login prompt instead when it is false.
                    if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                        activity.startActivity(new Intent(activity, PB_WithdrawTypeActivity.class));
                    } else {
                        PB_Common.showLoginDialog(activity);
                    }
                    break;
                case "6":
                    if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                        Intent intent = new Intent(activity, PB_PointsActivity.class);
                        // Code "6" opens the same points screen as code "7" but passes type "17"
                        // and a title, which code "7" omits.
                        intent.putExtra("type", "17");
                        intent.putExtra("title", "Redeem History");
                        activity.startActivity(intent);
                    } else {
                        PB_Common.showLoginDialog(activity);
                    }
                    break;
                case "7":
                    if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                        activity.startActivity(new Intent(activity, PB_PointsActivity.class));
                    } else {
                        PB_Common.showLoginDialog(activity);
                    }
                    break;
                case "8":
                    // On the main screen the refer tab is opened in place.
                    if (activity instanceof PB_MainActivity) {
                        ((PB_MainActivity) activity).openReferTab();
                    } else {
                        activity.startActivity(new Intent(activity, PB_ReferActivity.class));
                    }
                    break;
                case "9":
                    if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                        activity.startActivity(new Intent(activity, PB_WalletActivity.class));
                    } else {
                        PB_Common.showLoginDialog(activity);
                    }
                    break;
                case "10":
                    activity.startActivity(new Intent(activity, PB_ProfileActivity.class));
                    break;
                case "12": {
                    Intent intent = new Intent(activity, PB_OffersDetailActivity.class);
                    // A non-null task_ID wins over taskId, even when it is empty.
                    if (task_ID != null) {
                        intent.putExtra("taskId", task_ID);
                    } else {
                        intent.putExtra("taskId", taskId);
                    }
                    activity.startActivity(intent);
                    break;
                }
                case "14":
                    activity.startActivity(new Intent(activity, PB_RewardActivity.class));
                    break;
                case "15":
                    if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                        if (link != null) {
                            if (PB_Common.isNetworkAvailable(activity)) {
                                // Code "15" keeps its state in static fields so the WebViewClient
                                // and the delayed handler can reach it through clearWebState.
                                webActivity = activity;
                                webDialog = new Dialog(activity, android.R.style.Theme_Light);
                                webDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                                webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                webDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                webDialog.setCancelable(true);
                                webDialog.setCanceledOnTouchOutside(true);
                                // The loading layout is used here because it holds the WebView
                                // looked up next.
                                webDialog.setContentView(R.layout.dialog_loading);
                                webView = webDialog.findViewById(R.id.webView);
                                // The dialog is shown only for a live activity and only once; the
                                // WebView still loads either way.
                                if (!activity.isFinishing()) {
                                    if (!webDialog.isShowing())
                                        webDialog.show();
                                }
                                webView.getSettings().setJavaScriptEnabled(true);
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        // Web, javascript, js and about URLs stay in the WebView.
                                        // Any other scheme, such as intent: or market:, is kept in
                                        // pendingUrl and handed to clearWebState at once, which
                                        // closes the dialog and tries to open the URL outside.
                                        if (url.startsWith("http://") || url.startsWith("https://") ||
                                                url.startsWith("js://") || url.startsWith("javascript") ||
                                                url.startsWith("about")) {
                                            return false;
                                        } else {
                                            pendingUrl = url;
                                            clearWebState();
                                            return true;
                                        }
                                    }
                                });
                                webView.loadUrl(link);
                                // Drops any earlier pending timeout, so only the newest flow's
                                // 8000 ms timer remains.
                                if (webHandler != null) {
                                    webHandler.removeCallbacksAndMessages(null);
                                }
                                // The handler uses the calling thread's looper; the timeout runs
                                // clearWebState there even if no non-web URL was seen.
                                webHandler = new Handler();
                                webHandler.postDelayed(PB_Common::clearWebState, 8000);
                            } else {
                                PB_Common.showToast(activity, "No internet connection");
                            }
                        }

                    } else {
                        PB_Common.showLoginDialog(activity);
                    }
                    break;
                case "17":
                    activity.startActivity(new Intent(activity, PB_OfferActivity.class));
                    break;
                case "18":
                    showPromoDialog(activity, promo_link);
                    break;
                // Code "22" differs from "3": it needs a non-empty link and skips the network
                // check.
                case "22":
                    if (link != null && link.length() > 0) {
                        Intent intent = new Intent(activity, PB_WebViewActivity.class);
                        intent.putExtra("URL", link);
                        intent.putExtra("Title", title);
                        activity.startActivity(intent);
                    }
                    break;
                case "23":
                    activity.startActivity(new Intent(activity, PB_FeedActivity.class).putExtra("title", title));
                    break;
                case "24":
                    showRatingDialog(activity);
                    break;
                case "27":
                    activity.startActivity(new Intent(activity, PB_GiveawayActivity.class));
                    break;
                case "51":
                    try {
                        // Code "51" reads the cached home response; when no HomeData is stored,
                        // Gson returns null and the NullPointerException that follows is caught,
                        // so nothing opens.
                        PB_HomeDataResponseModel HomeResponse =
                                new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
                        // matches("1") needs the whole flag to be exactly "1"; "10" or " 1" do not
                        // open the offer wall.
                        if (!isEmpty(HomeResponse.getIsShowAlvaRel()) && HomeResponse.getIsShowAlvaRel().matches("1")) {
                            // Every listener callback is empty, so showing, closing, rewards and
                            // failures of the offer wall get no handling here.
                            OfferWall.launch(activity, new OfferWallListener() {
                                @Override
                                public void onOfferWallShowed() {

                                }

                                @Override
                                public void onOfferWallClosed() {

                                }

                                @Override
                                public void onRewardClaimed(Reward reward) {

                                }

                                @Override
                                public void onFailed(String message) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "54":
                    try {
                        PB_HomeDataResponseModel HomeResponse =
                                new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
                        if (!isEmpty(HomeResponse.getIsShowMelrafen()) && HomeResponse.getIsShowMelrafen().matches("1")) {
                            // The cast needs the app's Application to be PB_AppController;
                            // otherwise the ClassCastException is caught and nothing opens.
                            PB_AppController appController = (PB_AppController) activity.getApplication();
                            if (appController.melrafenSdk == null) {
                                appController.initMelrafen();
                            }
                            // initMelrafen is attempted only when the field is null. The field is
                            // read again right after that.
                            if (appController.melrafenSdk.initialised) {
                                // Logged before the Melrafen screen opens, with item_id "Offerwall
                                // Opened".
                                PB_Common.logFeatureEvent(activity, "paybite_Melrafen", "Offerwall Opened");
                                if (appController.melrafenSdk == null) {
                                    appController.initMelrafen();
                                }
                                appController.melrafenSdk.openMainScreen();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "56":
                    try {
                        // Code "56": when isShowScanAndPayInfo is true and the camera permission
                        // is missing, request code 111 asks for it and nothing opens now; the
                        // calling activity's permission result callback receives that code.
                        if (PB_SharedPrefs.getInstance().getBoolean("isShowScanAndPayInfo") &&
                                ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
                        } else {
                            // With the info flag true and permission granted, the scanner opens;
                            // with the flag false, the scan-and-pay screen opens without any
                            // permission check here.
                            if (PB_SharedPrefs.getInstance().getBoolean("isShowScanAndPayInfo")) {
                                activity.startActivity(new Intent(activity, PB_ScanActivity.class));
                            } else {
                                Intent intent = new Intent(activity, PB_ScanAndPayActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "59":
                    try {
                        // Code "59" opens the link in a Custom Tab; a null link or a failed launch
                        // throws and is caught.
                        Uri uri = Uri.parse(link);
                        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
                        CustomTabsIntent CTI = customTabsIntent.build();
                        CTI.launchUrl(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "60":
                    try {
                        PB_HomeDataResponseModel HomeResponse =
                                new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
                        if (!isEmpty(HomeResponse.getIsShowPlaytimeSDK()) && HomeResponse.getIsShowPlaytimeSDK().matches("1")) {
                            PB_AppController pbAppController = (PB_AppController) activity.getApplication();
                            // When the SDK is not ready, reinitialisation is requested and the
                            // user is told it is not initialised; this call neither waits for it
                            // nor opens anything.
                            if (ValmeNex.getInstance().isInitialized()) {
                                ValmeNex.getInstance().open(activity);
                            } else {
                                pbAppController.reinitValmeNex();
                                PB_Common.showToast(activity, "Playtime Ads is not initialized");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Shows the update prompt with FLD_UPDATE_DESC as its message. FLD_FORCE_UPDATE "1" makes it
     * non-cancellable with no cancel button; any other non-null value allows both. A null
     * FLD_FORCE_UPDATE throws at the first equals and is caught, so nothing is shown.
     */
    public static void showUpdateDialog(Activity activity, String FLD_FORCE_UPDATE,
                                        String FLD_UPDATE_TYPE, String FLD_ANDROID_URL,
                                        String FLD_PLAY_STORE_URL, String FLD_UPDATE_DESC) {
        if (activity != null) {
            try {
                final Dialog mDialog = new Dialog(activity, android.R.style.Theme_Light);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.card_bg);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                mDialog.setContentView(R.layout.dialog_update);
                final Button btn_update = mDialog.findViewById(R.id.btn_update);
                final Button btn_cancel = mDialog.findViewById(R.id.btn_cancel);
                final Button btn_playStore = mDialog.findViewById(R.id.btn_playStore);
                TextView txt_msg = mDialog.findViewById(R.id.txt_desc);
                LinearLayout progressLayout = mDialog.findViewById(R.id.progress_layout);
                LinearLayout btn_layout = mDialog.findViewById(R.id.btn_layout);
                ProgressBar progressBar_ = mDialog.findViewById(R.id.progressBar_);
                txt_msg.setText(FLD_UPDATE_DESC);
                if (FLD_FORCE_UPDATE.equals("1")) {
                    mDialog.setCancelable(false);
                    btn_update.setVisibility(View.VISIBLE);
                    btn_cancel.setVisibility(View.GONE);
                } else {
                    mDialog.setCancelable(true);
                    btn_update.setVisibility(View.VISIBLE);
                    btn_cancel.setVisibility(View.VISIBLE);
                }
                // The store button finishes the activity first when the update is forced, then
                // opens FLD_PLAY_STORE_URL; otherwise the activity stays open.
                btn_playStore.setOnClickListener(view -> {
                    mDialog.dismiss();
                    if (FLD_FORCE_UPDATE.equals("1")) {
                        activity.finish();
                    }
                    PB_Common.openUrl(activity, FLD_PLAY_STORE_URL);
                });
                btn_cancel.setOnClickListener(view -> mDialog.dismiss());
                // The store button appears only when the cached home response has isPlayStoreLive
                // "1" (case ignored); missing HomeData throws here and is caught before the dialog
                // is shown.
                PB_HomeDataResponseModel homeModel = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
                if (!PB_Common.isEmpty(homeModel.getIsPlayStoreLive()) &&
                        homeModel.getIsPlayStoreLive().equalsIgnoreCase("1")) {
                    btn_playStore.setVisibility(View.VISIBLE);
                } else {
                    btn_playStore.setVisibility(View.GONE);
                }
                // Update leaves the activity running and opens FLD_ANDROID_URL through openUrl.
                btn_update.setOnClickListener(view -> {
                    mDialog.dismiss();
                    PB_Common.openUrl(activity, FLD_ANDROID_URL);
                });

                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports whether the package manager can find the package; a NameNotFoundException means
     * false. On Android 11 and later, packages this app is not allowed to see are reported the
     * same way.
     */
    public static boolean isPackageInstalled(Activity context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Dismisses only the dialog last stored by showLoadingDialog, and only while it is showing;
     * with none it does nothing.
     */
    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every stored preference but carries over AdID, FCMregId, the welcome-popup flag and a
     * trimmed home response holding only its Lovin ad IDs, login slider and ad-show flag. It then
     * marks consent accepted, first login done and login skipped, opens the login screen and
     * finishes the task's activities.
     */
    public static void logout(Activity activity) {
        try {
            // The kept values are read before the clear, since nothing is left to read afterwards.
            String pref_ad_id = PB_SharedPrefs.getInstance().getString("AdID");
            String pref_fcm_id = PB_SharedPrefs.getInstance().getString("FCMregId");
            boolean isWelcomePopupShown = PB_SharedPrefs.getInstance().getBoolean("isWelcomePopupShown");
            // Without stored HomeData, Gson returns null and the first getter throws; the
            // exception is caught before anything is cleared, so the user stays signed in and on
            // the same screen.
            PB_HomeDataResponseModel res = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
            PB_HomeDataResponseModel homeDataResponseModel = new PB_HomeDataResponseModel();
            homeDataResponseModel.setLovinAppOpenID(res.getLovinAppOpenID());
            homeDataResponseModel.setLovinBannerID(res.getLovinBannerID());
            homeDataResponseModel.setLovinInterstitialID(res.getLovinInterstitialID());
            homeDataResponseModel.setLovinNativeID(res.getLovinNativeID());
            homeDataResponseModel.setLovinAppOpenID(res.getLovinAppOpenID());
            homeDataResponseModel.setLoginSlider(res.getLoginSlider());
            homeDataResponseModel.setIsAppLovinAdShow(res.getIsAppLovinAdShow());
            // The ValmeNex SDK is destroyed before the preferences are cleared.
            ValmeNex.getInstance().destroy();
            // apply() empties the in-memory preferences at once and writes to disk later.
            PB_SharedPrefs.getInstance().preferences.edit().clear().apply();
            PB_SharedPrefs.getInstance().putString("HomeData",
                    new Gson().toJson(homeDataResponseModel));
            PB_SharedPrefs.getInstance().putString("AdID", pref_ad_id);
            PB_SharedPrefs.getInstance().putString("FCMregId", pref_fcm_id);
            PB_SharedPrefs.getInstance().putBoolean("isWelcomePopupShown", isWelcomePopupShown);
            PB_SharedPrefs.getInstance().putBoolean("isUserConsentAccepted", true);
            PB_SharedPrefs.getInstance().putBoolean("isFirstLogin", false);
            PB_SharedPrefs.getInstance().putBoolean("isSkippedLogin", true);
            activity.startActivity(new Intent(activity, PB_LoginActivity.class));
            activity.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns today's date in the default time zone as year, month and day joined by hyphens, ten
     * characters with zero padding.
     */
    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Returns the _data column of the first row the query matches, or null when the query gives no
     * cursor or no rows; the cursor is closed in every case. A provider without that column makes
     * getColumnIndexOrThrow throw IllegalArgumentException to the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Turns a content or file URI into a filesystem path where it can. Documents from the external
     * storage, downloads and media providers are handled by authority; other content URIs are
     * queried directly for _data, file URIs give their path, and anything else, including
     * documents from other providers or non-primary volumes, gives null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // A document ID such as "primary:DCIM/a.jpg" splits into the volume "primary" and
                // the relative path "DCIM/a.jpg", giving the external storage directory +
                // "/DCIM/a.jpg".
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                // Download IDs prefixed "msf:" or "raw:" are not plain row numbers, so the content
                // is copied instead of looked up.
                if (id != null && (id.startsWith("msf:") || id.startsWith("raw:"))) {
                    File targetDir = context.getCacheDir();
                    String mimeType = context.getContentResolver().getType(uri);
                    // A provider that reports no MIME type makes this throw NullPointerException,
                    // which is not caught here.
                    Objects.requireNonNull(mimeType);
                    // The name comes from the MIME subtype: "image/jpeg" gives temp.jpeg. Every
                    // call reuses that name in the cache directory, so an earlier copy of the same
                    // type is overwritten.
                    String fileName = "temp." + mimeType.split("/")[1];
                    File tempFile = new File(targetDir, fileName);
                    // Copies the document into the cache so it can be addressed by a file path
                    try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                        try (OutputStream outputStream = new FileOutputStream(tempFile)) {
                            byte[] buffer = new byte[4 * 1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            outputStream.flush();
                        }
                        // A failed copy prints the error and returns null.
                        return tempFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                // Other download IDs are taken as numeric rows of the public downloads table; an
                // ID that is not a number makes Long.valueOf throw NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(id)), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                // A type other than image, video or audio (such as "document") is looked up among
                // all media files.
                Uri mediaUri = MediaStore.Files.getContentUri("external");
                switch (type) {
                    case "image":
                        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                // A media ID such as "image:42" selects row 42 of the images table through the _id
                // placeholder.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, mediaUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * nextInt(999999) yields 0 to 999998, so the result lies in 1 to 999999 and is never 0.
     */
    public static int generateRandomNumber() {
        Random random = new Random();
        return random.nextInt(999999) + 1;
    }

    /**
     * True when an active network reports itself connected; it does not check that any server is
     * reachable.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Null, blank text and text whose trimmed form is exactly "null" count as empty; "NULL" does
     * not, as the comparison is case-sensitive.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().equals("null") || s.trim().length() <= 0;
    }

    public static void logFeatureEvent(Context context, String item_name, String item_id) {
        try {
            // Any exception from getting the analytics instance or logging is printed and
            // swallowed, so callers never fail on it.
            FirebaseAnalytics FirebaseAnalytic = FirebaseAnalytics.getInstance(context);
            Bundle params = new Bundle();
            params.putString("item_id", item_id);
            params.putString("item_name", "FeatureUsabilityItemId");
            params.putString("content_type", "FeatureUsabilityEvent");
            // The caller's item_name becomes part of the event name, and the item_name parameter
            // is always the fixed string above. "paybite_Melrafen" gives "Prizebox_paybite_Melrafen",
            // 23 characters; Analytics rejects event names over 40 characters.
            FirebaseAnalytic.logEvent("Prizebox_" + item_name, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the file at imagePath with the given text and the referral-code subject. The file is
     * exposed through FileProvider with the authority "<package>.provider", which must match a
     * provider the app declares and cover the file's directory, or getUriForFile throws and the
     * error is only printed.
     */
    public static void shareImage(AppCompatActivity activity, String imagePath, String shareContent) {
        try {
            Uri imageUri = FileProvider.getUriForFile(activity,
                    activity.getApplicationContext().getPackageName() + ".provider", new File(imagePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setDataAndType(imageUri, "image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.referral_code));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            // The chooser lets the user pick the target app each time.
            activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as day, short month name, year and 12-hour time
     * with lowercase am or pm; a time of 14:05:00 becomes "02:05 pm". Unparseable or null input
     * returns an empty string.
     */
    public static String formatDate(String input) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(input);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
            String result = outputFormat.format(date);
            // Only the markers "AM" and "PM" are lowercased; locales that write them differently
            // are left as formatted.
            result = result.replace("AM", "am");
            result = result.replace("PM", "pm");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * URLs that isEmpty counts as empty are ignored. URLs containing any of the listed fragments
     * are offered to any app that can view them, so an installed app for that link can take it;
     * the rest go through openInChrome.
     */
    public static void openUrl(Context context, String url) {
        if (!isEmpty(url)) {
            if (url.contains("/t.me/") || url.contains("telegram") || url.contains("facebook.com") ||
                    url.contains("instagram.com") || url.contains("youtube.com") ||
                    url.contains("play.google.com/store/apps/details") ||
                    url.contains("market.android.com/details")) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The viewer opens in its own document task and leaves no history entry behind.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // With no app able to view the link, the browser path is tried instead.
                    openInChrome(context, url);
                }

            } else {
                openInChrome(context, url);
            }
        }
    }

    /**
     * Opens the URL in the package com.android.chrome first; if that launch throws, the package
     * restriction is dropped and any viewer is tried; if that fails as well, a toast says no app
     * was found.
     */
    public static void openInChrome(Context context, String url) {
        if (!isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage("com.android.chrome");
                // NEW_TASK lets this start from a non-activity context; the flag stays set for the
                // fallback launch too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    intent.setPackage(null);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "No application found to handle this url", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // Closes the offer dialog and opens the non-web URL caught by its WebView.
    // The state is only reset when no activity was launched directly; a launch clears the URL, so
    // the 8 s timer then only resets the state.
    public static void clearWebState() {
        try {
            // The dialog is dismissed only while the activity that opened it is still alive.
            if (webDialog != null && !webActivity.isFinishing()) {
                webDialog.dismiss();
            }
            if (pendingUrl != null) {
                if (pendingUrl.startsWith("intent:")) {
                    try {
                        // Parses an intent: URL into an Intent; adding BROWSABLE and dropping any
                        // explicit component and selector limits it to activities that accept
                        // browsable links for its data.
                        Intent intent = Intent.parseUri(pendingUrl, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(webActivity.getPackageManager()) != null) {
                            webActivity.startActivity(intent);
                            pendingUrl = "";
                            return;
                        }
                        // When no app handles the intent, its browser_fallback_url extra is loaded
                        // back into the WebView and the method returns at once.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            webView.loadUrl(fallbackUrl);
                            return;
                        }
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        // Last try for an intent URL: the store page for the package the intent
                        // names.
                        marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        if (marketIntent.resolveActivity(webActivity.getPackageManager()) != null) {
                            webActivity.startActivity(marketIntent);
                            pendingUrl = "";
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pendingUrl.startsWith("market://")) {
                    try {
                        String id = pendingUrl.substring(20);
                        if (id.contains("&")) {
                            id = id.substring(0, id.indexOf("&"));
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + id));
                        if (intent.resolveActivity(webActivity.getPackageManager()) != null) {
                            webActivity.startActivity(intent);
                            pendingUrl = "";
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Anything not handled above, including an intent or market URL that found no
                // handler, goes to openUrl, which ignores an empty pendingUrl.
                openUrl(webActivity, pendingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whenever no earlier return ran: stops the timeout and drops all static web state
        // so the next flow starts clean.
        if (webHandler != null) {
            webHandler.removeCallbacksAndMessages(null);
        }
        pendingUrl = "";
        webActivity = null;
        webView = null;
        webHandler = null;
        webDialog = null;
    }

    /**
     * Writes the bitmap as a full-quality JPEG to shared_images/payment.jpg in the cache,
     * replacing any earlier file of that name, and returns that path. The path is returned even
     * when writing failed, so the file there may be missing or hold an earlier image.
     */
    public static String saveBitmapToCache(AppCompatActivity activity, Bitmap bitmap) {
        File mFolder = new File(activity.getCacheDir(), "shared_images");
        try {
            mFolder.mkdirs();
            OutputStream output = new FileOutputStream(mFolder + "/payment.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mFolder.getAbsolutePath() + "/" + "payment.jpg";
    }

    /**
     * Disables the view for 2 s. Each call schedules its own re-enable: calls at 0 and 1500 ms
     * re-enable it at 2000 ms and again at 3500 ms, so the view is clickable from 2000 ms on.
     */
    public static void disableViewTemporarily(Activity activity, View view) {
        view.setEnabled(false); // Disable the clicked view
        // A new timer thread is created on every call and ends once its task has run. Its task
        // runs off the main thread, which is why re-enabling goes through runOnUiThread; it fires
        // after 2000 ms even if the activity has finished.
        Timer timer = new Timer();
        timer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        activity.runOnUiThread(() -> {
                            view.setEnabled(true);
                        });
                    }
                },
                2000 // Time in milliseconds (2 seconds)
        );
    }

    /**
     * setSystemUiVisibility replaces every system UI flag with the light-navigation-bar flag
     * alone, giving dark navigation icons; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the navigation
     * bar colour take effect. The bg drawable becomes the window background behind all content.
     */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        Drawable background = activity.getDrawable(R.drawable.bg);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        window.setNavigationBarColor(activity.getColor(R.color.bg_color));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(background);
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; the view must be attached
     * for its window token to be valid.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Shares the app's store link, or the given text when there is one.
    public static void shareApp(Activity activity, String message) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            // isEmpty also treats the text "null" as empty, so such a message falls back to the
            // store link built from this app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, isEmpty(message) ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName() : message);
            activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // After the withdraw result dialog closes, its screen is done.
    public static void onDialogClosed(Activity activity) {
        activity.finish();
    }

    // "Yes" of a task's confirm dialog: the task counts as started, so its button shows as clicked.
    public static class YesClickListener implements View.OnClickListener {
        /**
         * The views and dialog the click switches, all set by the constructor and never
         * reassigned.
         */
        public final LinearLayout clickLayout;
        public final LinearLayout clickedLayout;
        public final ProgressBar loading;
        public final Activity activity;
        public final Dialog taskDialog;

        public YesClickListener(LinearLayout clickLayout, LinearLayout clickedLayout, ProgressBar loading, Activity activity, Dialog taskDialog) {
            this.clickLayout = clickLayout;
            this.clickedLayout = clickedLayout;
            this.loading = loading;
            this.activity = activity;
            this.taskDialog = taskDialog;
        }

        @Override
        public void onClick(View view) {
            // Swaps the task's button to its clicked state by hiding the clickable layout and the
            // spinner and showing the clicked layout; the dialog is dismissed only while the
            // activity is alive.
            clickLayout.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            clickedLayout.setVisibility(View.VISIBLE);
            if (!activity.isFinishing()) {
                taskDialog.dismiss();
            }
        }
    }

}
