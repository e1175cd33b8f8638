/*
 * Handles a tap on PB_MainActivity's wallet tab by marking it selected in the bottom bar and
 * starting PB_WalletActivity. It writes the same isHomeTab flag and tab views as
 * ScreenTabClickListener, with the wallet tab as the highlighted one.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.R;

/**
 * Wallet tab click: sets the highlight, then opens the wallet with no login
 * check, unlike the points click. isHomeTab returns to true in onResume.
 */
class WalletTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public WalletTabClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        try {
            activity.isHomeTab = false;
            activity.binding.ivHomeTab.setImageResource(R.drawable.ic_home_unselected);
            activity.binding.tvHomeTab.setTextColor(activity.getColor(R.color.gray_a2a));
            activity.binding.ivReferTab.setImageResource(R.drawable.ic_tab_refer);
            activity.binding.tvReferTab.setTextColor(activity.getColor(R.color.gray_a2a));
            activity.binding.ivScreenTab.setImageResource(R.drawable.ic_tab_history);
            activity.binding.tvScreenTab.setTextColor(activity.getColor(R.color.gray_a2a));
            // Only the wallet tab gets its selected icon and white text. The home, refer and
            // screen tabs are reset to their plain icons and gray_a2a.
            activity.binding.ivWalletTab.setImageResource(R.drawable.ic_wallet_tab_selected);
            activity.binding.tvWalletTab.setTextColor(activity.getColor(R.color.white));
            // An exception from the view updates or from starting the activity is caught and only
            // logged.
            activity.startActivity(new Intent(activity, PB_WalletActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
