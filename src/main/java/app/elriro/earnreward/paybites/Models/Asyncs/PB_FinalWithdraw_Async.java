/*
 * Does all its work from the constructor: it shows the loading dialog, puts the withdraw fields
 * and stored user, device and install values into a JSON object, encrypts and hex-encodes it, and
 * enqueues redeemPoints. Retrofit's callback passes the reply body to onPostExecute, which
 * decrypts it with the same cipher, parses a PB_FinalRedeemPointsResponseModel and branches on its
 * status string. The dialog is dismissed on every path: in the constructor's catch, in onFailure,
 * and first thing in onPostExecute.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_WithdrawSubTypeActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_FinalRedeemPointsResponseModel;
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

/**
 * Redeems points for the chosen withdraw option (its id, title and type) to the account the user
 * entered (a phone number, UPI id, ...). The new balance is stored as "EarnedPoints" and a
 * successful reply goes to PB_WithdrawSubTypeActivity.showWithdrawResult.
 */
public class PB_FinalWithdraw_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Kept as a field so onPostExecute decrypts the reply with the instance that encrypted the
     * request.
     */
    private PB_EncryptionCipher cipher;

    public PB_FinalWithdraw_Async(Activity activity, String id, String title, String type, String accountInput) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("PR6MXD", id);
            jObject.put("KA3TVN", title);
            jObject.put("WZ9BQE", type);
            jObject.put("FE2LHU", accountInput);
            // User id, token and AdID are read from PB_SharedPrefs; the token is whatever the last
            // reply stored there.
            jObject.put("QB7SJO", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("MY4CKG", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("UD1ZWR", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("HX8NPA", Build.MODEL);
            jObject.put("SJ5EYT", Build.VERSION.RELEASE);
            jObject.put("GN2RFL", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("ZC6OVM", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("BL3IUQ", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("EK9TDS", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("RW4XHJ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random number goes inside the encrypted payload as "RANDOM" and also as a
            // plain call argument.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            // The encrypted bytes are hex-encoded so the payload travels as a string beside the
            // token and the random number.
            Call<ApiMainResponse> call = apiService.redeemPoints(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call ends quietly; any other failure shows the same connection
                    // message.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // Retrofit gives a null body for a non-2xx reply. getEncrypt() then throws in
                    // onPostExecute, and its catch only logs it.
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_Common.dismissLoadingDialog();
            PB_FinalRedeemPointsResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_FinalRedeemPointsResponseModel.class);
            // Status "5" logs out and skips every later step, including the token and balance
            // updates.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Token and balance are stored before the status branch, so they update for "1",
                // "0" and any other status alike.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (!PB_Common.isEmpty(model.getEarningPoint())) {
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                }
                // The result screen is shown only when the activity is a
                // PB_WithdrawSubTypeActivity. A status other than "0", "1" or "5" shows nothing.
                if (model.getStatus().equals("1")) {
                    if (activity instanceof PB_WithdrawSubTypeActivity) {
                        ((PB_WithdrawSubTypeActivity) activity).showWithdrawResult(model);
                    }
                } else if (model.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), model.getMessage(), false);
                }
                // A non-empty getTigerInApp value is fired as an In-App Messaging event name for
                // any status except "5".
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
