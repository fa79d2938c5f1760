package com.obmevia.controller.http.download;

/**
 * @Description: 文件下载监听
 */
public interface FileDownloadListener {
    /**
     * Progress is reported as a whole-number percent.
     */
    void onStart();

    void onProgress(int percent);

    void onEnd();

    /**
     * The download failed, for example on a network drop, and will not end with onEnd.
     */
    void onError(Exception e);
}
