/*
 * Handles taps on task buttons, either asking the user to confirm a task or forwarding tracking
 * data to a task details screen. What the four untyped extras hold depends on the id chosen at
 * construction, so callers must pass the matching types.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alpha.common.utility.CommonUtilities;

import app.elriro.earnreward.paybites.R;

import io.melrafen.TaskDetailsActivity;

public final class TaskActionClickListener implements View.OnClickListener
{
    public final Activity activity;
    public final String title;
    public final String message;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;
    public final int actionId;

    public TaskActionClickListener(Activity activity, String title, String message,
                                   Object extra1, Object extra2, Object extra3, Object extra4, int id)
    {
        this.actionId = id;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
    }

    @Override
    public void onClick(View v) {
        switch (actionId)
        {
            case 0:
                // For id 0 the extras must be two LinearLayouts, a ProgressBar and a Dialog in
                // that order; any other type throws ClassCastException here.
                LinearLayout LLClickLayout = (LinearLayout) extra1;
                LinearLayout LLClickedLayout = (LinearLayout) extra2;
                ProgressBar PBLoading = (ProgressBar) extra3;
                Dialog taskActionDialog = (Dialog) extra4;

                String YesBtn = activity.getString(R.string.yes);

                PB_Common.YesClickListener yesClickListener = new PB_Common.YesClickListener(
                        LLClickLayout, LLClickedLayout,
                        PBLoading, activity,
                        taskActionDialog);

                // The views and dialog are passed to the yes listener rather than changed here.
                CommonUtilities.showConfirmDialog(activity, title, YesBtn,
                        message, yesClickListener);
                break;
            default:
                // Every other id needs the activity to be a TaskDetailsActivity and the extras to
                // be Strings or null; otherwise the casts throw.
                TaskDetailsActivity.loadTrackingUrl((TaskDetailsActivity)activity,
                    title, message, (String)extra1, (String)extra2, (String)extra3, (String)extra4);
                break;
        }
    }


}
