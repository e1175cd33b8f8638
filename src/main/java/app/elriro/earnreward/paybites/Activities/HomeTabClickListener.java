/*
 * Handles every tap on the home tab by calling setHomeTabSelected on the main activity, even when
 * the tab is already selected.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Home tab click: only updates the tab highlight; no screen is opened.
 */
class HomeTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public HomeTabClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setHomeTabSelected();
    }
}
