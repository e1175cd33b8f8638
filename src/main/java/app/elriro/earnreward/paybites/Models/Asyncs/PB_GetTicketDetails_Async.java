/*
 * Fetches the details of one support ticket, given its id. The id goes into a JSON object with the
 * stored user credentials, ad id, app version, open counters, device model, OS release and Android
 * ID. The request is sent with a random number through Retrofit while a loading dialog is shown.
 * The encrypted reply is decrypted into PB_FQAModel. On success it goes to
 * PB_FeedActivity.showFeed, and on any other non-logout status the server message appears in an
 * alert.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_FeedActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_FQAModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PB_GetTicketDetails_Async {
  private Activity activity;
  private PB_EncryptionCipher cipher;
  private JSONObject jObject;

  /**
   * Creating the object sends the request at once. The TicketId passed in is the only per-call
   * input; everything else comes from shared preferences or the device.
   */
  public PB_GetTicketDetails_Async(final Activity activity, String TicketId) {
    this.activity = activity;
    this.cipher = new PB_EncryptionCipher();
    try {
      PB_Common.showLoadingDialog(activity);
      this.jObject = new JSONObject();
      this.jObject.put("45ZCXFGG", TicketId);
      this.jObject.put("GSGFR43", PB_SharedPrefs.getInstance().getString("userId"));
      this.jObject.put("SDFSDF", PB_SharedPrefs.getInstance().getString("userToken"));
      this.jObject.put("FDSZ635", PB_SharedPrefs.getInstance().getString("AdID"));
      this.jObject.put("SDFGR43", Build.MODEL);
      this.jObject.put("LJKSDF", Build.VERSION.RELEASE);
      this.jObject.put("5FSC4Q5", PB_SharedPrefs.getInstance().getString("AppVersion"));
      this.jObject.put("SDGS463", PB_SharedPrefs.getInstance().getInt("totalOpen"));
      this.jObject.put("HGXSS54", PB_SharedPrefs.getInstance().getInt("todayOpen"));
      this.jObject.put("GFWQ45", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
      // One random value is shared by the payload and the separate string argument of
      // getTicketDetails.
      int RandomN = PB_Common.generateRandomNumber();
      this.jObject.put("RANDOM", RandomN);
      ApiInterface ai = ApiClient.getRetrofit().create(ApiInterface.class);
      ai.getTicketDetails(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandomN), this.jObject.toString()).enqueue(new Callback<ApiMainResponse>() {
        @Override
        public void onFailure(Call<ApiMainResponse> call, Throwable throwable) {
          PB_Common.dismissLoadingDialog();
          // Cancellation is treated as intentional: the dialog closes but no alert appears.
          if (!call.isCanceled()) {
            PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
          }
        }

        @Override
        public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
          // For a non-successful HTTP status body() is null. The exception raised in onPostExecute
          // is caught there and shown as the generic alert.
          PB_GetTicketDetails_Async.this.onPostExecute(response.body());
        }
      });
    } catch (Exception e) {
      // Closes the dialog when the payload or call cannot be built, since no callback will ever
      // run.
      PB_Common.dismissLoadingDialog();
      e.printStackTrace();
    }
  }

  private void onPostExecute(ApiMainResponse res) {
    try {
      // Dismissed before any parsing, so a decrypt or JSON failure cannot leave the dialog open.
      PB_Common.dismissLoadingDialog();
      PB_FQAModel object = new Gson().fromJson(new String(this.cipher.decrypt(res.getEncrypt())), PB_FQAModel.class);
      if (object.getStatus().equals("5")) {
        PB_Common.logout(this.activity);
      } else {
        if (!PB_Common.isEmpty(object.getUserToken())) {
          PB_SharedPrefs.getInstance().putString("userToken", object.getUserToken());
        }
        // Only "1" shows the feed, and only for a PB_FeedActivity caller. Every other status apart
        // from "5" falls to the alert with the server's message.
        if (object.getStatus().equals("1")) {
          if (activity instanceof PB_FeedActivity) {
            ((PB_FeedActivity) activity).showFeed(object);
          }
        } else {
          PB_Common.showAlertDialog(activity, activity.getString(R.string.error), object.getMessage(), false);
        }
      }
      // This sits outside the status branches, so it also runs after logout for status "5"
      // whenever the server sends an event name.
      if (!PB_Common.isEmpty(object.getTigerInApp())) {
        FirebaseInAppMessaging.getInstance().triggerEvent(object.getTigerInApp());
      }
    } catch (Exception e) {
      e.printStackTrace();
      PB_Common.showAlertDialog(this.activity, this.activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
    }
  }
}
