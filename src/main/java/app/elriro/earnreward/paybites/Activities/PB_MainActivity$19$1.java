package app.elriro.earnreward.paybites.Activities;

/**
 * Second stage of the post-dialog delay; the permission prompt comes about 2500 ms after
 * dismissal.
 */
class PB_MainActivity$19$1 implements Runnable {
    public final PB_MainActivity$19 dismissListener;

    public PB_MainActivity$19$1(PB_MainActivity$19 dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        PB_MainActivity activity = this.dismissListener.activity;
        int placeholder = PB_MainActivity.placeholder;
        PB_MainActivity.requestNotificationPermission();
    }
}
