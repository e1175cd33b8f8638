/*
 * Fetches the daily bonus. It collects the stored user id and token, ad id, open counters and app
 * version, plus the device model, OS release and Android ID, into a JSON object. It encrypts that
 * object, hex-encodes it and sends it through Retrofit with a random number. A loading dialog
 * covers the call. The encrypted reply is decrypted into PB_RewardResponseModel and routed by its
 * status code: logout, showing the bonus on PB_DailyBonusActivity, or an error alert.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_DailyBonusActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_RewardResponseModel;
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

public class PB_GetDailyBonus_Async {
  private Activity activity;
  private PB_EncryptionCipher cipher;
  private JSONObject jObject;

  /**
   * The constructor builds and enqueues the request itself, so creating an instance starts the
   * call. The result arrives later on Retrofit's callback.
   */
  public PB_GetDailyBonus_Async(final Activity activity) {
    this.activity = activity;
    this.cipher = new PB_EncryptionCipher();
    try {
      PB_Common.showLoadingDialog(activity);
      this.jObject = new JSONObject();
      this.jObject.put("MLPOIUYT", PB_SharedPrefs.getInstance().getString("userId"));
      this.jObject.put("MLPOKNMK", PB_SharedPrefs.getInstance().getString("userToken"));
      this.jObject.put("4DS86", PB_SharedPrefs.getInstance().getString("AdID"));
      this.jObject.put("DS68A", PB_SharedPrefs.getInstance().getInt("totalOpen"));
      this.jObject.put("FDS4A96", PB_SharedPrefs.getInstance().getInt("todayOpen"));
      this.jObject.put("QWROYU", PB_SharedPrefs.getInstance().getString("AppVersion"));
      this.jObject.put("DF465", Build.MODEL);
      this.jObject.put("BUH4G6", Build.VERSION.RELEASE);
      this.jObject.put("4F6D8S", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
      // One random number per request goes both into the payload and, as a string, into a separate
      // call argument.
      int RandomN = PB_Common.generateRandomNumber();
      this.jObject.put("RANDOM", RandomN);
      // The cipher created above encrypts the request here and later decrypts the reply in
      // onPostExecute.
      String finalcastedData = PB_EncryptionCipher.bytesToHex(this.cipher.encrypt(this.jObject.toString()));
      ApiInterface ai = ApiClient.getRetrofit().create(ApiInterface.class);
      ai.getDailyBonus(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandomN), finalcastedData).enqueue(new Callback<ApiMainResponse>() {
        @Override
        public void onFailure(Call<ApiMainResponse> call, Throwable throwable) {
          PB_Common.dismissLoadingDialog();
          // A cancelled call closes the dialog silently. Only other failures, such as timeouts,
          // show the alert.
          if (!call.isCanceled()) {
            PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
          }
        }

        @Override
        public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
          // Retrofit reaches this for every HTTP status. For an unsuccessful one body() is null,
          // and the resulting exception is caught in onPostExecute and shown as the generic alert.
          PB_GetDailyBonus_Async.this.onPostExecute(response.body());
        }
      });
    } catch (Exception e) {
      // If building or encrypting the payload throws, nothing is enqueued. The dialog is closed
      // here so it does not stay on screen.
      e.printStackTrace();
      PB_Common.dismissLoadingDialog();
    }
  }

  private void onPostExecute(ApiMainResponse res) {
    try {
      PB_Common.dismissLoadingDialog();
      // The dialog is dismissed before parsing, so it closes even when decryption or parsing
      // throws.
      PB_RewardResponseModel obj = new Gson().fromJson(new String(this.cipher.decrypt(res.getEncrypt())), PB_RewardResponseModel.class);
      // Status "5" logs the user out and skips the token update and the in-app event.
      if (obj.getStatus().equals("5")) {
        PB_Common.logout(this.activity);
      } else {
        // A returned token replaces the stored one before dispatch, so the next request sends the
        // refreshed value. An empty token keeps the old one.
        if (!PB_Common.isEmpty(obj.getUserToken())) {
          PB_SharedPrefs.getInstance().putString("userToken", obj.getUserToken());
        }
        if (obj.getStatus().equals("1")) {
          // Statuses "1" and "2" take the same path. The bonus is shown only when the caller is a
          // PB_DailyBonusActivity, and otherwise nothing visible happens.
          if (activity instanceof PB_DailyBonusActivity) {
            ((PB_DailyBonusActivity) activity).showDailyBonus(obj);
          }
        } else if (obj.getStatus().equals("0")) {
          PB_Common.showAlertDialog(activity, activity.getString(R.string.error), obj.getMessage(), false);
        } else if (obj.getStatus().equals("2")) {
          if (activity instanceof PB_DailyBonusActivity) {
            ((PB_DailyBonusActivity) activity).showDailyBonus(obj);
          }
        }
        // This runs for every status except "5", including codes none of the branches above match.
        if (!PB_Common.isEmpty(obj.getTigerInApp())) {
          FirebaseInAppMessaging.getInstance().triggerEvent(obj.getTigerInApp());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      PB_Common.showAlertDialog(this.activity, this.activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
    }
  }
}
