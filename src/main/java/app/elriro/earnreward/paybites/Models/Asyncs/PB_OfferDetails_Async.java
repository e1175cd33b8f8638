/*
 * Fetches the details of one offer for the signed-in user and hands them to the offer detail
 * screen. The constructor shows a loading dialog, builds a JSON body from the stored user id and
 * token, the offer id and device data, and enqueues the request at once. The callback passes the
 * reply to onPostExecute, which decrypts it, refreshes the stored token, binds or reports the
 * result and may fire an in-app messaging event.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_OffersDetailActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_OfferDetailResponseModel;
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

public class PB_OfferDetails_Async {
    private JSONObject jObject;
    /**
     * Reused by onPostExecute to decrypt the reply.
     */
    private PB_EncryptionCipher cipher;
    private Activity activity;

    /**
     * Accepts any Activity, but results are bound only when it is a PB_OffersDetailActivity.
     */
    public PB_OfferDetails_Async(Activity activity, String offerID) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("5W0TMD", PB_SharedPrefs.getInstance().getString("userId"));
            // The token goes into the body and is also passed as the first call argument.
            jObject.put("QWERFR", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("GGPTQM", offerID);
            jObject.put("JOQHU8", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("BPT2ZZ", Build.MODEL);
            jObject.put("OGH7Z2", Build.VERSION.RELEASE);
            jObject.put("HI15EE", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("PSO5O3", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("YJWYGO", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("TTW0DG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // One random number is sent inside the body and again, as text, in its own call
            // argument.
            int RANDOM = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", RANDOM);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            // Here the body is passed as the plain JSON string, without the encrypt-and-hex step
            // the login request uses. Only the reply is decrypted.
            Call<ApiMainResponse> call = apiInterface.getOfferDetails(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RANDOM), jObject.toString());
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call closes the dialog without showing an alert.
                    if (!call.isCanceled())
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                }
            });
        } catch (Exception e) {
            // Closing the dialog here keeps a failed setup from leaving the screen blocked, since
            // no callback will come.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse mainResponse) {
        try {
            PB_Common.dismissLoadingDialog();
            Gson gson = new Gson();
            // The wrapper's encrypted field is decrypted and decoded with the default charset
            // before Gson maps it.
            String decryptJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
            PB_OfferDetailResponseModel response = gson.fromJson(decryptJson, PB_OfferDetailResponseModel.class);
            // Status "5" means the session is no longer valid
            if (response.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // For every status except 5, a token in the reply replaces the stored one before
                // the status branches, so later requests use it even when this one reports an
                // error.
                if (!PB_Common.isEmpty(response.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", response.getUserToken());
                }
                if (response.getStatus().equals("1")) {
                    // Guards the cast: from any other activity a successful reply is parsed, but
                    // nothing is shown.
                    if (activity instanceof PB_OffersDetailActivity) {
                        ((PB_OffersDetailActivity) activity).bindOfferDetails(response);
                    }
                } else if (response.getStatus().equals("0")) {
                    // Statuses 0 and 2 show the server message; any other status shows nothing.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), response.getMessage(), false);
                } else if (response.getStatus().equals("2")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), response.getMessage(), false);
                }
                // When the reply names an in-app messaging event, it is triggered for any status
                // except 5, after the alert or binding above.
                if (!PB_Common.isEmpty(response.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(response.getTigerInApp());
                }
            }
        } catch (Exception e) {
            // Decrypt, parse or binding errors are only printed.
            e.printStackTrace();
        }
    }
}
