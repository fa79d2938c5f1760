/*
 * Plays a remote video from a local disk cache and downloads it first when it is not cached.
 * setVideoPath either opens the cached file at once and shows 100%, or shows the progress view and
 * starts a DownloadController download with a DownloadViewListener holding the cache path. Player
 * callbacks come back to this view. The first rendered frame hides the picture and the progress
 * view, and completion shows the picture and the play button, whose click reopens the same path.
 */
package com.obmevia.virgotv.common.customview.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.conroller.DownloadController;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.glide.GlideUtils;
import com.ksyun.media.player.IMediaPlayer;

import java.io.File;

public class TextureStreamVideoView extends LinearLayout implements View.OnClickListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener {

    MyMediaPlayerTextureView player;
    private View playButton;
    private Context context;
    private String videoPath;
    private ImageView imageView;
    private String picPath;
    private View progressView;
    TextView progressText;

    static final String className = TextureStreamVideoView.class.getName();

    public TextureStreamVideoView(Context context) {
        this(context, null);
    }

    public TextureStreamVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureStreamVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The inflated layout must contain a MyMediaPlayerTextureView with id video plus the other
        // ids looked up below, else the casts or later calls fail.
        LayoutInflater.from(getContext()).inflate(R.layout.stream_texture_view_layout, this, true);
        player = (MyMediaPlayerTextureView) findViewById(R.id.video);
        playButton = findViewById(R.id.play_btn);
        imageView = (ImageView) findViewById(R.id.image_view);
        progressView = findViewById(R.id.progress_view);
        progressText = (TextView) findViewById(R.id.progress_txt);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnSeekCompleteListener(this);
        playButton.setOnClickListener(this);
        // The container itself takes no key focus.
        setFocusable(false);
    }

    public void play() {
        // Does nothing until the player has been opened, since start on MyMediaPlayerTextureView
        // checks for a player.
        player.start();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // ignore
    }

    @Override
    public void onClick(View v) {
        // Registered on play_btn in init. The id comparison also covers a button set through
        // setPlayBtnView.
        if (v.getId() == playButton.getId()) {
            if (!TextUtils.isEmpty(videoPath)) {
                // Resets the current player before setVideoPath opens the video again.
                player.reset();
                setVideoPath(videoPath);
                playButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The picture is shown only on completion and stays until onInfo hides it at the next
        // first rendered frame.
        if (!TextUtils.isEmpty(picPath)) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.with(BaseApplication.app).load(picPath).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // The picture and progress view stay up until the first video frame renders, not just
        // until preparation.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            imageView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        progressView.setVisibility(View.GONE);
    }

    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    public void setPicPath(String path) {
        picPath = path;
    }

    public void setPlayBtnView(View view) {
        // A null view keeps the current button; the new view gets no click listener here.
        if (view == null) {
            return;
        }
        playButton = view;
    }

    public void setProgressViewVisibility(int visibility) {
        // Values other than VISIBLE, INVISIBLE and GONE are ignored.
        if (visibility == View.GONE || visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            progressView.setVisibility(visibility);
        }
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // The cache path is derived with this view's context while the cache check uses the
        // application context; both use the same URL.
        String localPath = DiskCacheUtils.getUrlCachePath(context, videoPath);
        if (DiskCacheUtils.urlCachedOnDisk(BaseApplication.app, videoPath)) {
            File file = new File(localPath);
            player.setVideoUri(Uri.fromFile(file));
            // A cached file counts as fully downloaded, so the text reads 100% directly.
            progressText.setText("100%");
        } else {
            progressView.setVisibility(VISIBLE);
            new DownloadController().download(videoPath, new DownloadViewListener(this, localPath));
        }
    }

    public void pause() {
        player.pause();
    }

}
