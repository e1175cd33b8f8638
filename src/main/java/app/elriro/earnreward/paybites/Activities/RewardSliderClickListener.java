/*
 * Handles a tap on one image of a slider section in PB_RewardActivity, bound to that section's
 * PB_HomeDataListItem. The section's isActive value decides the result. The string "0" shows an
 * info alert, and any other value, or null, opens the tapped entry's screen.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_SingleSlider_GridImageAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Slider click: an inactive section blocks every entry in it.
 */
class RewardSliderClickListener implements PB_SingleSlider_GridImageAdapter.ClickListener {

    private final PB_RewardActivity activity;

    private final PB_HomeDataListItem item;

    public RewardSliderClickListener(PB_RewardActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int i) {
        PB_HomeDataListItem listItem = this.item;
        // The active flag comes from the section item, not from the clicked entry.
        if (listItem.getIsActive() != null && listItem.getIsActive().equals("0")) {
            // The alert text is the section's getNotActiveMessage, and the tapped position is not
            // used.
            PB_Common.showAlertDialog(this.activity, this.activity.getString(R.string.info), listItem.getNotActiveMessage(), false);
        } else {
            // The position indexes getData(), the same list the slider adapter was built from.
            PB_Common.openScreen(this.activity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(), listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
        }
    }
}
