package com.obmevia.controller.http.conroller;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.download.FileDownloadManager;
import com.obmevia.controller.http.manager.BaseController;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.NetworkSourceUtil;
import com.obmevia.controller.utils.NetworkUtils;
import com.liulishuo.okdownload.a.a.b_2;
import com.liulishuo.okdownload.a_2;
import com.liulishuo.okdownload.c;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.List;
import java.util.Map;

public class DownloadController extends BaseController {

    public DownloadController() {
    }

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

    private void callOnStart(final FileDownloadListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Downloads a single file into the video cache directory, with the file named from the URL.
     * Returns false only when no network is available, and then no callback fires. A true result
     * means the task was handed over, not that it finished.
     */
    public boolean download(String videoUrl, final FileDownloadListener listener) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.app)) {
            return false;
        }
        c.a_2 builder = new c.a_2(videoUrl, DiskCacheUtils.getVideoCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(videoUrl));
        builder.a(true);
        builder.a(50);
        final c task = builder.a();
        FileDownloadManager.getInstance().download(task, new a_2() {
            // These fields sum across blocks. total grows by each block's length as fetchStart
            // reports it, and increaseTotal grows by each fetched chunk.
            long total;
            long increaseTotal;
            @Override
            public void connectTrialStart(c task, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectTrialEnd(c task, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void downloadFromBeginning(c task, b_2 info, ResumeFailedCause cause) {

            }

            @Override
            public void downloadFromBreakpoint(c task, b_2 info) {

            }

            @Override
            public void connectStart(c task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(c task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void fetchStart(c task, int blockIndex, long contentLength) {
                total += contentLength;
            }

            @Override
            public void fetchProgress(c task, int blockIndex, long increaseBytes) {
                increaseTotal += increaseBytes;
                // This is the percentage of bytes fetched against the block lengths known so far.
                // For example, 30 of 120 bytes gives 25. Listener calls here run directly on the
                // thread of this callback and are not posted to the main looper.
                callOnProgress(listener, (int)(increaseTotal * 100 / total));
            }

            @Override
            public void fetchEnd(c task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskStart(c task) {
                callOnStart(listener);
                callOnProgress(listener, 0);
            }

            @Override
            public void taskEnd(c task, EndCause cause, Exception realCause) {
                // Errors end silently: listener gets neither onEnd nor an error callback.
                if (cause == EndCause.ERROR) {
                    return;
                }
                // Only COMPLETED reaches onEnd. Every other end cause is also silent.
                if (cause == EndCause.COMPLETED) {
                    callOnEnd(listener);
                }
            }
        });
        return true;
    }

}
