/*
 * Size-change listener that MediaPlayerTextureView installs on each player; it ignores every size
 * change, so measurement does not react to them.
 */
package com.obmevia.virgotv.common.customview.video;

import com.ksyun.media.player.IMediaPlayer;

/* package */class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    final MediaPlayerTextureView view;

    VideoSizeListener(MediaPlayerTextureView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {

    }
}
