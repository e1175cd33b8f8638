/*
 * Click handler for the wallet button on PB_RewardActivity. It starts PB_WalletActivity from that
 * activity once the login check passes.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Wallet button: opens the wallet when the "isLogin" check passes, otherwise shows the login
 * dialog.
 */
class RewardWalletClickListener implements View.OnClickListener {

    private final PB_RewardActivity activity;

    public RewardWalletClickListener(PB_RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
            // The intent carries no extras, so the wallet screen receives nothing from here.
            this.activity.startActivity(new Intent(this.activity, PB_WalletActivity.class));
        } else {
            PB_Common.showLoginDialog(this.activity);
        }
    }
}
