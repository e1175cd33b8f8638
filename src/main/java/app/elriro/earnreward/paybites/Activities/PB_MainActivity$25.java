package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the app open; only closes the confirmation dialog.
 */
class PB_MainActivity$25 implements View.OnClickListener {
    public final Dialog dialog;

    public PB_MainActivity$25(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
