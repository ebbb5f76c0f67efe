/*
 * Drives the login screens: it turns third-party, QQ, Weibo and WeChat authorization into an
 * AuthenticationInfoBean and then submits it through the shared ILoginModel. thirdLoginHandler
 * feeds loginByAuthInfo, which reports to an ILoginView. wechatLoginHandler feeds
 * loginWechatByAuthInfo, which reports to an ILoginWechatView. Each instance is built around one
 * of the two view types and uses only the matching flow. Static helpers start the related login,
 * web and WeChat screens with the project's intent animations.
 */
package com.galnotec.live.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTimeUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.login.bean.AuthenticationInfoBean;
import com.galnotec.live.login.listener.LoginQQListener;
import com.galnotec.live.login.listener.LoginSinaListener;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.view.ILoginView;
import com.galnotec.live.login.view.ILoginWechatView;
import com.galnotec.live.login.view.LoginActivity;
import com.galnotec.live.login.view.LoginThridActivity;
import com.galnotec.live.login.view.XBLoginActivity;
import com.galnotec.live.mobilelogin.view.MobileLoingActivity;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

public class LoginPresenter extends Presenter {

    /**
     * Set only by the ILoginView constructor. It is read by unregisterMessages, handleLoginStep,
     * loginByAuthInfo and the failure branch of thirdLoginHandler.
     */
    private ILoginView loginView;

    /**
     * Set only by the ILoginWechatView constructor. Each constructor sets just one of the two view
     * fields, so the other stays null for that instance.
     */
    private ILoginWechatView wechatView;

    /**
     * Both constructors take the shared instance from LoginModel.getInstance(). destroy clears it.
     */
    private ILoginModel loginModel;

    public LoginPresenter(ILoginView view) {
        this.loginView = view;
        loginModel = LoginModel.getInstance();
    }

    public LoginPresenter(ILoginWechatView view) {
        this.wechatView = view;
        loginModel = LoginModel.getInstance();
    }

    /**
     * Reads the login type back from the view. 0 stops with nothing done. 3 first hides the
     * progress indicator and then, like every other value, goes on to handleLoginStep.
     */
    public void unregisterMessages() {
        int showModel = loginView.getLoginType();
        if (showModel == 0) {
            return;
        }

        if (showModel == 3) {
            loginView.hideProgress();
        }

        handleLoginStep(showModel);
    }

    /**
     * Only 2, 3 and 4 have a branch; any other value passes through and nothing happens.
     */
    public void handleLoginStep(int showModel) {
        //直接登录成功
        if (showModel == 2) {
            loginView.onLoginSuccess();
        }
        // 显示登录成功，正在到首页对话框
        else if (showModel == 3) {
            loginView.showLoginSuccess();
        }
        //显示注册界面
        else if (showModel == 4) {
            loginView.showRegister();
        }
    }


    public void loginByAuthInfo(final AuthenticationInfoBean authInfo) {
        // On success the view only shows progress; the next step is left to the view. Failure
        // codes 552011 and 551002 use showToast2 and keep the screen open. Any other failure uses
        // showToast and closes the view.
        loginModel.loginByAuthInfo(authInfo, new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    loginView.showProgress();
                } else if (getCode() == 552011) {
                    // The empty check keeps Long.parseLong away from an empty result. Otherwise
                    // the result is read as a millisecond time, and the gap to now is formatted;
                    // for example, a value 90000 ms ahead of the clock formats 90000.
                    if(getStr().equals("")){
                        loginView.showToast2("");
                    }else{
                        loginView.showToast2("该账号已被封禁,剩余时间" + VLTimeUtils.formatTimeToStr(Long.parseLong(getStr()) - System.currentTimeMillis()));
                    }
                } else if (getCode() == 551002) {
                    loginView.showToast2(getStr());
                } else {
                    loginView.showToast(getStr());
                    loginView.finish();
                }
            }
        });
    }

    public void loginWechatByAuthInfo(final AuthenticationInfoBean authInfo) {
        // Sends the same model request as loginByAuthInfo but reports to the WeChat view. Every
        // failure re-enables the WeChat entry before its branch-specific message, so the user can
        // retry.
        loginModel.loginByAuthInfo(authInfo, new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    wechatView.showWechatLoading();
                } else {
                    wechatView.setWechatAvailable(true);
                    if (getCode() == 552011) {
                        if(getStr().equals("")){
                            wechatView.launchWechatLogin(WboApplication.getInstance(), "");
                        }else{
                            wechatView.launchWechatLogin(WboApplication.getInstance(), "该账号已被封禁,剩余时间" + VLTimeUtils.formatTimeToStr(Long.parseLong(getStr()) - System.currentTimeMillis()));
                        }
                    } else if (getCode() == 551002) {
                        wechatView.launchWechatLogin(WboApplication.getInstance(), getStr());
                    } else {
                        wechatView.showToast(getStr());
                    }
                }
            }
        });
    }

    /**
     * The authorization code goes to the model, and wechatLoginHandler receives the resulting
     * AuthenticationInfoBean.
     */
    public void requestWechatLogin(String code) {
        loginModel.requestWechatAuth(code, wechatLoginHandler);
    }


    /**
     * Shared by loginThirdParty, loginWeibo and loginQQ; the latter two wrap it in SDK listener
     * classes. Success passes the bean from getParam to loginByAuthInfo, and failure shows the
     * error and closes the view.
     */
    private VLAsyncHandler<AuthenticationInfoBean> thirdLoginHandler = new VLAsyncHandler<AuthenticationInfoBean>(this, 0) {
        @Override
        protected void onResult(boolean success) {
            if (success) {
                AuthenticationInfoBean authInfo = getParam();
                loginByAuthInfo(authInfo);
            } else {
                loginView.showError(getStr());
                loginView.finish();
            }
        }
    };

    /**
     * Success chains into loginWechatByAuthInfo. Failure only re-enables the WeChat entry.
     */
    private VLAsyncHandler<AuthenticationInfoBean> wechatLoginHandler = new VLAsyncHandler<AuthenticationInfoBean>(this, 0) {
        @Override
        protected void onResult(boolean success) {
            if (success) {
                AuthenticationInfoBean authInfo = getParam();
                loginWechatByAuthInfo(authInfo);
            } else {
                // wechatView is null when the presenter was built with an ILoginView, hence the
                // check.
                if(wechatView!=null){
                    wechatView.setWechatAvailable(true);
                }
            }
        }
    };

    public void loginThirdParty(LoginThridActivity context) {
        loginModel.loginThirdParty(context, thirdLoginHandler);
    }

    public void loginWeibo(SsoHandler ssoHandler, AuthInfo info) {
        loginModel.loginWeibo(ssoHandler, info, new LoginSinaListener(thirdLoginHandler));
    }

    public void loginQQ(LoginThridActivity context) {
        loginModel.loginQQ(context, new LoginQQListener(thirdLoginHandler));
    }

    @Override
    public void destroy() {
        // Only loginView and loginModel are cleared before the base cleanup; wechatView keeps its
        // reference.
        loginView = null;
        loginModel = null;
        super.destroy();
    }

    /**
     * 启动三方登陆，登陆成功后信息结果返回
     */
    public static void startThirdLoginActivity(Activity activity, int LoginType, int requestCode) {
        // The type travels as the "LOGIN_TYPE" extra, and the result returns to the calling
        // activity under requestCode.
        Intent intent = new Intent(activity, LoginThridActivity.class);
        intent.putExtra("LOGIN_TYPE", LoginType);
        IntentUtils.startActivityForResultWithAnim(activity, intent, true, requestCode);
    }

    public static void startXBLoginActivity(LoginActivity context, int requestCode) {
        Intent intent = new Intent(context, XBLoginActivity.class);
        IntentUtils.startActivityForResultWithAnim(context, intent, true, requestCode);
    }

    public static void startMobileLoginActivity(LoginActivity context, int requestCode) {
        Intent intent = new Intent(context, MobileLoingActivity.class);
        IntentUtils.startActivityForResultWithAnim(context, intent, true, requestCode);
    }

    public static void loginWechat(LoginActivity context) {
        IWXAPI api = WXAPIFactory.createWXAPI(WboApplication.getInstance(), "", true);
        api.registerApp("");
        // The authorization request is sent only when WeChat is installed and supports the API.
        // Otherwise a dialog is shown on the given activity.
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
        } else {
            WboDialogUtils.showWeChatDialog(context);
        }
    }

    /**
     * 启动首界面
     *
     * @param context
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    public static void openProtocolPage(Context context) {
        // Opens the web screen titled with the protocol string resource at accountMobileUrl.
        WebActivity.startWebActivity(context, VLResourceUtils.getString(R.string.protocol), UrlHtmlConstants.accountMobileUrl);
    }
}
