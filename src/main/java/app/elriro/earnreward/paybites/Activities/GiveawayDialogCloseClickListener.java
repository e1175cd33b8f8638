/*
 * Close button handler for the giveaway reward dialog; it dismisses the dialog it was built with
 * and does nothing when that dialog is null.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

class GiveawayDialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public GiveawayDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing here also fires the dialog's dismiss listener, just like the OK button.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
