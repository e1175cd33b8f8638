/*
 * An animator listener on the reward dialog's Lottie view. On start it runs PB_Common.animateCount
 * on the reward text with the given points string, and on end it hides the animation view. The
 * constructor takes the text view, the points and the animation view in that order, which differs
 * from the field order.
 */
package app.elriro.earnreward.paybites.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Listener for the reward dialog's celebration animation. It counts up the points and hides the
 * animation when done.
 */
class GiveawayRewardAnimatorListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;
    public final TextView tvReward;
    public final String points;

    public GiveawayRewardAnimatorListener(TextView textView, String str, LottieAnimationView lottieAnimationView) {
        this.tvReward = textView;
        this.points = str;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The count-up starts together with the animation rather than after it.
        PB_Common.animateCount(this.tvReward, this.points);
    }

    /**
     * The platform calls this overload from API 26; its default hands on to the one-argument
     * callback, where the points count-up lives, so the count runs once on every version.
     */
    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The super call runs first, then the view is hidden.
        super.onAnimationEnd(animation);
        // Hiding the finished animation leaves the points text uncovered.
        this.animationView.setVisibility(View.GONE);
    }
}
