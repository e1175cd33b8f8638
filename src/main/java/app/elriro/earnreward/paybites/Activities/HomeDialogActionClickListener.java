/*
 * Action button handler for the home dialog built by BottomSheetCloseClickListener.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Action button: dismisses first, which triggers the permission request through the dismiss
 * listener. It then opens the dialog's target screen without a task id.
 */
class HomeDialogActionClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;
    public final Dialog dialog;

    public HomeDialogActionClickListener(PB_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // These fields are read from activity.homeData after the dismiss, so homeData must still
        // hold a home dialog or this call throws.
        String screenNo = activity.homeData.getHomeDialog().getScreenNo();
        String title = activity.homeData.getHomeDialog().getTitle();
        String url = activity.homeData.getHomeDialog().getUrl();
        String id = activity.homeData.getHomeDialog().getId();
        String image = activity.homeData.getHomeDialog().getImage();
        // The arguments are screen, title, url, id, null and image in that order; the fifth slot
        // is null here, where other callers pass an empty string.
        PB_Common.openScreen(activity, screenNo, title, url, id, null, image);
    }
}
