/*
 * Lets the user leave PB_LoginActivity without logging in. It records the skip in PB_SharedPrefs,
 * may start PB_MainActivity with the "isFromLogin" extra, and always finishes the login screen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

class SkipLoginClickListener implements View.OnClickListener {
   public final PB_LoginActivity activity;

   public SkipLoginClickListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Setting isSkippedLogin stops onBackPressed from exiting the process.
      PB_SharedPrefs.getInstance().putValue("isSkippedLogin", true);
      // The main screen opens only on the first skip or when this is the task root; otherwise
      // finish returns to the activity below.
      if (PB_SharedPrefs.getInstance().preferences.getBoolean("isFirstLogin", true) || this.activity.isTaskRoot()) {
         // Cleared before the main screen starts, so a later skip from a login screen that is not
         // the task root only returns to the screen below.
         PB_SharedPrefs.getInstance().putValue("isFirstLogin", false);
         Intent intent = new Intent(this.activity, PB_MainActivity.class);
         intent.putExtra("isFromLogin", true);
         this.activity.startActivity(intent);
      }

      this.activity.finish();
   }
}
