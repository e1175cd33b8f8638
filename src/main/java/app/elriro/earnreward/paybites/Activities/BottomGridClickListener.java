/*
 * Click handler for the main screen's bottom grid. The clicked position indexes the bottom grid
 * list in activity.homeData, and the item's screen number and url are handed to
 * PB_Common.openScreen.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_MainBottomAdapter;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Bottom sheet item click: the url is passed only when non-empty. Otherwise every extra argument
 * is an empty string and only the screen number decides the target.
 */
class BottomGridClickListener implements PB_MainBottomAdapter.ClickListener {
    public final PB_MainActivity activity;

    public BottomGridClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        activity.homeData.getBottomGrid().get(position).getScreenNo();
        // The position must be valid for the current bottom grid list, so homeData must not be
        // replaced by a shorter list while the adapter still shows the old one.
        if (!PB_Common.isEmpty(activity.homeData.getBottomGrid().get(position).getUrl())) {
            PB_Common.openScreen(activity, activity.homeData.getBottomGrid().get(position).getScreenNo(), "", activity.homeData.getBottomGrid().get(position).getUrl(), "", "", "");
        } else {
            PB_Common.openScreen(activity, activity.homeData.getBottomGrid().get(position).getScreenNo(), "", "", "", "", "");
        }

    }
}
