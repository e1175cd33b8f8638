/*
 * Builds a JSON body from stored session values and device fields, encrypts it with the
 * PB_EncryptionCipher held in a field, hex-encodes it and sends it with
 * ApiInterface.saveDailyBonus. Retrofit's enqueue returns at once, so the constructor ends before
 * any reply arrives. The callbacks then hand the body to onPostExecute, which decrypts it with the
 * same cipher into a PB_DailyMilestoneResponseModel. The loading dialog opened at the start is
 * closed on every path: setup exception, network failure or reply handling.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_DailyBonusActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_DailyMilestoneResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Claims today's daily bonus when constructed, with the same body as PB_GetDailyBonus_Async. A
 * claimed bonus updates the points and reloads the bonus days.
 */
public class PB_SaveDailyBonus_Async {
    private Activity activity;
    /**
     * Kept as a field so the reply is decrypted by the same instance that encrypted the request.
     */
    private PB_EncryptionCipher cipher;
    private JSONObject jObject;

    public PB_SaveDailyBonus_Async(final Activity activity) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            // Opened before anything can throw, so the catch below always has a dialog to close.
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("MLPOIUYT", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("MLPOKNMK", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("4DS86", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("DS68A", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("FDS4A96", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("QWROYU", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("DF465", Build.MODEL);
            jObject.put("BUH4G6", Build.VERSION.RELEASE);
            // The literal "android_id" is the value of Settings.Secure.ANDROID_ID, which the other
            // requests pass by name.
            jObject.put("4F6D8S", Settings.Secure.getString(activity.getContentResolver(), "android_id"));
            // The same number goes into the encrypted body under "RANDOM" and also as the plain
            // second argument of the call.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
            api.saveDailyBonus(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString()))).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // Called for any HTTP reply, including non-2xx codes where Retrofit's body()
                    // is null; the try in onPostExecute catches what follows.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call only closes the dialog, without an alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // An exception before enqueue means no callback will run, so the dialog is closed
            // here.
            e.printStackTrace();
            PB_Common.dismissLoadingDialog();
        }
    }

    private void onPostExecute(ApiMainResponse response) {
        try {
            // Closed first, so it goes away even if decryption or parsing throws below.
            PB_Common.dismissLoadingDialog();
            PB_DailyMilestoneResponseModel model = new Gson().fromJson(new String(cipher.decrypt(response.getEncrypt())), PB_DailyMilestoneResponseModel.class);
            // Status "5" logs out and skips everything else, including the token update.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Runs for every status except "5"; an empty token keeps the stored one.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // Stores the reply's points string without an empty check, unlike the
                    // quick-task save.
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                    if (activity instanceof PB_DailyBonusActivity) {
                        ((PB_DailyBonusActivity) activity).onBonusClaimed(model);
                    }
                } else {
                    // Any status besides "1" and "5" shows the server message under
                    // R.string.error.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), model.getMessage(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
