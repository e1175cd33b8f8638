/*
 * Requests the user's profile with the session and device fields, encrypted and hex-encoded,
 * through ApiInterface.getUserProfile, and reads the decrypted reply as a
 * PB_UserProfileResponseModel. onPostExecute caches the details before handing the model to the
 * profile screen, so any caller refreshes the stored copy. The loading dialog opened in the
 * constructor is closed by onFailure, the catch or onPostExecute.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ProfileActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_UserProfileResponseModel;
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
 * Fetches the user's profile, stores it as "UserDetails" and shows it when the activity is a
 * PB_ProfileActivity.
 */
public class PB_UserProfile_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * One instance both encrypts the request and decrypts the reply.
     */
    private PB_EncryptionCipher cipher;

    public PB_UserProfile_Async(Activity activity) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            // Opened first so that every later path, the catch included, has a dialog to close.
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("FD4QWA", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("KX7NMB", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("S2PLVE", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("YH6TRC", Build.MODEL);
            jObject.put("OA3ZGK", Build.VERSION.RELEASE);
            jObject.put("IW9DJU", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("EB5XNF", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("UR8CMQ", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("GT1VSY", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The number is placed in the body and also passed in plain as the call's second
            // argument.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            // The token travels twice: as the first call argument and inside the encrypted body
            // under "KX7NMB".
            Call<ApiMainResponse> call = apiService.getUserProfile(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call only closes the dialog.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // Retrofit calls this for non-2xx replies too, where body() is null; the try
                    // in onPostExecute catches the result.
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            // A throw before enqueue means no callback will run, so the dialog is closed here.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            // Dismissed first so it closes even if decryption or parsing throws.
            PB_Common.dismissLoadingDialog();
            PB_UserProfileResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_UserProfileResponseModel.class);
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Every status but "5" may refresh the token; an empty one keeps the old value.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // Written before the screen check, so callers other than PB_ProfileActivity
                    // still update "UserDetails"; a null details object is stored as the text
                    // null.
                    PB_SharedPrefs.getInstance().putString("UserDetails", new Gson().toJson(model.getUserDetails()));
                    if (activity instanceof PB_ProfileActivity) {
                        ((PB_ProfileActivity) activity).showProfile(model);
                    }
                } else if (model.getStatus().equals("0")) {
                    // Statuses other than "0", "1" and "5" show nothing.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    // Fires for any status except "5", after the success or error handling.
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
