/*
 * Runs one gift GIF download per start request as an Android service. onStartCommand takes the
 * GifDownLoadBean from the intent extra "gifdownloadbean". downloadGif builds the local path and
 * gives the URL, that path and a DownloadHandler to a new DownloaderThread. Any message that
 * handler later receives ends the service with stopSelf().
 */
package com.rensano.android.room.gift.gifteffect;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.download.DownloaderThread;

import java.io.File;
import android.os.Message;

/**
 * 下载礼物Gif 的 Service
 */
public class DownLoadGifService extends Service {


    private Handler downloadHandler = new DownloadHandler(this);
    DownloaderThread downloaderThread; //下载Gif 的线程
    long startTime;

    GifDownLoadBean currentBean;

    private void downloadGif(GifDownLoadBean downloadBean) {
        String downUrl = downloadBean.downUrl;
        String localPath = getLocalGifPath(downloadBean); //本地保存的文件路径
        downloaderThread = new DownloaderThread(downUrl, localPath, downloadHandler, this);
        downloaderThread.download();

    }


    /**
     * Creates the gif directory if it is missing, then returns the path Xiu8ImageUrlUtils derives
     * from the bean's gift id and version.
     */
    private String getLocalGifPath(GifDownLoadBean downloadBean) {
        String gifPath = "/data/data/com.rensano.android.activity/files/xiu8/gif/";
        File gifFile = new File(gifPath);
        if (!gifFile.exists()) {
            gifFile.mkdirs();
        }
        return Xiu8ImageUrlUtils.getGifLocalUrl(downloadBean.giftID, downloadBean.version);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start overwrites currentBean with the bean from the new intent.
        currentBean = (GifDownLoadBean) intent.getSerializableExtra("gifdownloadbean");
        downloadGif(currentBean);
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT makes Android restart the service with the same intent if the
        // process is killed before the service stops, so the download runs again.
        return Service.START_REDELIVER_INTENT;
    }

    /** 下载线程结束（成功或失败）：这一件做完了，服务停下 */
    static class DownloadHandler extends Handler {
        private final DownLoadGifService service;

        DownloadHandler(DownLoadGifService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            service.stopSelf();
        }
    }
}
