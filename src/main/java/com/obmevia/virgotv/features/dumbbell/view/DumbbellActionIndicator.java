/*
 * Draws a beat bar that grows once per beat and action images that slide in and then grow and
 * fade, all timed from the course rhythm in milliseconds. setDumbbellCourse sets the beat length
 * and the image cache folder. startRhythm loops the bar animation. showAction loads
 * "dumbbell_<code>.png" from that folder into a pooled ImageView inside the action container and
 * runs a two-step AnimatorSet. Every started set is kept in animatorSets, so pauseActions,
 * resumeActions and cancelActions can reach the rhythm and all the action animations; detaching
 * from the window cancels them all.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmevia.controller.http.model.dumbbell.DumbbellCoursesModel;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.glide.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DumbbellActionIndicator extends LinearLayout {
    private final String tag = DumbbellActionIndicator.class.getSimpleName();
    private int defaultRhythm = 300;
    private int rhythmMillis = defaultRhythm;
    @BindView(R.id.action_container)
    RelativeLayout mActionContainer;
    private ObjectAnimator rhythmAnimator;
    @BindView(R.id.image_rhythm)
    ImageView mImageRhythm;
    @BindView(R.id.state_indicator)
    ImageView mStateIndicator;
    private DumbbellCoursesModel course;
    /**
     * Set true in startRhythm and false only in cancelActions; pausing leaves it unchanged.
     */
    private boolean running = false;
    private String cacheDir;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getResources() works
     * here; these sizes set the pivot of each action image.
     */
    private int actionWidth = getResources().getDimensionPixelSize(R.dimen.spacing_54);
    private int actionHeight = getResources().getDimensionPixelSize(R.dimen.spacing_90);
    Handler handler = new Handler();
    /**
     * Started action sets are kept here so pause, resume and cancel can reach them; cancelActions
     * empties the list.
     */
    List<AnimatorSet> animatorSets = new ArrayList<AnimatorSet>();

    public DumbbellActionIndicator(Context context) {
        this(context, null);
    }

    public DumbbellActionIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DumbbellActionIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dumbbell_action_indicator_view, this, true);
        ButterKnife.bind(this);
    }


    /**
     * Nulling the animator after cancel makes later pauseRhythm and resumeRhythm calls do nothing
     * until startRhythm runs again.
     */
    private void cancelRhythm() {
        if (rhythmAnimator != null) {
            rhythmAnimator.cancel();
            rhythmAnimator = null;
        }
    }

    private void pauseRhythm() {
        // Animator pause and resume exist only from API 19 (KitKat); on older devices these calls
        // leave the animation running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rhythmAnimator != null) {
                rhythmAnimator.pause();
            }
        }
    }

    private void resumeRhythm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (rhythmAnimator != null) {
                rhythmAnimator.resume();
            }
        }
    }

    public void pauseActions() {
        pauseRhythm();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (AnimatorSet set : animatorSets) {
                if (set.isRunning()) {
                    set.pause();
                }
            }
        }
    }

    public void resumeActions() {
        resumeRhythm();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (AnimatorSet set : animatorSets) {
                if (set.isPaused()) {
                    set.resume();
                }
            }
        }
    }

    public void startRhythm() {
        if (getContext() == null) {
            return;
        }
        if (mImageRhythm == null) {
            return;
        }
        // Cancelling first keeps a single rhythm animator, so a restart does not stack a second
        // loop on the bar.
        cancelRhythm();
        rhythmAnimator = ObjectAnimator.ofFloat(mImageRhythm, "scaleY", 0.0F, 1.0F);
        // One scale cycle per beat, 300 ms while no course is set.
        rhythmAnimator.setDuration(rhythmMillis);
        mImageRhythm.setPivotY(0);
        // A pivot at the bottom edge makes the bar grow upward from zero to full height on each
        // beat.
        mImageRhythm.setPivotY(mImageRhythm.getHeight());
        rhythmAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rhythmAnimator.start();
        running = true;
    }

    public boolean getIsRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the rhythm and every action set when the view leaves the window, so no animator
        // keeps driving the detached view.
        cancelActions();
        super.onDetachedFromWindow();
    }

    /**
     * Static pool of up to 20 ImageViews shared by every indicator. obtain builds a new view when
     * the pool is empty. Pools.SimplePool throws IllegalStateException if the same instance is
     * released twice.
     */
    static class ImageViewPool {

        private static final Pools.SynchronizedPool<ImageView> pool = new Pools.SynchronizedPool<ImageView>(20);

        public static ImageView obtain(Context context) {
            ImageView instance = pool.acquire();
            if (instance == null) {
                instance = new ImageView(context);
            }
            return instance;
        }

        public static void recycle(ImageView instance) {
            pool.release(instance);
        }
    }


    public void setDumbbellCourse(DumbbellCoursesModel course) {
        this.course = course;
        // With a null course the beat falls back to defaultRhythm and cacheDir keeps its old
        // value; showAction returns early while course is null, so that value goes unused.
        rhythmMillis = this.course == null ? defaultRhythm : this.course.getRhythm();
        if (this.course != null) {
            cacheDir = DumbbellDiskCacheUtils.getDumbbellCourseCacheDir(getContext(), this.course.getZipUrl()) + File.separator;
        }
    }

    /**
     * 显示动作
     *
     * @param action   动作代码
     * @param duration 动作持续的节拍数量
     */
    public void showAction(int action, int duration) {
        // Nothing is shown for action code 0, with no course, or with no context.
        if (action == 0 || course == null || getContext() == null)
            return;
        ImageView image = ImageViewPool.obtain(getContext());
        if (image != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_54);
            int height = getResources().getDimensionPixelSize(R.dimen.spacing_90);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(width, height);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imgParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.spacing_15));
            image.setLayoutParams(imgParams);
            // Path is cacheDir followed by "dumbbell_", the action code and ".png"; for example
            // action 7 gives dumbbell_7.png inside the course cache folder.
            StringBuffer url = new StringBuffer();
            url
                    .append(cacheDir)
                    .append("dumbbell_")
                    .append(action)
                    .append(".png");
            GlideUtils.with(getContext()).load(url.toString())
                    .into(image);
            mActionContainer.addView(image);
            animateAction(image, duration);
        }
    }

    /**
     * Slides the image in from the right, then scales it up and fades it out.
     *
     * @param imageView ImageView to be Animated.
     * @param duration  Number of beats the action lasts
     */
    private void animateAction(final ImageView imageView, int duration) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // Slides the image from the container's right edge to its start-aligned position.
        ObjectAnimator transMove = ObjectAnimator.ofFloat(imageView, "translationX", mActionContainer.getWidth(), 0);
        // The slide takes the rest of a 10-beat span and the fade takes duration beats. For
        // example, duration 2 at 500 ms per beat gives a 4000 ms slide, then a 1000 ms
        // grow-and-fade.
        transMove.setDuration((10 - duration) * rhythmMillis);
        ObjectAnimator scaleDisappear = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0F, 2.0F),
                PropertyValuesHolder.ofFloat("scaleY", 1.0F, 2.0F),
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F));
        scaleDisappear.setDuration(duration * rhythmMillis);
        // Scaling pivots on the bottom centre, so the image grows upward and outward as it fades.
        imageView.setPivotY(actionHeight);
        imageView.setPivotX(actionWidth / 2);

        animatorSet.playSequentially(transMove, scaleDisappear);
        animatorSet.addListener(new IndicatorAnimatorListener(this, imageView, animatorSet));
        animatorSets.add(animatorSet);
        animatorSet.start();
    }

    public void cancelActions() {
        cancelRhythm();
        running = false;
        for (AnimatorSet set : animatorSets) {
            set.cancel();
        }
        // Cancelled sets are dropped, so a later pause or resume no longer touches them.
        animatorSets.clear();
    }

}
