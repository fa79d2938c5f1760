/*
 * Forwards playback completion to the completionListener field of a MediaPlayerTextureView, doing
 * nothing while that field is null.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 播放完成监听器
 */
class MediaPlayerCompletionRelay implements IMediaPlayer.OnCompletionListener {

    /** 视频播放对象 */
    private final MediaPlayerTextureView view;

    /**
     * 播放完成监听器
     *
     * @param view 视频播放对象
     */
    MediaPlayerCompletionRelay(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (view.completionListener != null) {
            // The view's own mediaPlayer field is passed on, not the mp argument the player
            // supplied.
            view.completionListener.onCompletion(view.mediaPlayer);
        }
    }
}
