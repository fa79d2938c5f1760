/*
 * Score bar. setMaxProgress sets the full score and a first bar maximum. Each setProgress call
 * then maps raw progress through RatingUtil to a bar maximum and value, bounces the whole view,
 * and from 90% of the full score shows a sliding gradient and a blue bar drawable. The bar maximum
 * only grows until setProgress(0) resets it, and both that reset and cancelAnimators drop the two
 * animators so later calls build new ones. The 90% test and the RatingUtil calls read maxProgress,
 * so setMaxProgress belongs first.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obmevia.controller.utils.RatingUtil;
import com.obmevia.virgotv.R;

public class DumbbellProgressView extends RelativeLayout {
    private ProgressBar progressBar;
    private ImageView gradientView;
    private int progress;
    private int maxProgress;
    /**
     * Largest bar maximum since the last reset. A smaller value from RatingUtil leaves the bar
     * scale as it is.
     */
    private int ratingMaxScore;
    private ObjectAnimator translationAnimator;
    private ObjectAnimator scaleAnimator;

    public DumbbellProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public DumbbellProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DumbbellProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DumbbellProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dumbbell_progress_view, this, true);
        progressBar = view.findViewById(R.id.progressBar);
        gradientView = view.findViewById(R.id.gradientView);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (progressBar != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dumbbell_score_progress_bar);
            progressBar.setProgressDrawable(drawable);
            // The first maximum is 80% of the full score, e.g. 100 gives 80, until setProgress
            // sets RatingUtil's value.
            progressBar.setMax((int) (0.8f * maxProgress));
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            // The field starts at 0, so a first setProgress(0) returns here without running the
            // reset branch.
            if (this.progress == progress) {
                return;
            }
            this.progress = progress;
            progressBar.setProgress(progress);
            // Zero resets the bar: the gradient is hidden, the animators are dropped, and the bar
            // maximum is taken from RatingUtil even when it is smaller.
            if (progress == 0) {
                gradientView.setVisibility(GONE);
                cancelAnimators();
                ratingMaxScore = RatingUtil.getRatingMaxScore(this.progress, maxProgress);
                progressBar.setMax(ratingMaxScore);
                return;
            }
            final int ratingMaxScore = RatingUtil.getRatingMaxScore(this.progress, this.maxProgress);
            if (ratingMaxScore > this.ratingMaxScore) {
                this.ratingMaxScore = ratingMaxScore;
                progressBar.setMax(this.ratingMaxScore);
            }
            final int ratingScore = RatingUtil.getRatingScore(this.progress, maxProgress);
            progressBar.setProgress(ratingScore);
            if (scaleAnimator == null) {
                PropertyValuesHolder px = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
                PropertyValuesHolder py = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
                scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this, px, py);
                scaleAnimator.setDuration(400);
            }
            // Cancelling then starting restarts the 400 ms bounce (1 → 1.2 → 1) from scale 1 on
            // each new value.
            if (scaleAnimator.isRunning()) {
                scaleAnimator.cancel();
            }
            scaleAnimator.start();
            // E.g. 90 of 100 qualifies. The blue drawable stays until setMaxProgress puts the
            // normal one back.
            if (progress >= 0.9f * maxProgress) {
                gradientView.setVisibility(VISIBLE);
                if (translationAnimator == null) {
                    // Width is read once, when the endlessly repeating slide is built. Only
                    // cancelAnimators clears it.
                    float width = getWidth();
                    translationAnimator = ObjectAnimator.ofFloat(gradientView, "translationX", 0f, width);
                    translationAnimator.setDuration(2000);
                    translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    translationAnimator.start();
                }
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dumbbell_score_progress_blue_bar);
                progressBar.setProgressDrawable(drawable);
            }
        }
    }

    /**
     * Nulls both animators so the next setProgress builds new ones.
     */
    public void cancelAnimators() {
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }

}
