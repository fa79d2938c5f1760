/*
 * Shows a placeholder image and a progress bar over a MyMediaPlayerTextureView and plays a video
 * only when it is already cached on disk. setVideoPath loads the image and maps the video path to
 * its local cache file, by the zip rule or by the URL cache. If the cache check passes it plays
 * from that file; otherwise it leaves the progress bar showing. The view registers itself as the
 * player's listener and forwards completion and preparation to the listeners set on it. On
 * preparation it also hides the progress bar and posts HideViewTask.
 */
package com.obmevia.virgotv.common.customview.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.glide.GlideUtils;
import com.ksyun.media.player.IMediaPlayer;

import java.io.File;

public class PlaceHolderVideoView extends LinearLayout implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener {

    private MyMediaPlayerTextureView videoView;
    private ProgressBar progressBar;
    private Context context;
    private String videoPath;
    private String picPath;
    ImageView imageView;
    protected IMediaPlayer.OnCompletionListener completionListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;

    public PlaceHolderVideoView(Context context) {
        this(context, null);
    }

    public PlaceHolderVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.placeholder_videoview_layout, this, true);
        videoView = (MyMediaPlayerTextureView) findViewById(R.id.video);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageView = (ImageView) findViewById(R.id.image_view);
        // This view receives all five player callbacks but acts only on completion and
        // preparation.
        videoView.setOnPreparedListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnSeekCompleteListener(this);
    }

    public IMediaPlayer.OnCompletionListener getOnCompletionListener() {
        return completionListener;
    }

    public IMediaPlayer.OnPreparedListener getOnPreparedListener() {
        return preparedListener;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // ignore
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The outer listener runs first. Then the progress bar is hidden and HideViewTask is
        // posted to the video view's queue, so it runs after this callback returns.
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        progressBar.setVisibility(View.GONE);
        videoView.post(new HideViewTask(this));
    }

    public void setLoop(boolean looping) {
        videoView.setLoop(looping);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setVideoInBottom() {
        // The video view's layout params must be RelativeLayout.LayoutParams, else the cast fails;
        // the rule is added to the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /**
     * videoPath must not be null. A zip path resolves to a video file path and any other URL to
     * its cache file, while the cache check uses the original path.
     */
    public void setVideoPath(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
        // An empty or null picPath hides the image view instead.
        if (!TextUtils.isEmpty(picPath)) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.with(BaseApplication.app).load(picPath).centerCrop().dontAnimate().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        String originVideoPath = videoPath;
        boolean cacheOnDisk = false;
        // A plain suffix check, so any path ending in the letters zip, with or without a dot,
        // takes the zip branch.
        if (videoPath.endsWith("zip")) {
            videoPath = DumbbellDiskCacheUtils.getDumbbellVideoPath(context, videoPath);
            cacheOnDisk = DumbbellDiskCacheUtils.dumbbellVideoOnDisk(context, originVideoPath);
        } else {
            // Both calls take originVideoPath because videoPath is being reassigned to the
            // resolved local path.
            videoPath = DiskCacheUtils.getUrlCachePath(BaseApplication.app, originVideoPath);
            cacheOnDisk = DiskCacheUtils.urlCachedOnDisk(BaseApplication.app, originVideoPath);
        }
        videoView.setVisibility(View.VISIBLE);
        // Only a cached video is played, from its local file. An uncached one just shows the
        // progress bar, and no download starts here.
        if (cacheOnDisk) {
            File file = new File(videoPath);
            videoView.setVideoUri(Uri.fromFile(file));
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setVolume(float volume) {
        // The volume reaches a player only when openVideo next runs.
        videoView.setVolume(volume);
    }

}
