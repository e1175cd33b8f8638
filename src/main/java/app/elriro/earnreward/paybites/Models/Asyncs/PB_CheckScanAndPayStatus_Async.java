/*
 * Builds a JSON payload and sends it once the object is constructed; there is no separate start
 * call. The payload holds the scan code, the stored user id, token, ad id and open counts, and
 * device fields. It is encrypted, hex-encoded and enqueued with Retrofit. The reply comes back
 * through onPostExecute, which decrypts it with the same cipher instance. It then either logs out
 * or saves a new token and passes the parsed model to the activity.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ScanAndPayActivity;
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
 * Sends the scanned code, together with user and device fields, to the payment-status endpoint.
 * The decoded reply goes to PB_ScanAndPayActivity, so the activity passed in must be that class.
 * Otherwise the cast in onPostExecute throws, and the failure alert is shown.
 */
public class PB_CheckScanAndPayStatus_Async {

    /**
     * Used for the content resolver, the alert dialogs, logout and the cast to
     * PB_ScanAndPayActivity, so it must outlive the request.
     */
    private Activity activity;
    private JSONObject jObject;
    /**
     * One instance both encrypts the request and decrypts the reply, so it is created before
     * anything else in the constructor.
     */
    private PB_EncryptionCipher cipher;

    public PB_CheckScanAndPayStatus_Async(Activity activity, String ScanCode) {

        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            jObject = new JSONObject();
            jObject.put("BDRTEW3", ScanCode);
            jObject.put("635RDSG", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("LKJTGYU", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("ASDWE12S", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("BNMBYHBT", Build.MODEL);
            jObject.put("WERET", Build.VERSION.RELEASE);
            jObject.put("FNCMYO", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("ASAWADS", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("EDGDF", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same number goes twice: inside the encrypted body and as a separate plain string
            // argument of getPaymentStatus.
            int RandNum = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", RandNum);
            ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
            // The stored token is also sent as its own argument, beside the copy inside the
            // encrypted payload.
            Call<ApiMainResponse> call = api.getPaymentStatus(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandNum), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> request, Response<ApiMainResponse> response) {
                    // Retrofit also calls onResponse for non-2xx replies, with a null body, so
                    // those end in the catch of onPostExecute.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> request, Throwable throwable) {
                    // A cancelled call shows no alert; only real transport failures do.
                    if (!request.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });

        } catch (Exception e) {
            // If building or encrypting the payload throws, no request is sent and no alert is
            // shown; the error is only printed.
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse response) {

        try {
            // A null body or a decrypt or parse failure lands in the catch below, which shows
            // the failure alert.
            PB_FinalRedeemPointsResponseModel Status = new Gson().fromJson(new String(cipher.decrypt(response.getEncrypt())), PB_FinalRedeemPointsResponseModel.class);
            // Status "5" logs out and skips the token update, the activity callback and the in-app
            // event.
            if (Status.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // An empty token in the reply keeps the stored one rather than overwriting it.
                if (!PB_Common.isEmpty(Status.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", Status.getUserToken());
                }

                ((PB_ScanAndPayActivity) activity).showPaymentStatus(Status);

                // The in-app event fires only after showPaymentStatus returns without throwing.
                if (!PB_Common.isEmpty(Status.getTigerInApp()))
                    FirebaseInAppMessaging.getInstance().triggerEvent(Status.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
