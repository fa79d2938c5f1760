/*
 * Compound view that inflates a circular image, a background view and a VIP tag, and offers
 * setters for the image source, border and tag. The constructor reads border width and color from
 * attributes first, then inflates and applies them, so attribute colors reach the image only when
 * borderWidth is positive. Images come from a resource id or from a URL loaded through GlideUtils.
 */
package com.obmevia.virgotv.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmevia.controller.utils.DensityUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.glide.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleImgView extends RelativeLayout {

    private CircleImageView circleImageView;//圆形imageView
    private View backgroundView;//圆形边框背景
    /**
     * In pixels; at zero, initView leaves the circular image's border unset.
     */
    private int borderWidth = 0;//边框宽度
    private int borderColor = 0;//边框颜色
    /**
     * False until setIsVip is called, so initView hides the tag by default.
     */
    private boolean isVip;//是否会员
    private ImageView vipTagView;//会员标记


    public CircleImgView(Context context) {
        this(context, null);
    }

    /**
     * Must run after the attribute fields are read; the constructor calls it last.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.circle_img_view_layout, this, true);
        backgroundView = findViewById(R.id.bg);
        vipTagView = (ImageView) findViewById(R.id.tagIv);
        circleImageView = (CircleImageView) findViewById(R.id.circleImgView);
        if (borderWidth > 0) {
            circleImageView.setBorderWidth(borderWidth);
            circleImageView.setBorderColor(borderColor);
        }
        setIsVip(isVip);
    }

    /**
     * Both states use a 1dp border and differ only in color: main_color for true, white for false;
     * nothing happens before the image view exists.
     */
    public void setBorderLight(boolean flag) {
        if (getContext() == null || circleImageView == null) {
            return;
        }
        if (flag) {
            borderWidth = DensityUtils.dp2px(getContext(), 1.0F);
            borderColor = ContextCompat.getColor(getContext(), R.color.main_color);
        } else {
            borderWidth = DensityUtils.dp2px(getContext(), 1.0F);
            borderColor = ContextCompat.getColor(getContext(), R.color.white);
        }
        circleImageView.setBorderWidth(borderWidth);
        circleImageView.setBorderColor(borderColor);
    }

    public void setDefaultImgRes(int resId) {
        if (circleImageView != null) {
            circleImageView.setImageResource(resId);
        }
    }

    /**
     * Needs vipTagView, which exists only after initView; false uses GONE, so the hidden tag takes
     * no space.
     */
    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
        if (this.isVip) {
            vipTagView.setVisibility(VISIBLE);
            vipTagView.setImageResource(R.mipmap.icon_profile_vip_lrg);
        } else {
            vipTagView.setVisibility(GONE);
        }
    }

    /**
     * Hands the URL to GlideUtils, which loads it into the circular image; no placeholder is set
     * here.
     */
    public void setURL(String url) {
        if (getContext() == null || circleImageView == null) {
            return;
        }
        GlideUtils.with(getContext()).load(url)
                .into(circleImageView);
    }

    public CircleImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImgView);
        if (a != null) {
            if (a.hasValue(R.styleable.CircleImgView_borderWidth)) {
                // getDimensionPixelSize converts the attribute's dp or sp value to whole pixels.
                borderWidth = a.getDimensionPixelSize(R.styleable.CircleImgView_borderWidth, 0);
            }
            if (a.hasValue(R.styleable.CircleImgView_borderColor)) {
                borderColor = a.getColor(R.styleable.CircleImgView_borderColor, 0);
            }

            a.recycle();
        }


        initView(context);
    }
}
