/*
 * Logs each KSY player error with its what and extra codes. It then forwards the error to the
 * errorListener field of KsyMediaTextureView when that field is non-null.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import android.util.Log;

import com.ksyun.media.player.IMediaPlayer;

/**
 * onError 播放相关错误监听器
 */
class KsyErrorRelay implements IMediaPlayer.OnErrorListener {

    /** 视频播放对象 */
    private final KsyMediaTextureView view;

    /**
     * onError 播放相关错误监听器
     *
     * @param view 视频播放对象
     */
    KsyErrorRelay(KsyMediaTextureView view) {
        this.view = view;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.e(KsyMediaTextureView.TAG, "onError ---what = " + what + ",extra = " + extra);
        if (view.errorListener != null) {
            view.errorListener.onError(iMediaPlayer, what, extra);
        }
        // False is returned in every case, whether or not a listener was called, so the player is
        // told the error was not handled here.
        return false;
    }
}
