/*
 * Closes the withdraw dialog on tap unless the activity is already finishing. When finishOnClose
 * is set, it also calls PB_Common.onDialogClosed with the activity, and does so even if the
 * dismiss was skipped.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

public final class WithdrawDismissListener implements View.OnClickListener {
    public final PB_WithdrawSubTypeActivity activity;
    public final boolean finishOnClose;
    public final Activity currentActivity;
    public final Dialog dialog;

    public WithdrawDismissListener(PB_WithdrawSubTypeActivity activity, boolean finishOnClose, PB_WithdrawSubTypeActivity currentActivity, Dialog dialog) {
        this.activity = activity;
        this.finishOnClose = finishOnClose;
        this.currentActivity = currentActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (finishOnClose) {
            // The dismiss is skipped once the activity is finishing.
            if (!currentActivity.isFinishing()) {
                dialog.dismiss();
            }
            PB_Common.onDialogClosed(activity);
        } else if (!currentActivity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
