/*
 * Opens the terms consent dialog when the login button is tapped and wires up its controls. Each
 * tap builds and shows a full-screen Dialog, then looks up its views. It attaches listeners that
 * all share the login activity, and sign-in starts from the confirm button through
 * MultiActionClickListener.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.elriro.earnreward.paybites.R;

// shows the terms consent dialog before Google sign-in
class LoginConsentClickListener implements View.OnClickListener {
   public final PB_LoginActivity activity;

   public LoginConsentClickListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // A new dialog is built on each click and stored on the activity, so ConsentCloseClickListener and
      // the sign-in result handler can dismiss it.
      this.activity.dialog = new Dialog(this.activity, android.R.style.Theme_Light);
      this.activity.dialog.getWindow().setBackgroundDrawableResource(R.color.bottomSheetBackground);
      // requestWindowFeature must run before setContentView, or Android throws
      // AndroidRuntimeException.
      this.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // The translucent status flag lets the popup draw behind the status bar.
      this.activity.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      this.activity.dialog.setContentView(R.layout.pb_terms_condition_popup);
      this.activity.dialog.show();
      // The lookups come after setContentView, so the views exist. An id missing from
      // pb_terms_condition_popup would return null, and the setOnClickListener calls below would
      // then throw.
      TextView closeView = (TextView)this.activity.dialog.findViewById(R.id.pb_term_condition);
      TextView privacyPolicyView = (TextView)this.activity.dialog.findViewById(R.id.pb_privacypolicy);
      TextView termsView = (TextView)this.activity.dialog.findViewById(R.id.pb_cookie_policy);
      AppCompatButton confirmButton = (AppCompatButton)this.activity.dialog.findViewById(R.id.pb_confirm);
      // The checkbox gets no listener of its own; its state is only checked when the confirm
      // button is tapped.
      CheckBox checkBox = (CheckBox)this.activity.dialog.findViewById(R.id.pb_checkbox);
      // pb_term_condition dismisses the dialog, pb_privacypolicy opens the privacy policy, and
      // pb_cookie_policy opens the terms URL.
      closeView.setOnClickListener(new ConsentCloseClickListener(this.activity));
      privacyPolicyView.setOnClickListener(new ConsentPrivacyClickListener(this.activity));
      termsView.setOnClickListener(new ConsentTermsClickListener(this.activity));
      // Sign-in launches only when the box is checked (MultiActionClickListener case 0 also puts
      // the typed referral code into loginRequest). The dialog stays open, and the result handler
      // closes it on failure.
      confirmButton.setOnClickListener(new MultiActionClickListener(this.activity, checkBox, 0));
   }
}
