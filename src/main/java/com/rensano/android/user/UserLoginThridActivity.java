/*
 * Carries out a single Baidu, QQ or WeChat login chosen by the FROMSOURCE extra. onCreate creates
 * loadingDialog and calls dispatchLoginType, which starts the provider step through UserModel.
 * QQLoginCallback, reused by the WeChat and Baidu callbacks, passes the returned identity to
 * thirdLoginToServer; on failure it shows a toast and closes the screen.
 * ThirdLoginToServerCallback shows a toast, broadcasts 983073 on success and always closes the
 * screen. loadingDialog has to exist before dispatch, and qqListener before QQ's activity result
 * comes back.
 */
package com.rensano.android.user;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLApplication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth.Req;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.android.frame.VLAsyncHandler.VLAsyncRes;
import com.android.frame.debug.VLDebug;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.dialog.DialogUtils;

@SuppressLint("ShowToast")
public class UserLoginThridActivity extends Xiu8Activity {
	/**
	 * Intent extra keys shared with UserLoginActivity and with whatever builds the WeChat bundle.
	 */
	public static final String FROMPAGESOURCE = "fromPageSource";
	public static final String FROMSOURCE = "fromSource";
	public static final String WXSOURCECODE= "WXSOURCECODE";
	public static final String WXSTATES= "wxloginstate";
	/**
	 * Login-type codes stored under FROMSOURCE and switched on in dispatchLoginType.
	 */
	public static final int WXSOURCE=253;
	public static final int QQSOURCE=254;
	public static final int BAIDUSOURCE=255;
	/**
	 * A missing FROMSOURCE reads as DEFAULT, and onCreate then finishes at once.
	 */
	public static final int DEFAULT=0;
	/**
	 * Page-source values for FROMPAGESOURCE; both activities fall back to 1 when it is absent.
	 */
	public static final int MAINPAGE=1;
	public static final int ROOMPAGE=2;
	public static final int TIEBAPAGE=4;
	
	UserModel userModel;
	private UserModel.QQIUiListener qqListener;
	Dialog loadingDialog;

	final void dismissAndFinish(){
		loadingDialog.dismiss();
		finish();
	}
	
	private void dispatchLoginType(int loginType){
		// Defaults to 1, the same as in UserLoginActivity.
		int fromPageSource=getIntent().getIntExtra(FROMPAGESOURCE, 1);
		switch(loginType){
		case BAIDUSOURCE:
			userLoginBaidu(fromPageSource);
			break;
		case QQSOURCE:
			qqLogin(fromPageSource);
			break;
		case WXSOURCE:
			// The WeChat result arrives as the ordinal of a VLAsyncRes value and is compared with
			// each ordinal in turn.
			int wxLoginState=getIntent().getExtras().getInt(WXSTATES);
			if (VLAsyncRes.VLAsyncResSuccess.ordinal() == wxLoginState) {
				// Only a successful WeChat auth shows the dialog and goes on to the server; cancel
				// and failure only show a toast and close.
				loadingDialog.show();
				String wxcode=getIntent().getStringExtra(WXSOURCECODE);
				userLoginWX(fromPageSource,wxcode);
			} else if (VLAsyncRes.VLAsyncResCanceled.ordinal() == wxLoginState) {
				showToast("您取消微信登录");
				dismissAndFinish();
			} else if (VLAsyncRes.VLAsyncResFailed.ordinal() == wxLoginState) {
				showToast("登录失败");
				dismissAndFinish();
			}
			break;
		default:
			VLDebug.logE("UserLoginThridActivity no login type error");
			break;
		}
	}
	
	final void thirdLoginToServer(UserThirdInfoBean bean,String token){
		// The bean is kept in the callback together with the token sent here; "0" is fixed.
		userModel.thirdLoginXiu8(bean, "0",token, new ThirdLoginToServerCallback(this, this, 0,bean));
	}

	private void qqLogin(int fromPageSource) {
		// Stored in a field because onActivityResult must give the same listener to
		// Tencent.onActivityResultData, so it is set before QQ is launched.
		qqListener = new UserModel.QQIUiListener(new QQLoginCallback(this, this, 0,fromPageSource));
		userModel.getQQThirdIdInfo(this,qqListener);
		loadingDialog.show();
	}

	public static void startSelf(Context context, int loginType, int fromPageSource) {
		Intent mIntent = new Intent(context, UserLoginThridActivity.class);
		mIntent.putExtra(FROMPAGESOURCE, fromPageSource);
		mIntent.putExtra(FROMSOURCE, loginType);
		context.startActivity(mIntent);
	}

	/**
	 * Copies a whole bundle, which for the WeChat branch has to carry FROMSOURCE, WXSTATES and
	 * WXSOURCECODE.
	 */
	public static void startSelf(Context context,Bundle wxExtras) {
		Intent mIntent = new Intent(context, UserLoginThridActivity.class);
		mIntent.putExtras(wxExtras);
		context.startActivity(mIntent);
	}
	
	public static void userLoginWxSendAuth(Context context){
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);		
		api.registerApp("YOUR_WX_APP_ID");
		// The request goes out only when WeChat is installed and supports the API; otherwise an
		// install prompt is shown.
		boolean isInstalled=api.isWXAppInstalled()&&api.isWXAppSupportAPI();
		if(isInstalled){
			Req req = new Req();
			req.scope = "snsapi_userinfo";//提应用服务范围，必选
			req.state ="wechat_sdk_demo";//提供client 校验，可选
			api.sendReq(req);
		}else{
			DialogUtils.toInstallWXPageDialog(context);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 11101: QQ login request code
		if (11101 == requestCode && (RESULT_OK == resultCode || resultCode == RESULT_CANCELED)) {
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		userModel  = Xiu8Application.instance().getModel(UserModel.class);
		// Checked before the dialog is created, so DEFAULT finishes with no dialog.
		int loginType = getIntent().getIntExtra(FROMSOURCE, DEFAULT);
		if(loginType==DEFAULT){
			finish();
			return;
		}
		// Created here but only shown by the QQ path and by a successful WeChat auth.
		loadingDialog = DialogUtils.uploadingImg(this, "登录中..");
		dispatchLoginType(loginType);
	}

	public void userLoginWX(int fromPageSource,String code){
		userModel.getWXUserInfo(code, new WXLoginCallback(this, this, 0,fromPageSource));
	}
	
	public void userLoginBaidu(int fromPageSource) {
		userModel.getBaiduThirdIdInfo(this,new BaiduLoginCallback(this, this, 0,fromPageSource));
	}

	/** Who the user is at QQ: signed in at the server with it; else why not, and the screen closes. */
	static class QQLoginCallback extends VLAsyncHandler<UserThirdInfoBean> {
		private final UserLoginThridActivity activity;
		final int fromPageSource;

		QQLoginCallback(UserLoginThridActivity activity, Object holder, int schedulerType, int fromPageSource) {
			super(holder, schedulerType);
			this.activity = activity;
			this.fromPageSource = fromPageSource;
		}

		@Override
		protected void handler(boolean succeed) {
			// A success with a null result is treated as a failure.
			if (succeed && getResult() != null) {
				activity.thirdLoginToServer(getResult(), getResult().token);
			} else {
				// The cancel toast is chosen from getRes, so a cancel and a failure produce
				// different messages.
				activity.showToast(getRes() == VLAsyncRes.VLAsyncResCanceled ? "您取消了登录" : "登录失败");
				activity.dismissAndFinish();
			}
		}
	}

	/** Who the user is at WeChat: handled as QQLoginCallback. */
	static class WXLoginCallback extends QQLoginCallback {
		WXLoginCallback(UserLoginThridActivity activity, Object holder, int schedulerType, int fromPageSource) {
			super(activity, holder, schedulerType, fromPageSource);
		}
	}

	/** Who the user is at Baidu: handled as QQLoginCallback. */
	static class BaiduLoginCallback extends QQLoginCallback {
		BaiduLoginCallback(UserLoginThridActivity activity, Object holder, int schedulerType, int fromPageSource) {
			super(activity, holder, schedulerType, fromPageSource);
		}
	}

	/** Signed in at the server: the login is told (message 983073) and the screen closes. */
	static class ThirdLoginToServerCallback extends VLAsyncHandler<UserBean> {
		private final UserLoginThridActivity activity;
		private final UserThirdInfoBean bean;

		ThirdLoginToServerCallback(UserLoginThridActivity activity, Object holder, int schedulerType, UserThirdInfoBean bean) {
			super(holder, schedulerType);
			this.activity = activity;
			this.bean = bean;
		}

		@Override
		protected void handler(boolean succeed) {
			if (succeed) {
				activity.showToast("登录成功");
				VLApplication.instance().broadcastMessage(983073, getResult(), null);
			} else {
				activity.showToast(getErrorMessage());
			}
			// Runs on both outcomes, so the screen always closes after the server reply.
			activity.dismissAndFinish();
		}
	}
}
