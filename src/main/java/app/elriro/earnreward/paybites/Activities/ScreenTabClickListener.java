package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Screen tab click: highlights the tab using raw resource ids, then opens the screen number from
 * homeData with no extra arguments.
 */
class ScreenTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public ScreenTabClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PB_MainActivity activity = this.activity;

        try {
            activity.isHomeTab = false;
            activity.binding.ivHomeTab.setImageResource(2131230988);
            activity.binding.tvHomeTab.setTextColor(activity.getColor(2131099689));
            activity.binding.ivReferTab.setImageResource(2131230970);
            activity.binding.tvReferTab.setTextColor(activity.getColor(2131099689));
            activity.binding.ivScreenTab.setImageResource(2131230964);
            activity.binding.tvScreenTab.setTextColor(activity.getColor(2131099773));
            activity.binding.ivWalletTab.setImageResource(2131230992);
            activity.binding.tvWalletTab.setTextColor(activity.getColor(2131099689));
            // Runs after the highlight, so a missing homeData leaves the tab highlighted but opens
            // nothing; the exception is only logged.
            PB_Common.openScreen(activity, activity.homeData.getBottomscreenno(), null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
