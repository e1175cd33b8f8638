/*
 * Asks the server to delete the current account as soon as the object is constructed. The
 * constructor shows a loading dialog and builds a JSON payload of stored user fields, the FCM id,
 * device fields and the install-source flag. It encrypts the payload with a cipher it keeps for
 * the reply and enqueues the call. onPostExecute decrypts the reply into
 * PB_DailyMilestoneResponseModel. Status "5" logs out; otherwise any new token and earned points
 * are saved. Then status "1" logs out and closes the task's activities, and other statuses show
 * the server message. The dialog is dismissed in the constructor's catch and in both callbacks.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ProfileActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_DailyMilestoneResponseModel;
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

public class PB_DeleteAccount_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * The same instance encrypts the request and decrypts the reply.
     */
    private PB_EncryptionCipher cipher;

    public PB_DeleteAccount_Async(Activity activity) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            // The dialog is shown before the payload is built, so the catch below must dismiss it
            // too.
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("AI3RDV", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("BSJSEE", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("TLZGHQ", PB_SharedPrefs.getInstance().getString("FCMregId"));
            jObject.put("TC52R4", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("GRITN4", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("ZW5QDA", Build.MODEL);
            jObject.put("SDFDDD", Build.VERSION.RELEASE);
            jObject.put("1W7B3Q", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("OBOPQW", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("XCQT44", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("234QWEQ", PB_Common.isInstalledFromPlayStore(activity));
            // Sent both inside the encrypted body and as a plain string argument of deleteAccount.
            int RandNum = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", RandNum);
            ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = api.deleteAccount(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RandNum), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> request, Response<ApiMainResponse> response) {
                    // An HTTP error reply arrives here with a null body. onPostExecute dismisses
                    // the dialog first, then fails on getEncrypt and shows the alert.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> request, Throwable throwable) {
                    // Dismissed before the cancel check, so a cancelled call also clears the
                    // dialog even though it shows no alert.
                    PB_Common.dismissLoadingDialog();
                    if (!request.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });

        } catch (Exception e) {
            // A failure while building the request only clears the dialog and prints the error;
            // the user sees no alert.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse response) {

        try {

            // Dismissing first means a decrypt or parse failure below still leaves no dialog on
            // screen.
            PB_Common.dismissLoadingDialog();

            PB_DailyMilestoneResponseModel Status = new Gson().fromJson(new String(cipher.decrypt(response.getEncrypt())), PB_DailyMilestoneResponseModel.class);
            // Status "5" needs no cast, so it logs out from any activity type.
            if (Status.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(Status.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", Status.getUserToken());
                }

                // Earned points are saved before the status check, so they are stored even when
                // deletion succeeds.
                if (!PB_Common.isEmpty(Status.getEarningPoint())) {
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", Status.getEarningPoint());
                }

                // Status "1" means the deletion was accepted. The cast throws for any other
                // activity type, and that exception shows the failure alert. Any other status shows the
                // server message, if there is one.
                if (Status.getStatus().equals("1")) {
                    PB_ProfileActivity profileActivity = (PB_ProfileActivity) activity;
                    PB_Common.logout(profileActivity);
                    // Runs after logout and finishes this activity and every activity below it in
                    // the same task.
                    profileActivity.finishAffinity();
                } else {
                    if (!PB_Common.isEmpty(Status.getMessage()))
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), Status.getMessage(), false);
                }

                // Runs after either status branch, so the event fires even after a successful
                // deletion has logged out.
                if (!PB_Common.isEmpty(Status.getTigerInApp()))
                    FirebaseInAppMessaging.getInstance().triggerEvent(Status.getTigerInApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, a null body and a failed cast all show this same network-style
            // message.
            PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
