/*
 * A Runnable that reveals a Lottie animation view and starts it. Posting it with a delay keeps the
 * hidden view from appearing until the dialog is on screen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class GiveawayAnimationRunnable implements Runnable {
    public final LottieAnimationView animationView;

    public GiveawayAnimationRunnable(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void run() {
        // Posted 500 ms after the dialog shows. The view stays hidden until then.
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
    }
}
