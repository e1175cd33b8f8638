/*
 * Handles the reply to an offer-wall event. It decrypts the body with the request's CryptoHelper
 * and parses it into a ResponseModel. On status "1" it reloads the web view of the
 * PlaytimeOfferWallActivity held as the request's context; any other status shows the server's
 * message as a toast.
 */
package ads.request;

import android.content.Context;

import com.google.gson.Gson;
import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.models.ApiResponse;
import com.valmenex.models.ResponseModel;

import app.storage.AppStateHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OfferWallResponseCallback implements Callback<ApiResponse> {
    public final OfferWallRequest request;

    public OfferWallResponseCallback(OfferWallRequest offerWallRequest) {
        this.request = offerWallRequest;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        ApiResponse body = response.body();
        Context context = request.context;
        try {
            ResponseModel responseModel = new Gson().fromJson(new String(request.crypto.decrypt(body.getEncrypt())), ResponseModel.class);
            if (responseModel.getStatus().equals("1")) {
                // On success, refresh the offer wall page
                if (context instanceof PlaytimeOfferWallActivity) {
                    PlaytimeOfferWallActivity playtimeOfferWallActivity = (PlaytimeOfferWallActivity) context;
                    // A reload failure is caught here on its own, so it never reaches the outer
                    // handler.
                    try {
                        playtimeOfferWallActivity.webView.reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AppStateHelper.showToast(context, responseModel.getMessage());
            }
        } catch (Exception e) {
            // A missing body, failed decryption or bad JSON ends here: only the trace is printed
            // and no toast is shown.
            e.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        call.isCanceled();
    }
}
