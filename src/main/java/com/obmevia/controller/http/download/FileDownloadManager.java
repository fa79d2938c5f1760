package com.obmevia.controller.http.download;

import com.liulishuo.okdownload.a.c.p;
import com.liulishuo.okdownload.a_2;
import com.liulishuo.okdownload.b_2;
import com.liulishuo.okdownload.c;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.d;

/**
 * @Description: OkDownload文件下载
 */
public class FileDownloadManager {
    /**
     * Holder idiom: the manager and its constructor's registration are created once, lazily, on
     * the first getInstance().
     */
    private static class InstanceHolder {
        public static FileDownloadManager INSTANCE = new FileDownloadManager();
    }

    public static FileDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //任务监听器
    private b_2 monitor = new b_2() {
        // Every callback here is empty, so this registered monitor reacts to nothing.
        @Override
        public void taskStart(c task) {

        }

        @Override
        public void taskDownloadFromBeginning(c task, com.liulishuo.okdownload.a.a.b_2 info, ResumeFailedCause cause) {

        }

        @Override
        public void taskDownloadFromBreakpoint(c task, com.liulishuo.okdownload.a.a.b_2 info) {

        }

        @Override
        public void taskEnd(c task, EndCause cause, Exception e) {

        }
    };

    /**
     * Private, so the registration below runs only once, through InstanceHolder.
     */
    private FileDownloadManager() {
        d.j().a(monitor);
        p.a(1);
    }

    /**
     * 下载文件
     *
     * @param task
     * @param listener
     */
    public void download(c task, a_2 listener) {
        // Wrapped in a one-element array so single and batch downloads go through the same call.
        c.a(new c[]{task}, listener);
    }

    /**
     * 批量下载文件
     *
     * @param tasks
     * @param listener
     */
    public void download(c[] tasks, a_2 listener) {
        c.a(tasks, listener);
    }

    /**
     * 取消指定文件下载
     *
     * @param task
     */
    public void cancel(c[] task) {
        c.a(task);
    }

    /**
     * 取消所有的文件下载
     */
    public void cancelAll() {
        d.j().e().a();
    }
}
