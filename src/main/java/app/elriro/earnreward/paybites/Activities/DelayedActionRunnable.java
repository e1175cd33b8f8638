/*
 * Runnable that moves a PB_SplashActivity on by calling its goToNextScreen; the caseId given at
 * construction picks how guarded that call is.
 */
package app.elriro.earnreward.paybites.Activities;

public final class DelayedActionRunnable implements Runnable {
    public final int caseId;
    public final PB_SplashActivity activity;

    public DelayedActionRunnable(PB_SplashActivity activity , int callerId) {
        this.caseId = callerId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                try {
                    // Case 0 advances only when the activity's receiver field is non-null, and any
                    // exception from the check or the navigation is printed rather than thrown.
                    if (activity.receiver != null) {
                        activity.goToNextScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other id calls goToNextScreen with no null check or catch.
                activity.goToNextScreen();
                break;
        }
    }
}
