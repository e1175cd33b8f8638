/*
 * Handles the server's reply to an action report: the encrypted body is decrypted, parsed with
 * Gson into a ResponseModel and its status compared with "1", with no further action on either
 * outcome. A missing body or any decoding or parsing exception is printed and dropped.
 */
package ads.request;

import com.google.gson.Gson;
import com.valmenex.models.ApiResponse;
import com.valmenex.models.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionReportCallback implements Callback<ApiResponse> {
    public final ActionReportRequest request;

    public ActionReportCallback(ActionReportRequest actionReportRequest) {
        this.request = actionReportRequest;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        ApiResponse body = response.body();
        try {
            // The reply is decrypted with the CryptoHelper instance that encrypted the outgoing
            // payload.
            if (new Gson().fromJson(new String(request.crypto.decrypt(body.getEncrypt())), ResponseModel.class).getStatus().equals("1")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        call.isCanceled();
    }
}
