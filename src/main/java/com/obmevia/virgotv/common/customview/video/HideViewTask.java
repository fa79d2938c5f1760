package com.obmevia.virgotv.common.customview.video;

import android.view.View;

/**
 * 隐藏 View
 */
class HideViewTask implements Runnable {

    /** 播放器 View 容器 */
    private final PlaceHolderVideoView view;

    /**
     * 隐藏 View
     *
     * @param view 播放器 View 容器
     */
    HideViewTask(PlaceHolderVideoView view) {
        this.view = view;
    }

    /**
     * GONE also frees the image's layout space, unlike INVISIBLE. As a Runnable this can be posted
     * to run later.
     */
    @Override
    public void run() {
        view.imageView.setVisibility(View.GONE);
    }
}
