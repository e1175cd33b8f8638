/*
 * Bound to one home section, this turns a tapped grid position into that section's grid entry. It
 * passes the entry, the activity and the tapped view to the static
 * PB_RewardActivity.handleGridItemClick.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import app.elriro.earnreward.paybites.Adapters.PB_MainGridAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;

/**
 * Grid click: passes the clicked grid entry to handleGridItemClick.
 */
class RewardGridClickListener implements PB_MainGridAdapter.ClickListener {

    private final PB_RewardActivity activity;

    private final PB_HomeDataListItem item;

    public RewardGridClickListener(PB_RewardActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int i, View view) {
        // An out-of-range position throws inside the try and is ignored instead of crashing the
        // click.
        try {
            // Reads getGridData, not getData, so the position has to index the grid list that the
            // adapter shows.
            PB_RewardActivity.handleGridItemClick(this.activity, view, this.item.getGridData().get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
