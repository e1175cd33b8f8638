/*
 * Sends a finished quick task's points and id with session and device fields, encrypted and
 * hex-encoded, through ApiInterface.saveQuickTask, and handles the decrypted
 * PB_DailyMilestoneResponseModel in onPostExecute. The taskId field carries the id from the
 * constructor to the reply, where it goes to the calling screen and into a broadcast. The loading
 * dialog opened by the constructor is closed by onFailure, the catch or onPostExecute, whichever
 * path runs.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Activities.PB_RewardActivity;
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

/**
 * Credits a finished quick task. The reply's balance is stored as "EarnedPoints"; the calling
 * screen drops the task when the status is "1", and the "QUICK_TASK_RESULT" broadcast tells the
 * home screen behind it the same.
 */
public class PB_SaveSocialTaskAsync {

    private Activity activity;
    private JSONObject jObject;
    private PB_EncryptionCipher cipher;
    /**
     * Kept so onPostExecute can name the task to removeCompletedTask and in the broadcast.
     */
    private String taskId;

    public PB_SaveSocialTaskAsync(Activity activity, String points, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            // The caller's points string is sent as given; the stored balance is later set from
            // the reply, not from this value.
            jObject.put("VH3KTP", points);
            jObject.put("QZ8RMA", taskId);
            jObject.put("L5WDCE", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("T2NYFX", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("G7OBHS", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("R4UJKV", Build.MODEL);
            jObject.put("M9EPZD", Build.VERSION.RELEASE);
            jObject.put("B6CQWL", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("X1HTGN", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("F8SAYJ", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            // Among the four requests here, only this one sends the result of
            // PB_Common.isInstalledFromPlayStore.
            jObject.put("D3KMUR", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("J5VLOE", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // As in the other requests, the number is sent in the body and again as the plain
            // second call argument.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = apiService.saveQuickTask(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call closes the dialog without an alert.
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
            // Reached when building or encrypting the body throws before enqueue, so no callback
            // will close the dialog.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            // Dismissed before decryption so a parse failure cannot leave it open.
            PB_Common.dismissLoadingDialog();
            PB_DailyMilestoneResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_DailyMilestoneResponseModel.class);
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                // An empty earning point keeps the stored balance rather than overwriting it with
                // an empty string.
                if (!PB_Common.isEmpty(model.getEarningPoint())) {
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                }
                // Each screen is called for every status except "5", with true only for "1", so it
                // hears of failures too; other activities get no call.
                if (activity instanceof PB_MainActivity) {
                    ((PB_MainActivity) activity).removeCompletedTask(taskId, model.getStatus().equals("1"));
                } else if (activity instanceof PB_RewardActivity) {
                    ((PB_RewardActivity) activity).removeCompletedTask(taskId, model.getStatus().equals("1"));
                }
                // setPackage keeps the broadcast inside this app; it carries the task id and the
                // raw status, so a receiver can repeat the "1" test itself.
                activity.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(activity.getPackageName()).putExtra("id", taskId).putExtra("status", model.getStatus()));
                // Only status "0" shows the message; any other status besides "1" still reaches
                // the screen and the broadcast but shows nothing.
                if (model.getStatus().equals("0")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }
                // For any non-"5" status, a non-empty tigerInApp is fired as an event name for
                // Firebase In-App Messaging campaigns.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
