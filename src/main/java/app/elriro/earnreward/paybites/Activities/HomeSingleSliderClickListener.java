/*
 * Opens the screen behind a tapped image of a single-slider section. One listener is built for
 * each home section item, and the tapped position picks the entry whose six fields are passed to
 * PB_Common.openScreen.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_SingleSlider_GridImageAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Single-slider click: the same mapping as the earn grid, reading the item at position from this
 * section's data list and passing its task id.
 */
class HomeSingleSliderClickListener implements PB_SingleSlider_GridImageAdapter.ClickListener {
    public final PB_MainActivity activity;
    public final PB_HomeDataListItem item;

    public HomeSingleSliderClickListener(PB_MainActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int position) {
        // All six reads use getData() on the same item, so they describe one entry. An
        // out-of-range position throws IndexOutOfBoundsException, because nothing here catches it,
        // unlike HomeGridClickListener.
        String screenNo = this.item.getData().get(position).getScreenNo();
        String title = this.item.getData().get(position).getTitle();
        String url = this.item.getData().get(position).getUrl();
        String id = this.item.getData().get(position).getId();
        String taskId = this.item.getData().get(position).getTaskId();
        String image = this.item.getData().get(position).getImage();
        PB_Common.openScreen(activity, screenNo, title, url, id, taskId, image);
    }
}
