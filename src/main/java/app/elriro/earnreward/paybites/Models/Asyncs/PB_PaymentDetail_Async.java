/*
 * Loads the details of one payment, identified by its transaction ID, and passes them to the
 * scan-and-pay detail screen. The constructor shows a loading dialog, puts the ID, stored user
 * data and device details into a JSON body, and queues the call. onPostExecute then closes the
 * dialog, decrypts the reply, parses it as a PB_PointHistoryModel and branches on its status. The
 * activity and cipher are held in fields because the callback runs after the constructor has
 * returned.
 */
package app.elriro.earnreward.paybites.Models.Asyncs;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.elriro.earnreward.paybites.Activities.PB_ScanPayDetailActivity;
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

public class PB_PaymentDetail_Async {

    private Activity activity;
    private PB_EncryptionCipher cipher;
    private JSONObject jObject;

    /**
     * The request starts as soon as the object is built. The transactionId is put into the body
     * unchanged.
     */
    public PB_PaymentDetail_Async(Activity activity, String transactionId) {
        this.activity = activity;
        cipher = new PB_EncryptionCipher();
        try {
            PB_Common.showLoadingDialog(activity);
            jObject = new JSONObject();
            jObject.put("NYSER54D", transactionId);
            jObject.put("54ASFEFD", PB_SharedPrefs.getInstance().getString("userId"));
            jObject.put("SDFSDF", PB_SharedPrefs.getInstance().getString("userToken"));
            jObject.put("T7HS87HSGA", PB_SharedPrefs.getInstance().getString("AdID"));
            jObject.put("LS8HS6GAAF", Build.MODEL);
            jObject.put("LJKSDF", Build.VERSION.RELEASE);
            jObject.put("SBVYSBTAA", PB_SharedPrefs.getInstance().getString("AppVersion"));
            jObject.put("K8JS6GSFVA", PB_SharedPrefs.getInstance().getInt("totalOpen"));
            jObject.put("J87JS8SG", PB_SharedPrefs.getInstance().getInt("todayOpen"));
            jObject.put("EDRFTG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // One number per request goes into the body and, as a string, into the second argument
            // of paymentDetails.
            int randomNumber = PB_Common.generateRandomNumber();
            jObject.put("RANDOM", randomNumber);
            ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
            String jData = jObject.toString();

            // The stored token is sent both inside the body and as the first argument of the call.
            apiInterface.paymentDetails(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNumber), jData).enqueue(new Callback<ApiMainResponse>() {
                @Override
                public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                    onPostExecute(response.body());
                }

                @Override
                public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                    PB_Common.dismissLoadingDialog();
                    // A cancelled call closes the dialog without showing an alert.
                    if (!call.isCanceled()) {
                        PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure before the call is queued closes the dialog and only logs the error, so no
            // alert is shown.
            PB_Common.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    private void onPostExecute(ApiMainResponse apiMainResponse) {
        try {
            // Dismissed before decrypting, so a null body or an unreadable payload still closes
            // it. The resulting exception shows the failure alert.
            PB_Common.dismissLoadingDialog();
            String result = new String(cipher.decrypt(apiMainResponse.getEncrypt()));
            PB_PointHistoryModel pointHistoryModel = new Gson().fromJson(result, PB_PointHistoryModel.class);

            // Status "5" logs the user out and skips the token update and the screen branch. A
            // missing status throws and ends in the failure alert.
            if (pointHistoryModel.getStatus().equals("5")) {
                PB_Common.logout(activity);
            } else {
                // A token in the reply replaces the stored one unless PB_Common.isEmpty rejects
                // it. Unlike the other replies, this one does not store points.
                if (!PB_Common.isEmpty(pointHistoryModel.getUserToken())) {
                    PB_SharedPrefs.getInstance().putString("userToken", pointHistoryModel.getUserToken());
                }
                // Only status "1" shows the details, and only when the caller is a
                // PB_ScanPayDetailActivity. Every other status, including "0" and "2", shows the
                // server's message as an error.
                if (pointHistoryModel.getStatus().equals("1")) {
                    if (activity instanceof PB_ScanPayDetailActivity) {
                        ((PB_ScanPayDetailActivity) activity).showPaymentDetails(pointHistoryModel);
                    }
                } else {
                    PB_Common.showAlertDialog(activity, activity.getString(R.string.error), pointHistoryModel.getMessage(), false);
                }
            }
            // This check sits outside the status branch, so the in-app event can fire even after a
            // status "5" logout.
            if (!PB_Common.isEmpty(pointHistoryModel.getTigerInApp())) {
                FirebaseInAppMessaging.getInstance().triggerEvent(pointHistoryModel.getTigerInApp());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any decrypt error, parse error or null body shows the same wording as a network
            // failure.
            PB_Common.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
        }
    }
}
