/*
 * Animator callbacks for the welcome bonus animation. On start, PB_Common.animateCount counts the
 * bonus up in the text view. On end, the animation view is set to GONE. The text view, the bonus
 * string and the animation view are all fixed at construction.
 */
package app.elriro.earnreward.paybites.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Drives the welcome bonus text while the celebration plays, and hides the animation when it ends.
 */
class WelcomeBonusAnimatorListener extends AnimatorListenerAdapter {
    public final TextView title;
    public final String bonus;
    public final LottieAnimationView animationView;

    public WelcomeBonusAnimatorListener(TextView tv_bonus, String bonus, LottieAnimationView pb_eventImage) {
        this.title = tv_bonus;
        this.bonus = bonus;
        this.animationView = pb_eventImage;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The bonus is passed on to animateCount as a string, unchanged.
        PB_Common.animateCount(this.title, this.bonus);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The text view is not touched here, so only the animation view is hidden when playback
        // ends.
        this.animationView.setVisibility(View.GONE);
    }

    /**
     * The platform added this callback in API 26; its default hands on to the one-argument
     * callback, where the count starts, so the count runs once on every version.
     */
    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
    }
}
