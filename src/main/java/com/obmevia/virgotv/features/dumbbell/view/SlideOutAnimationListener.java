/*
 * Second stage of the result text animation: when the first animation ends, it starts a slide
 * lasting half the stored duration, and ClearTextAnimationListener clears and hides the text when
 * the slide finishes.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final DumbbellActionResultTextView textView;
    final int duration;

    SlideOutAnimationListener(DumbbellActionResultTextView text, int time) {
        this.textView = text;
        this.duration = time;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Drops the finished first animation before the new one starts.
        textView.clearAnimation();
        // Moves the text right by its own width, with no vertical motion.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        // Integer halving: a 501 ms duration gives 250 ms.
        ta.setDuration(duration / 2);
        ta.setFillEnabled(false);
        // With no fill after, the view snaps back, but by then it is already cleared and GONE.
        ta.setFillAfter(false);
        ta.setAnimationListener(new ClearTextAnimationListener(this));
        textView.startAnimation(ta);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
