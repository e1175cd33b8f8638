/*
 * Holds the exit confirmation dialog and dismisses it on tap; this is the counterpart of
 * ExitConfirmClickListener.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the app open; only closes the confirmation dialog.
 */
class ExitCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExitCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
