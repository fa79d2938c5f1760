/*
 * Draws a view background made of a blurred shadow under a filled rounded rectangle or circle. The
 * fill is either one color or a left-to-right gradient. Builder collects the settings and build
 * passes them to the private constructor, which puts the shadow on a transparent paint. The static
 * apply methods wrap this and install the result as a view background. setBounds insets the
 * drawing rectangle by the shadow radius and offset, and draw then paints the shadow shape first
 * and the fill shape on top of it.
 */
package com.obmevia.virgotv.common.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable {

    /**
     * Defaults are a transparent single-color fill, corner radius 12, shadow radius 18 and zero
     * offset. Shape has no setter, so it stays 1 and the drawable is a rounded rectangle.
     */
    public static class Builder {
        // 1 = rounded rectangle, anything else = circle
        private int shape = 1;
        private int[] colors;
        private int cornerRadius = 12;
        private int shadowRadius = 18;
        private int shadowColor = Color.parseColor("#4d000000");
        private int shadowDx = 0;
        private int shadowDy = 0;

        public Builder() {
            shadowDx = 0;
            shadowDy = 0;
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        /**
         * Writes into index 0 of the current array, so after setColors it overwrites the first
         * entry of the caller's array rather than replacing the fill.
         */
        public Builder setColor(int color) {
            colors[0] = color;
            return this;
        }

        public Builder setShadowDx(int dx) {
            shadowDx = dx;
            return this;
        }

        public Builder setShadowDy(int dy) {
            shadowDy = dy;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        /**
         * One color gives a flat fill and two or more give a horizontal gradient; null leaves the
         * fill paint at its default color.
         */
        public Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, shadowRadius, shadowColor,
                    cornerRadius, shadowDx, shadowDy);
        }
    }

    /**
     * paddingSize becomes shadowRadius, which both blurs the shadow and insets the bounds. The
     * shadow paint's own color is transparent, so only the shadow layer it casts shows.
     */
    private ShadowDrawable(int shape, int[] fillColors, int paddingSize,
                          int shadowColor, int cornerRadius, int dx, int dy) {
        this.shape = shape;
        colors = fillColors;
        shadowRadius = paddingSize;
        this.cornerRadius = cornerRadius;
        shadowDx = dx;
        shadowDy = dy;
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public static void apply(View view, int fillColor, int cornerRadius,
                             int shadowColor, int shadowRadius, int dx, int dy) {
        Builder builder = new Builder();
        builder.setColor(fillColor);
        builder.setCornerRadius(cornerRadius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setShadowDx(dx);
        builder.setShadowDy(dy);
        ShadowDrawable drawable = builder.build();
        // Paint shadow layers on shapes are not drawn by hardware-accelerated rendering on many
        // Android versions, so the view renders in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * Same as the single-color apply, but the array is handed to setColors as it is.
     */
    public static void apply(View view, int[] colors, int cornerRadius,
                             int shadowColor, int shadowRadius, int dx, int dy) {
        Builder builder = new Builder();
        builder.setColors(colors);
        builder.setCornerRadius(cornerRadius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setShadowDx(dx);
        builder.setShadowDy(dy);
        ShadowDrawable drawable = builder.build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint fillPaint = new Paint();

        //绘制渐变背景
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                // Both ends of the gradient have the same y, so the color changes only along x
                // from bounds.left to bounds.right; with null positions the colors are spread
                // evenly.
                LinearGradient linearGradient = new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP);
                fillPaint.setShader(linearGradient);
            }
        }
        fillPaint.setAntiAlias(true);
        // The shadow shape is drawn first, so the fill drawn afterwards covers it and only the
        // blurred, offset edge stays visible.
        if (shape == 1) {
            // 绘制阴影
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            // 绘制背景
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The radius is half the shorter side of bounds, so a non-square view gets a circle
            // centred in it.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(
                    bounds.width(), bounds.height()) / 2, paint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(
                    bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the shadow paint; the fill paint is created fresh in
        // each draw and ignores them.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets each side by shadowRadius and shifts against the offset so the shadow fits inside
        // the view. Example: bounds of 200x100 with radius 18, dx 0 and dy 4 give left 18, top 14,
        // right 182 and bottom 78.
        bounds = new RectF(left + shadowRadius - shadowDx, (top + shadowRadius)
                - shadowDy, right - shadowRadius - shadowDx, bottom
                - shadowRadius - shadowDy);
    }

    private int[] colors;
    private Paint paint;
    private int shadowRadius;
    private int cornerRadius;
    private int shadowDx;
    private int shadowDy;
    /**
     * Null until setBounds runs. Because draw reads it, bounds must be set before drawing, which
     * View does for a background.
     */
    private RectF bounds;
    private int shape;

}
