/*
 * Handles a tap on PB_MainActivity's bottom screen tab. It resets the other tabs' icons and text
 * colors, marks this tab, then opens the screen number named by homeData. It writes isHomeTab and
 * the tab views in the activity's binding directly, the same set that WalletTabClickListener
 * writes with a different tab selected.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Screen tab click: highlights the tab, then opens the screen number from
 * homeData with no extra arguments.
 */
class ScreenTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public ScreenTabClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        try {
            // Cleared first, so the activity no longer treats the home tab as current, even if
            // opening the screen later fails.
            activity.isHomeTab = false;
            activity.binding.ivHomeTab.setImageResource(R.drawable.ic_home_unselected);
            activity.binding.tvHomeTab.setTextColor(activity.getColor(R.color.gray_a2a));
            activity.binding.ivReferTab.setImageResource(R.drawable.ic_tab_refer);
            activity.binding.tvReferTab.setTextColor(activity.getColor(R.color.gray_a2a));
            // Only this tab gets the selected icon and white text. The home, refer and wallet tabs
            // go back to their plain icons and gray_a2a.
            activity.binding.ivScreenTab.setImageResource(R.drawable.ic_tab_history_selected);
            activity.binding.tvScreenTab.setTextColor(activity.getColor(R.color.white));
            activity.binding.ivWalletTab.setImageResource(R.drawable.ic_wallet_tab);
            activity.binding.tvWalletTab.setTextColor(activity.getColor(R.color.gray_a2a));
            // Runs after the highlight, so a missing homeData leaves the tab highlighted but opens
            // nothing; the exception is only logged.
            PB_Common.openScreen(activity, activity.homeData.getBottomscreenno(), null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
