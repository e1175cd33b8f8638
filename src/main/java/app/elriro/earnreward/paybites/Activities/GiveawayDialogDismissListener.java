/*
 * Dismiss listener for the giveaway reward dialog. It plays the coin burst from the main layout
 * toward the wallet button, then refreshes the points text.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.DialogInterface;

import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

class GiveawayDialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The activity's binding is read on dismissal, so the dialog must be dismissed while the
     * activity's views still exist.
     */
    public final PB_GiveawayActivity activity;

    public GiveawayDialogDismissListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every reward dialog dismissal. It reads points from prefs, which were updated
        // before the dialog was shown.
        PB_Common.showCoinBurst(this.activity, this.activity.binding.rlMain, this.activity.binding.btnWallet);
        this.activity.binding.tvPoint.setText(PB_SharedPrefs.getInstance().getEarnedPoints());
    }
}
