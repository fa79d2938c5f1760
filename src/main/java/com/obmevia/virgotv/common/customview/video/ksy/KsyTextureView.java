/*
 * Extends the KSY texture view so its height can follow its width at a fixed ratio. The
 * constructor reads the ratio, and whether to apply it, from layout attributes, with defaults of
 * 16:9 and enabled. onMeasure then forces an exact size derived from the offered width.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.obmevia.virgotv.R;
import com.ksyun.media.player.KSYTextureView;

/**
 * KSYTextureView 播放器封装
 */
public class KsyTextureView extends KSYTextureView {

    /** 默认横纵比(数值越大, 高度越小) */
    private float aspectRatio = 16 / 9F;

    /** true:自动调整横纵比, false:不对播放器横纵比例做动态调整 */
    private boolean useAspectRatio = true;

    /**
     * KSYTextureView 播放器封装
     *
     * @param context Context
     */
    public KsyTextureView(final Context context) {
        this(context, null);
    }

    /**
     * KSYTextureView 播放器封装
     *
     * @param context Context
     * @param attrs   属性集合
     */
    public KsyTextureView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * KSYTextureView 播放器封装
     *
     * @param context      Context
     * @param attrs        属性集合
     * @param defStyleAttr 风格
     */
    public KsyTextureView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute read is guarded by hasValue, so attributes absent from the layout leave
        // the field defaults in place.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KsyTextureView);
        if (array != null) {
            // 索引 0: 横纵比, 索引 1: 是否按横纵比调整
            if (array.hasValue(R.styleable.KsyTextureView_aspectRatio))
                aspectRatio = array.getFloat(R.styleable.KsyTextureView_aspectRatio, 16 / 9F);
            if (array.hasValue(R.styleable.KsyTextureView_useAspectRatio))
                useAspectRatio = array.getBoolean(R.styleable.KsyTextureView_useAspectRatio, true);
            // The TypedArray is recycled after both reads, as Android requires for arrays from
            // obtainStyledAttributes.
            array.recycle();
        }
        initialize(context);
    }

    /**
     * 初始化 View
     *
     * @param context Context
     */
    private void initialize(final Context context) {

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With useAspectRatio false, the parent's measure specs pass through unchanged.
        if (useAspectRatio) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // A width of 1280 with the default 16/9 gives a height of 720, and a larger ratio
            // gives a shorter view. The cast truncates, so a width of 1000 gives 562.
            final int height = (int) (width / aspectRatio);
            // Both sizes are passed as EXACTLY, so the parent's height constraint is ignored while
            // the ratio is applied.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
