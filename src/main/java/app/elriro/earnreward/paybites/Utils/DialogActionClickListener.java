/*
 * Handles dialog button clicks, picking the action by the id passed at construction: closing,
 * opening login, logging out, or starting account deletion. Every branch except id 0 dismisses the
 * dialog unconditionally before acting.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_DeleteAccount_Async;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;

public final class DialogActionClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final int actionId;

    public DialogActionClickListener(Dialog actionDialog, Activity activity, int actionId) {
        this.actionId = actionId;
        this.dialog = actionDialog;
        this.activity = activity;
    }

    /**
     * The two-argument form fixes the id at 0, which only closes the dialog.
     */
    public DialogActionClickListener(Activity activity, Dialog dialog) {
        this.actionId = 0;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 1:
            {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, PB_LoginActivity.class));
                break;
            }
            case 2:
            {
                dialog.dismiss();
                PB_Common.logout(activity);
                break;
            }
            // Java's switch matches labels regardless of their order, so every id other than 0, 1
            // and 2 lands here; for example, id 3 starts deletion.
            default:
            {
                dialog.dismiss();
                // Deletion is skipped only when both checks hold, so a device with developer mode
                // on but not rooted still goes on to delete.
                if (CommonUtilities.isDeveloperModeEnabled(activity) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(activity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    activity.finishAffinity();
                    return;
                }
                new PB_DeleteAccount_Async(activity);
                break;
            }
            case 0:
            {
                // The dismiss is skipped while the activity is already finishing.
                if (!activity.isFinishing())
                    dialog.dismiss();
                break;
            }
        }
    }
}
