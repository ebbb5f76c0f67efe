/*
 * Static factories for ConfirmDialog that accept plain strings, string resource ids or a
 * SpannableString body. The three showConfirm factories only build the dialog and return it, so
 * the caller must call show() on it. showWeChatDialog is the one method that builds a fixed prompt
 * and also shows it. Its sure button tries to open an app-market details page and shows a toast if
 * no activity accepts the intent, while either button dismisses the dialog.
 */
package com.galnotec.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.text.SpannableString;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

/**
 * 对话框显示工具
 */
public class WboDialogUtils {

    public static ConfirmDialog showConfirmDialog(Context context, String title, String content,
	                                              String sureText, String cancelText, WBoDialog.OnConfirmClickListener listener) {
		return new ConfirmDialog(context, title, content,sureText,cancelText, listener);
	}

	public static ConfirmDialog showConfirmDialogByRes(Context context, @StringRes int titleRes, @StringRes int contentRes,
												  @StringRes int sureRes, @StringRes int cancelRes, WBoDialog.OnConfirmClickListener listener) {
		// Every resource id is resolved to a string before the dialog is built, so all four ids
		// must be valid.
		return new ConfirmDialog(context, VLResourceUtils.getString(titleRes), VLResourceUtils.getString(contentRes)
				, VLResourceUtils.getString(sureRes),VLResourceUtils.getString(cancelRes), listener);

	}

	public static ConfirmDialog showSpannableConfirmDialog(Context context, String title, SpannableString content,
	                                                       String sureText, String cancelText, WBoDialog.OnConfirmClickListener listener) {
		return new ConfirmDialog(context, title, content, sureText, cancelText, listener);
	}

	public static void showWeChatDialog(final Context context){
		WboDialogUtils.showConfirmDialog(context, VLResourceUtils.getString(R.string.charge_tips_title),
				VLResourceUtils.getString(R.string.charge_wchat_nolog_hit), VLResourceUtils.getString(R.string.setting_tips_confim),
				VLResourceUtils.getString(R.string.setting_tips_cancel), new WBoDialog.OnConfirmClickListener() {
					@Override
					public void onSure(Dialog dialog, int viewId) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
							context.startActivity(intent);
						} catch (Exception e) {
							// Any exception thrown while starting the activity ends here, so this
							// message is shown whatever the cause of the failure.
							WboToastUtils.show("抱歉,没有找到您手机上的应用市场");
						}
						// The dialog is dismissed whether or not the market could be opened.
						dialog.dismiss();
					}

					@Override
					public void onCancel(Dialog dialog, int viewId) {
						dialog.dismiss();
					}
				}).show();
	}
}
