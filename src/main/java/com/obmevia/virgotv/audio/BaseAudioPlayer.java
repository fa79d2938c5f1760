/*
 * Wraps one MediaPlayer shared by two playback paths: files in the audio cache (playCached, then
 * playFile) and files packed in the app's assets (playAsset). playFile only prepares the player,
 * and PlayerPreparedListener starts it. The playing flag gates playCached:
 * PlaybackCompletionListener, a failure, stop and release clear it. stopRequested stops a failure
 * during a stopped request from calling back. The fixed Bluetooth sounds are played through
 * playCached with their cached file names.
 */
package com.obmevia.virgotv.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.obmevia.controller.utils.DiskCacheUtils;

import java.io.File;

public abstract class BaseAudioPlayer implements AudioPlayer {

    protected Context context;

    private final String tag = BaseAudioPlayer.class.getSimpleName();
    protected MediaPlayer mediaPlayer;
    protected String cachePath = "";
    protected AssetManager assets;
    protected float volume = 1.0f;
    /**
     * Set by stop and cleared at the start of each playCached; playFile's catch reads it to decide
     * whether to call the listener.
     */
    boolean stopRequested = false;
    /**
     * True from the start of playFile until completion, a caught failure, stop, release or
     * playAsset's reset.
     */
    boolean playing;

    public BaseAudioPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
        this.volume = 1.0f;
        // Puts the stored volume on the new MediaPlayer, with the same value on the left and right
        // channels.
        this.setVolume(this.volume);
        this.assets = context.getAssets();
        // The cache path is computed once here and not refreshed later.
        this.cachePath = DiskCacheUtils.getAudioCachePathWithLanguage(context);
    }

    public void playCached(String filename, PlaybackCallback listener) {

        // A request made while another is playing is dropped, and its listener is never called.
        if (this.playing) return;
        this.stopRequested = false;
        String path = this.cachePath + File.separator + filename;
        File file = new File(path);
        // Example: if "bluetoothConnected.m4a" is absent, the listener fires at once and
        // extraction starts; the sound is not played on this call even if extraction later
        // succeeds.
        if (!file.exists()) {
            if (listener != null) listener.onPlaybackFinished();
            unzipAudioAssets(filename);
            return;
        }
        playFile(path, listener);
    }

    public void playFile(String path, PlaybackCallback listener) {
        try {
            this.playing = true;
            // reset puts the player back in the idle state, where setDataSource is allowed,
            // whatever it was doing before.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, listener));
            this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            this.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
            // Playback starts in PlayerPreparedListener, not here.
            this.mediaPlayer.prepare();
        } catch (Exception e) {
            // The flag is cleared so the failure doesn't block later playCached calls.
            this.playing = false;
            e.printStackTrace();
            // The callback is skipped if stop was called during this request.
            if (listener != null && !stopRequested) listener.onPlaybackFinished();
        }
    }

    /**
     * MediaPlayer takes a scalar from 0.0 to 1.0 per channel; the stored value is reused for new
     * players only through the constructor.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        this.mediaPlayer.setVolume(this.volume, this.volume);
    }

    /**
     * Returns at once; the argument reaches AudioUnzipThread as its language.
     */
    public void unzipAudioAssets(String language) {
        AudioUnzipThread unzipThread = new AudioUnzipThread(this, language);
        unzipThread.start();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void stop() {
        this.stopRequested = true;
        this.playing = false;
        // Detaching the completion listener keeps the interrupted request's callback from running.
        this.mediaPlayer.setOnCompletionListener(null);
        // stop is called only while the player is actually playing.
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
    }

    /**
     * After this mediaPlayer is null, and the other methods use it without a null check, so
     * release must be the last call.
     */
    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.playing = false;
    }

    public void playBluetoothConnected(PlaybackCallback listener) {
        this.playCached("bluetoothConnected.m4a", listener);
    }

    public void playBluetoothDisconnected(PlaybackCallback listener) {
        this.playCached("bluetoothDisconnected.m4a", listener);
    }

    /**
     * Bypasses the playing gate and starts at once after a blocking prepare; the path is relative
     * to the assets root.
     */
    public void playAsset(String path, PlaybackCallback listener) {
        try {
            this.mediaPlayer.reset();
            // The reset cuts off a cached sound still playing, so its flag is cleared here.
            this.playing = false;
            // openFd needs the asset stored uncompressed; otherwise it throws, and the catch
            // reports the end to the listener.
            AssetFileDescriptor fd = this.assets.openFd(path);
            this.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            this.mediaPlayer.prepare();
            this.mediaPlayer.setOnCompletionListener(new AssetCompletionListener(this, listener));
            this.mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onPlaybackFinished();
        }
    }
}
