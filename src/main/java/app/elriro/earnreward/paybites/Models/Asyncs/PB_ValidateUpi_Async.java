/*
 * Validates a UPI id with the server. The constructor packs the id, stored user data and device
 * details into a JSON object, encrypts it, hex-encodes it and sends it asynchronously with
 * Retrofit. The same cipher instance later decrypts the reply, which is parsed into a
 * PB_GiveawayModel and either handed to the calling activity or turned into a logout. A loading
 * dialog is shown before the request and dismissed on each completion path, and errors surface as
 * an alert.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ScanActivity;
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

/**
 * Callers must pass a PB_ScanActivity, because the response path casts to it. With any other
 * Activity the cast throws, the failure alert shows, and no result is delivered.
 */
public class PB_ValidateUpi_Async {
    private Activity activity;
    /**
     * Kept as a field so onPostExecute decrypts the reply with the same cipher that encrypted the
     * request.
     */
    private PB_EncryptionCipher cipher;
    private JSONObject jObject;

    public PB_ValidateUpi_Async(Activity activity, String upiId) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            // Shown before any other work, so every later path, including the catch below, has to
            // dismiss it.
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("NDFRET4", upiId);
            jObject.put("6AES76D", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("ASDASD", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("ASDWE12S", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("BNMBYHBT", Build.MODEL);
            jObject.put("WERET", Build.VERSION.RELEASE);
            jObject.put("FNCMYO", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("ASAWADS", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("EDGDF", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            @SuppressLint("HardwareIds")
            String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            jObject.put("SXDCERGT", android_id);
            // The same random number goes inside the encrypted payload and is also passed as a
            // separate plain call argument.
            int random = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", random);

            ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);

            // The payload is encrypted from its JSON string and hex-encoded before sending; the
            // user token is also passed unencrypted as its own argument.
            Call<ApiMainResponse> call = api.validateUpiId(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // A null body, as Retrofit gives for an unsuccessful HTTP response, makes
                    // onPostExecute throw at getEncrypt and show the failure alert.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A call cancelled by the caller only closes the dialog and shows no alert.
                    if (!call.isCanceled())
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.server_connection_error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An error while building or sending the request only closes the dialog; the user sees
            // no alert.
            PB_Common.dismissLoadingDialog();
        }
    }

    private void onPostExecute(ApiMainResponse response) {
        try {
            PB_Common.dismissLoadingDialog();

            PB_GiveawayModel model = new Gson().fromJson(new String(cipher.decrypt(response.getEncrypt())), PB_GiveawayModel.class);

            // Status "5" logs the user out and skips every other step. A null status throws and
            // shows the failure alert.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A non-empty token in the reply replaces the stored one before the activity is
                // notified, so later requests send the new token.
                if (!PB_Common.isEmpty(model.getUserToken()))
                    PB_SharedPrefs.getInstance().setString("userToken", model.getUserToken());

                ((PB_ScanActivity) activity).onUpiValidated(model);

                // Fires the in-app messaging event named by the reply, and only when that name is
                // non-empty.
                if (!PB_Common.isEmpty(model.getTigerInApp()))
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            PB_Common.showAlertDialog(activity, activity.getString(R.string.server_connection_error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
