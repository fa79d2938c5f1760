/*
 * Passes end-of-playback callbacks from the KSY player to the completionListener field of
 * KsyMediaTextureView. The field is read at each callback, so later setOnCompletionListener calls
 * take effect.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import com.ksyun.media.player.IMediaPlayer;

/**
 * 播放完成监听器
 */
class KsyCompletionRelay implements IMediaPlayer.OnCompletionListener {

    /** 视频播放对象 */
    private final KsyMediaTextureView view;

    /**
     * 播放完成监听器
     *
     * @param view 视频播放对象
     */
    KsyCompletionRelay(KsyMediaTextureView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (view.completionListener != null) {
            view.completionListener.onCompletion(iMediaPlayer);
        }
    }
}
