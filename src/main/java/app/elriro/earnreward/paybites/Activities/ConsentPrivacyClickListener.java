/*
 * Opens the privacy policy in PB_WebViewActivity from the consent dialog, passing the URL, a
 * localized title and the source tag "UserConsent" as extras.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.view.View;

import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.Gson;

class ConsentPrivacyClickListener implements View.OnClickListener {
   public final PB_LoginActivity activity;

   public ConsentPrivacyClickListener(PB_LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The privacy URL comes from HomeData parsed again on every click. Any failure, such as
      // unparseable JSON, is only printed and no page opens.
      try {
         Intent intent = new Intent(this.activity, PB_WebViewActivity.class);
         // A new Gson instance parses the whole stored HomeData string on every tap just to read
         // one field.
         intent.putExtra("URL", (new Gson()).fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class).getPrivacyPolicy());
         intent.putExtra("Title", this.activity.getResources().getString(R.string.privacy_policy));
         intent.putExtra("Source", "UserConsent");
         // The consent dialog is not dismissed first, so it is still showing when the user returns
         // from the web page.
         this.activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
