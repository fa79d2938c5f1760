/*
 * The course zip URL and the action characteristics zip URL travel as a pair: cancel, download and
 * isExitOnDiskCache each take both. Both downloads target the zip cache directory with file names
 * derived from each URL. cancel builds tasks from the same URLs, directory and file names that
 * download uses. download submits the pair as one batch to the FileDownloadManager singleton with
 * a single listener, whose fields track the first start, progress and per-task completion.
 * Progress counts only the first task's bytes. isExitOnDiskCache checks the extracted content
 * rather than the zips.
 */
package com.obmevia.controller.http.conroller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.http.download.FileDownloadListener;
import com.obmevia.controller.http.download.FileDownloadManager;
import com.obmevia.controller.http.manager.BaseController;
import com.obmevia.controller.store.local.file.DumbbellDiskCacheUtils;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;
import com.obmevia.controller.utils.NetworkSourceUtil;
import com.obmevia.controller.utils.NetworkUtils;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Downloads a course zip together with its action characteristics zip. Both are unpacked once both
 * tasks have completed, and every listener callback is posted to the main thread.
 */
public class DumbbellDownloadController extends BaseController {
    /**
     * TAG uses DumbbellController's simple name, so log lines from this class carry that tag.
     */
    private final static String TAG = DumbbellController.class.getSimpleName();
    /**
     * Handler on the main looper, used by all four callOn helpers. Listener calls therefore run
     * later on the main thread, in the order they were posted, after the OkDownload callback has
     * returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public DumbbellDownloadController() {
    }

    private void callOnProgress(final FileDownloadListener listener, final int progressInt) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(progressInt);
                }
            });
        }
    }

    private void callOnEnd(final FileDownloadListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEnd();
                }
            });
        }
    }

    private void callOnError(final FileDownloadListener listener, final Exception e) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }
    }

    private void callOnStart(final FileDownloadListener listener) {
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
    }
    // 取消下載
    public void cancel(String zipUrl, String actionCharacteristicsZipUrl) {
        // Nothing is cancelled unless both URLs are non-empty.
        if (TextUtils.isEmpty(zipUrl) || TextUtils.isEmpty(actionCharacteristicsZipUrl)) return;
        DownloadTask.Builder builder = null;
        builder = new DownloadTask.Builder(zipUrl, DiskCacheUtils.getZipCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(zipUrl));
        builder.setPassIfAlreadyCompleted(false);
        builder.setMinIntervalMillisCallbackProcess(50);
        final DownloadTask task1 = builder.build();
        builder = new DownloadTask.Builder(actionCharacteristicsZipUrl, DiskCacheUtils.getZipCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(actionCharacteristicsZipUrl));
        builder.setPassIfAlreadyCompleted(false);
        builder.setMinIntervalMillisCallbackProcess(50);
        final DownloadTask task2 = builder.build();
        // Only this pair is cancelled, and other queued downloads keep running, unlike cancelAll.
        FileDownloadManager.getInstance().cancel(new DownloadTask[]{task1, task2});
    }

    // 取消所有下載列隊
    public void cancelAll() {
        // Cancels every task held by the FileDownloadManager singleton, including single-video
        // downloads started by DownloadController.
        FileDownloadManager.getInstance().cancelAll();
    }

    // 開始下載
    public boolean download(String zipUrl, String actionCharacteristicsZipUrl, final FileDownloadListener listener) {
        // Without a network, this returns false and no listener method is called.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.app)) {
            return false;
        }
        DownloadTask.Builder builder = null;
        builder = new DownloadTask.Builder(zipUrl, DiskCacheUtils.getZipCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(zipUrl));
        // With false here, a zip already completed on disk is fetched again rather than skipped,
        // unlike DownloadController.
        builder.setPassIfAlreadyCompleted(false);
        builder.setMinIntervalMillisCallbackProcess(50);
        final DownloadTask task1 = builder.build();
        builder = new DownloadTask.Builder(actionCharacteristicsZipUrl, DiskCacheUtils.getZipCacheRootDir(BaseApplication.app),
                NetworkSourceUtil.url2FileName(actionCharacteristicsZipUrl));
        builder.setPassIfAlreadyCompleted(false);
        builder.setMinIntervalMillisCallbackProcess(50);
        final DownloadTask task2 = builder.build();
        FileDownloadManager.getInstance().download(new DownloadTask[]{task1, task2}, new DownloadListener() {
            // These counters and flags live in this listener instance, so they cover only this
            // download call.
            long total;
            long increaseTotal;
            boolean callTaskStart = false;
            boolean task1End = false;
            boolean task2End = false;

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
                // total adds the block lengths of both tasks as they start. Once task2 has
                // started, the percentage cannot reach 100. For example, with 80- and 20-byte zips
                // both started, a finished task1 reports 80.
                total += contentLength;
            }

            @Override
            public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
                // Bytes from task2 never move the progress. task1 bytes arriving while total is
                // still 0 are not added to increaseTotal either.
                if (task1.getId() == task.getId() && total > 0) {
                    increaseTotal += increaseBytes;
                    callOnProgress(listener, (int) (increaseTotal * 100 / total));
                }
            }

            @Override
            public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

            }

            @Override
            public void taskStart(DownloadTask task) {
                // Both tasks fire taskStart. The flag limits onStart and the initial 0 progress to
                // the first of them.
                if (!callTaskStart) {
                    callTaskStart = true;
                    callOnStart(listener);
                    callOnProgress(listener, 0);
                }
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // An errored task reports onError and never sets its end flag, so this pair gets
                // neither onEnd nor unpacking.
                if (cause == EndCause.ERROR) {
                    Log.d(TAG, "taskEnd-------" + cause);
                    // If both tasks error, onError is posted twice.
                    callOnError(listener, realCause);
                    return;
                }
                // An end flag is set only for a completed task, so a cancelled or busy task also
                // holds back unpacking and onEnd.
                if (task1.getId() == task.getId()) {
                    task1End = cause == EndCause.COMPLETED;
                } else if (task2.getId() == task.getId()) {
                    task2End = cause == EndCause.COMPLETED;
                }
                // Both flags become true only after each task has ended COMPLETED, so extraction
                // runs inside whichever taskEnd comes second.
                if (task1End && task2End) {
                    if (cause == EndCause.COMPLETED) {
                        // The course zip extracts into a directory derived from zipUrl, which is
                        // created first if absent.
                        String zipUrlExtractPath = DumbbellDiskCacheUtils.getDumbbellCourseCacheDir(BaseApplication.app, zipUrl);
                        File zipUrlExtractDir = new File(zipUrlExtractPath);
                        if (!zipUrlExtractDir.exists()) {
                            zipUrlExtractDir.mkdirs();
                        }
                        try {
                            // The source path is the zip cache root plus url2FileName(zipUrl), the
                            // same file the task wrote.
                            FileUtils.UnZipFolder(DiskCacheUtils.getZipCacheRootDir(BaseApplication.app)
                                    + File.separator + NetworkSourceUtil.url2FileName(zipUrl), zipUrlExtractPath);
                            // The zip is deleted only after a successful extract. On failure it
                            // stays on disk and the listener gets onError instead of onEnd.
                            new File(DiskCacheUtils.getZipCacheRootDir(BaseApplication.app)
                                    + File.separator + NetworkSourceUtil.url2FileName(zipUrl)).delete();
                        } catch (Exception e) {
                            Log.e(TAG, "UnZipFolder failed (zipUrl)");
                            e.printStackTrace();
                            callOnError(listener, e);
                            return;
                        }
                        // This path depends on both URLs.
                        String actionCharacteristicsExtractPath = DumbbellDiskCacheUtils.getDumbbellCourseCharacteristicsDirPath(
                                BaseApplication.app, zipUrl, actionCharacteristicsZipUrl);
                        // If this extraction fails after the course zip succeeded, the course
                        // files stay extracted and this zip stays on disk. onError is posted, and
                        // onEnd is not.
                        try {
                            FileUtils.UnZipFolder(DiskCacheUtils.getZipCacheRootDir(BaseApplication.app)
                                    + File.separator + NetworkSourceUtil.url2FileName(actionCharacteristicsZipUrl), actionCharacteristicsExtractPath);
                            new File(DiskCacheUtils.getZipCacheRootDir(BaseApplication.app)
                                    + File.separator + NetworkSourceUtil.url2FileName(actionCharacteristicsZipUrl)).delete();
                        } catch (Exception e) {
                            Log.e(TAG, "UnZipFolder failed (actionCharacteristicsZipUrl)");
                            e.printStackTrace();
                            callOnError(listener, e);
                            return;
                        }
                        // onEnd is posted only after both extractions, so a listener can use the
                        // extracted files as soon as it is called.
                        callOnEnd(listener);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Returns true only when both the course content and its characteristics are on disk. The
     * characteristics lookup is skipped when the course content is missing.
     */
    public boolean isExitOnDiskCache(String zipUrl, String actionCharacteristicsZipUrl) {
        boolean dumbbellVideoOnDisk = DumbbellDiskCacheUtils.dumbbellVideoOnDisk(BaseApplication.app, zipUrl);
        boolean dumbbellCourseCharacteristicsOnDisk = dumbbellVideoOnDisk && DumbbellDiskCacheUtils.dumbbellCourseCharacteristicsOnDisk(BaseApplication.app, zipUrl, actionCharacteristicsZipUrl);
        return dumbbellVideoOnDisk && dumbbellCourseCharacteristicsOnDisk;
    }
}
