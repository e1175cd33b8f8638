/*
 * Runs the notification permission request once the home dialog's delay has passed, by calling the
 * static PB_MainActivity.requestNotificationPermission, which needs no activity instance.
 */
package app.elriro.earnreward.paybites.Activities;

/**
 * Second stage of the post-dialog delay; the permission prompt comes about 2500 ms after
 * dismissal.
 */
class HomeDialogPermissionRunnable implements Runnable {
    public final HomeDialogDismissListener dismissListener;

    public HomeDialogPermissionRunnable(HomeDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        PB_MainActivity.requestNotificationPermission();
    }
}
