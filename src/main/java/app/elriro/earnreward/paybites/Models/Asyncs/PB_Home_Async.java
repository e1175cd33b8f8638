/*
 * Follows the same constructor-driven flow as the other request classes here. It shows the loading
 * dialog, builds a JSON payload of stored push, ad and device values, encrypts and hex-encodes it,
 * and enqueues getHomeData. onPostExecute decrypts the reply and parses a
 * PB_HomeDataResponseModel; on status "1" it saves the model and hands it to the main screen. Each
 * path dismisses the dialog once.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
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
 * Fetches the home data again (the same request as the splash screen's), stores it as "HomeData"
 * and builds the home screen from it when the activity is a PB_MainActivity.
 */
public class PB_Home_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Reused in onPostExecute to decrypt the reply to the request it encrypted.
     */
    private PB_EncryptionCipher cipher;

    public PB_Home_Async(Activity activity) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("JGW3DQ", PB_SharedPrefs.getInstance().getString("FCMregId"));
            jObject.put("T6NCHT", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("IVXOVK", Build.MODEL);
            jObject.put("YEH0AC", Build.VERSION.RELEASE);
            jObject.put("IENT54", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("BOHJDT", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("YFHC9G", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("GO8PLO", PB_Common.isInstalledFromPlayStore(activity));
            jObject.put("RT1FDM", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Only a logged-in user adds id and token to the payload; otherwise the request
            // carries device fields alone.
            if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                jObject.put("4CTPWZ", PB_SharedPrefs.getInstance().getString("userId"));
                jObject.put("FDGVEG", PB_SharedPrefs.getInstance().getString("userToken"));
            }

            final int randomNumber = PB_Common.generateRandomNumber();
            // The random number is put in the encrypted payload and also passed in plain form to
            // getHomeData.
            jObject.put("RANDOM", randomNumber);

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = apiService.getHomeData(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call shows no dialog; other failures show the same connection
                    // message under the alert_oops_title heading.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // A non-2xx reply has a null body, so getEncrypt() throws in onPostExecute and
                    // the exception is only logged.
                    onPostExecute(response.body());
                }
            });
        } catch (Exception e) {
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse result) {
        try {
            PB_Common.dismissLoadingDialog();
            PB_HomeDataResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_HomeDataResponseModel.class);
            // Status "5" logs out before any prefs are touched.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A new token is saved for every status but "5", before the branch below.
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                if (model.getStatus().equals("1")) {
                    // The parsed model is serialized back to JSON, so "HomeData" holds the
                    // decrypted reply as Gson read it, not the encrypted body.
                    PB_SharedPrefs.getInstance().putString("HomeData", new Gson().toJson(model));
                    // Unlike the withdraw call, the balance here is stored only on status "1".
                    if (!PB_Common.isEmpty(model.getEarningPoint())) {
                        PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                    }
                    // The activity's homeData is replaced before populateHome runs. Other
                    // activities get only the stored copy.
                    if (activity instanceof PB_MainActivity) {
                        ((PB_MainActivity) activity).homeData = model;
                        ((PB_MainActivity) activity).populateHome();
                    }
                } else if (model.getStatus().equals("0")) {
                    // Status "0" shows the server message; any other unknown status shows nothing.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.alert_oops_title), model.getMessage(), false);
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
