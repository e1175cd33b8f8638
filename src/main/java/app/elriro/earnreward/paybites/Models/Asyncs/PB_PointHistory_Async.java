/*
 * Requests a points history of a given type and routes it to one of two screens depending on that
 * type. The constructor shows a loading dialog, builds a JSON body from stored user data, device
 * details, the type and the store-install check, and queues the call. onPostExecute closes the
 * dialog, decrypts and parses the reply and dispatches on its status. Types "13" and "16" go to
 * PB_ReferHistoryActivity and every other type goes to PB_PointsActivity, so the calling activity
 * has to match the type it passes.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Activities.PB_ReferHistoryActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_PointHistoryModel;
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

public class PB_PointHistory_Async {

    private Activity activity;
    private PB_EncryptionCipher cipher;
    /**
     * Kept so that onPostExecute can choose the target screen, and pass the type on to the refer
     * history screen.
     */
    private String type;
    private JSONObject jObject;

    public PB_PointHistory_Async(Activity activity, String type, String deviceId) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        this.type = type;
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("ACH6ST", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("SDFHJKI", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("LE2SOD", deviceId);
            jObject.put("I4OTLF", type);
            jObject.put("W6ZEKA", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("DBH2N0", Build.MODEL);
            jObject.put("ERFVSD", Build.VERSION.RELEASE);
            jObject.put("LLKQ7M", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("1AWHXC", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("1EUMMW", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            // Unlike the offers and payment bodies, this one also carries the result of
            // PB_Common.isInstalledFromPlayStore.
            jObject.put("QWEFGHF", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("W8B4OR", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // One number per request goes into the body and, as a string, into the second argument
            // of getPointHistory.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            String jData = jObject.toString();

            apiInterface.getPointHistory(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), jData).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call closes the dialog but shows no alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure before the call is queued closes the dialog and only logs the error.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse apiMainResponse) {
        try {
            PB_Common.dismissLoadingDialog();
            String result = new String(cipher.decrypt(apiMainResponse.getEncrypt()));
            PB_PointHistoryModel pointHistoryModel = new Gson().fromJson(result, PB_PointHistoryModel.class);

            // Status "5" logs the user out and skips the token and points updates.
            if (pointHistoryModel.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A token in the reply replaces the stored one unless PB_Common.isEmpty rejects
                // it.
                if (!PB_Common.isEmpty(pointHistoryModel.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", pointHistoryModel.getUserToken());
                }
                // Points are stored on every reply that does not log out.
                PB_SharedPrefs.getInstance().putString("EarnedPoints", pointHistoryModel.getEarningPoint());
                if (pointHistoryModel.getStatus().equals("1")) {
                    // Statuses "1" and "2" route the same way. Type "13" or "16" goes to the refer
                    // history screen, which also receives the type, and any other type, such as
                    // "5", goes to the points screen.
                    if (type.equals("13") || type.equals("16")) {
                        ((PB_ReferHistoryActivity) activity).showHistory(type, pointHistoryModel);
                    } else {
                        ((PB_PointsActivity) activity).showHistory(pointHistoryModel);
                    }
                } else if (pointHistoryModel.getStatus().equals("0")) {
                    // Status "0" shows the server's message, and any status other than 0, 1, 2 or
                    // 5 shows nothing.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), pointHistoryModel.getMessage(), false);
                } else if (pointHistoryModel.getStatus().equals("2")) {
                    if (type.equals("13") || type.equals("16")) {
                        ((PB_ReferHistoryActivity) activity).showHistory(type, pointHistoryModel);
                    } else {
                        ((PB_PointsActivity) activity).showHistory(pointHistoryModel);
                    }
                }
                // This runs for every status except logout, so an in-app message can appear next
                // to an error alert.
                if (!PB_Common.isEmpty(pointHistoryModel.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(pointHistoryModel.getTigerInApp());
                }
            }
        } catch (Exception ex) {
            // Errors here are only logged and no alert is shown, unlike in the offers and payment
            // classes. The dialog has already been closed by then.
            ex.printStackTrace();
        }
    }
}
