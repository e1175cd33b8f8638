/*
 * Polls every two seconds, for up to one minute, whether usage of the request's package was
 * recorded between the start and end times. On the first tick with usage above zero, it cancels
 * and clears the owning TimedOfferRequest's timer and sends an ActionReportRequest with the
 * offer's conversion ID. If the minute ends first, nothing is reported.
 */
package ads.request;

import android.content.Context;
import android.os.CountDownTimer;

import app.storage.AppStateHelper;

class OfferCountdownTimer extends CountDownTimer {
    public final TimedOfferRequest request;

    public final long startTime;

    public final long endTime;

    public OfferCountdownTimer(TimedOfferRequest timedOfferRequest, long startTime, long endTime) {
        // 60000 ms in total at a 2000 ms interval gives about 30 checks.
        super(60000L, 2000L);
        this.request = timedOfferRequest;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Context context = request.context;
        try {
            // Once usage is recorded in the window, stop polling and report the action
            if (AppStateHelper.getUsageTime(context, this.startTime, this.endTime, request.packageName) > 0) {
                // Cancelling goes through the request's field, which TimerStartCallback set to
                // this timer, so the field is cleared along with the countdown.
                request.timer.cancel();
                request.timer = null;
                new ActionReportRequest(context, request.packageName, request.offer.conversionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
