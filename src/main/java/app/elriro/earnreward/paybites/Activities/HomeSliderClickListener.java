/*
 * Opens the screen behind a tapped home slider page, reading the entry at the tapped position from
 * the main activity's homeData.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.CustomPager.PagerAdapter;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Slider click: position indexes homeData's slider list, which populateHome copied into the pager,
 * so both must stay in the same order.
 */
class HomeSliderClickListener implements PagerAdapter.OnItemClickListener {
    public final PB_MainActivity activity;

    public HomeSliderClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The task id argument is always null here, while the grid listeners pass the entry's task
        // id. homeData is read at tap time, so it must already be loaded.
        PB_Common.openScreen(activity, activity.homeData.getHomeSlider().get(position).getScreenNo(), activity.homeData.getHomeSlider().get(position).getTitle(), activity.homeData.getHomeSlider().get(position).getUrl(), activity.homeData.getHomeSlider().get(position).getId(), null, activity.homeData.getHomeSlider().get(position).getImage());
    }
}
