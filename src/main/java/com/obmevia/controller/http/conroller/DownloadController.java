/*
 * Downloads one video URL with OkDownload into the video cache directory and turns the library's
 * callbacks into onStart, onProgress, onEnd and onError calls on an optional FileDownloadListener.
 * download returns false without starting anything when no network is available. It returns true
 * once the task is handed to the FileDownloadManager singleton. The anonymous DownloadListener
 * keeps running byte counters for that one task. Its connection, breakpoint and fetch-end
 * callbacks are empty.
 */
package com.obmevia.controller.http.conroller;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.download.FileDownloadManager;
import com.obmevia.controller.http.manager.BaseController;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.NetworkSourceUtil;
import com.obmevia.controller.utils.NetworkUtils;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public class DownloadController extends BaseController {

    public DownloadController() {
    }

    /**
     * The four callOn helpers only guard against a null listener. They invoke it directly on
     * whatever thread delivers the OkDownload callback.
     */
    private void callOnProgress(final FileDownloadListener listener, final int progressInt) {
        if (listener != null) {
            listener.onProgress(progressInt);
        }
    }

    private void callOnEnd(final FileDownloadListener listener) {
        if (listener != null) {
            listener.onEnd();
        }
    }

    private void callOnError(final FileDownloadListener listener, final Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void callOnStart(final FileDownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * videoUrl is both the source and, through url2FileName, the cache file name, so the same URL
     * always maps to the same file in the video cache directory.
     */
    public boolean download(String videoUrl, final FileDownloadListener listener) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.app)) {
            return false;
        }
        DownloadTask.Builder builder = new DownloadTask.Builder(videoUrl, DiskCacheUtils.getVideoCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(videoUrl));
        // With this set, a file already fully downloaded to that path is not fetched again.
        builder.setPassIfAlreadyCompleted(true);
        // Progress callbacks are throttled to about one every 50 ms.
        builder.setMinIntervalMillisCallbackProcess(50);
        final DownloadTask task = builder.build();
        FileDownloadManager.getInstance().download(task, new DownloadListener() {
            // total sums the content length of each block as it starts, and increaseTotal sums
            // fetched bytes. Both belong to this listener instance, so each download call counts
            // separately.
            long total;
            long increaseTotal;
            @Override
            public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
                // For a multi-block task, total grows as later blocks start, so the percentage can
                // drop. For example, 50 of 100 gives 50, and a second 100-byte block starting then
                // gives 25.
                total += contentLength;
            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                increaseTotal += increaseBytes;
                // This is the percentage of bytes fetched against the block lengths known so far.
                // For example, 30 of 120 bytes gives 25; without a known length there is none.
                // Listener calls here run directly on the thread of this callback and are not
                // posted to the main looper.
                if (total > 0) {
                    callOnProgress(listener, (int)(increaseTotal * 100 / total));
                }
            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskStart(DownloadTask task) {
                // A 0 progress follows onStart at once, so progress begins at 0 before any bytes
                // arrive.
                callOnStart(listener);
                callOnProgress(listener, 0);
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // Errors reach onError with their cause, and no onEnd follows.
                if (cause == EndCause.ERROR) {
                    callOnError(listener, realCause);
                    return;
                }
                // Only COMPLETED reaches onEnd. Every other end cause is silent.
                if (cause == EndCause.COMPLETED) {
                    callOnEnd(listener);
                }
            }
        });
        // true means the task was submitted, not that it finished. Completion and failure are
        // known only through the listener.
        return true;
    }

}
