/*
 * Animator listener tied to one splash screen: when the animation ends, it starts MainActivity
 * from that screen and then finishes the screen, so back does not return to it.
 */
package com.obmevia.virgotv.features.splash.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obmevia.virgotv.features.main.activity.MainActivity;

class SplashEndListener extends AnimatorListenerAdapter {

    final SplashActivity splashActivity;

    SplashEndListener(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        MainActivity.start(splashActivity);
        splashActivity.finish();
    }
}
