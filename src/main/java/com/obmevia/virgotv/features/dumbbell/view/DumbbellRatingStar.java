/*
 * Row of DumbbellStarView stars showing an integer rating. The constructor reads count, rating and
 * spacing from XML (defaults 4, 0 and -10 dp) and builds the stars. setRating then sets each star
 * empty, filled or animating by comparing its 1-based tag with the rating. The value 99 instead
 * plays an override animation on every star and on the row, and leaves the stored rating
 * unchanged.
 */
package com.obmevia.virgotv.features.dumbbell.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;

import java.util.ArrayList;
import java.util.List;

public class DumbbellRatingStar extends LinearLayout {
    /**
     * Stars in left-to-right order. Each carries its 1-based position as an Integer tag, which
     * setRating reads back.
     */
    protected List<DumbbellStarView> stars;
    private int starCount;
    private int rating;
    private int starSpacing;

    public DumbbellRatingStar(Context context) {
        this(context, null);
    }

    public DumbbellRatingStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DumbbellRatingStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        starCount = 4;
        rating = 0;
        starSpacing = DensityUtils.dp2px(context, -10);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DumbbellRatingStar);
            starCount = a.getInt(R.styleable.DumbbellRatingStar_starCount, starCount);
            rating = a.getInt(R.styleable.DumbbellRatingStar_starRating, rating);
            starSpacing = a.getDimensionPixelSize(R.styleable.DumbbellRatingStar_starSpacing, starSpacing);
            a.recycle();
        }
        createStars();
        // Turned off so that stars scaled by their animations can draw past their own bounds.
        setClipChildren(false);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        if (rating == this.rating) {
            return;
        }
        // Example with 4 stars: rating 2 fills star 1, plays the fill animation on star 2 unless
        // it already shows, and empties stars 3 and 4. Rating 6 is clamped to 4.
        if (rating != 99) {
            this.rating = (rating > starCount) ? starCount : rating;
            for (DumbbellStarView starView : stars) {
                int t = (int) starView.getTag();
                // Rating 0 also restores every star's filled image. All stars are then emptied,
                // since every tag is above 0.
                if (this.rating == 0) {
                    starView.resetFilledStar();
                }
                if (t > this.rating) {
                    starView.setEmpty();
                } else if (t < this.rating) {
                    starView.setFill();
                } else if (!starView.isFilled()) {
                    starView.playFillAnimation();
                }
            }
        }else {
            for (DumbbellStarView star : stars) {
                star.startOverrideAnimation();
            }
            Animation downAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dumbbell_override_star_parent_scale);
            startAnimation(downAnimation);
        }
    }

    private void createStars() {
        stars = new ArrayList<>();
        for (int i = 1; i <= starCount; i++) {
            DumbbellStarView star = new DumbbellStarView(getContext());
            star.setTag(i);
            // Stars in the first half are marked left, using integer division: with 5 stars, 5/2 =
            // 2, so stars 1 and 2 are left and stars 3 to 5 are right.
            star.setIsLeft(i<=(starCount/2));
            // The last star gets no right padding, so spacing sits only between stars.
            if (i < starCount) {
                star.setPadding(0, 0, starSpacing, 0);
            }
            this.addView(star);
            stars.add(star);
        }
    }
}
