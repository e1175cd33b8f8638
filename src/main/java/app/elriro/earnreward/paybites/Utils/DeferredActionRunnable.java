/*
 * Runs one of a few fixed actions, picked by an integer id, when posted as a Runnable, so one
 * class can serve several deferred callbacks.
 */
package app.elriro.earnreward.paybites.Utils;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.storage.AppStateHelper;

/**
 * Executes a deferred action from a parameterized Runnable class.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int taskId;

    public DeferredActionRunnable(int id) {
        this.taskId = id;
    }

    @Override
    public void run() {
        // Id 0 clears web state, while id 2 and every unlisted id run the pending task.
        switch (taskId) {
            case 0:
                PB_Common.clearWebState();
                break;
            case 1:
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 2:
            default:
                AppStateHelper.runPendingTask();
        }
    }
}
