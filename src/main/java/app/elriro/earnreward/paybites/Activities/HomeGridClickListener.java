/*
 * Opens the screen behind a tapped tile of a main grid section, with one listener for each home
 * section item. The adapter passes both the position and the tapped view. The entry at that
 * position in the section's grid list supplies the arguments for PB_Common.openScreen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import app.elriro.earnreward.paybites.Adapters.PB_MainGridAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Main grid click: reads from gridData, not data. The tapped view goes to disableViewTemporarily
 * before navigation. Any exception, such as a bad position, is only logged.
 */
class HomeGridClickListener implements PB_MainGridAdapter.ClickListener {
    public final PB_MainActivity activity;
    public final PB_HomeDataListItem item;

    public HomeGridClickListener(PB_MainActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int position, View view) {

        try {
            // Called first, so it runs on the tapped view even when the lookup below fails.
            PB_Common.disableViewTemporarily(this.activity, view);
            String screenNo = item.getGridData().get(position).getScreenNo();
            String title = item.getGridData().get(position).getTitle();
            String url = item.getGridData().get(position).getUrl();
            String id = item.getGridData().get(position).getId();
            String taskId = item.getGridData().get(position).getTaskId();
            String image = item.getGridData().get(position).getImage();
            PB_Common.openScreen(activity, screenNo, title, url, id, taskId, image);
        } catch (Exception e) {
            // On failure no screen opens and the user is shown nothing.
            e.printStackTrace();
        }

    }
}
