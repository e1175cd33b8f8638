/*
 * Counts down a quick task's delay. When it finishes, it marks the task done on the main activity
 * and clears the activity's timer reference.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.CountDownTimer;

/**
 * Task delay timer ticking every 1000 ms; nothing happens per tick.
 */
class HomeTaskDelayTimer extends CountDownTimer {
    public final PB_MainActivity activity;

    public HomeTaskDelayTimer(PB_MainActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // A cancelled timer never reaches onFinish, so only the newest one can set the flag.
        this.activity.taskTimerFinished = true;
        // Assumes countDownTimer still points at this timer. Setting it to null lets the next
        // quick task tap skip the cancel step.
        this.activity.countDownTimer.cancel();
        this.activity.countDownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
