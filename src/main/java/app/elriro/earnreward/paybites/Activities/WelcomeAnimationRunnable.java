/*
 * Makes the held LottieAnimationView visible and then starts playback, so the animation starts on
 * a view that is already shown.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Posted 500 ms after the welcome dialog shows; the animation view becomes visible only then.
 */
class WelcomeAnimationRunnable implements Runnable {
    public final LottieAnimationView animationView;

    public WelcomeAnimationRunnable(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void run() {
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
    }
}
