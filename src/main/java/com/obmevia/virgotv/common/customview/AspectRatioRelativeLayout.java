/*
 * Relative layout that forces its height to its width divided by an aspect ratio, then lays out
 * its children inside exactly that box.
 */
package com.obmevia.virgotv.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obmevia.virgotv.R;

public class AspectRatioRelativeLayout extends RelativeLayout {

    /**
     * 默认长宽比
     */
    private float aspectRatio = 16f / 9f;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / aspectRatio);
        // Both specs are EXACTLY, so children are measured against the computed size; e.g. width
        // 800 at 4/3 gives height 600.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        if (a != null) {

            // Used only when the attribute is present; otherwise the 16/9 initializer stays.
            if (a.hasValue(R.styleable.AspectRatioRelativeLayout_aspectRatio)) {
                aspectRatio = a.getFloat(R.styleable.AspectRatioRelativeLayout_aspectRatio, 16f / 9f);
            }

            // ratioWidth and ratioHeight override aspectRatio only when both are set; e.g. 4 and 3
            // give 1.333, and setting just one of them changes nothing.
            if (a.hasValue(R.styleable.AspectRatioRelativeLayout_ratioHeight) && a.hasValue(R.styleable.AspectRatioRelativeLayout_ratioWidth)) {
                aspectRatio = a.getFloat(R.styleable.AspectRatioRelativeLayout_ratioWidth, 16f) / a.getFloat(R.styleable.AspectRatioRelativeLayout_ratioHeight, 9f);
            }

            a.recycle();
        }

    }
}
