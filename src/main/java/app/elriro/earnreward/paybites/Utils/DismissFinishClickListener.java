/*
 * Closes a dialog on click and, when asked, also finishes the activity that hosts it.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissFinishClickListener implements View.OnClickListener
{
    public final boolean finishActivity;
    public final Activity activity;
    public final Dialog dialog;
    public final int actionId;

    public DismissFinishClickListener(Dialog dialog, boolean finishActivity, Activity activity, int id)
    {
        this.actionId = id;
        this.dialog = dialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Every id takes the same branch, so the stored id has no effect on behaviour.
        switch (actionId)
        {
            case 0:
            default:
                dialog.dismiss();
                if (finishActivity)
                {
                    // The isFinishing check keeps finish from being called again on an activity
                    // that is already closing.
                    if (!activity.isFinishing())
                        activity.finish();
                }
                break;
        }


    }
}
