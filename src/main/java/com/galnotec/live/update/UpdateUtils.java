/*
 * The entry point for checking updates. It builds the check URL from version, channel, pid and sid
 * and fetches an UpdateBean through AppUpdateModel. It then records whether a new version exists
 * under "new_version". For isUpdate() 2 or 3 it shows UpdateNewVersion. Mode 0 holds the dialog
 * back if it was already closed today, and mode 1 always shows it. When no update is offered, mode
 * 1 shows a toast and deletes the cached APK for that path. isNewVersion reads the stored flag.
 */
package com.galnotec.live.update;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLSharedPreferences;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.FilePathConstants;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.utils.WboToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 更新工具类
 */
public class UpdateUtils {
    /**
     * 检查更新
     */
    public static void checkUpdate(final WboActivity activity, final int mode) {

        Map<String, String> params = new HashMap<>();
        params.put("version", WboAppInfo.appVersionName());
        params.put("channel", WboAppInfo.getChannel());
        params.put("pid", WboAppInfo.getPid());
        params.put("sid", WboAppInfo.getSid());
        // The parameters are added to the CHECK_UPDATE address as a plain query URL.
        String url = WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.CHECK_UPDATE, params);
        AppUpdateModel.getInstance().checkUpdate(url, new VLAsyncHandler<UpdateBean>(activity, 0) {
            @Override
            protected void onResult(boolean succeeded) {
                WboAppInfo.appVersionName();
                // The succeeded flag is not checked. A null result goes to the up-to-date branch.
                UpdateBean bean = getResult();//已经转成了UpdateBean
                // The path is cacheDir plus the latest version plus ".apk". For example, version
                // "2.1.0" gives cacheDir + "2.1.0.apk", and a null bean gives cacheDir + ".apk".
                String filePath = FilePathConstants.cacheDir + "" + (bean != null ? bean.getLatestVersion() : "") + ".apk";
                if (bean != null && (bean.isUpdate() == 2 || bean.isUpdate() == 3)) {//后台提示和强制更新提示
                    //有新版本 可供更新
                    VLSharedPreferences.getInstance().putBoolean("new_version", true);

                    // An empty stored value means the dialog was never closed. Otherwise it is
                    // skipped only when the stored date equals today's in the same yyyy-MM-dd
                    // format.
                    if (mode == 0) { //当天已关闭过提示则不再弹出
                        if (!"".equals(VLSharedPreferences.getInstance().getString("sp_update", ""))
                                && new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(VLSharedPreferences.getInstance().getString("sp_update", ""))) {
                            return;
                        } else {
                            new UpdateNewVersion(activity, bean, filePath).showDialog();
                        }
                    } else if (mode == 1) {
                        new UpdateNewVersion(activity, bean, filePath).showDialog();
                    }

                } else {// 当前为最新版本
                    VLSharedPreferences.getInstance().putBoolean("new_version", false);

                    if (mode == 0) {
                    } else if (mode == 1) {
                        WboToastUtils.show("已经是当前最新版本！");
                        // The deleted file is the one named after the reported version. With a
                        // null bean, that is cacheDir + ".apk".
                        File apk = new File(filePath);
                        if (apk.exists()) {
                            apk.delete();
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查更新
     *
     * @param activity 当前Activity
     * @param mode     0为当天关闭过提示后不再弹窗，1为每次都弹窗，已是最新版本时提示并删除本地安装包。
     */
    public static void checkUpdateWithMode(WboActivity activity, int mode) {
        // Delegates unchanged to checkUpdate with the same activity and mode.
        checkUpdate(activity, mode);
    }

    /**
     * 是否有新版本
     */
    public static boolean isNewVersion() {
        // Returns false until some check has stored the flag.
        return VLSharedPreferences.getInstance().getBoolean("new_version", false);
    }

}
