/*
 * Sends a task id and the chosen share type with session and device fields, encrypted and
 * hex-encoded, through ApiInterface.shareOffer, and reads the decrypted reply as a
 * PB_ReferResponseModel. The type field holds the caller's type until the reply arrives, where
 * onPostExecute writes it onto the model before handing it on. The constructor opens the loading
 * dialog, and onFailure, the catch or onPostExecute closes it.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_OffersDetailActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_ReferResponseModel;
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
 * Asks for an offer's share data (link, image, messages). The reply keeps the share type the user
 * picked ("3" copy link, "4" share) and goes to PB_OffersDetailActivity.shareTask.
 */
public class PB_ShareOffer_Async {

    private Activity activity;
    private JSONObject jObject;
    private PB_EncryptionCipher cipher;
    /**
     * Needed after the request is sent, since onPostExecute copies it into the reply model.
     */
    private String type;

    public PB_ShareOffer_Async(Activity activity, String taskId, String type) {
        this.activity = activity;
        this.type = type;
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("JP4WNA", taskId);
            // The same type string goes to the server in the body and, on success, to the screen
            // through the model.
            jObject.put("SK8DQF", type);
            jObject.put("XE2MHT", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("CU6ZLR", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("NB9TOV", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("GF3PYK", Build.MODEL);
            jObject.put("OW7JSB", Build.VERSION.RELEASE);
            jObject.put("DM5RAX", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("LH1EUC", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("VQ8GZI", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("TY4KNW", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // Sent both inside the body and as the plain second argument of shareOffer.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = apiService.shareOffer(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // Cancelled calls close the dialog without an alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name),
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
            // Building or encrypting the body failed before enqueue, so no callback will close the
            // dialog.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            // Dismissed before decryption so a failure below still closes it.
            PB_Common.dismissLoadingDialog();
            PB_ReferResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_ReferResponseModel.class);
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Runs for every status except "5"; an empty token leaves the stored one in place.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // Puts the requested type on the model so shareTask receives the share data
                    // and the chosen action in one object.
                    model.setType(type);
                    // Other activities get no call, though the token update and the in-app event
                    // still apply.
                    if (activity instanceof PB_OffersDetailActivity) {
                        ((PB_OffersDetailActivity) activity).shareTask(model);
                    }
                } else if (model.getStatus().equals("0")) {
                    // Only "0" shows the message; statuses other than "0", "1" and "5" pass
                    // silently.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }
                // Runs after either branch, so an in-app event can fire alongside a successful
                // share.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
