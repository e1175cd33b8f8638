/*
 * Fetches a list of offers of a given type from the server and hands it to the offer screen. The
 * constructor shows a loading dialog, builds a JSON body from stored user data, device details and
 * the type, and queues the call through Retrofit. A successful reply goes to onPostExecute, which
 * closes the dialog, decrypts and parses the reply and acts on its status code. The activity,
 * cipher and type are kept in fields because the callback runs after the constructor has returned.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_OfferListResponseModel;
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

public class PB_Offers_Async {

    private Activity activity;
    private PB_EncryptionCipher cipher;
    /**
     * Kept so that onPostExecute can pass the same type back to showOffers along with the results.
     */
    private String type;
    private JSONObject jObject;

    /**
     * The request starts as soon as the object is built, so callers only need to construct it. The
     * deviceId is sent as given, next to the ANDROID_ID that is read here.
     */
    public PB_Offers_Async(Activity activity, String type, String deviceId) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        this.type = type;
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("FMKQY8", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("ASDWER", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("OVWFJV", deviceId);
            jObject.put("JFDRAZ", type);
            jObject.put("4O4LL8", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("CLH9O7", Build.MODEL);
            jObject.put("VFBGNH", Build.VERSION.RELEASE);
            jObject.put("L9GFHB", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("18AEIM", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("6L4KXD", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("9FD8EE", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Each request gets one number, which goes into the body and, as a string, into the
            // second argument of getOfferList.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            String jData = jObject.toString();

            // The stored token is sent twice: inside the body and as the first argument of the
            // call.
            apiInterface.getOfferList(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), jData).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call still closes the dialog but shows no alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the body or the call closes the dialog and only logs the
            // error, so the user sees no alert.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse apiMainResponse) {
        try {
            // Dismissed first, so the dialog closes even when the body is null or decryption or
            // parsing throws. Those errors show the failure alert.
            PB_Common.dismissLoadingDialog();
            String result = new String(cipher.decrypt(apiMainResponse.getEncrypt()));
            PB_OfferListResponseModel modelGson = new Gson().fromJson(result, PB_OfferListResponseModel.class);

            // Status "5" logs the user out and skips the token and points updates below. A missing
            // status throws here and ends in the failure alert at the bottom.
            if (modelGson.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A token in the reply replaces the stored one, unless PB_Common.isEmpty rejects
                // it. In that case the stored token stays as it is.
                if (!PB_Common.isEmpty(modelGson.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", modelGson.getUserToken());
                }
                // Points are stored on every reply that does not log out, whatever its status.
                PB_SharedPrefs.getInstance().putString("EarnedPoints", modelGson.getEarningPoint());

                // Statuses "1" and "2" both show the offers, "0" shows the server's message, and
                // any other status shows nothing. Offers appear only when the caller is a
                // PB_OfferActivity.
                if (modelGson.getStatus().equals("1")) {
                    if (activity instanceof PB_OfferActivity) {
                        ((PB_OfferActivity) activity).showOffers(modelGson, type);
                    }
                } else if (modelGson.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), modelGson.getMessage(), false);
                } else if (modelGson.getStatus().equals("2")) {
                    if (activity instanceof PB_OfferActivity) {
                        ((PB_OfferActivity) activity).showOffers(modelGson, type);
                    }
                }
                // This runs for every status except logout, so an in-app message can fire together
                // with an error alert.
                if (!PB_Common.isEmpty(modelGson.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(modelGson.getTigerInApp());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Decrypt errors, parse errors and a null body all show the same wording as a network
            // failure.
            PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
