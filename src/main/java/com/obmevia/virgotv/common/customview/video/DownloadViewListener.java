/*
 * Handles file download callbacks for a TextureStreamVideoView. Progress goes into the view's
 * progress text as a percentage. A finished download is passed to the view's player as a Uri of
 * the local file given at construction. A failure hides the progress view and shows a retry toast.
 */
package com.obmevia.virgotv.common.customview.video;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.utils.ToastUtils;

import java.io.File;

/**
 * 相关 view 下载状态监听器
 */
class DownloadViewListener implements FileDownloadListener {

    /** 视频播放对象 */
    private final TextureStreamVideoView videoView;

    /** 下载视频的本地路径 */
    private final String filePath;

    /**
     * 相关 view 下载状态监听器
     *
     * @param videoView 视频播放对象
     * @param filePath  下载视频的本地路径
     */
    DownloadViewListener(TextureStreamVideoView videoView, String filePath) {
        this.videoView = videoView;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {}

    /**
     * 进度
     *
     * @param percent 进度数值
     */
    @Override
    public void onProgress(int percent) {
        // The format "%s%%" turns a percent of 42 into the text "42%"; the doubled sign produces
        // one literal percent sign.
        videoView.progressText.setText(String.format("%s%%", percent));
    }

    @Override
    public void onEnd() {
        Log.e(TextureStreamVideoView.className, "===download success");
        final File videoFile = new File(filePath);
        // Playback starts from the local copy at filePath, not from the remote source.
        videoView.player.setVideoUri(Uri.fromFile(videoFile));
    }

    /**
     * 下载失败：隐藏进度并提示
     */
    @Override
    public void onError(Exception e) {
        videoView.setProgressViewVisibility(View.GONE);
        ToastUtils.show("网络出了问题，请重试");
    }
}
