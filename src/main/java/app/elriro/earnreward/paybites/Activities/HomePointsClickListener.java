/*
 * Routes a tap on the points display: a logged-in user goes to PB_WalletActivity, and anyone else
 * gets the login dialog from PB_Common.showLoginDialog.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Points click: opens the wallet when the "isLogin" check passes, otherwise shows the login
 * dialog.
 */
class HomePointsClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public HomePointsClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read again on every tap, so a login made after this listener was built is still seen.
        boolean isLoggedIn = android.support.v4.media.StoredPrefs.getBoolean("isLogin");
        PB_MainActivity activity;
        if (isLoggedIn) {
            activity = this.activity;
            activity.startActivity(new Intent(activity, PB_WalletActivity.class));
        } else {
            activity = this.activity;
            PB_Common.showLoginDialog(activity);
        }

    }
}
