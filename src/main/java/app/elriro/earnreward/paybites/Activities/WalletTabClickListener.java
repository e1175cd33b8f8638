package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Wallet tab click: sets the highlight with raw resource ids, then opens the wallet with no login
 * check, unlike the points click. isHomeTab returns to true in onResume.
 */
class WalletTabClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public WalletTabClickListener(PB_MainActivity activity) {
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
            activity.binding.ivScreenTab.setImageResource(2131230963);
            activity.binding.tvScreenTab.setTextColor(activity.getColor(2131099689));
            activity.binding.ivWalletTab.setImageResource(2131230993);
            activity.binding.tvWalletTab.setTextColor(activity.getColor(2131099773));
            activity.startActivity(new Intent(activity, PB_WalletActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
