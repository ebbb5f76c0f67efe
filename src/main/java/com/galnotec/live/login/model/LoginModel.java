/*
 * Singleton that keeps the login state in memory and persists it as JSON in a private
 * SharedPreferences file, restoring it in init. Every request builds a fresh WboHttpEngine, posts
 * encrypted parameters and adapts the raw string result to the caller's handler. postLogin turns
 * it into a stored LoginBean, postString passes it on, and postSeconds parses it into a wait in
 * seconds. Third-party sign-ins run through the Weibo or QQ SDK, and the resulting credentials are
 * exchanged for a login via loginByAuthInfo.
 */
package com.galnotec.live.login.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTextUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.bean.AuthenticationInfoBean;
import com.galnotec.live.login.bean.LoginBean;
import com.galnotec.live.login.listener.LoginQQListener;
import com.galnotec.live.login.listener.LoginSinaListener;
import com.galnotec.live.login.view.LoginThridActivity;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the login state (login id, token, user id) in memory and in the WBOLOGIN preferences
 * file, and wraps the login requests.
 */
public class LoginModel extends BaseModel implements ILoginModel, ICheckLogin {
    /**
     * Used both as the preferences file name and as the key of the stored JSON inside it.
     */
    private static final String PREF = "WBOLOGIN";

    /**
     * Holder idiom: the instance is created when getInstance is first called, and class
     * initialisation makes that thread-safe.
     */
    private static final class LoginModelHolder {
        public static LoginModel instance = new LoginModel();
    }

    public static LoginModel getInstance() {
        return LoginModelHolder.instance;
    }

    /** The QQ sign-in instance of the last QQ login; ShareUtils forwards QQ results to it. */
    public Tencent tencent;

    /**
     * Stays null until init restores a stored login or a login request succeeds, and logout sets
     * it back to null.
     */
    private LoginBean login;

    /**
     * Restores the login stored by the last successful login and refreshes the user behind it.
     */
    public void init() {
        // A missing key reads as an empty string, so nothing is parsed and login stays null.
        String json = prefs().getString(PREF, "");
        if (!VLTextUtils.isEmpty(json)) {
            login = VLJsonParseUtils.json2Obj(json, LoginBean.class);
        }
        // The user is refreshed only when the restored login carries a non-empty token.
        if (isLoggedIn()) {
            UserModel.getInstance().refreshUser(null);
        }
    }

    private SharedPreferences prefs() {
        return WboApplication.getInstance().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /**
     * The in-memory field is updated first, so isLoggedIn is already true while the write runs.
     * commit writes synchronously.
     */
    private void saveLogin(LoginBean bean) {
        login = bean;
        prefs().edit().putString(PREF, VLJsonParseUtils.obj2JsonStr(bean, "")).commit();
    }

    @Override
    public boolean isLoggedIn() {
        // A stored login without a token counts as logged out.
        return login != null && !VLTextUtils.isEmpty(login.token);
    }

    public void logout() {
        login = null;
        // Clears the whole WBOLOGIN file, not only the login key.
        prefs().edit().clear().commit();
    }

    /**
     * The server refused the token: the session is dropped and the user is asked to log in again.
     */
    public void onLoginInvalid() {
        logout();
        WboApplication.getInstance().showReloginDialog();
    }

    public String getToken() {
        // All these getters return an empty string instead of null, so callers can pass them
        // straight into request parameters.
        return login == null || login.token == null ? "" : login.token;
    }

    @Override
    public String getLoginId() {
        return login == null || login.loginId == null ? "" : login.loginId;
    }

    @Override
    public String getLoginUserId() {
        return getUserId();
    }

    public String getUserId() {
        return login == null || login.userId == null ? "" : login.userId;
    }

    public String getLid() {
        return login == null || login.lid == null ? "" : login.lid;
    }

    public String getOpenId() {
        return login == null || login.openId == null ? "" : login.openId;
    }

    public String getLoginGuid() {
        return login == null || login.loginGuid == null ? "" : login.loginGuid;
    }

    /**
     * Posts params to url; the result string goes to handler.
     */
    private void post(String url, Map<String, String> params, final VLAsyncHandler<String> handler) {
        // A new engine is built for each request, and the parameters go out encrypted by
        // buildEncryptedParams.
        WboHttpEngine engine = WboHttpEngine.createSchemeRegistry();
        engine.post(url, engine.buildEncryptedParams(params), handler);
    }

    /**
     * Posts a login request: a successful result is the login state, stored before handler hears
     * of it; then the user behind it is fetched.
     */
    private void postLogin(String url, Map<String, String> params, final VLAsyncHandler<LoginBean> handler) {
        post(url, params, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    LoginBean bean = VLJsonParseUtils.json2Obj(getResult(), LoginBean.class);
                    // A result that parses to null or has an empty token is a failure with code -1
                    // and is never stored.
                    if (bean == null || VLTextUtils.isEmpty(bean.token)) {
                        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "登录失败", -1);
                        return;
                    }
                    // The login is saved before refreshUser and before the handler is notified, so
                    // both already see the new login.
                    saveLogin(bean);
                    UserModel.getInstance().refreshUser(null);
                    handler.notifySuccess(bean);
                } else {
                    // Failures pass the engine's result, message and code through unchanged.
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    /**
     * Reads arguments as key/value pairs and turns null values into empty strings. A trailing key
     * with no value is dropped. Example: params("a", "1", "b") gives {a=1}, because with i=2 the
     * test 3 < 3 is false.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    private void postString(String url, Map<String, String> params, final VLAsyncHandler<String> handler) {
        post(url, params, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    handler.notifySuccess(getResult());
                } else {
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    /** Requests whose result is the number of seconds before a new code may be asked for. */
    private void postSeconds(String url, Map<String, String> params, final VLAsyncHandler<Integer> handler) {
        post(url, params, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    int seconds = 0;
                    try {
                        // The result is trimmed, so " 60 " gives 60. Any text that is not a
                        // number, or a null result, is caught and falls back to 0 seconds, still
                        // reported as success.
                        seconds = Integer.parseInt(getResult().trim());
                    } catch (Exception e) {
                        seconds = 0;
                    }
                    handler.notifySuccess(seconds);
                } else {
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    @Override
    public void loginByPassword(String userName, String countryCode, String password, String vCodeUuid,
                                VLAsyncHandler<LoginBean> handler) {
        postLogin(UrlConstants.LOGIN_BY_PASSWORD, params("userName", userName, "countryCode", countryCode,
                "password", password, "vCodeUuid", vCodeUuid), handler);
    }

    @Override
    public void loadVerifyCode(String userName, VLAsyncHandler<String> handler) {
        postString(UrlConstants.LOGIN_VERIFY_CODE, params("userName", userName), handler);
    }

    @Override
    public void loginByAuthInfo(AuthenticationInfoBean authInfo, final VLAsyncHandler<String> handler) {
        // The numeric type becomes a string via + "".
        postLogin(UrlConstants.LOGIN_BY_AUTH, params("type", authInfo.type + "", "openId", authInfo.openId,
                "accessToken", authInfo.accessToken), new VLAsyncHandler<LoginBean>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    // Only the loginId of the stored LoginBean reaches the caller. postLogin has
                    // already saved the whole bean.
                    handler.notifySuccess(getResult().loginId);
                } else {
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    @Override
    public void requestWechatAuth(String code, final VLAsyncHandler<AuthenticationInfoBean> handler) {
        // Sends the WeChat code to the server and expects the credentials back as JSON.
        post(UrlConstants.WECHAT_AUTH, params("code", code), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    AuthenticationInfoBean info = VLJsonParseUtils.json2Obj(getResult(), AuthenticationInfoBean.class);
                    // An unparsable result fails with code -1.
                    if (info == null) {
                        handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "登录失败", -1);
                        return;
                    }
                    handler.notifySuccess(info);
                } else {
                    handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                }
            }
        });
    }

    /**
     * Starts the sign-in that the activity was opened for (its LOGIN_TYPE extra).
     */
    @Override
    public void loginThirdParty(LoginThridActivity context, VLAsyncHandler<AuthenticationInfoBean> handler) {
        // A missing extra reads as 0, and every value other than TYPE_WEIBO, including 0, takes
        // the QQ path.
        if (context.getIntent().getIntExtra("LOGIN_TYPE", 0) == AuthenticationInfoBean.TYPE_WEIBO) {
            AuthInfo info = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://m.shareapp.example", null);
            loginWeibo(new SsoHandler(context, info), info, new LoginSinaListener(handler));
        } else {
            loginQQ(context, new LoginQQListener(handler));
        }
    }

    @Override
    public void loginWeibo(SsoHandler ssoHandler, AuthInfo info, LoginSinaListener listener) {
        ssoHandler.authorize(listener);
    }

    @Override
    public void loginQQ(LoginThridActivity context, LoginQQListener listener) {
        // A new Tencent instance replaces the field on each QQ login, so the public field always
        // holds the latest one.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        tencent.login(context, "all", listener);
    }

    @Override
    public void sendCheckCode(String phoneNumber, VLAsyncHandler<Integer> handler) {
        postSeconds(UrlConstants.MOBILE_LOGIN_CODE, params("mobile", phoneNumber), handler);
    }

    @Override
    public void submitWithCheckCode(String phoneNumber, String checkCode, VLAsyncHandler<LoginBean> handler) {
        postLogin(UrlConstants.MOBILE_LOGIN, params("mobile", phoneNumber, "code", checkCode), handler);
    }

    @Override
    public void submitWithPassword(String phoneNumber, String password, VLAsyncHandler<LoginBean> handler) {
        // Country code "86" and an empty vCodeUuid are always used for this path.
        loginByPassword(phoneNumber, "86", password, "", handler);
    }

    @Override
    public void requestVerifyCode(String phoneNumber, VLAsyncHandler<Integer> handler) {
        // Uses the registration code URL, whereas sendCheckCode uses the mobile-login one. Both
        // parse the result as seconds.
        postSeconds(UrlConstants.REGISTER_CODE, params("mobile", phoneNumber), handler);
    }

    @Override
    public void checkVerifyCode(String phoneNumber, String verifyCode, VLAsyncHandler<String> handler) {
        postString(UrlConstants.REGISTER_CHECK_CODE, params("mobile", phoneNumber, "code", verifyCode), handler);
    }

    @Override
    public void setPassword(String guid, String password, VLAsyncHandler<String> handler) {
        // The guid and password are posted through postString, so the raw server string reaches
        // the handler.
        postString(UrlConstants.REGISTER_SET_PASSWORD, params("guid", guid, "password", password), handler);
    }
}
