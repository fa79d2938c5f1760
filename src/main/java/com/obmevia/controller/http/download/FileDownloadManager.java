/*
 * Wraps the OkDownload library behind a lazily created singleton that queues single or batched
 * download tasks with a caller-supplied listener, and can cancel chosen tasks or all of them.
 * Creating the instance registers a process-wide monitor, whose callbacks do nothing here, and
 * limits the dispatcher to one running task, so batched tasks download one after another. Every
 * download path here goes through getInstance, so the limit is set before the first task is
 * queued.
 */
package com.obmevia.controller.http.download;

import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadMonitor;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.OkDownload;

/**
 * @Description: OkDownload文件下载
 */
public class FileDownloadManager {
    private static class InstanceHolder {
        public static FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    public static FileDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //任务监听器
    private DownloadMonitor monitor = new DownloadMonitor() {
        @Override
        public void taskStart(DownloadTask task) {

        }

        @Override
        public void taskDownloadFromBeginning(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, ResumeFailedCause cause) {

        }

        @Override
        public void taskDownloadFromBreakpoint(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception e) {

        }
    };

    /**
     * Both calls change global OkDownload state, so they apply to every task in the process, not
     * only to tasks queued through this class.
     */
    private FileDownloadManager() {
        OkDownload.with().setMonitor(monitor);
        DownloadDispatcher.setMaxParallelRunningCount(1);
    }

    /**
     * 下载文件
     *
     * @param task
     * @param listener
     */
    public void download(DownloadTask task, DownloadListener listener) {
        // The single-task overload wraps the task in a one-element array, so both overloads share
        // the same batch enqueue.
        DownloadTask.enqueue(new DownloadTask[]{task}, listener);
    }

    /**
     * 批量下载文件
     *
     * @param tasks
     * @param listener
     */
    public void download(DownloadTask[] tasks, DownloadListener listener) {
        DownloadTask.enqueue(tasks, listener);
    }

    /**
     * 取消指定文件下载
     *
     * @param task
     */
    public void cancel(DownloadTask[] task) {
        DownloadTask.cancel(task);
    }

    /**
     * 取消所有的文件下载
     */
    public void cancelAll() {
        OkDownload.with().downloadDispatcher().cancelAll();
    }
}
