/*
 * Sends a balance request from its constructor without any loading dialog. A JSON payload of
 * stored user, device and install values is encrypted, hex-encoded and enqueued on
 * getWalletBalance. onPostExecute decrypts the reply into a PB_DailyMilestoneResponseModel and
 * saves any new token. On status "1" it saves the balance and writes PB_SharedPrefs.getPoints()
 * into the tvPoints label of whichever supported activity started it.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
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
 * Asks for the current point balance, stores it as "EarnedPoints" and shows it in the points
 * label of PB_MainActivity or PB_RewardActivity. It runs on every resume of those screens, so it
 * shows no loading dialog.
 */
public class PB_PointBalanceAsync {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Kept so the reply is decrypted by the instance that encrypted this request.
     */
    private PB_EncryptionCipher cipher;

    public PB_PointBalanceAsync(Activity activity) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            jObject = new JSONObject();
            jObject.put("P7KQ2M", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("ZR4WXA", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("H3LDNE", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("Q8VTSY", Build.MODEL);
            jObject.put("C2JMFO", Build.VERSION.RELEASE);
            jObject.put("W6BNRU", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("K1XGDT", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("E9SHPL", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("U5YCAV", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("N4TFQB", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random number is embedded as "RANDOM" and also passed in plain form to
            // getWalletBalance.
            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = apiService.getWalletBalance(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    // There is no dialog to dismiss here. A failure that isn't a cancel still pops
                    // the connection alert, each time this request is made while offline.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // A null body from a non-2xx reply makes onPostExecute throw; the catch only
                    // logs it, leaving the label as it was.
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_DailyMilestoneResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_DailyMilestoneResponseModel.class);
            // Status "5" logs out and changes nothing else.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // The token is saved for every status but "5", before the status check.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // The label below reads PB_SharedPrefs.getPoints() rather than the reply, so
                    // it shows whatever is stored after this step, even when the reply's value was
                    // empty.
                    if (!PB_Common.isEmpty(model.getEarningPoint())) {
                        PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                    }
                    // Only PB_MainActivity and PB_RewardActivity get the label update; any other
                    // activity gets just the stored value.
                    if (activity instanceof PB_MainActivity) {
                        ((PB_MainActivity) activity).binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
                    } else if (activity instanceof PB_RewardActivity) {
                        ((PB_RewardActivity) activity).binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
                    }
                } else if (model.getStatus().equals("0")) {
                    // Status "0" shows the server message; other statuses show nothing.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }
                // Fires the named In-App Messaging event for any status except "5".
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
