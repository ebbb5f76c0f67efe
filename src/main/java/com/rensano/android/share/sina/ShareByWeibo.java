/*
 * Builds and sends a Weibo text-and-image share for a ShareBean, authorizing first when needed.
 * share loads the picture into shareImage and then checks the stored token. With a valid token it
 * sends at once through sendMultiMessage. With an invalid one it clears the token and cookies and
 * starts SSO authorization, whose AuthDialogListener saves the new token and sends the same bean.
 * shareImage and authInfo live on the singleton, so each share overwrites the image and reuses the
 * AuthInfo once it exists, and the returned SsoHandler needs the activity's results for
 * authorization to finish.
 */
package com.rensano.android.share.sina;

import com.galnotec.live.share.sina.AccessTokenKeeper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.share.ShareBean;

/**
 * A single process-wide instance; the AuthInfo stays on it between shares.
 */
public class ShareByWeibo {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static ShareByWeibo instance;
	/**
	 * Reset and filled by loadShareImage on each share; null makes buildImageObject fall back to
	 * default_head.
	 */
	private Bitmap shareImage;

	/** 授权认证所需要的信息 */
	private AuthInfo authInfo;

	private ShareByWeibo(){}

	private TextObject buildTextObject(String content) {
		TextObject textObject = new TextObject();
		textObject.text = content;
		return textObject;
	}

	/**
	 * The picture comes only from shareImage, so loadShareImage must run first, as share does.
	 */
	private ImageObject buildImageObject(Activity activity,ShareBean data) {
		ImageObject imageObject = new ImageObject();

		if (shareImage != null) {
			imageObject.setImageObject(shareImage);
		}else {
			imageObject.setImageObject(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_head));
		}

		return imageObject;
	}


	/**
	 * 第三方认证
	 * @param activity
	 * @param authListener
	 * @param ssoHandler
	 * @return
	 */
	private SsoHandler authorize(Activity activity,WeiboAuthListener authListener,SsoHandler ssoHandler) {
		// Replaces any earlier AuthInfo with one built from the app key and redirect URL, which
		// later sends reuse. A new SsoHandler is created and returned so the activity can forward
		// onActivityResult to it.
		authInfo = new AuthInfo(activity, activity.getResources()
				.getString(R.string.weibo_app_key), activity.getResources().getString(R.string.weibo_redirect_url), null);
		if (authInfo != null) {
			ssoHandler = new SsoHandler(activity, authInfo);
			ssoHandler.authorize(authListener);
		}
		return ssoHandler;
	}

	private void sendMultiMessage(Activity activity,ShareBean shareBean,IWeiboShareAPI weiboShareAPI) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// The text is the content and the link joined by one space; for example, content "Hi"
		// gives "Hi " followed by targetUrl. A null field appears as "null".
		weiboMessage.textObject =  buildTextObject(shareBean.content + " " + shareBean.targetUrl);
		weiboMessage.imageObject = buildImageObject(activity,shareBean);

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}
		// Built here only when authorize has not run yet, for example on a first share with a
		// still-valid saved token; it then stays for later shares.
		if (authInfo == null) {
			authInfo = new AuthInfo(activity, activity.getResources()
					.getString(R.string.weibo_app_key), activity.getResources().getString(R.string.weibo_redirect_url), null);
		}
		// WeiboSendCallback receives the result of a sign-in the SDK runs during the send and
		// saves a valid token.
		weiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboSendCallback(this, activity));
	}

	/** 加载分享显示的图片，优先使用磁盘缓存 */
	private void loadShareImage(Activity activity,String imageUrl) {
		// Tries the disk cache first. On a miss it has the loader fetch the URL into a throwaway
		// ImageView with disk caching on, then reads the cache again. An empty or null URL leaves
		// shareImage null.
		ImageLoader imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class).getImageLoader();
		shareImage = null;
		if (!TextUtils.isEmpty(imageUrl)) {
			try {
				// Any exception from the lookup or decoding leaves shareImage null and leads to
				// the fetch below.
				shareImage = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(imageUrl).getAbsolutePath());
			} catch (Exception e) {
				shareImage = null;
			}
			if (shareImage == null) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).build();
				imageLoader.displayImage(imageUrl, new ImageView(activity), options);
				try {
					// If this read also yields nothing, shareImage stays null and the default
					// image is used.
					shareImage = BitmapFactory.decodeFile(imageLoader.getDiskCache().get(imageUrl).getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 判断授权是否有效
	 * @param context
	 * @return
	 */
	private boolean isAuthValid(Context context) {
		// An invalid session wipes the saved token and all WebView cookies, so authorize runs
		// without the old login.
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context);
		if (!accessToken.isSessionValid()) {
			AccessTokenKeeper.clear(context);
			clearCookies(context);
			return false;
		}
		return true;
	}

	/** 清除当前 Cookie */
	private void clearCookies(Context context) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	public static ShareByWeibo getInstance() {
		if (instance == null) {
			instance = new ShareByWeibo();
		}
		return instance;
	}

	/**
	 * 此为Activity主动分享时返回sso句柄给Activity，
	 * 注意Activity需要实现onActivityResult
	 * 
	 * @param activity
	 * @param shareBean
	 * @param weiboShareAPI
	 */
	public SsoHandler share(final Activity activity,ShareBean shareBean,IWeiboShareAPI weiboShareAPI) {
		// Loaded before the branch so that both the direct send and the send after authorization
		// use this bean's image.
		loadShareImage(activity, shareBean.imageUrl);
		if (isAuthValid(activity)) {
			try {
				sendMultiMessage(activity, shareBean,weiboShareAPI);
				// Returning null tells ShareActivity that no authorization is pending, which
				// clears its stored handler.
				return null;
			} catch (WeiboException e) {
				e.printStackTrace();
				Toast.makeText(activity, "微博分享失败", Toast.LENGTH_SHORT).show();
			}
		}else {
			// The listener keeps the activity, bean and API so that the same share is sent once
			// authorization completes.
			return authorize(activity, new AuthDialogListener(activity,shareBean,weiboShareAPI), null);
		}
		// Reached only when a WeiboException was caught.
		return null;
	}

	public class AuthDialogListener implements WeiboAuthListener {
		private Activity activity = null;

		private Oauth2AccessToken accessToken = null;

		private ShareBean shareBean;
		private IWeiboShareAPI weiboShareAPI;

		public AuthDialogListener(Activity activity,ShareBean shareBean,IWeiboShareAPI weiboShareAPI) {
			this.activity = activity;
			this.shareBean = shareBean;
			this.weiboShareAPI = weiboShareAPI;
		}

		@Override
		public void onComplete(Bundle values) {
			// The token is saved and the share sent only when the session is valid; otherwise
			// a message is shown.
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				// Saved before sending, because sendMultiMessage reads the token back from
				// AccessTokenKeeper.
				AccessTokenKeeper.writeAccessToken(activity,
						accessToken);
				try {
					sendMultiMessage(activity,shareBean,weiboShareAPI);
				} catch (WeiboException e) {
					e.printStackTrace();
					Toast.makeText(activity, "微博分享失败", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "微博授权失败", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "微博授权失败", Toast.LENGTH_SHORT)
			.show();
		}

		@Override
		public void onCancel() {
		}
	}

	/** Weibo's sign-in for the share: a valid token is kept for the next share. */
	static class WeiboSendCallback implements WeiboAuthListener {
		private final ShareByWeibo share;
		private final Activity activity;

		WeiboSendCallback(ShareByWeibo share, Activity activity) {
			this.share = share;
			this.activity = activity;
		}

		@Override
		public void onComplete(Bundle values) {
			Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
			if (token.isSessionValid()) {
				AccessTokenKeeper.writeAccessToken(activity, token);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(activity, "微博授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "取消授权", Toast.LENGTH_SHORT).show();
		}
	}
}
