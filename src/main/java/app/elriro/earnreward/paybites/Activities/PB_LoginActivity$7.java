package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Closes the consent dialog without signing in. activity.dialog is always set by
 * PB_LoginActivity$4 before this listener exists.
 */
class PB_LoginActivity$7 implements View.OnClickListener {
   public final PB_LoginActivity activity;

   public PB_LoginActivity$7(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.dialog.dismiss();
   }
}
