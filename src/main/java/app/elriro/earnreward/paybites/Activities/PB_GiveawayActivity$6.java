package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;

class PB_GiveawayActivity$6 implements View.OnClickListener {
    public final Dialog dialog;

    public PB_GiveawayActivity$6(Dialog dialog) {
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
