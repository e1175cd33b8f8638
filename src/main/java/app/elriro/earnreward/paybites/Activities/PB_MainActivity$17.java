package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss only; the dialog's dismiss listener still runs and requests notification permission.
 */
class PB_MainActivity$17 implements View.OnClickListener {
    public final Dialog dialog;

    public PB_MainActivity$17(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
