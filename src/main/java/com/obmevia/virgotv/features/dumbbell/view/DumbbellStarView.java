/*
 * One star in the rating row, stacking an empty image, a filled image and a circle image from its
 * layout. The row calls setEmpty, setFill or playFillAnimation to show a state, and
 * startOverrideAnimation for the override effect, whose variant depends on the side given to
 * setIsLeft. A sound player plays a bell on fill; it is released on detach and recreated on
 * attach. The drawing order of the stacked children comes from drawingOrderHelper, not from their
 * index.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.virgotv.R;
import com.obmevia.virgotv.audio.AudioPlayerFactory;
import com.obmevia.virgotv.audio.BaseAudioPlayer;

public class DumbbellStarView extends RelativeLayout {
    @BindView(R.id.emptyStar)
    ImageView mEmptyStar;
    @BindView(R.id.filledStar)
    ImageView mFilledStar;
    @BindView(R.id.starCircleView)
    ImageView mStarCircleView;

    /**
     * Loaded once when the view is built and reused on every fill.
     */
    Animation fillAnimation;
    Animation circleAnimation;
    /**
     * Reloaded on each startOverrideAnimation so that the left or right variant matches isLeft at
     * that moment.
     */
    Animation downAnimation;
    Animation upAnimation;

    BaseAudioPlayer soundPlayer;

    private ChildIndexTracker drawingOrderHelper;

    /**
     * Set by the row when stars are created. It picks the left or right down and up animations.
     */
    private boolean isLeft;

    public DumbbellStarView(Context context) {
        this(context, null);
    }

    public DumbbellStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DumbbellStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.dumbbell_star_view, this, true));
        fillAnimation = AnimationUtils.loadAnimation(context, R.anim.dumbbell_fill_star_scale);
        circleAnimation = AnimationUtils.loadAnimation(context, R.anim.dumbbell_circle_star_scale);
        soundPlayer = AudioPlayerFactory.create(context);
        soundPlayer.setVolume(1.0f);
        // Needed so that the framework calls getChildDrawingOrder below instead of drawing
        // children in index order.
        setChildrenDrawingOrderEnabled(true);
        drawingOrderHelper = new ChildIndexTracker(this);
    }

    public void setIsLeft(boolean isLeft){
        this.isLeft = isLeft;
    }

    public void playFillAnimation() {
        // Plays the bell, then attaches new listeners, each given this view, to both animations
        // before starting the fill on the filled image.
        soundPlayer.playAsset("bells.m4a", null);
        circleAnimation.setAnimationListener(new StarCircleAnimationListener(this));
        fillAnimation.setAnimationListener(new StarFillAnimationListener(this));
        mFilledStar.startAnimation(fillAnimation);
    }

    public void startOverrideAnimation() {
        downAnimation = AnimationUtils.loadAnimation(getContext(),isLeft ? R.anim.dumbbell_override_star_scale_down_left : R.anim.dumbbell_override_star_scale_down_right);
        upAnimation = AnimationUtils.loadAnimation(getContext(),isLeft ? R.anim.dumbbell_override_star_scale_up_left : R.anim.dumbbell_override_star_scale_up_right);
        downAnimation.setAnimationListener(new StarResetAnimationListener(this));
        upAnimation.setAnimationListener(new StarDiamondAnimationListener(this));
        startAnimation(downAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The player released at a detach is made again when the star comes back.
        if (soundPlayer == null) {
            soundPlayer = AudioPlayerFactory.create(getContext());
            soundPlayer.setVolume(1.0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The field is nulled so that onAttachedToWindow knows to create a new player.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return drawingOrderHelper.computeChildDrawingOrder(childCount, i);
    }

    @Override
    public void bringChildToFront(View child) {
        // Does not call super, so the child is not moved to the end of the child list as the
        // default would do. It is handed to drawingOrderHelper instead.
        drawingOrderHelper.setSelectedChild(this, child);
    }

    public void resetFilledStar() {
        if (mFilledStar != null) {
            mFilledStar.setImageResource(R.mipmap.icon_star_yellow_lrg);
        }
    }

    public boolean isFilled() {
        // The visibility of the filled image is the filled state. The row reads it so the fill
        // animation does not replay.
        return mFilledStar.getVisibility() == VISIBLE;
    }

    public void setEmpty() {
        mEmptyStar.setVisibility(VISIBLE);
        mFilledStar.setVisibility(INVISIBLE);
        mStarCircleView.setVisibility(INVISIBLE);
    }

    public void setFill() {
        // Leaves the empty image's visibility unchanged.
        mFilledStar.setVisibility(VISIBLE);
        mStarCircleView.setVisibility(INVISIBLE);
    }
}
