/*
 * Updates PB_MainActivity's quick task section when a task result broadcast arrives. It reads and
 * writes the activity's quickTasksAdapter, binding, quickTaskView and selectedTaskIndex directly,
 * so those fields must already be set up when a broadcast is delivered.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

/**
 * Quick task result broadcast, registered in onCreate. Status "1" removes the matching task and
 * refreshes points, as removeCompletedTask does. Any result for this action clears the selected
 * index.
 */
class QuickTaskResultReceiver extends BroadcastReceiver {
    public final PB_MainActivity activity;

    public QuickTaskResultReceiver(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Extras are read before the action check, so every delivered intent needs them.
        String id = intent.getExtras().getString("id");
        if (intent.getAction().equals("QUICK_TASK_RESULT")) {
            // Only the exact string "1" counts as success. Any other status skips both the removal
            // and the points refresh.
            boolean status = intent.getExtras().getString("status").equals("1");
            if (status) {
                // Only the first item whose id matches is removed, and then the loop stops. An id
                // with no match leaves the list unchanged.
                for (int i = 0; i < this.activity.quickTasksAdapter.items.size(); i++) {
                    if (this.activity.quickTasksAdapter.items.get(i).getId().equals(id)) {
                        this.activity.quickTasksAdapter.items.remove(i);
                        this.activity.quickTasksAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // The balance text is refreshed from PB_SharedPrefs even when no item matched.
                this.activity.binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
                if (this.activity.quickTasksAdapter.items.size() == 0) {
                    // When the last task is removed, the whole quick task view is taken out of the
                    // home container.
                    this.activity.binding.llHomeContainer.removeView(this.activity.quickTaskView);
                }
            }
            this.activity.selectedTaskIndex = -1;
        }
    }
}
