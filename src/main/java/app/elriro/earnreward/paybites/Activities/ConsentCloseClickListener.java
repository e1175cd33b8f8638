/*
 * Closes the login activity's consent dialog through the shared activity.dialog field, which
 * leaves the user on the login screen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

/**
 * Closes the consent dialog without signing in. activity.dialog is always set by
 * LoginConsentClickListener before this listener exists.
 */
class ConsentCloseClickListener implements View.OnClickListener {
   public final PB_LoginActivity activity;

   public ConsentCloseClickListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.dialog.dismiss();
   }
}
