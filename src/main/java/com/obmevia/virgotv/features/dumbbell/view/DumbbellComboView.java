/*
 * Shows a grade's text in this text view and pulses it. Each setter sets the text, makes the view
 * visible and calls playAnimation, which cancels any pulse still running. The animator field is
 * the only state, so this view owns at most one pulse at a time.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;

public class DumbbellComboView extends AppCompatTextView {
    /**
     * Latest pulse animator. It stays null until the first setter call, then is kept so the next
     * call can cancel it.
     */
    private ObjectAnimator animator;

    public DumbbellComboView(Context context) {
        super(context);
    }

    public DumbbellComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DumbbellComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scales from 1x to 2x while alpha goes from 0.5 to 0.7 over one second. Every call builds a
     * new animator, and ComboHideAnimatorListener is given this view. An earlier pulse still
     * running is cancelled without its hide.
     */
    private void playAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        PropertyValuesHolder px = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f);
        PropertyValuesHolder py = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f);
        PropertyValuesHolder pa = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.7f);
        animator = ObjectAnimator.ofPropertyValuesHolder(DumbbellComboView.this, px, py, pa);
        animator.setDuration(1000);
        animator.start();
        animator.addListener(new ComboHideAnimatorListener(this));
    }

    /**
     * Shows the GREAT grade text and restarts the pulse. Calling it again mid-pulse cancels the
     * old pulse first.
     */
    public void setGreatTen() {
        setText(DumbbellActionGrade.Grade.GREAT.getShowText());
        this.setText(DumbbellActionGrade.Grade.GREAT.getShowText());
        this.setVisibility(VISIBLE);
        playAnimation();
    }

    /**
     * Works like setGreatTen but shows the PERFECT grade text.
     */
    public void setPerfectTen() {
        setText(DumbbellActionGrade.Grade.PERFECT.getShowText());
        this.setText(DumbbellActionGrade.Grade.PERFECT.getShowText());
        this.setVisibility(VISIBLE);
        playAnimation();
    }

}
