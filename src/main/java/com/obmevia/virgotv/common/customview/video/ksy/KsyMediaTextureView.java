/*
 * Wraps a KSY texture player in a RelativeLayout that shows a cover image until the video is
 * ready. Construction inflates the layout and registers one relay object per player callback. Each
 * relay reads a package-visible listener field on this view when its callback arrives, so
 * listeners can be set before or after a video is opened. Setting a path shows the cover, resets
 * the player and prepares the source asynchronously, and the prepared relay then hides the cover.
 * Detaching releases the player and nulls it; after that, playback calls do nothing and
 * getCurrentPosition returns -1.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.virgotv.R;
import com.obmevia.virgotv.common.customview.AspectRatioImageView;
import com.obmevia.virgotv.common.glide.GlideUtils;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * KsyTextureView 播放器封装
 */
public class KsyMediaTextureView extends RelativeLayout {

    /** log 标识 */
    static final String TAG = "KsyMediaTextureView";

    /** 封面预览大图 */
    AspectRatioImageView coverImage;

    /** 播放器 */
    private KsyTextureView ksyTextureView;

    /** 播放器监听器 */
    IMediaPlayer.OnPreparedListener preparedListener;

    /** 播放器监听器 */
    IMediaPlayer.OnErrorListener errorListener;

    /** 播放器监听器 */
    IMediaPlayer.OnInfoListener infoListener;

    /** 播放器监听器 */
    IMediaPlayer.OnCompletionListener completionListener;

    /** 拖动完成监听器 */
    IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    /** 拖动条事件 */
    private SeekBar.OnSeekBarChangeListener seekBarListener;

    /** 视频播放地址 */
    private String videoPath;

    /** 视频对应封面预览图地址 */
    private String coverUrl;

    /**
     * KsyTextureView 播放器封装
     *
     * @param context Context
     */
    public KsyMediaTextureView(final Context context) {
        this(context, null);
    }

    /**
     * KsyTextureView 播放器封装
     *
     * @param context Context
     * @param attrs   属性集合
     */
    public KsyMediaTextureView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * KsyTextureView 播放器封装
     *
     * @param context      Context
     * @param attrs        属性集合
     * @param defStyleAttr 风格
     */
    public KsyMediaTextureView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化 View
     *
     * @param context Context
     */
    private void initView(final Context context) {
        // Inflating with attachToRoot true puts the layout's children directly under this view, so
        // the findViewById calls below can find the player and the cover.
        LayoutInflater.from(context).inflate(R.layout.ksy_media_texture_view, this, true);
        ksyTextureView = findViewById(R.id.ksyTextureView);
        coverImage = findViewById(R.id.coverIv);

        // Decode mode and the relays are set once here. The relays keep a reference to this view
        // rather than to the listeners, so they stay valid when a listener is replaced.
        ksyTextureView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        ksyTextureView.setOnPreparedListener(new KsyPreparedRelay(this));
        ksyTextureView.setOnErrorListener(new KsyErrorRelay(this));
        ksyTextureView.setOnInfoListener(new KsyInfoRelay(this));
        ksyTextureView.setOnSeekCompleteListener(new KsySeekRelay(this));
        ksyTextureView.setOnCompletionListener(new KsyCompletionRelay(this));
    }

    /**
     * 设置哑铃视频播放地址(仅 zip 且本地缓存存在时播放)
     *
     * @param url        哑铃视频地址
     * @param coverImage 封面图片地址
     */
    public void setDumbbellVideoPath(final String url, final String coverImage) {
        // Only URLs ending in "zip" are handled. Playback starts only if the cache helper maps the
        // URL to a path whose file already exists; no download is started. For example, a URL
        // ending in ".mp4" returns at once.
        if (getContext() == null || TextUtils.isEmpty(url) || !url.endsWith("zip")) return;
        final String dumbbellVideoPath = DumbbellDiskCacheUtils.getDumbbellVideoPath(getContext(), url);
        if (!TextUtils.isEmpty(dumbbellVideoPath) && new File(dumbbellVideoPath).exists())
            setVideoPath(dumbbellVideoPath, coverImage);
    }

    /**
     * 设置播放器准备工作完成监听
     *
     * @param preparedListener {@link #preparedListener}
     */
    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener preparedListener) {
        // The listener is only stored here; KsyPreparedRelay calls it after hiding the cover.
        this.preparedListener = preparedListener;
    }

    /**
     * 设置拖动条监听器
     *
     * @param seekBarListener {@link #seekBarListener}
     */
    public void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    /**
     * 设置拖动完成监听器
     *
     * @param seekCompleteListener {@link #seekCompleteListener}
     */
    public void setOnSeekCompleteListener(final IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    /**
     * 设置播放完成监听器
     *
     * @param completionListener {@link #completionListener}
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 设置播放地址和封面预览图地址
     *
     * @param videoPath 视频播放地址
     * @param coverUrl  封面预览图地址
     */
    public void setVideoPath(final String videoPath, final String coverUrl) {
        this.videoPath = videoPath;
        this.coverUrl = coverUrl;

        // An empty cover URL hides the cover instead of loading one, so a cover from an earlier
        // video is not shown.
        if (!TextUtils.isEmpty(this.coverUrl)) {
            coverImage.setVisibility(VISIBLE);
            // The cover is shown before the player is opened and stays until KsyPreparedRelay
            // hides it on prepare.
            GlideUtils.with(getContext()).load(this.coverUrl).centerCrop().dontAnimate().into(coverImage);
        } else {
            coverImage.setVisibility(INVISIBLE);
        }
        setVideoPath(this.videoPath);
    }

    public long getCurrentPosition() {
        if (ksyTextureView != null) return ksyTextureView.getCurrentPosition();
        // -1 is returned once onDetachedFromWindow has released the player.
        return -1;
    }

    public void pause() {
        if (ksyTextureView != null) ksyTextureView.pause();
    }

    public void start() {
        if (ksyTextureView != null) ksyTextureView.start();
    }

    public void stop() {
        if (ksyTextureView != null) ksyTextureView.stop();
    }

    /**
     * 播放视频路径
     *
     * @param path 视频播放路径
     */
    private void setVideoPath(final String path) {
        setVideoUri(Uri.parse(path));
    }

    /**
     * 设置播放地址
     *
     * @param uri 播放地址
     */
    private void setVideoUri(final Uri uri) {
        openVideo(uri);
    }

    /**
     * 重置播放器并异步准备播放地址
     *
     * @param uri 播放地址
     */
    private void openVideo(final Uri uri) {
        if (uri == null) {
            Log.e(TAG, "mUri == null");
            return;
        }
        if (ksyTextureView == null) return;
        // Resetting first returns the player to its idle state, so the same view can open another
        // video.
        ksyTextureView.reset();
        // Volume goes back to full on every open, which overrides any earlier setVolume call.
        ksyTextureView.setVolume(1, 1);
        ksyTextureView.setKeepScreenOn(true);
        try {
            ksyTextureView.setDataSource(getContext(), uri);
            // prepareAsync returns at once, and the ready state arrives later through
            // KsyPreparedRelay.
            ksyTextureView.prepareAsync();
        } catch (IOException e) {
            // An IOException is only logged. prepareAsync is skipped, the cover stays visible and
            // no listener is told.
            Log.e(TAG, "openVideo exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the native player before the view is detached. The field is cleared, so later
        // calls do nothing instead of reaching the released instance.
        if (ksyTextureView != null) {
            ksyTextureView.release();
            ksyTextureView = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置前台播放
     *
     * @param enable true:开启, false:禁用
     */
    public void setForegroundPlayback(boolean enable) {
        if (ksyTextureView != null) {
            if (enable) {
                ksyTextureView.runInForeground();
            } else {
                ksyTextureView.runInBackground(false);
            }
        }
    }

    /**
     * 声音(左右声道相同)
     *
     * @param volume 音量
     */
    public void setVolume(final float volume) {
        // Both channels get the same level; a later openVideo sets them back to 1.
        if (ksyTextureView != null) ksyTextureView.setVolume(volume, volume);
    }
}
