/*
 * Sends a save request for one giveaway, chosen by the id the caller passes, and shows the
 * server's reply on the giveaway screen. The constructor opens a loading dialog and builds a JSON
 * body with the giveaway id, prefs values and device details. It encrypts the body to hex and
 * enqueues a Retrofit call. onPostExecute closes the dialog, decrypts and parses the reply, then
 * either logs out or hands the model to the screen. Each new instance sends one request, and the
 * reply may replace the stored user token.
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

public class PB_SaveGiveaway_Async {

    private Activity activity;
    private JSONObject jObject;
    private PB_EncryptionCipher cipher;

    /**
     * giveawayId goes into the body as passed. With Android's JSONObject, a null id removes that
     * key, so the body is sent without it.
     */
    public PB_SaveGiveaway_Async(Activity activity, String giveawayId) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("FZ56NT", giveawayId);
            jObject.put("UO6QW2", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("5FGDFDF", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("45645TR", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("ETER", Build.MODEL);
            jObject.put("56RETGDF", Build.VERSION.RELEASE);
            jObject.put("SDFSFSDF", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("67TFTGF", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("DFG544", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("FGHFGHT", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("I68OWG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // Sent in the body under RANDOM and also as the second call argument, so both come
            // from this one variable.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            // The body is encrypted and hex-encoded. The token argument is read from prefs again
            // and matches the body value.
            Call<ApiMainResponse> call = apiService.saveGiveAway(
                    PB_SharedPrefs.getInstance().getString("userToken"),
                    String.valueOf(randomNumber),
                    PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // Cancelled calls end without an alert. Every other failure closes the dialog
                    // and shows the network alert.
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
            // An exception here means the call was never enqueued and no callback will run, so the
            // dialog is closed here.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }

    }

    /**
     * A null body, a decrypt error or a parse error shows the failure alert. The dialog is dismissed before
     * that point, so it never stays open.
     */
    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_Common.dismissLoadingDialog();
            // The decrypted bytes are decoded with the platform default charset, then Gson parses
            // them into the giveaway model.
            PB_GiveawayModel giveawayModel = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_GiveawayModel.class);
            // Status "5" runs logout and skips the token update, the screen hand-off and the
            // in-app trigger.
            if (giveawayModel.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(giveawayModel.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", giveawayModel.getUserToken());
                }
                // Every status other than "5" reaches the screen unchanged. No branch here reads
                // the status or the message, so the activity has to interpret both.
                if (activity instanceof PB_GiveawayActivity) {
                    ((PB_GiveawayActivity) activity).showGiveawayResult(giveawayModel);
                }
                // A non-empty value is sent to Firebase In-App Messaging as an event name, which
                // can show a campaign set up for that event.
                if (!PB_Common.isEmpty(giveawayModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(giveawayModel.getTigerInApp());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
