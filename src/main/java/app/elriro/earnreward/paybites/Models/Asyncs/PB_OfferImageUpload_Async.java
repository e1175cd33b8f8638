/*
 * Builds and sends the whole request in its constructor. After showing the loading dialog, it puts
 * the task id, title and stored user and device values into a JSON object and encrypts and
 * hex-encodes it as one form part. It wraps the file at imagePath as a second part and enqueues
 * OfferImageUpload. onPostExecute decrypts the reply into a PB_DailyMilestoneResponseModel, stores
 * any new token and balance, and shows a dialog chosen by status.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the screenshot a user took as proof of an offer task, as a multipart request: the
 * encrypted details plus the image file part "image1". On success the confirmation closes the
 * offer screen.
 */
public class PB_OfferImageUpload_Async {

    private Activity activity;
    private JSONObject jObject;
    /**
     * Kept for onPostExecute, which decrypts the reply with the instance that encrypted this
     * request.
     */
    private PB_EncryptionCipher cipher;

    public PB_OfferImageUpload_Async(Activity activity, String taskId, String title, String imagePath) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("LX5RTB", taskId);
            jObject.put("PN2GWE", title);
            jObject.put("HC8QZA", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("VM3KDO", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("BT6WSL", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("ZE4NJY", Build.MODEL);
            jObject.put("QG9UXP", Build.VERSION.RELEASE);
            jObject.put("AK1FHM", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("RJ7CVT", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("WS2BLN", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            // Unlike the balance and withdraw payloads, this one carries no Play Store install
            // flag.
            jObject.put("YO5EGQ", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            final int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);

            // The hex string is sent as a plain request body labelled multipart/form-data rather
            // than as JSON.
            RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            File imageFile = new File(imagePath);
            // The part is named "image1" and keeps the file's own name. OkHttp reads the file only
            // when the request is written, so a missing file at imagePath surfaces through
            // onFailure rather than through the catch below.
            MultipartBody.Part partImage = MultipartBody.Part.createFormData("image1", imageFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));

            ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
            Call<ApiMainResponse> call = apiService.OfferImageUpload(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), data, partImage);
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call shows nothing; any other failure shows the connection
                    // message titled with the app name.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // A non-2xx reply gives a null body, which makes onPostExecute throw; the
                    // exception is only logged.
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
            PB_DailyMilestoneResponseModel model = new Gson().fromJson(new String(cipher.decrypt(result.getEncrypt())), PB_DailyMilestoneResponseModel.class);
            // Status "5" logs out and stops before any prefs change.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }
                // The balance is stored for any status but "5", before the status branch.
                if (!PB_Common.isEmpty(model.getEarningPoint())) {
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
                }
                if (model.getStatus().equals("1")) {
                    // Success uses showConfirmDialog instead of the alert. Status "0" gets the
                    // plain alert, and other statuses show no dialog.
                    PB_Common.showConfirmDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                } else if (model.getStatus().equals("0")) {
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
