/*
 * Loads the giveaway screen data. It collects the stored user credentials, ad id, app version,
 * open counters, device model, OS release, Android ID and whether the app came from the Play Store
 * into a JSON object. That object is sent as text through Retrofit with a random number while a
 * loading dialog is shown. The reply is decrypted with this instance's cipher, parsed into
 * PB_GiveawayModel and dispatched by status. Results reach the screen through
 * PB_GiveawayActivity.populateGiveaway, and any token the server returns is saved.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_GiveawayActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_GiveawayModel;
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

public class PB_GetGiveaway_Async {
  private Activity activity;
  private PB_EncryptionCipher cipher;
  private JSONObject jObject;

  /**
   * Construction is the trigger: the request is sent before the constructor returns, and the
   * response is handled asynchronously in onPostExecute.
   */
  public PB_GetGiveaway_Async(final Activity activity) {
    this.activity = activity;
    this.cipher = new PB_EncryptionCipher();
    try {
      PB_Common.showLoadingDialog(activity);
      this.jObject = new JSONObject();
      this.jObject.put("WXWGIM", PB_SharedPrefs.getInstance().getString("userId"));
      this.jObject.put("NJDOX2", PB_SharedPrefs.getInstance().getString("userToken"));
      this.jObject.put("WZD8BT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
      this.jObject.put("4Y0TQR", PB_SharedPrefs.getInstance().getString("AdID"));
      this.jObject.put("JAYANA", Build.MODEL);
      this.jObject.put("2ZK801", Build.VERSION.RELEASE);
      this.jObject.put("N1XWWO", PB_SharedPrefs.getInstance().getString("AppVersion"));
      this.jObject.put("DOATET", PB_SharedPrefs.getInstance().getInt("totalOpen"));
      this.jObject.put("7XTWL1", PB_SharedPrefs.getInstance().getInt("todayOpen"));
      // Holds the result of PB_Common.isInstalledFromPlayStore for this activity.
      this.jObject.put("IPRZH8", PB_Common.isInstalledFromPlayStore(activity));
      this.jObject.put("OFHWOK", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
      // The same random value is placed in the payload and passed separately as a string argument
      // to getGiveAway.
      int RandomN = PB_Common.generateRandomNumber();
      this.jObject.put("RANDOM", RandomN);
      ApiInterface ai = ApiClient.getRetrofit().create(ApiInterface.class);
      ai.getGiveAway(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandomN), this.jObject.toString()).enqueue(new Callback<ApiMainResponse>() {
        @Override
        public void onFailure(Call<ApiMainResponse> call, Throwable throwable) {
          PB_Common.dismissLoadingDialog();
          // Deliberately cancelled calls close the dialog without an alert. Network errors and
          // timeouts show one.
          if (!call.isCanceled()) {
            PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
          }
        }

        @Override
        public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
          // body() is null when the HTTP status is not successful. onPostExecute then throws on
          // res.getEncrypt(), and its catch shows the generic alert.
          PB_GetGiveaway_Async.this.onPostExecute(response.body());
        }
      });
    } catch (Exception e) {
      // Any exception while building the payload or creating the call leaves nothing enqueued, so
      // the dialog must be closed here.
      PB_Common.dismissLoadingDialog();
      e.printStackTrace();
    }
  }

  private void onPostExecute(ApiMainResponse res) {
    try {
      // Dismissing first guarantees the dialog closes on every path through this method, including
      // the catch.
      PB_Common.dismissLoadingDialog();
      PB_GiveawayModel object = new Gson().fromJson(new String(this.cipher.decrypt(res.getEncrypt())), PB_GiveawayModel.class);
      // Status "5" triggers logout and returns without saving a token or firing an in-app event.
      if (object.getStatus().equals("5")) {
        PB_Common.logout(this.activity);
      } else {
        // Saving the returned token first means later requests use it. An empty value leaves the
        // stored token unchanged.
        if (!PB_Common.isEmpty(object.getUserToken())) {
          PB_SharedPrefs.getInstance().putString("userToken", object.getUserToken());
        }
        // "1" and "2" both populate the giveaway, and only when the activity is a
        // PB_GiveawayActivity. "0" shows the server's message instead.
        if (object.getStatus().equals("1")) {
          if (activity instanceof PB_GiveawayActivity) {
            ((PB_GiveawayActivity) activity).populateGiveaway(object);
          }
        } else if (object.getStatus().equals("0")) {
          PB_Common.showAlertDialog(activity, activity.getString(R.string.error), object.getMessage(), false);
        } else if (object.getStatus().equals("2")) {
          if (activity instanceof PB_GiveawayActivity) {
            ((PB_GiveawayActivity) activity).populateGiveaway(object);
          }
        }
        // Fires a Firebase In-App Messaging event named by the server for any non-"5" status, even
        // an unrecognised one.
        if (!PB_Common.isEmpty(object.getTigerInApp())) {
          FirebaseInAppMessaging.getInstance().triggerEvent(object.getTigerInApp());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      PB_Common.showAlertDialog(this.activity, this.activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
    }
  }
}
