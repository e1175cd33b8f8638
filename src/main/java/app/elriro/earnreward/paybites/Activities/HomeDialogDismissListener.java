/*
 * Delays the notification permission request until the home dialog has closed. Each dismissal
 * posts one new HomeDialogPermissionRunnable to the main thread, to run 500 ms later, and that
 * runnable makes the request.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs on any dismissal of the home dialog, by button or by close. It posts to the main looper so
 * requestNotificationPermission has a Looper.
 */
class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PB_MainActivity activity;

    public HomeDialogDismissListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        (new Handler(Looper.getMainLooper())).postDelayed(new HomeDialogPermissionRunnable(this), 500L);
    }
}
