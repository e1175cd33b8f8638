/*
 * Issues getRedeemSubTypeList from its constructor with the loading dialog shown. Stored user,
 * device and install values plus type go into a JSON payload that is encrypted and hex-encoded.
 * onPostExecute dismisses the dialog, decrypts the reply into a PB_RedeemListResponseModel and, on
 * status "1", calls populateSubTypes on the activity.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_WithdrawSubTypeActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_RedeemListResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the redeem sub-options of one redeem type when constructed, in the body of
 * PB_RedeemOptions_Async plus the type, and passes them to PB_WithdrawSubTypeActivity.
 */
public class PB_RedeemSubOptions_Async {

    private Activity activity;
    /**
     * Kept so onPostExecute decrypts with the instance that encrypted the request.
     */
    private PB_EncryptionCipher cipher;
    private JSONObject jObject;

    public PB_RedeemSubOptions_Async(Activity activity, String type) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            // Drawn before the payload is built; the same value goes in as "RANDOM" and also as a
            // plain call argument.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject = new JSONObject();
            jObject.put("WBW9O8", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("Q6UJM2", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("T4YPE9", type);
            jObject.put("BOGD6O", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("NKQ8Y0", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("8QMGG7", Build.MODEL);
            jObject.put("WNRWLH", Build.VERSION.RELEASE);
            jObject.put("45JWW1", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("Z8S1OQ", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("H7FXB1", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("DI5ETT", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            // The call is enqueued without keeping a reference, so nothing here can cancel it.
            apiInterface.getRedeemSubTypeList(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString()))).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call shows nothing; any other failure shows the connection
                    // message.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the dialog when building or enqueuing the request throws, since no callback
            // will arrive to do it.
            PB_Common.dismissLoadingDialog();
        }
    }

    private void onPostExecute(ApiMainResponse apiMainResponse) {
        try {
            PB_Common.dismissLoadingDialog();
            // A null body from a non-2xx reply throws on getEncrypt(). The catch only logs it,
            // after the dialog is already gone.
            PB_RedeemListResponseModel model = new Gson().fromJson(new String(cipher.decrypt(apiMainResponse.getEncrypt())), PB_RedeemListResponseModel.class);
            // Status "5" logs out without saving the token.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Only the token is saved from this reply; the balance and in-app event fields
                // read by the other requests are not used.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // The list is delivered only to a PB_WithdrawSubTypeActivity; from any other
                    // activity, a success does nothing visible.
                    if (activity instanceof PB_WithdrawSubTypeActivity) {
                        ((PB_WithdrawSubTypeActivity) activity).populateSubTypes(model);
                    }
                } else {
                    // Unlike the other requests, every status besides "1" and "5" shows the server
                    // message, not only "0".
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), model.getMessage(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
