/*
 * Keeps the gift animation files on disk current and holds the queue of gifts waiting to play.
 * requestVersion fetches a version reply, makes sure the library and shape zips for those versions
 * are present and unpacked, replaces the gift-name map, and starts downloads for gifts whose
 * folder is absent. The view reads that map through hasGift, isGiftCached and getGiftUrl, so those
 * only know gifts after a successful version request. The single instance from getInstance means
 * the pending queue is shared by every caller.
 */
package com.galnotec.live.room.giftflash.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLFileUtils;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLZipUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.login.model.AuthCodeDownload;
import com.galnotec.live.room.giftflash.GiftFlashConstants;
import com.galnotec.live.room.giftflash.GiftFlashVersionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFlashModel extends BaseModel {

    /**
     * First-in, first-out list of gift ids waiting while the web view is busy; filled by
     * enqueueGift and drained from the front by pollGift.
     */
    private List<Long> pendingGiftIds = new ArrayList<>();
    /**
     * Replaced wholesale on each successful version reply; each name feeds both the download URL
     * and the local folder name.
     */
    private Map<Long, String> giftNames = new HashMap<>();

    public static GiftFlashModel getInstance() {
        return AppModelHolder.instance;
    }

    /**
     * The holder class creates the instance only when getInstance first touches it.
     */
    private static final class AppModelHolder {
        public static GiftFlashModel instance = new GiftFlashModel();
    }

    private GiftFlashModel() {
        pendingGiftIds.clear();
    }

    public void refresh() {
        requestVersion();
    }

    public void requestVersion() {
        // On failure or an unparsable reply nothing changes; the previous map and files stay as
        // they are.
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlStaticResourceConstants.animationVersionUrl, null), new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    String json = getResultString();
                    GiftFlashVersionBean bean = VLJsonParseUtils.json2Obj(json, GiftFlashVersionBean.class);
                    if (bean != null) {
                        ensureLib(bean.getLib());
                        ensureShape(bean.getShape());

                        // The map must be replaced before downloadMissingGifts walks it.
                        giftNames = bean.getGifts();
                        downloadMissingGifts();
                    }
                }
            }
        });

    }

    private void downloadMissingGifts() {
        for(long id : giftNames.keySet()) {
            // Checks the unpacked folder, not the zip, so a gift counts as present once its folder
            // exists.
            if (!VLFileUtils.fileExisted(GiftFlashConstants.giftPath(id, giftNames.get(id)))) {
                downloadGiftFile(id, giftNames.get(id), null);
            }
        }
    }
    /**
     * The zip name carries the version with dots replaced, e.g. "1.2" gives "1_2_xiubaLib.zip", so
     * a new version has no matching file and triggers a download, while a known version is only
     * re-unpacked when either script is gone.
     */
    private void ensureLib(String version) {
        String fileName = GiftFlashConstants.animationDir + "/" + version.replace(".", "_") + "_xiubaLib.zip";
        String url = String.format(UrlStaticResourceConstants.animationLibZipUrl, version);

        if (!VLFileUtils.fileExisted(fileName)) {
            downloadFile(url, fileName, GiftFlashConstants.animationDir, null);
        } else if (!VLFileUtils.fileExisted(GiftFlashConstants.createJsScript) || !VLFileUtils.fileExisted(GiftFlashConstants.mobileProxyScript)) {
            try {
                VLZipUtils.unzip2(fileName, GiftFlashConstants.animationDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Same scheme as ensureLib, but re-unpacks when any of the index page, shape script or shape
     * data script is missing.
     */
    private void ensureShape(String version) {
        String fileName = GiftFlashConstants.animationDir + "/" + version.replace(".", "_") + "_shapegift.zip";
        String url = String.format(UrlStaticResourceConstants.shapeGiftZipUrl, version);

        if (!VLFileUtils.fileExisted(fileName)) {
            downloadFile(url, fileName, GiftFlashConstants.animationDir, null);
        } else {
            if (!VLFileUtils.fileExisted(GiftFlashConstants.shapeIndexPath) ||
                    !VLFileUtils.fileExisted(GiftFlashConstants.shapeScript) ||
                    !VLFileUtils.fileExisted(GiftFlashConstants.shapeDataScript)) {
                try {
                    VLZipUtils.unzip2(fileName, GiftFlashConstants.animationDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void enqueueGift(long giftId) {
        pendingGiftIds.add(giftId);
    }

    public boolean hasPendingGifts() {
        return pendingGiftIds.size() > 0;
    }

    public void clearPending() {
        pendingGiftIds.clear();
    }

    /**
     * Returns -1 when the queue is empty; otherwise removes and returns the oldest id, so gifts
     * play in arrival order.
     */
    public long pollGift() {
        if (!hasPendingGifts()) {
            return -1;
        }

        long ret = pendingGiftIds.get(0);
        pendingGiftIds.remove(0);
        return ret;
    }

    public boolean hasGift(long giftId) {
        return giftNames.containsKey(giftId);
    }

    public boolean isGiftCached(long giftId) {
        return VLFileUtils.fileExisted(GiftFlashConstants.giftHtmlPath(giftId, giftNames.get(giftId)));
    }

    public String getGiftUrl(long giftId) {
        return "file://" + GiftFlashConstants.giftHtmlPath(giftId, giftNames.get(giftId));
    }

    public void downloadGift(long giftId, VLAsyncHandler<Boolean> callback) {
        downloadGiftFile(giftId, giftNames.get(giftId), callback);
    }

    public void downloadGiftFile(long giftId, String name, VLAsyncHandler<Boolean> callback) {
        // Zips share giftDir and are named by id only, while the unpack folder also carries the
        // name.
        String zipPath = String.format(GiftFlashConstants.giftZipPattern, giftId);
        String url = String.format(UrlStaticResourceConstants.giftAnimationZipUrl, name, giftId);
        String unzipDir = GiftFlashConstants.giftPath(giftId, name);

        downloadFile(url, zipPath, unzipDir, callback);
    }

    /**
     * Unpacks only from the completed event, then reports success; an unzip exception is printed
     * and reported to the callback as an error. The callback may be null for background downloads,
     * in which case nothing is reported.
     */
    public void downloadFile(String url, final String savePath, final String unzipDir, final VLAsyncHandler<Boolean> callback) {
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setCallbackProgressTimes(100);

        task.setListener(new AuthCodeDownload.BaseFileDownloadListener() {

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                try {
                    VLZipUtils.unzip(savePath, unzipDir);
                    if (callback != null) {
                        callback.notifySuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.notifyError(VLAsyncHandler.VLAsyncRes.VLAsyncResError, "");
                    }
                }
            }
        });
        task.start();
    }
}
