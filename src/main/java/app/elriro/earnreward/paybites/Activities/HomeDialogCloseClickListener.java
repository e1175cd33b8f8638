/*
 * Closes the home dialog when its close control is tapped, by calling dismiss on the dialog it was
 * built with; nothing else is changed here.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss only; the dialog's dismiss listener still runs and requests notification permission.
 */
class HomeDialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public HomeDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
