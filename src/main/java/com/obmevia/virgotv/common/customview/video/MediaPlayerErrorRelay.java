/*
 * Forwards player errors, with their what and extra codes, to the errorListener field of a
 * MediaPlayerTextureView.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 播放错误监听器
 */
class MediaPlayerErrorRelay implements IMediaPlayer.OnErrorListener {

    /** 视频播放对象 */
    private final MediaPlayerTextureView view;

    /**
     * 播放错误监听器
     *
     * @param view 视频播放对象
     */
    MediaPlayerErrorRelay(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (view.errorListener != null) {
            view.errorListener.onError(view.mediaPlayer, what, extra);
        }
        // Returns true whether or not a listener is set, so every error is reported to the player
        // as handled.
        return true;
    }
}
