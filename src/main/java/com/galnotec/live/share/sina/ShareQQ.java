/*
 * Shares a ShareBean to QQ or Qzone through the Tencent SDK once it has checked that the QQ app is
 * installed, and shows a long toast instead when it is not. Both entry points choose a link share
 * when shareBean.type is 1 and a local-image share otherwise. Each stores a new QQIUiListener in
 * the static listener before starting the share. getUiListener hands out that same listener, so it
 * receives the result of the latest share. Results show a toast, and success also posts message 70
 * to the application.
 */
package com.galnotec.live.share.sina;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.android.frame.R;
import com.android.frame.utils.VLResourceUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.share.bean.ShareBean;
import com.galnotec.live.utils.WboToastUtils;

import java.util.ArrayList;

/**
 * @Description: QQ分享
 */
public class ShareQQ {
    /**
     * Replaced on every share attempt that finds QQ installed; getUiListener creates one only when
     * none exists yet.
     */
    private static QQIUiListener listener;
    private static String qqPackageName = "com.tencent.mobileqq";

    public static class QQIUiListener implements IUiListener {

        private ShareBean shareBean;

        public QQIUiListener(ShareBean shareBean) {
            this.shareBean = shareBean;
        }

        @Override
        public void onComplete(Object response) {
            // Any successful response, whatever its content, shows the success toast and posts
            // message 70 with empty text and no extra object.
            WboToastUtils.show(VLResourceUtils
                    .getString(com.rensano.android.activity.R.string.activity_share_weibo_success));
            WboApplication.getInstance().postMessage(70, "", null);
        }

        @Override
        public void onError(UiError error) {
            WboToastUtils.show(VLResourceUtils
                    .getString(com.rensano.android.activity.R.string.activity_share_weibo_failed));
        }

        @Override
        public void onCancel() {
            WboToastUtils.show(VLResourceUtils
                    .getString(com.rensano.android.activity.R.string.activity_share_weibo_cancle));
        }
    }

    /**
     * Returns the listener of the latest share. If no share has run yet, it creates one with a
     * null ShareBean and keeps it.
     */
    public static IUiListener getUiListener() {
        if (listener != null) {
            return listener;
        }
        listener = new QQIUiListener(null);
        return listener;
    }

    /**
     * 分享到QQ
     */
    public static void shareToQQ2(Activity activity, ShareBean shareBean) {
        if (isPackageInstalled(activity, qqPackageName)) {
            Bundle params = new Bundle();
            // Type 1 sends a link card with title, summary, target URL and remote image URL under
            // req_type 1. Here appName comes from the frame library's string resource, while the
            // image branch takes it from WboAppInfo.
            if (1 == shareBean.type) {
                params.putString("title", shareBean.title);
                params.putString("targetUrl",
                        shareBean.targetUrl);
                params.putString("summary", shareBean.content);
                params.putString("imageUrl",
                        shareBean.imageUrl);
                params.putString("appName",
                        VLResourceUtils.getString(R.string.app_name));
                params.putInt("req_type", 1);
                params.putInt("cflag", 0);
            } else {
                // Any other type shares only the local file at imagePath, with req_type 5 and
                // cflag 2.
                params.putString("imageLocalUrl",
                        shareBean.imagePath);
                params.putString("appName",
                        WboAppInfo.appName());
                params.putInt("req_type", 5);
                params.putInt("cflag", 2);
            }
            listener = new QQIUiListener(shareBean);
            // A new Tencent instance is created for each share and bound to the given activity.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    activity);
            mTencent.shareToQQ(activity, params, listener);
        } else {
            Toast.makeText(activity, "您未安装qq，无法进行分享", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 分享到空间
     */
    public static void shareToQzone2(Activity activity, ShareBean shareBean) {
        if (isPackageInstalled(activity, qqPackageName)) {
            Bundle params = new Bundle();
            if (1 == shareBean.type) {
                params.putInt("req_type", 1);
                params.putString("title", shareBean.title);
                params.putString("summary",
                        shareBean.content);
                params.putString("targetUrl",
                        shareBean.targetUrl);
                // Qzone takes its images as a string list; here the list holds only imageUrl.
                ArrayList<String> imgPath = new ArrayList<String>();
                imgPath.add(shareBean.imageUrl);
                params.putStringArrayList("imageUrl",
                        imgPath);

                listener = new QQIUiListener(shareBean);
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                        activity);
                mTencent.shareToQzone(activity, params, listener);
            } else {
                // For any type other than 1, the local image goes through shareToQQ, not
                // shareToQzone, with cflag 1 instead of the 2 used by shareToQQ2.
                params.putString("imageLocalUrl",
                        shareBean.imagePath);
                params.putString("appName",
                        WboAppInfo.appName());
                params.putInt("req_type", 5);
                params.putInt("cflag", 1);

                listener = new QQIUiListener(shareBean);
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                        activity);
                mTencent.shareToQQ(activity, params, listener);
            }
        } else {
            Toast.makeText(activity, "您未安装qq，无法进行分享", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断指定包名的应用是否已安装
     */
    public static boolean isPackageInstalled(Context context,
                                             String packagename) {
        boolean result = false;
        if (packagename != null && !"".equals(packagename)) {
            try {
                context.getPackageManager()
                        .getApplicationInfo(packagename,
                                0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }
        return result;
    }
}
