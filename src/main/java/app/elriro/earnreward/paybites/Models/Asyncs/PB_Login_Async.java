/*
 * Builds a sign-up/login request from the entered profile plus device and stored app data, sends
 * it encrypted through Retrofit as soon as the object is constructed, and acts on the decrypted
 * reply. The constructor shows a loading dialog, fills a JSON object under fixed keys, encrypts
 * and hex-encodes it and enqueues the call. Retrofit's callbacks then hand the body to
 * onPostExecute, which closes the dialog. One cipher instance both encrypts the request and
 * decrypts the reply. On success the user data is saved to shared preferences and the main screen
 * replaces the whole task.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_LoginRequestModel;
import app.elriro.earnreward.paybites.Models.PB_LoginResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_AppController;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PB_Login_Async {
    private Activity activity;
    private JSONObject jObject;
    /**
     * Kept as a field so onPostExecute decrypts with the same cipher object that encrypted the
     * request.
     */
    private PB_EncryptionCipher cipher;

    /**
     * All work starts here, so callers only construct the object; there is no return value or
     * later method to call. Each profile getter is trimmed, so a null one throws and the catch at
     * the end closes the dialog with nothing sent.
     */
    public PB_Login_Async(PB_LoginActivity loginActivity, PB_LoginRequestModel loginRequestModel) {
        this.activity = loginActivity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("MB4YVW", loginRequestModel.getFirstName().trim());
            jObject.put("CYN9RD", loginRequestModel.getLastName().trim());
            jObject.put("QHDBWW", loginRequestModel.getEmailId().trim());
            jObject.put("30TDWU", loginRequestModel.getProfileImage().trim());
            jObject.put("ZBORWT", loginRequestModel.getReferralCode().trim());
            // The device's ANDROID_ID is read from secure settings on every call.
            jObject.put("7HDWHX", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jObject.put("GLFV9B", PB_SharedPrefs.getInstance().getString("FCMregId"));
            jObject.put("0T0CS6", PB_SharedPrefs.getInstance().getString("AdID"));
            // The referral key is always written: the stored referral data when it is non-empty,
            // an empty string otherwise, so the key set is the same either way.
            if (PB_SharedPrefs.getInstance().getString("ReferData").length() > 0) {
                jObject.put("QUMKW1", PB_SharedPrefs.getInstance().getString("ReferData"));
            } else {
                jObject.put("QUMKW1", "");
            }
            jObject.put("5R7GHT", "1");
            jObject.put("TY3A8G", Build.MODEL);
            jObject.put("YJOHO2", Build.VERSION.RELEASE);
            jObject.put("NN74VJ", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("2ZIU0M", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("07AN3E", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("JMUS98HJ", PB_Common.isInstalledFromPlayStore(activity));
            // The same random value goes both inside the encrypted body and as a separate call
            // argument, so it is added before the encryption at the call.
            int RANDOM = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", RANDOM);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            // The stored user token, the random value as text and the body become three separate
            // call arguments. The body is the JSON string encrypted by the cipher and turned into
            // a hex string.
            Call<ApiMainResponse> call = apiInterface.loginUser(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(RANDOM), PB_EncryptionCipher.bytesToHex(cipher.encrypt(jObject.toString())));
            call.enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    // Every HTTP response, whatever its code, goes to onPostExecute, which reads
                    // the encrypted field of the parsed body.
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A call that was cancelled only closes the dialog; other failures, such as a
                    // timeout or no network, also show the alert.
                    if (!call.isCanceled())
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If building or enqueuing the request throws, the dialog is closed so the screen is
            // not left blocked, since no callback will follow.
            PB_Common.dismissLoadingDialog();
        }
    }

    /**
     * Closes the dialog first, so it disappears even if decryption or parsing below throws.
     */
    private void onPostExecute(ApiMainResponse mainResponse) {
        try {
            PB_Common.dismissLoadingDialog();
            Gson gson = new Gson();
            // The wrapper's encrypted field is decrypted, and the bytes are turned into text with
            // the platform default charset before Gson maps them to the login model.
            String decryptJson = new String(cipher.decrypt(mainResponse.getEncrypt()));
            PB_LoginResponseModel response = gson.fromJson(decryptJson, PB_LoginResponseModel.class);

            // Status "5" means the session is no longer valid
            if (response.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // Status values other than 5, 1, 0 and 2 fall through with nothing shown.
                if (response.getStatus().equals("1")) {
                    // The whole user details object is cached as JSON, and the id, token and
                    // points are also stored under their own keys for direct reads. isLogin marks
                    // the session as signed in.
                    PB_SharedPrefs.getInstance().putString("UserDetails", new Gson().toJson(response.getUserDetails()));
                    PB_SharedPrefs.getInstance().putString("userId", response.getUserDetails().getUserId());
                    PB_SharedPrefs.getInstance().putString("userToken", response.getUserDetails().getUserToken());
                    PB_SharedPrefs.getInstance().putBoolean("isLogin", true);
                    PB_SharedPrefs.getInstance().putString("EarnedPoints", response.getUserDetails().getEarningPoint());
                    Intent intent = new Intent(activity, PB_MainActivity.class).putExtra("isFromLogin", true);
                    try {
                        // Optional SDK setup depends on home data cached earlier in preferences.
                        // Each flag must be exactly "1", because matches needs a full regex match,
                        // so "10" or " 1" leaves that SDK off.
                        PB_HomeDataResponseModel homeData = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
                        if (!PB_Common.isEmpty(homeData.getIsShowAlvaRel()) && homeData.getIsShowAlvaRel().matches("1")) {
                            ((PB_AppController) activity.getApplication()).initOfferWall();
                        }
                        if (!PB_Common.isEmpty(homeData.getIsShowMelrafen()) && homeData.getIsShowMelrafen().matches("1")) {
                            ((PB_AppController) activity.getApplication()).initMelrafen();
                        }
                        if (!PB_Common.isEmpty(homeData.getIsShowPlaytimeSDK()) && homeData.getIsShowPlaytimeSDK().matches("1")) {
                            PB_AppController.reinitValmeNex();
                        }
                    } catch (Exception e) {
                        // A failure reading or parsing the cached home data skips the SDK setup
                        // but still lets the navigation below run.
                        e.printStackTrace();
                    }
                    activity.startActivity(intent);
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // Back from the main screen cannot return to login.
                    activity.finishAffinity();
                } else if (response.getStatus().equals("0")) {
                    // Statuses 0 and 2 both just show the server's message, and the user stays on
                    // the login screen.
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), response.getMessage(), false);
                } else if (response.getStatus().equals("2")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.title_message), response.getMessage(), false);
                }
            }
        } catch (Exception e) {
            // Any exception, including a body without the expected fields, is only printed, and
            // the user sees nothing further.
            e.printStackTrace();
        }
    }
}
