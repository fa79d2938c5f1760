/*
 * Forwards player info events and their what and extra codes to the infoListener field of a
 * MediaPlayerTextureView, and skips the call while that field is null.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/**
 * MediaPlayer Info 监听器
 */
class MediaPlayerInfoRelay implements IMediaPlayer.OnInfoListener {

    /** 视频播放对象 */
    private final MediaPlayerTextureView view;

    /**
     * MediaPlayer Info 监听器
     *
     * @param view 视频播放对象
     */
    MediaPlayerInfoRelay(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (view.infoListener != null) {
            view.infoListener.onInfo(mp, what, extra);
        }
        // True is returned even with no listener, so each info event is reported back to the
        // player as handled.
        return true;
    }
}
