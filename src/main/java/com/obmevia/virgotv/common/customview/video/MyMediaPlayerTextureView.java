/*
 * Extends MediaPlayerTextureView with a height taken from an aspect ratio, release of the player
 * on reopening and on detaching, and direct start, pause and looping control.
 */
package com.obmevia.virgotv.common.customview.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.obmevia.virgotv.R;

public class MyMediaPlayerTextureView extends MediaPlayerTextureView {
    private float aspectRatio;
    private boolean useAspectRatio;

    public MyMediaPlayerTextureView(Context context) {
        this(context, null);
    }

    public MyMediaPlayerTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMediaPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to a 16:9 ratio with keepAspectRatio on; the else branch
        // applies the same defaults.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioTextureView);
        if (null != attributes) {
            aspectRatio = attributes.getFloat(R.styleable.AspectRatioTextureView_aspectRatio, 16f / 9);
            useAspectRatio = attributes.getBoolean(R.styleable.AspectRatioTextureView_keepAspectRatio, true);
            attributes.recycle();
        } else {
            useAspectRatio = true;
            aspectRatio = 16f / 9;
        }
    }

    @Override
    protected void openVideo() {
        // Releases the previous player before the base class builds a new one, so opening again
        // does not leave the old player running.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }
        super.openVideo();
    }

    public void pause() {
        // Does nothing until openVideo has created a player.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.pause();
        }
    }

    public void start() {
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frees the player and the Surface when the view leaves the window; a later setVideoUri
        // builds a new player.
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.release();
            ksyMediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useAspectRatio) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height follows width. For example, a width of 1280 px with the default ratio of 16/9
            // gives 720 px. Without the ratio, the base class measures the full display.
            int height = (int) (width / aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLoop(boolean loop) {
        // Takes effect at the next openVideo, when looping is passed to the new player.
        looping = loop;
    }
}
