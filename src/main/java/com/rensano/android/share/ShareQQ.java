/*
 * Sends a share to QQ or Qzone through UserModel.mTencent and turns the result into a toast. Each
 * share method first stores the calling activity in the static context, which the single shared
 * listener uses for its toasts, so the toast goes to the activity of the latest share.
 * ShareActivity sends both request results to that same listener.
 */
package com.rensano.android.share;

import android.widget.Toast;
import com.tencent.tauth.UiError;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.UserModel;

import java.util.ArrayList;

public class ShareQQ {

	/**
	 * Written by each share call and read only by QqShareListener.
	 */
	static Context context;
	
	/** QQ 与 QQ空间分享共用的回调 */
	public static IUiListener qqShareListener = new QqShareListener();
	
	/**
	 * @param activity
	 * @param title
	 * @param targetUrl
	 * @param summary
	 * @param imageUrl
	 * @description: 分享到QQ
	 */
	public static void shareQQ(Activity activity,String title, String targetUrl, String summary, String imageUrl) {
		context = activity;
		final Bundle params = new Bundle();
		params.putString("title", title);// 标题
		params.putString("targetUrl", targetUrl);// 内容地址
		params.putString("summary", summary);// 摘要
		params.putString("imageUrl", imageUrl);// 网络图片地址
		params.putString("appName", Xiu8Application.instance().getResources()
				.getString(R.string.app_name));
		params.putInt("req_type", 1);
		params.putInt("cflag", 0);
		UserModel.mTencent.shareToQQ(activity, params, qqShareListener);
	}
	
	/**
	 * @param activity
	 * @param title
	 * @param targetUrl
	 * @param summary
	 * @param imageUrl
	 * @description: 分享到QQ空间
	 */
	public static void shareQzone(Activity activity,String title, String targetUrl, String summary, String imageUrl) {
		context = activity;
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		// Qzone takes a list of image URLs, so the one URL is wrapped in a one-element list, while
		// QQ takes it as a plain string.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		UserModel.mTencent.shareToQzone(activity, params, qqShareListener);
	}

	/** Tells how the QQ or Qzone share ended. */
	static class QqShareListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError error) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
		}
	}
}
