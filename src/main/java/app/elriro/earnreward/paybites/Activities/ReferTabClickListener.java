/*
 * Click handler bound to one PB_MainActivity that ignores the tapped view and calls openReferTab
 * on that activity.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Refer tab click: delegates so highlighting and navigation stay together in openReferTab.
 */
class ReferTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public ReferTabClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openReferTab();
    }
}
