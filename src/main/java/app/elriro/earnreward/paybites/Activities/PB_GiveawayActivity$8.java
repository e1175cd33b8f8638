package app.elriro.earnreward.paybites.Activities;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class PB_GiveawayActivity$8 implements Runnable {
    public final LottieAnimationView animationView;

    public PB_GiveawayActivity$8(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void run() {
        // Posted 500 ms after the dialog shows. The view stays hidden until then.
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
    }
}
