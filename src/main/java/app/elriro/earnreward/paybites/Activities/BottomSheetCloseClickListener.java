/*
 * Handles the close button of the main screen's bottom sheet and decides whether the server-sent
 * home dialog appears. It reads activity.homeData and a per-dialog date key in PB_SharedPrefs,
 * builds the dialog from dialog_home, and wires four listeners onto it: close, root, action and
 * dismiss. HomeDialogActionClickListener and the dismiss listener run later, so they rely on
 * activity.homeData still holding the same home dialog.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Bottom sheet close: dismisses it, then either shows the home dialog or goes straight to the
 * notification permission request.
 */
class BottomSheetCloseClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;
    public final Dialog dialog;

    public BottomSheetCloseClickListener(PB_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed before the try block, so it closes even if everything below
        // throws.
        this.dialog.dismiss();

        try {
            // Every path ends in a permission request, either directly or through the home
            // dialog's dismiss listener.
            if (activity.homeData.getHomeDialog() != null) {
                // Skip when already shown today (unless it is meant to show every time) or when its app is installed
                if (PB_SharedPrefs.getInstance().getString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId()).length() != 0 && (PB_Common.isEmpty(activity.homeData.getHomeDialog().getIsShowEverytime()) || !activity.homeData.getHomeDialog().getIsShowEverytime().equals("1")) && PB_SharedPrefs.getInstance().getString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId()).equals(PB_Common.getCurrentDate())) {
                    // Example: if the stored date equals today's date and isShowEverytime is "0"
                    // or empty, this branch is taken. If isShowEverytime is "1", the dialog is
                    // shown again on every close.
                    PB_MainActivity.requestNotificationPermission();
                } else if (!PB_Common.isEmpty(activity.homeData.getHomeDialog().getPackagename()) && (PB_Common.isEmpty(activity.homeData.getHomeDialog().getPackagename()) || PB_Common.isPackageInstalled(activity, activity.homeData.getHomeDialog().getPackagename()))) {
                    // Reached only when the package name is non-empty and reported as installed. A
                    // dialog with an empty package name always falls through to the else branch.
                    PB_MainActivity.requestNotificationPermission();
                } else {
                    // The date is stored before the dialog is built, so it counts as shown for
                    // today even if building it throws.
                    PB_SharedPrefs.getInstance().putString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId(), PB_Common.getCurrentDate());
                    // Using an activity theme rather than a dialog theme gives a full-screen
                    // window, painted black beneath the layout.
                    Dialog homeDialog = new Dialog(activity, android.R.style.Theme_Light);
                    homeDialog.getWindow().setBackgroundDrawableResource(R.color.black);
                    // The platform requires requestWindowFeature to come before setContentView,
                    // and it throws otherwise, so these two calls must keep this order.
                    homeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    homeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    homeDialog.setContentView(R.layout.dialog_home);
                    Button actionButton = (Button) homeDialog.findViewById(R.id.btnDialogAction);
                    TextView titleView = (TextView) homeDialog.findViewById(R.id.txtHeading);
                    TextView closeView = (TextView) homeDialog.findViewById(R.id.btnDialogClose);
                    ProgressBar progressBar = (ProgressBar) homeDialog.findViewById(R.id.progressDialog);
                    ImageView imageView = (ImageView) homeDialog.findViewById(R.id.ivDialogImage);
                    // The title and description are shown as the model gives them.
                    titleView.setText(activity.homeData.getHomeDialog().getTitle());
                    TextView descriptionView = (TextView) homeDialog.findViewById(R.id.tvDialogDescription);
                    RelativeLayout rootLayout = (RelativeLayout) homeDialog.findViewById(R.id.rlDialogRoot);
                    LottieAnimationView lottieView = (LottieAnimationView) homeDialog.findViewById(R.id.lottieIcon);
                    descriptionView.setText(activity.homeData.getHomeDialog().getDescription());
                    // A force flag of exactly "1" removes the close option, leaving the action
                    // button as the way out.
                    if (!PB_Common.isEmpty(activity.homeData.getHomeDialog().getIsForce()) && activity.homeData.getHomeDialog().getIsForce().equals("1")) {
                        closeView.setVisibility(View.GONE);
                    } else {
                        closeView.setVisibility(View.VISIBLE);
                    }

                    // Without a button name, the layout's default button text stays.
                    if (!PB_Common.isEmpty(activity.homeData.getHomeDialog().getBtnName())) {
                        actionButton.setText(activity.homeData.getHomeDialog().getBtnName());
                    }

                    if (!PB_Common.isEmpty(activity.homeData.getHomeDialog().getImage())) {
                        // An image url containing "json" anywhere is treated as a Lottie animation
                        // rather than a bitmap.
                        if (activity.homeData.getHomeDialog().getImage().contains("json")) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.GONE);
                            lottieView.setVisibility(View.VISIBLE);
                            PB_Common.loadLottieUrl(lottieView, activity.homeData.getHomeDialog().getImage());
                            // Loops the animation for as long as the dialog is open.
                            lottieView.setRepeatCount(LottieDrawable.INFINITE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            lottieView.setVisibility(View.GONE);
                            // The progress bar stays until Glide reports the image ready through
                            // the listener.
                            Glide.with(activity).load(activity.homeData.getHomeDialog().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).listener(new HomeDialogImageListener(progressBar)).into(imageView);
                        }
                    } else {
                        // With no image, both the image and its progress bar are hidden. The
                        // Lottie view is not touched here, so it keeps whatever visibility the
                        // layout gives it.
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }

                    closeView.setOnClickListener(new HomeDialogCloseClickListener(homeDialog));
                    // Taps on the dialog's root layout go to DialogRootClickListener, whose
                    // onClick does nothing, so they neither close the dialog nor reach the views
                    // behind it.
                    rootLayout.setOnClickListener(new androidx.navigation.DialogRootClickListener(activity, 1));
                    // The action listener reads activity.homeData again when tapped; it does not
                    // use the values set up here.
                    actionButton.setOnClickListener(new HomeDialogActionClickListener(activity, homeDialog));
                    // Set before show so any dismissal triggers the permission request.
                    homeDialog.setOnDismissListener(new HomeDialogDismissListener(activity));
                    homeDialog.show();
                }
            } else {
                PB_MainActivity.requestNotificationPermission();
            }
        } catch (Exception e) {
            // An exception thrown while the dialog is being built is only printed, so the user may
            // see neither the dialog nor the permission request.
            e.printStackTrace();
        }

    }
}
