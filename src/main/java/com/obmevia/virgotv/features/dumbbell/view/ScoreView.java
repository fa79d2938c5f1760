/*
 * Text view that counts its displayed score up to a target: an ObjectAnimator drives the "score"
 * property, which calls setScore on each frame to format the number and notify the listener.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obmevia.controller.utils.DecimalFormatUtils;

public class ScoreView extends TextView {
    /**
     * Animation length in milliseconds; a change applies to the next animateScore call.
     */
    private int duration = 500;
    private int score;
    ScoreChangeListener scoreChangeListener;

    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     *  通过属性动画的方式去算出对应的数据进行展示和动画的处理
     * @param score 目标分数
     */
    public void animateScore(int score) {
        // 分数没有增加时不做动画
        if (this.score >= score) return;
        // The "score" property is resolved by reflection to setScore, so that method must keep its
        // name and its public int signature. Example: going from 100 to 250 over 500 ms shows
        // whole numbers in between, such as 175.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "score", this.score, score);
        animator.setDuration(duration);
        animator.start();
    }

    public int getScore() {
        return score;
    }

    // 这里的方法主要是用于属性动画的时候使用的
    public void setScore(int score) {
        this.score = score;
        setText(DecimalFormatUtils.formatTosepara(score));
        if(scoreChangeListener!=null){
            scoreChangeListener.onScoreChanged(score);
        }
    }

    public void setScoreChangeListener(ScoreChangeListener scoreChangeListener) {
        this.scoreChangeListener = scoreChangeListener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public interface ScoreChangeListener{
        void  onScoreChanged(int score);
    }
}
