/*
 * Holds the PB_RewardActivity it was built with and sends every click to that activity's
 * onBackPressed, whatever view was tapped.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Back arrow: behaves the same as the system back button.
 */
class RewardBackClickListener implements View.OnClickListener {

    private final PB_RewardActivity activity;

    public RewardBackClickListener(PB_RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
