/*
 * Plays a video onto this TextureView with a KSYMediaPlayer. Playback opens only when both a URI,
 * from setVideoUri or setVideoPath, and a surface texture, from onSurfaceTextureAvailable, are
 * present, so whichever arrives second triggers openVideo. openVideo builds the player, installs
 * the internal listener objects and attaches a Surface wrapping the texture, then prepares
 * asynchronously. Internal listeners such as PreparedListener read the public listener fields when
 * an event fires, so callers may set them before or after opening.
 */
package com.obmevia.virgotv.common.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;

public class MediaPlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private String tag = MediaPlayerTextureView.class.getSimpleName();

    /**
     * After openVideo, this field and ksyMediaPlayer hold the same player object.
     */
    protected IMediaPlayer mediaPlayer = null;
    private Context context;
    protected KSYMediaPlayer ksyMediaPlayer = null;

    /**
     * volume and looping are read only in openVideo, so changing them affects the next player and
     * not one already created.
     */
    protected float volume = 1.0f;
    protected boolean looping = false;
    protected Uri videoUri;

    protected Surface surface = null;
    protected SurfaceTexture surfaceTexture = null;

    protected IMediaPlayer.OnCompletionListener completionListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;
    protected IMediaPlayer.OnErrorListener errorListener;
    protected IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    protected IMediaPlayer.OnInfoListener infoListener;
    protected IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    public MediaPlayerTextureView(Context context) {
        this(context, null);
    }

    public MediaPlayerTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setSurfaceTextureListener(this);
        // setVolumeControlStream exists on Activity, so other contexts skip this step.
        if (context instanceof Activity) {
            //change hardware buttons to modulate music volume
            ((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    public void reset() {
        if (ksyMediaPlayer != null)
            ksyMediaPlayer.reset();
    }

    /**
     * Broadcasts a music service command asking a music player to pause before the video starts.
     */
    protected void pauseMusicPlayer() {
        // If we have music playing, we should force it to pause.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm = new DisplayMetrics();
        // Casts the context to Activity without a check, so this measurement requires an Activity
        // context. It reports the full display size and ignores both measure specs.
        Activity a = (Activity)context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        Log.e(tag, "onSurfaceTextureAvailable");
        // If the current player already has this URI's path as its data source, only a new Surface
        // is attached and playback is kept. Otherwise the video is opened from scratch, which does
        // nothing until a URI is set.
        if (mediaPlayer != null
                && !TextUtils.isEmpty(mediaPlayer.getDataSource())
                && videoUri != null
                && mediaPlayer.getDataSource().equals(videoUri.getPath())) {
            attachSurface(mediaPlayer, surfaceTexture);
        } else {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning false means TextureView does not release the SurfaceTexture itself on
        // destruction.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.bufferingUpdateListener = onBufferingUpdateListener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        infoListener = onInfoListener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.seekCompleteListener = onSeekCompleteListener;
    }

    public void setVideoPath(String path) {
        // The string is parsed as a URI, so a plain file path yields a URI with no scheme.
        setVideoUri(Uri.parse(path));
    }

    public void setVideoUri(final Uri uri) {
        videoUri = uri;
        // Opens right away if the surface texture already exists; otherwise
        // onSurfaceTextureAvailable opens it later.
        openVideo();
    }

    public void setVolume(float vol) {
        volume = vol;
    }

    /**
     * Once both the URI and the surface texture are available, creates the
     * player, attaches the surface and prepares it asynchronously.
     */
    protected void openVideo() {
        if (videoUri == null || surfaceTexture == null) {
            return;
        }
        pauseMusicPlayer();

        ksyMediaPlayer = new KSYMediaPlayer.Builder(context.getApplicationContext()).build();
        ksyMediaPlayer.setBufferTimeMax(5.0f);
        mediaPlayer = ksyMediaPlayer;

        // All listeners are installed before prepareAsync, so the prepared and error callbacks
        // cannot fire before they are in place.
        mediaPlayer.setOnPreparedListener(internalPreparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnCompletionListener(internalCompletionListener);
        mediaPlayer.setOnErrorListener(internalErrorListener);
        mediaPlayer.setOnBufferingUpdateListener(internalBufferingUpdateListener);
        mediaPlayer.setOnInfoListener(internalInfoListener);
        mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);

        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(volume, volume);

        attachSurface(mediaPlayer, surfaceTexture);
        mediaPlayer.setScreenOnWhilePlaying(true);

        try {
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A data source failure is reported through internalErrorListener as
            // MEDIA_ERROR_UNKNOWN with extra 0 and does not escape openVideo.
            e.printStackTrace();
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Releases any previous Surface before wrapping the texture in a new one, and uses this view's
     * own texture when st is null. The Surface is set on the mediaPlayer field; mp is only checked
     * for null, and both callers pass mediaPlayer.
     */
    private void attachSurface(IMediaPlayer mp, SurfaceTexture st) {
        if (mp == null) {
            return;
        }

        if (surface != null) {
            surface.release();
        }
        if (st != null) {
            surface = new Surface(st);
        } else {
            surface = new Surface(getSurfaceTexture());
        }
        mediaPlayer.setSurface(surface);
    }

    /**
     * Field initializers run before the constructor body calls init, so these listener objects
     * exist before any player is opened. videoSizeListener is not final and can be replaced before
     * openVideo.
     */
    protected IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    protected final IMediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener(this);

    protected final IMediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayerCompletionRelay(this);

    protected final IMediaPlayer.OnErrorListener internalErrorListener = new MediaPlayerErrorRelay(this);

    protected final IMediaPlayer.OnBufferingUpdateListener internalBufferingUpdateListener = new MediaPlayerBufferingRelay(this);

    protected final IMediaPlayer.OnInfoListener internalInfoListener = new MediaPlayerInfoRelay(this);

    protected final IMediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new MediaPlayerSeekRelay(this);
}
