/*
 * Screen hooks for WeChat login: a loading state, launching a login URL, and an availability flag.
 */
package com.galnotec.live.login.view;

import android.content.Context;

import com.galnotec.live.app.view.IWoboView;

public interface ILoginWechatView extends IWoboView {
    void showWechatLoading();

    void launchWechatLogin(Context context, String url);

    void setWechatAvailable(boolean activated);
}
