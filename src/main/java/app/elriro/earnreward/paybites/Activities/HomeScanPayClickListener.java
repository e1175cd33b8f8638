/*
 * Passes a tap on the home scan-and-pay button to PB_Common.openScreen, so the screen that opens
 * is chosen there by screen number alone.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Scan-and-pay click: opens screen "56" with every other argument empty.
 */
class HomeScanPayClickListener implements View.OnClickListener {
    public final PB_MainActivity activity;

    public HomeScanPayClickListener(PB_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PB_Common.openScreen(activity, "56", "", "", "", "", "");
    }
}
