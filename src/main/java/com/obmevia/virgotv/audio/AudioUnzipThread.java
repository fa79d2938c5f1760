/*
 * Runs in the background and extracts an assets zip, named after the audio cache directory, into
 * the language-specific audio cache path, passing the language through. Failures are printed and
 * otherwise dropped.
 */
package com.obmevia.virgotv.audio;

import com.obmevia.controller.BaseApplication;
import com.obmevia.controller.utils.DiskCacheUtils;
import com.obmevia.controller.utils.FileUtils;

/**
 * 解压线程
 */
class AudioUnzipThread extends Thread {

    final String language;
    final BaseAudioPlayer player;

    AudioUnzipThread(BaseAudioPlayer player, String language) {
        this.player = player;
        this.language = language;
    }

    @Override
    public void run() {
        String destPath = DiskCacheUtils.getAudioCachePathWithLanguage(BaseApplication.app);
        // The asset name is the cache directory name with ".zip" appended.
        String file = DiskCacheUtils.getAudioCacheDirName() + ".zip";
        try {
            FileUtils.unZipFileInAssets(BaseApplication.app, file, destPath, language);
        } catch (Exception e) {
            // Nobody is notified of a failure, so a file that is still missing is only reported
            // through playCached's immediate callback on the next try.
            e.printStackTrace();
        }
    }
}
