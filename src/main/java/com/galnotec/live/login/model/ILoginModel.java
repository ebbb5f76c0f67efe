/*
 * Contract for the login model: read the current login and issue the login, third-party,
 * check-code and registration requests. Every request reports asynchronously through the
 * VLAsyncHandler or SDK listener passed in, and none returns a result directly.
 */
package com.galnotec.live.login.model;

import com.android.frame.VLAsyncHandler;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.galnotec.live.login.bean.AuthenticationInfoBean;
import com.galnotec.live.login.bean.LoginBean;
import com.galnotec.live.login.listener.LoginQQListener;
import com.galnotec.live.login.listener.LoginSinaListener;
import com.galnotec.live.login.view.LoginThridActivity;

public interface ILoginModel {

    /**
     * Returns the current login's id.
     */
    String getLoginId();

    String getLoginUserId();

    /**
     * vCodeUuid carries the verify-code id next to the password.
     */
    void loginByPassword(String userName, String countryCode, String password, String vCodeUuid,
                         VLAsyncHandler<LoginBean> handler);

    /**
     * Requests a verify code for userName, reporting the result string.
     */
    void loadVerifyCode(String userName, VLAsyncHandler<String> handler);

    /**
     * Exchanges third-party credentials for a login, and the handler receives a string.
     */
    void loginByAuthInfo(AuthenticationInfoBean authInfo, VLAsyncHandler<String> handler);

    void requestWechatAuth(String code, VLAsyncHandler<AuthenticationInfoBean> handler);

    /**
     * The context activity's intent decides which SDK sign-in is started.
     */
    void loginThirdParty(LoginThridActivity context, VLAsyncHandler<AuthenticationInfoBean> handler);

    void loginWeibo(SsoHandler ssoHandler, AuthInfo info, LoginSinaListener listener);

    void loginQQ(LoginThridActivity context, LoginQQListener listener);

    /**
     * The Integer result is a number of seconds before a new code may be requested.
     */
    void sendCheckCode(String phoneNumber, VLAsyncHandler<Integer> handler);

    void submitWithCheckCode(String phoneNumber, String checkCode, VLAsyncHandler<LoginBean> handler);

    void submitWithPassword(String phoneNumber, String password, VLAsyncHandler<LoginBean> handler);

    void requestVerifyCode(String phoneNumber, VLAsyncHandler<Integer> handler);

    void checkVerifyCode(String phoneNumber, String verifyCode, VLAsyncHandler<String> handler);

    /**
     * guid identifies the registration that the password is set for.
     */
    void setPassword(String guid, String password, VLAsyncHandler<String> handler);
}
