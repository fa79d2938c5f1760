/*
 * Forwards seek-complete callbacks to the seekCompleteListener field of a MediaPlayerTextureView,
 * passing the callback's player through. The callback is ignored while no listener is set.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 拖动完成监听器
 */
class MediaPlayerSeekRelay implements IMediaPlayer.OnSeekCompleteListener {

    /** 视频播放对象 */
    private final MediaPlayerTextureView view;

    /**
     * 拖动完成监听器
     *
     * @param view 视频播放对象
     */
    MediaPlayerSeekRelay(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (view.seekCompleteListener != null) {
            view.seekCompleteListener.onSeekComplete(mp);
        }
    }
}
