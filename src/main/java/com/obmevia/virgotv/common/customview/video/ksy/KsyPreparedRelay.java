/*
 * Reacts to the KSY player finishing preparation. The cover image on KsyMediaTextureView is hidden
 * so the video shows through, then the view's preparedListener is called if one is set.
 */
package com.obmevia.virgotv.common.customview.video.ksy;

import android.view.View;

import com.ksyun.media.player.IMediaPlayer;

/**
 * Ksy 播放准备完毕监听器
 */
class KsyPreparedRelay implements IMediaPlayer.OnPreparedListener {

    /** 视频播放对象 */
    private final KsyMediaTextureView view;

    /**
     * Ksy 播放准备完毕监听器
     *
     * @param view 视频播放对象
     */
    KsyPreparedRelay(KsyMediaTextureView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (view.coverImage != null) {
            // INVISIBLE rather than GONE keeps the cover's space in the layout.
            view.coverImage.setVisibility(View.INVISIBLE);
        }
        if (view.preparedListener != null) {
            view.preparedListener.onPrepared(mp);
        }
    }
}
