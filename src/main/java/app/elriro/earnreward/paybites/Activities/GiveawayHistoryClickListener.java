/*
 * History button handler for the giveaway screen. Logged-in users get PB_PointsActivity with fixed
 * extras; everyone else gets the login prompt.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

class GiveawayHistoryClickListener implements View.OnClickListener {
    public final PB_GiveawayActivity activity;

    public GiveawayHistoryClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // History opens only after login. Type "19" and the title are passed to the points screen.
        if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
            // Both extras are passed as strings, and a fresh Intent is built on each tap.
            activity.startActivity(new Intent(this.activity, PB_PointsActivity.class)
                    .putExtra("type", "19")
                    .putExtra("title", "Giveaway History"));
        } else {
            PB_Common.showLoginDialog(this.activity);
        }
    }
}
