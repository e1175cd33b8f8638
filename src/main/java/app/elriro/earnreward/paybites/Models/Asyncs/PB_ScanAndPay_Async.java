/*
 * Builds an encrypted scan-and-pay request from the scan details, stored session values and device
 * details, sends it with Retrofit, and passes the decrypted reply to the scan-and-pay screen. The
 * constructor does all the work. It fills a JSON object, encrypts its text with the cipher kept in
 * a field, and enqueues the call. onPostExecute runs from the Retrofit callback and decrypts the
 * reply with that same cipher instance. The activity passed in must be a PB_ScanAndPayActivity,
 * because the reply path casts it to that type.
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

public class PB_ScanAndPay_Async {
    private Activity activity;
    /**
     * One cipher per request, shared by the encrypt step in the constructor and the decrypt step
     * in onPostExecute.
     */
    private PB_EncryptionCipher cipher;

    private JSONObject jObject;

    public PB_ScanAndPay_Async(Activity activity, String scanData, String scanEra, String scanMonth, String scanYear, String maskedAccountNumber, String time) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();

        try {
            this.jObject = new JSONObject();
            jObject.put("SR56GA", scanData);
            jObject.put("SGDE6EW", scanEra);
            jObject.put("JR5WE3R", scanMonth);
            jObject.put("NXDRY45", scanYear);
            jObject.put("SAR53RETF", maskedAccountNumber);
            jObject.put("NDF89HJ", time);
            jObject.put("4DFRHFDZ", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("56RFDDS", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("NYDW5SA", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("KERTDFD", Build.MODEL);
            jObject.put("WERET", Build.VERSION.RELEASE);
            jObject.put("FNCMYO", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("ASAWADS", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("EDGDF", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("MY34SAD", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random value goes both inside the encrypted JSON and, as a string, as a
            // separate plain argument of the call.
            int random = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", random);


            ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);

            // The JSON text is encrypted and then hex-encoded with bytesToHex, and the result is
            // the request payload.
            api.scanAndPay(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString()))).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    // A cancelled call ends silently; any other failure shows the generic retry
                    // message.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the JSON or encrypting it is only printed, so the call
            // is not enqueued and the user sees no alert.
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse response) {
        try {
            // A null body or a payload that cannot be decrypted or parsed ends in the catch below.
            // It shows the failure alert.
            String decryptedData = new String(cipher.decrypt(response.getEncrypt()));
            Gson gson = new Gson();
            PB_FinalRedeemPointsResponseModel model = gson.fromJson(decryptedData, PB_FinalRedeemPointsResponseModel.class);

            // Status "5" logs the user out and skips everything else, including the token update
            // and the activity callback.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {

                // A non-empty token from the server replaces the stored one before the activity
                // handles the result; an empty one keeps the old token.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }

                ((PB_ScanAndPayActivity) activity).handleScanAndPayResponse(model);

                // The in-app messaging event fires only after the activity has handled the result,
                // and only when the server named one.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
