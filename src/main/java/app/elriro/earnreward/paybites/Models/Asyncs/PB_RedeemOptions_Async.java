/*
 * Fetches the redeem options available to the current user and hands them to the withdraw type
 * screen. The constructor shows a loading dialog, builds a JSON body from stored user data, device
 * details and the store-install check, and queues the call. onPostExecute closes the dialog,
 * decrypts and parses the reply and acts on its status. The caller supplies no type or ID, so the
 * request depends only on stored preferences and the device.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_WithdrawTypeActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_RedeemListResponseModel;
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

public class PB_RedeemOptions_Async {

    private Activity activity;
    private PB_EncryptionCipher cipher;
    private JSONObject jObject;

    /**
     * The request starts as soon as the object is built, and the activity is kept for the
     * callback.
     */
    public PB_RedeemOptions_Async(Activity activity) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            // This number is passed, as a string, as the second argument of getRedeemType.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            jObject = new JSONObject();

            jObject.put("WBW9O8", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("Q6UJM2", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("BOGD6O", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("NKQ8Y0", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("8QMGG7", Build.MODEL);
            jObject.put("WNRWLH", Build.VERSION.RELEASE);
            jObject.put("45JWW1", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("Z8S1OQ", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("H7FXB1", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("DI5ETT", PB_Common.isInstalledFromPlayStore(activity));

            // The body is turned into a string inline, and the stored token goes both inside it
            // and into the first argument.
            apiInterface.getRedeemType(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), jObject.toString()).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call closes the dialog without showing an alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure before the call is queued is logged, then the dialog is closed. No alert
            // is shown.
            e.printStackTrace();
            PB_Common.dismissLoadingDialog();
        }
    }

    private void onPostExecute(ApiMainResponse apiMainResponse) {
        try {
            PB_Common.dismissLoadingDialog();
            String result = new String(cipher.decrypt(apiMainResponse.getEncrypt()));
            PB_RedeemListResponseModel modelGson = new Gson().fromJson(result, PB_RedeemListResponseModel.class);

            // Status "5" logs the user out and skips the token update and the in-app trigger.
            if (modelGson.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A token in the reply replaces the stored one unless PB_Common.isEmpty rejects
                // it. This reply does not store points.
                if (!PB_Common.isEmpty(modelGson.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", modelGson.getUserToken());
                }
                // Only status "1" fills the screen, and only when the caller is a
                // PB_WithdrawTypeActivity. Statuses "0" and "2" both show the server's message,
                // and any other status shows nothing.
                if (modelGson.getStatus().equals("1")) {
                    if (activity instanceof PB_WithdrawTypeActivity) {
                        ((PB_WithdrawTypeActivity) activity).populateRedeemData(modelGson);
                    }
                } else if (modelGson.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), modelGson.getMessage(), false);
                } else if (modelGson.getStatus().equals("2")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), modelGson.getMessage(), false);
                }
                // This runs for every status except logout, including the error statuses above.
                if (!PB_Common.isEmpty(modelGson.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(modelGson.getTigerInApp());
                }
            }
        } catch (Exception ex) {
            // Decrypt errors, parse errors and a null body are only logged, with no alert. The
            // dialog is already closed at this point.
            ex.printStackTrace();
        }

    }


}
