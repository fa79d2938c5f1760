/*
 * Image view whose height is its measured width divided by an aspect ratio read from the
 * aspectRatio attribute. onMeasure sets both sizes directly without calling super.
 */
package com.obmevia.virgotv.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obmevia.virgotv.R;

public class AspectRatioImageView extends ImageView {

    /**
     * 长宽比
     */
    private float aspectRatio = 16f / 9f;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1000 at ratio 2.0 gives height 500; any fraction is cut off by the int
        // cast, and the height spec is ignored.
        int height = (int) (width / aspectRatio);
        setMeasuredDimension(width, height);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        if (a != null) {
            // If the attribute is absent, this fallback replaces the 16/9 initializer.
            aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 2.347826F);
            a.recycle();
        }

    }
}
