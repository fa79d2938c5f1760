/*
 * Logs every KSY player info event at error level with its codes. It then forwards the event to
 * the infoListener field of KsyMediaTextureView when that field is non-null.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

/**
 * onInfo 播放相关信息监听器
 */
class KsyInfoRelay implements IMediaPlayer.OnInfoListener {

    /** 视频播放对象 */
    private final KsyMediaTextureView view;

    /**
     * onInfo 播放相关信息监听器
     *
     * @param view 视频播放对象
     */
    KsyInfoRelay(KsyMediaTextureView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(KsyMediaTextureView.TAG, "onInfo ---what = " + what + ",extra = " + extra);
        if (view.infoListener != null) {
            view.infoListener.onInfo(iMediaPlayer, what, extra);
        }
        // Returns false regardless of whether a listener received the event.
        return false;
    }
}
