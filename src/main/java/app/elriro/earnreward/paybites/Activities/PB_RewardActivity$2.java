package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Back arrow: behaves the same as the system back button.
 */
class PB_RewardActivity$2 implements View.OnClickListener {

    private final PB_RewardActivity activity;

    public PB_RewardActivity$2(PB_RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
