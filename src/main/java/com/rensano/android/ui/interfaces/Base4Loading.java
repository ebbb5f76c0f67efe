/*
 * Callbacks that show a loading indicator with a message and hide it again.
 */
package com.rensano.android.ui.interfaces;

/**
 * <显示loading接口，除部分特殊情况，建议所有网络请求界面实现此接口
 *
 */
public interface Base4Loading {
    void showLoading(String info);

    void dismissLoading();
}
