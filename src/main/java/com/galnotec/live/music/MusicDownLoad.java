/*
 * Downloads a song's zip and maps each downloader callback to a state byte, stored through
 * MusicModel, which saves the record and notifies observers such as the adapter rows. The file is
 * written under the download directory using the name taken from the zip URL. On blockComplete it
 * is unzipped into the music directory under the song id. States run 1 pending, 2 connected, 3
 * progress, 4 unzipped, 5 retry, -3 completed, -2 paused and -1 error; a record with no state is
 * first set to 0.
 */
package com.galnotec.live.music;

import android.util.Log;

import com.android.frame.utils.VLZipUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galnotec.live.constants.FilePathConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.greendao.generator.MusicList;

import java.io.File;

public class MusicDownLoad {

    /**
     * 开始下载
     */
    public static void startDownload(final MusicAdapter.ViewHolder holder, final MusicList musicList) {
        // Creates the parent directory of the target file when it is missing; the mkdirs result is
        // only printed.
        File dir = new File(FilePathConstants.downloadDir
                + FilePathConstants.getFileName(musicList.getZipURL().trim())).getParentFile();
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            System.out.println(result);
        }
        // The request URL appends the zip URL as given, while the save path uses the trimmed
        // value.
        BaseDownloadTask task = FileDownloader.getImpl().create(UrlStaticResourceConstants.musicBaseUrl
                + File.separator + musicList.getZipURL())
                .setPath(FilePathConstants.downloadDir + FilePathConstants.getFileName(musicList.getZipURL().trim()))
                .setCallbackProgressTimes(100);
        // Read before start and passed with every state update; MusicModel stores it only when it
        // first inserts the record.
        final int downloadId = task.getDownloadId();

        // 假如当前没有指定下载状态，就认为是首次下载
        if (null == musicList.getDownLoadState()) {
            musicList.setDownLoadState((byte) 0);
        }
        task.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                // 修改状态，并且通知页面更新
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) 1);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // 修改状态，并且通知页面更新
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) 2);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Widening to long keeps soFarBytes * 100 from overflowing int on large files; for
                // example 512000 of 2048000 bytes gives 25.
                musicList.setProgress((int) ((long) soFarBytes * 100 / totalBytes));
                // 保存当前进度
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) 3);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                // 先将zip包解压
                try {
                    // Unzip runs in blockComplete, before completed stores -3. A failed unzip is
                    // logged and rethrown, so the task ends in error instead.
                    VLZipUtils.unzip(
                            FilePathConstants.downloadDir + FilePathConstants.getFileName(musicList.getZipURL().trim()),
                            FilePathConstants.musicDir, musicList.getSongId());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                // Progress is pinned to 100 once unzipping succeeds, whatever the last progress
                // callback reported.
                musicList.setProgress(100);
                // 不直接给completed状态
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) 4);
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                // Retry stores 5, which the adapter renders as the plain download button.
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) 5);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // 直接更新状态即可
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) -3);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // 修改状态，并且通知页面更新
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) -2);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.i("---->", "下载出错了" + UrlStaticResourceConstants.musicBaseUrl + File.separator + musicList.getZipURL());
                e.printStackTrace();
                // The error state -1 is rendered by the adapter as continue with the saved
                // progress.
                MusicModel.getInstance().updateDownloadState(downloadId, musicList, (byte) -1);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.i("---->", "下载warn");
            }
        });
        task.start();
    }
}
