/*
 * Handles the server reply to a timed-offer start. On status "1" it marks the offer completed,
 * copies the server's current time into its install and last-completion times, and saves it
 * through OfferRepository. Offers of type "2" or "3" also set ONGOING_OFFER_COUNT to 1 and call
 * setTimer on the ValmeNex instance. It then starts an OfferCountdownTimer over a one-minute
 * window from the server time and stores it in the request.
 */
package ads.request;

import android.content.Context;

import com.google.gson.Gson;
import com.valmenex.ValmeNex;
import com.valmenex.models.ApiResponse;
import com.valmenex.models.ResponseModel;

import app.storage.AppStateHelper;
import app.storage.PrefsStore;

import dao.Offer;

import offers.sync.OfferRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimerStartCallback implements Callback<ApiResponse> {
    public final TimedOfferRequest request;

    public TimerStartCallback(TimedOfferRequest timedOfferRequest) {
        this.request = timedOfferRequest;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        ApiResponse body = response.body();
        Context context = request.context;
        Offer offer = request.offer;
        try {
            ResponseModel responseModel = new Gson().fromJson(new String(request.crypto.decrypt(body.getEncrypt())), ResponseModel.class);
            if (responseModel.getStatus().equals("1")) {
                offer.isCompleted = 1;
                offer.installTime = responseModel.getCurrentTime();
                offer.lastCompletionTime = responseModel.getCurrentTime();
                // Once started, the offer is stored as completed.
                new OfferRepository(context).updateOffer(offer);
                if (offer.offerTypeId.equals("2") || offer.offerTypeId.equals("3")) {
                    PrefsStore.create(context).saveInt(1, "ONGOING_OFFER_COUNT");
                    ValmeNex.getInstance().setTimer();
                }
                // Watch a one-minute window starting at the server's current time
                long windowStart = AppStateHelper.parseDate(responseModel.getCurrentTime()).getTime();
                // For example, a server time that parses to 1,000,000 ms gives a window from
                // 1,000,000 to 1,060,000 ms, as long as the timer's own run.
                long windowEnd = AppStateHelper.parseDate(responseModel.getCurrentTime()).getTime() + 60000;
                // start() returns the timer itself, so this stores the instance that
                // OfferCountdownTimer later cancels and clears through the request.
                request.timer = new OfferCountdownTimer(request, windowStart, windowEnd).start();
            }
        } catch (Exception e) {
            // A failure after the update, such as a time that cannot be parsed, leaves the offer
            // saved as completed with no timer running.
            e.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ApiResponse> call, Throwable t) {
        call.isCanceled();
    }
}
