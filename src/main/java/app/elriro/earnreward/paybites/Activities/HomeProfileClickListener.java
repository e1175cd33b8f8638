/*
 * Opens PB_ProfileActivity whenever the profile avatar is tapped, using the held main activity
 * both as the Intent's context and to start it.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Profile avatar click: always opens the profile screen, with no login check.
 */
class HomeProfileClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public HomeProfileClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PB_ProfileActivity.class));
    }
}
