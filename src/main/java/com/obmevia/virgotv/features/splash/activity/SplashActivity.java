/*
 * Fades the splash logo in from 20% to full opacity over 2.5 seconds. When the fade ends,
 * SplashEndListener opens the main screen and closes this one. The animator field lets a restart
 * or destruction cancel a fade that is still running.
 */
package com.obmevia.virgotv.features.splash.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.base.BaseActivity;
import com.obmevia.virgotv.common.animation.AnimationHelper;

public class SplashActivity extends BaseActivity {

    private Animator animator;

    private View logoView;

    private void startAnimation() {
        // Stops any earlier fade first so that two animators never drive the logo at once.
        cancelAnimation();
        animator = ObjectAnimator.ofFloat(logoView, "alpha", 0.2f, 1.0f);
        animator.setDuration(2500);
        animator.addListener(new SplashEndListener(this));
        AnimationHelper.resetDurationScale();
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logoView = findViewById(R.id.ll);
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAnimation();
    }
}
