/*
 * Counts down the time a quick task stays open. When it finishes, it marks the task finished on
 * PB_RewardActivity and clears the activity's countDownTimer field.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.CountDownTimer;

/**
 * Countdown for an opened quick task. Its length is millisInFuture, and its ticks fire once a
 * second but do nothing.
 */
class RewardTaskDelayTimer extends CountDownTimer {

    private final PB_RewardActivity activity;

    public RewardTaskDelayTimer(PB_RewardActivity activity, long millisInFuture) {
        // millisInFuture is already in milliseconds. The caller multiplies its seconds by 1000.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        PB_RewardActivity rewardActivity = this.activity;
        rewardActivity.taskFinish = true;
        // Clearing the field keeps later code from cancelling a timer that has already finished.
        rewardActivity.countDownTimer.cancel();
        rewardActivity.countDownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
