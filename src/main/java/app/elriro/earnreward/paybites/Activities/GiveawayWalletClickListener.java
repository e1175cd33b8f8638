/*
 * Wallet button handler for the giveaway screen. It checks the isLogin flag in PB_SharedPrefs on
 * each tap, so a login completed elsewhere takes effect without recreating the screen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

class GiveawayWalletClickListener implements View.OnClickListener {
    public final PB_GiveawayActivity activity;

    public GiveawayWalletClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The wallet opens only for logged-in users. Others get the login prompt.
        if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
            activity.startActivity(new Intent(this.activity, PB_WalletActivity.class));
        } else {
            PB_Common.showLoginDialog(this.activity);
        }
    }
}
