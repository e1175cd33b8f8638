/*
 * Loads the user's reward data from the server, passes it to the reward screen and refreshes the
 * stored point balance. The constructor opens a loading dialog and builds a JSON body from prefs
 * values, device details and the install-source check. It encrypts that body to hex and enqueues a
 * Retrofit call. The reply goes to onPostExecute, which closes the dialog, decrypts and parses the
 * reply, and branches on its status code. Each new instance sends one request, and the reply may
 * replace both the stored user token and the stored earned points.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_RewardActivity;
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

public class PB_Reward_Async {

    private Activity activity;
    private JSONObject jObject;
    private PB_EncryptionCipher cipher;

    public PB_Reward_Async(Activity activity) {
        this.activity = activity;
        // The same cipher instance encrypts the body here and later decrypts the reply in
        // onPostExecute.
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("KLTHRS", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("DHEEHH", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("R1MXXG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("AOWHGR", PB_SharedPrefs.getInstance().getString("FCMregId"));
            jObject.put("4XVWBP", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("LYESDA", Build.MODEL);
            jObject.put("BNVBN", Build.VERSION.RELEASE);
            jObject.put("YQ50WL", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("SGTVDN", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("4QM23W", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            // Adds the boolean result of PB_Common's Play Store install check.
            jObject.put("DFGDFG", PB_Common.isInstalledFromPlayStore(activity));

            // This value is sent twice, in the body under RANDOM and as a separate call argument.
            // Both reads use this one variable so they always match.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            // The JSON text is encrypted, then hex-encoded with bytesToHex, so the server receives
            // a hex string and not raw JSON.
            Call<ApiMainResponse> call = apiService.getReferData(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A deliberately cancelled call ends silently. Other failures show the network
                    // alert after the dialog is closed.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            // A failure while building the body, encrypting it or creating the call means no
            // callback runs, so the dialog is closed here.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * A null body on a non-2xx reply, a decrypt error or a parse error is caught and shows the
     * failure alert. The dialog is already dismissed when that happens.
     */
    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_Common.dismissLoadingDialog();
            // Decrypted bytes are turned into a String in the platform default charset, then
            // parsed by Gson into the reward model.
            PB_RewardResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_RewardResponseModel.class);
            // Status "5" logs the user out. Nothing below it runs, so neither the token nor the
            // points are updated.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                // Points are stored exactly as the server's string, and only when non-empty. An
                // empty or null value keeps the old balance.
                if (!PB_Common.isEmpty(model.getEarningPoint())) {
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                }
                // Statuses "1" and "2" both populate the screen. Status "0" shows the server
                // message. Other codes only update the prefs and the in-app trigger.
                if (model.getStatus().equals("1")) {
                    // The instanceof check means a call started from another activity skips the
                    // screen update without a cast error.
                    if (activity instanceof PB_RewardActivity) {
                        ((PB_RewardActivity) activity).populateRewards(model);
                    }
                } else if (model.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title), model.getMessage(), false);
                } else if (model.getStatus().equals("2")) {
                    if (activity instanceof PB_RewardActivity) {
                        ((PB_RewardActivity) activity).populateRewards(model);
                    }
                }
                // A non-empty value is passed to Firebase In-App Messaging as an event name.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
