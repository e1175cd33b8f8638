/*
 * Submits a feedback or support ticket, with an optional image file, as a multipart request and
 * reacts to the server's reply. The constructor shows a loading dialog and packs the rating,
 * category, text, ticket id, session and device values into a JSON data part. It attaches the
 * image when a path is given and enqueues the Retrofit call. The dialog is dismissed in the
 * failure callback, in the constructor's catch, and at the start of onPostExecute. onPostExecute
 * decrypts the reply and then, by status, logs out, sets the activity result, shows a dialog or
 * records an analytics event. The ticket id is kept in a field so that analytics events are logged
 * only for new feedback, meaning an empty ticket id.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_FQAModel;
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

public class PB_SubmitUserFeeds_Async {
    private Activity activity;
    /**
     * Used only in onPostExecute, to decrypt the server's reply.
     */
    private PB_EncryptionCipher cipher;

    private JSONObject jObject;
    /**
     * Kept for the reply handler: an empty value means new feedback, and only then are analytics
     * events logged.
     */
    private String ticketId;

    public PB_SubmitUserFeeds_Async(Activity activity, String uid, String categoryId, String languageName, String imageName, String rating, String categoryName, String ticketId, String description) {
        this.activity = activity;
        this.cipher = new PB_EncryptionCipher();
        this.ticketId = ticketId;

        try {
            // The dialog is shown before the request is built, so every exit path below must
            // dismiss it.
            PB_Common.showLoadingDialog(activity);

            this.jObject = new JSONObject();
            jObject.put("FDSAGR4", rating);
            jObject.put("XY7YN7X", categoryName);
            jObject.put("GFGF34EWR", ticketId);
            jObject.put("FSDSD343", description);
            jObject.put("W3VVUI", imageName);
            jObject.put("3I72W6", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("JO93HU", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("BGQ2UJ", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("7LM919", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("WLT6Y1", Build.MODEL);
            jObject.put("CQDT0D", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("ERRTYU", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("X5QDC7", uid);
            jObject.put("EDAWOL", languageName);
            jObject.put("ETEFBJ", categoryId);
            jObject.put("K3OESR", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The whole JSON text is sent as the data part of the multipart request.
            RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), jObject.toString());

            // partImage stays null when no path is given or when building the file part throws;
            // the call is then made with a null image part.
            MultipartBody.Part partImage = null;
            if (imageName != null) {
                try {
                    // imageName is treated as a file path. The file's own name becomes the upload
                    // filename under the form field "image1".
                    File imageFile = new File(imageName);
                    RequestBody filePart1 = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                    partImage = MultipartBody.Part.createFormData("image1", imageFile.getName(), filePart1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The random value is also passed as a separate request argument, next to the user
            // token.
            int random = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", random);

            ApiClient.getRetrofit().create(ApiInterface.class)
                    .submitFeedback(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(random), data, partImage)
                    .enqueue(new Callback<ApiMainResponse>() {
                        @Override
                        public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                            onPostExecute(response.body());
                        }

                        @Override
                        public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                            // The dialog is closed before any alert. A cancelled call just closes
                            // it, with no message.
                            PB_Common.dismissLoadingDialog();
                            if (!call.isCanceled()) {
                                PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception while building the request is printed and the dialog is closed. The
            // call is not enqueued and no alert is shown.
            e.printStackTrace();
            PB_Common.dismissLoadingDialog();
        }
    }

    private void onPostExecute(ApiMainResponse response) {
        try {
            // The dialog is dismissed first, so it closes even when decrypting or parsing fails.
            // Such failures, including a null response body, end in the catch, which shows the
            // generic alert.
            PB_Common.dismissLoadingDialog();

            String decryptedData = new String(cipher.decrypt(response.getEncrypt()));
            PB_FQAModel model = new Gson().fromJson(decryptedData, PB_FQAModel.class);
            // Status "5" logs the user out and skips the token update, the status dialogs and the
            // in-app event.
            if (model.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                if (!PB_Common.isEmpty(model.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", model.getUserToken());
                }

                // On success the server's ticket id is returned to the calling screen with
                // RESULT_OK. The result is set before the confirm dialog is shown.
                if (model.getStatus().equals("1")) {
                    if (PB_Common.isEmpty(ticketId)) {
                        PB_Common.logFeatureEvent(activity, "paybite_Feedback", "Submit Feedback -> Success");
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("ticketId", model.getTicketId());
                    activity.setResult(Activity.RESULT_OK, returnIntent);

                    PB_Common.showConfirmDialog(activity, activity.getString(R.string.app_name), model.getMessage(), true);
                } else if (model.getStatus().equals("0")) {
                    if (PB_Common.isEmpty(ticketId)) {
                        PB_Common.logFeatureEvent(activity, "paybite_Feedback", "Submit Feedback -> Fail");
                    }
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                } else if (model.getStatus().equals("2")) {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), model.getMessage(), false);
                }

                // This runs for every status except "5", whether the submission succeeded or not.
                if (!PB_Common.isEmpty(model.getTigerInApp())) {
                    FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A decryption, parsing or null-body error gets the same message as a network failure.
            PB_Common.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
