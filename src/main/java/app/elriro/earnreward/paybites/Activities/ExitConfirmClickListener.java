/*
 * Click handler for the confirm button of the main screen's exit dialog.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Confirms exit: finishes all activities in the task, then ends the process.
 */
class ExitConfirmClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public ExitConfirmClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
        // Ending the process with status 0 right after finishAffinity means later lifecycle
        // callbacks of those activities may never run.
        System.exit(0);
    }
}
