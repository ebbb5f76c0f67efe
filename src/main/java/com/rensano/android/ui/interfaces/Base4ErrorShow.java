/*
 * Callbacks for showing a toast or handling a server error's status and message.
 */
package com.rensano.android.ui.interfaces;

/**
 * <接收网络请求服务器回调共有接口
 *
 */
public interface Base4ErrorShow {
    /**
     * 展示Toast信息
     * @param info
     */
    void showToast(String info);

    void handleErrorInfo(String status, String info);
}
