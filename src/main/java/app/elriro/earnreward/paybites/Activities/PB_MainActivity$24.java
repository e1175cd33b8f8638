package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Confirms exit: finishes all activities in the task, then ends the process.
 */
class PB_MainActivity$24 implements View.OnClickListener {
    public final PB_MainActivity activity;

    public PB_MainActivity$24(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
        System.exit(0);
    }
}
