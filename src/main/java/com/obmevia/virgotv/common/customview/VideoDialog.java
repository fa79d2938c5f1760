/*
 * Dialog that plays a video with a preview picture inside a TextureStreamVideoView and closes from
 * a tinted close button. show then resizes the window to half the screen width, centred.
 */
package com.obmevia.virgotv.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.utils.ScreenUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.animation.TintUtils;
import com.obmevia.virgotv.common.customview.video.TextureStreamVideoView;

public class VideoDialog extends Dialog {

    TextureStreamVideoView videoView;
    ImageView closeButton;
    private String videoPath;
    private String picPath;

    public VideoDialog(Context context, String videoPath, String picPath) {
        super(context, R.style.dialog);
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    /**
     * videoView is assigned in onCreate, which runs on the first show, so pause and play do
     * nothing before that.
     */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void play() {
        if (videoView != null) {
            videoView.play();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_video_dialog_layout);
        videoView = (TextureStreamVideoView) findViewById(R.id.preview_video);
        closeButton = (ImageView) findViewById(R.id.close);
        Drawable drawable = TintUtils.tintDrawable(closeButton.getDrawable(), R.color.white, false);
        closeButton.setImageDrawable(drawable);
        // Hands the paths to the view. setVideoPath plays from cache or starts a download, and the
        // picture path is used when playback completes.
        videoView.setVideoPath(videoPath);
        videoView.setPicPath(picPath);
        // Focus goes to the close button so key navigation starts on it.
        closeButton.requestFocus();
        closeButton.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void show() {
        // Example: a screen 1920 px wide gives a centred window 960 px wide, with its height
        // wrapping the content and 20 px of padding on each side.
        super.show();
        WindowManager.LayoutParams attributes = getWindow()
                .getAttributes();
        int width = ScreenUtils.getScreenWidth(BaseApplication.app) / 2;
        attributes.gravity = Gravity.CENTER;
        attributes.width = width;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(20, 0, 20, 0);
        getWindow().setAttributes(attributes);
    }
}
