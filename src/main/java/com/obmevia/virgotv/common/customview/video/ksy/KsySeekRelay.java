/*
 * Forwards seek-complete callbacks from the KSY player to the seekCompleteListener field of
 * KsyMediaTextureView, and ignores them while that field is null.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 拖动完成监听器
 */
class KsySeekRelay implements IMediaPlayer.OnSeekCompleteListener {

    /** 视频播放对象 */
    private final KsyMediaTextureView view;

    /**
     * 拖动完成监听器
     *
     * @param view 视频播放对象
     */
    KsySeekRelay(KsyMediaTextureView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (view.seekCompleteListener != null) {
            view.seekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }
}
