/*
 * Requests notification permission through the OneSignal SDK when run. It keeps no state, so one
 * instance can be reused.
 */
package app.elriro.earnreward.paybites.Activities;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

/**
 * Asks for notification permission. The result callback ignores the outcome, and any exception is
 * only logged.
 */
class NotificationPermissionRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            // The call returns at once; the outcome arrives later in the empty lambda.
            OneSignal.getNotifications().requestPermission(true, Continue.with((result) -> {
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public NotificationPermissionRunnable() {
    }
}
