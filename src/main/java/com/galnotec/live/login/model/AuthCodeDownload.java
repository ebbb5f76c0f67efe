/*
 * Starts a FileDownloader task that saves a captcha image from the given URL to a fixed cache
 * path. BaseFileDownloadListener stubs out every callback except completion, so callers only have
 * to handle the finished file.
 */
package com.galnotec.live.login.model;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galnotec.live.constants.FilePathConstants;

/**
 * Downloads the captcha image of a login into the cache folder.
 */
public class AuthCodeDownload {
    private final String url;

    public AuthCodeDownload(String url) {
        this.url = url;
    }

    public void start(BaseFileDownloadListener listener) {
        // The fixed file name means each download overwrites the previous captcha.
        // setForceReDownload(true) makes it fetch again even when that file already exists.
        FileDownloader.getImpl().create(url)
                .setPath(FilePathConstants.cacheDir + "authcode.gif")
                .setForceReDownload(true)
                .setListener(listener)
                .start();
    }

    /**
     * A download listener that only has to say what happens when the file is complete.
     */
    public static abstract class BaseFileDownloadListener extends FileDownloadListener {
        /**
         * pending, progress, paused and warn are empty on purpose, and completed is left for
         * subclasses to implement.
         */
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // By default a failure is only printed. A subclass must override error if its caller
            // needs to hear of it.
            e.printStackTrace();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }
}
