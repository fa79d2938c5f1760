/*
 * Forwards buffering-progress callbacks from the player to the bufferingUpdateListener field of a
 * MediaPlayerTextureView. The field is read at each callback, so a listener set later takes
 * effect, and updates are dropped while it is null.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 缓冲进度监听器
 */
class MediaPlayerBufferingRelay implements IMediaPlayer.OnBufferingUpdateListener {

    /** 视频播放对象 */
    private final MediaPlayerTextureView view;

    /**
     * 缓冲进度监听器
     *
     * @param view 视频播放对象
     */
    MediaPlayerBufferingRelay(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (view.bufferingUpdateListener != null) {
            view.bufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}
