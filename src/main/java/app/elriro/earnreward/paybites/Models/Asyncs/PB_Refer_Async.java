/*
 * Fetches referral data for the signed-in user and passes it to the referral screen. The
 * constructor opens a loading dialog, builds a JSON body from stored prefs values and device
 * details, and enqueues a Retrofit call. The callback routes the reply to onPostExecute, which
 * closes the dialog, decrypts and parses the reply, and branches on its status code. Creating an
 * instance is what sends the request. The user token stored in prefs is read for the request and
 * may be replaced by the reply.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ReferActivity;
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

public class PB_Refer_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Created in the constructor and reused by onPostExecute to decrypt the reply.
     */
    private PB_EncryptionCipher cipher;

    public PB_Refer_Async(Activity activity) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("QOZBWO", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("WEWERE", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("S832OS", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("3D6TOX", Build.MODEL);
            jObject.put("ASDADA", Build.VERSION.RELEASE);
            jObject.put("9U6WTN", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("G8WHGF", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("E46WS9", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("BJTH1K", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same value goes into the body under RANDOM and also as the call's second
            // argument, so both must come from this one variable.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            // The token is read from prefs again here. It matches the body value because nothing
            // runs between the two reads.
            Call<ApiMainResponse> call = apiService.getInviteAsync(
                    PB_SharedPrefs.getInstance().getString("userToken"),
                    String.valueOf(randomNumber),
                    jObject.toString());
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call ends without an alert. Any other failure, such as a timeout
                    // or no network, shows the alert. In both cases the dialog is closed first.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // Runs for every HTTP status. For a non-2xx reply body() is null, so
                    // onPostExecute throws inside its own try.
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            // If building the body or the call throws, no callback will ever run, so the dialog
            // opened above has to be closed here.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_Common.dismissLoadingDialog();
            // The decrypted bytes become a String in the platform default charset before Gson
            // parses them. A null body, a decrypt error or bad JSON is caught below and only
            // printed, so no alert appears.
            PB_ReferResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_ReferResponseModel.class);
            // Status "5" runs logout and skips the token update, the screen update and the in-app
            // trigger.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                // Statuses "1" and "2" both hand the model to the screen. Status "0" shows the
                // server's message. Any other status gets only the token update and the in-app
                // trigger.
                if (model.getStatus().equals("1")) {
                    // If another activity started this call, the instanceof check skips the cast
                    // and the data is dropped.
                    if (activity instanceof PB_ReferActivity) {
                        ((PB_ReferActivity) activity).bindReferralData(model);
                    }
                } else if (model.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title), model.getMessage(), false);
                } else if (model.getStatus().equals("2")) {
                    if (activity instanceof PB_ReferActivity) {
                        ((PB_ReferActivity) activity).bindReferralData(model);
                    }
                }
                // A non-empty value is sent to Firebase In-App Messaging as an event name, which
                // can show any campaign triggered by that event.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
