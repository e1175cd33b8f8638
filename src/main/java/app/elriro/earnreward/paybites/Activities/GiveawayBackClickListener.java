/*
 * Click handler for the giveaway screen's back arrow. It only forwards to the activity's
 * onBackPressed, so any back handling there applies here too.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

class GiveawayBackClickListener implements View.OnClickListener {
    public final PB_GiveawayActivity activity;

    public GiveawayBackClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The back arrow behaves like the system back action.
        this.activity.onBackPressed();
    }
}
