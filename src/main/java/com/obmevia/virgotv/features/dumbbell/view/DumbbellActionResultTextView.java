/*
 * Shows grades, combo counts and rest or warm-up labels as outlined text. A second TextView, drawn
 * with a thick stroke paint, is measured, laid out and drawn beneath this view's own text. Every
 * setter writes the same text to both views and gives the outline its color. Grades appear and
 * then fade out over one second. Rest and warm-up labels slide in over half the given duration and
 * hand the full duration to SlideOutAnimationListener.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.obmevia.controller.http.model.dumbbell.DumbbellActionGrade;
import com.obmevia.virgotv.R;

public class DumbbellActionResultTextView extends AppCompatTextView {

    /**
     * Fixed outline color for the rest and warm-up labels.
     */
    private final int restColor = -12961222;
    private final int greatColorBase = 20;
    private final int missColorBase = 40;
    /**
     * Outline label drawn behind this view's text; each constructor builds it from the same
     * context and attributes as the view.
     */
    TextView resultLabel = null;
    private int perfectColor;
    private int greatColor;
    private int goodColor;
    private int missColor;
    private int whiteColor;

    public DumbbellActionResultTextView(Context context) {
        super(context);
        this.resultLabel = new TextView(context);
        applyColors();
    }

    public DumbbellActionResultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resultLabel = new TextView(context, attrs);
        applyColors();
    }

    public DumbbellActionResultTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.resultLabel = new TextView(context, attrs, defStyle);
        applyColors();
    }

    /**
     * Fades from opaque to transparent over 1000 ms; it is set with setAnimation rather than
     * startAnimation, so it begins on the next frame drawn.
     */
    private void fadeOut() {
        setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
        fade.setDuration(1000L);
        fade.setAnimationListener(new HideTextAnimationListener(this));
        setAnimation(fade);
    }

    public void applyColors() {
        TextPaint paint = this.resultLabel.getPaint();
        // The STROKE style with width 20 draws only a thick outline of each glyph, which shows as
        // a border once the normal fill is drawn over it.
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
        // Starting outline color; every set method below replaces it.
        this.resultLabel.setTextColor(Color.parseColor("#45c01a"));
        // Copies the current gravity so the outline and fill glyphs line up; gravity changed later
        // is not copied.
        this.resultLabel.setGravity(getGravity());
        this.perfectColor = getResources().getColor(R.color.perfect_color);
        this.greatColor = getResources().getColor(R.color.great_color);
        this.goodColor = getResources().getColor(R.color.good_color);
        this.missColor = getResources().getColor(R.color.miss_color);
        this.whiteColor = getResources().getColor(R.color.white);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first and fill second, so the filled glyphs sit on top of the stroke.
        this.resultLabel.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.resultLabel.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int measureSpecWidth, int measureSpecHeight) {
        super.onMeasure(measureSpecWidth, measureSpecHeight);
        CharSequence textLabelString = this.resultLabel.getText();
        // Keeps the outline text in step with text set straight through setText, and redraws when
        // the two differ.
        if ((textLabelString == null) || (!textLabelString.equals(getText()))) {
            this.resultLabel.setText(getText());
            postInvalidate();
        }
        this.resultLabel.measure(measureSpecWidth, measureSpecHeight);
    }

    /**
     * Combo text uses the miss color and, unlike the grade setters, neither makes the view visible
     * nor fades it out.
     */
    public void setCombo(int comboCount) {
        this.resultLabel.setTextColor(this.missColor);
        String combo = "Combo X" + comboCount;
        setText(combo);
        this.resultLabel.setText(combo);
    }

    public void setGood() {
        this.resultLabel.setTextColor(this.goodColor);
        setText(DumbbellActionGrade.Grade.GOODTRY.getShowText());
        this.resultLabel.setText(DumbbellActionGrade.Grade.GOODTRY.getShowText());
        setVisibility(View.VISIBLE);
        fadeOut();
    }

    public void setGreat() {
        this.resultLabel.setTextColor(this.greatColor);
        this.resultLabel.setText(DumbbellActionGrade.Grade.GREAT.getShowText());
        setText(DumbbellActionGrade.Grade.GREAT.getShowText());
        setVisibility(View.VISIBLE);
        fadeOut();
    }

    public void setKeepUp() {
        this.resultLabel.setTextColor(this.missColor);
        setText(DumbbellActionGrade.Grade.KEEPUP.getShowText());
        this.resultLabel.setText(DumbbellActionGrade.Grade.KEEPUP.getShowText());
        setVisibility(View.VISIBLE);
        fadeOut();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Shares the same layout params so both labels get the same size and placement.
        this.resultLabel.setLayoutParams(params);
    }

    public void setMiss() {
        this.resultLabel.setTextColor(this.missColor);
        setText(DumbbellActionGrade.Grade.MISS.getShowText());
        this.resultLabel.setText(DumbbellActionGrade.Grade.MISS.getShowText());
        setVisibility(View.VISIBLE);
        fadeOut();
    }

    public void setPerfect() {
        this.resultLabel.setTextColor(this.perfectColor);
        setText(DumbbellActionGrade.Grade.PERFECT.getShowText());
        this.resultLabel.setText(DumbbellActionGrade.Grade.PERFECT.getShowText());
        setVisibility(View.VISIBLE);
        fadeOut();
    }

    /**
     * slideIn spends half of restDuration on the slide-in and passes the full value to
     * SlideOutAnimationListener.
     */
    public void setRest(int restDuration) {
        this.resultLabel.setTextColor(restColor);
        setText("Relax");
        this.resultLabel.setText("Relax");
        slideIn(restDuration);
    }

    private void slideIn(int duration) {
        // Starts one parent width to the left of the resting spot (X offset -1.0 relative to the
        // parent), ends at the view's own position, and does not move vertically.
        TranslateAnimation tranFromParentRightToAlign = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);

        // For example, a duration of 4000 gives a 2000 ms slide-in.
        tranFromParentRightToAlign.setDuration(duration / 2);
        tranFromParentRightToAlign.setFillEnabled(false);
        tranFromParentRightToAlign.setFillAfter(false);
        tranFromParentRightToAlign.setAnimationListener(new SlideOutAnimationListener(this, duration));
        startAnimation(tranFromParentRightToAlign);
    }

    /**
     * Same slide-in as setRest, showing the "Warm Up" label.
     */
    public void setWormUp(int duration) {
        this.resultLabel.setTextColor(restColor);
        setText("Warm Up");
        this.resultLabel.setText("Warm Up");
        slideIn(duration);
    }
}
