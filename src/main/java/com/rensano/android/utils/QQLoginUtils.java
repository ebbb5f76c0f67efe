/*
 * Wraps a Tencent client bound to one Activity for QQ login. The constructor creates the client
 * and one login listener. That same listener is passed both to login() and to handleLoginData, so
 * the host Activity must forward its onActivityResult here for the login data to reach it.
 * obtainUserInfo reads the token that the client holds after a successful login.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

//QQ登陆
public class QQLoginUtils {
	
	Activity activity=null;
	Tencent tencent =null;
	 String openId;//登录成功的第三方号码,加密处理
	 String accessToken;
	 /**
	  * Login type string sent with this login, kept as "baseQQ".
	  */
	 String loginType="baseQQ"; //登录类型  百度 新浪 QQ	 
	 Handler handler=new LoginHandler(this);
	 //点击登录按钮后，进行授权，此listener接收到回调	
	 private QQLoginListener loginListener;
	 
    public QQLoginUtils(Activity mActivity) {
       
    	activity = mActivity;
    	tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
    				mActivity.getApplicationContext());
    	loginListener = new QQLoginListener(this);
    	
	}
    
    public void login() {
		// No login screen is started while the client still holds a valid session.
		if (!tencent.isSessionValid()) {
			tencent.login(activity, "all", loginListener);
		}
	}

	public void logout() {
		tencent.logout(activity);
	}

	public void obtainUserInfo(IUiListener listener) {
		UserInfo mInfo = new UserInfo(activity, tencent.getQQToken());
		mInfo.getUserInfo(listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request and result code pair hands the returned Intent to the client. Any
		// other pair is ignored, except the pair below, which only shows a toast.
		if (requestCode == 10100) {
			if (resultCode == 10101) {
				tencent.handleLoginData(data, loginListener);
			}
		} else if (requestCode == 10102 && resultCode == 10101) {
			ToastUtils.showToast(activity, "登录成功");
		}

	}
}
