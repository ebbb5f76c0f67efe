/*
 * Static factory for the app's dialogs. The create and upload methods hand a dialog back to the
 * caller, while showClearCacheDialog, showExitDialog and toInstallWXPageDialog display theirs
 * before returning. showProgressDialog and uploadingImg build the same translucent progress view,
 * which plays a frame animation and a rotation on one image and ignores touches outside it. The
 * clear-cache and exit dialogs share one layout and look up their views by numeric id once the
 * window exists.
 */
package com.rensano.android.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.R;
import com.rensano.android.attention.HostBean;
import com.rensano.android.exit.ExitApplacationDialog;
import com.rensano.android.reward.sign.SignGiftBean;
import com.rensano.android.reward.sign.TomorrowRewardDialog;
import com.rensano.android.room.RoomUser;
import com.rensano.android.room.UserOperateDialog;
import com.rensano.android.room.gurad.BecomeGuardDialog;
import com.rensano.android.user.UserBean;

import java.util.List;

public class DialogUtils {
	public static ConfirmDialog createConfirmDialog(Context context, String title, String message, String confirm, String cancel, Xiu8Dialog.OnConfirmClickListener listerner){
		return new ConfirmDialog(context, title, message, confirm, cancel, listerner);
	}

	/**
	 * FirstEnterHomeDialog calls show() from its own constructor, so the dialog returned here is
	 * already on screen.
	 */
	public static FirstEnterHomeDialog createHomePageTipDialog(Context context, String title, String message, String confirm, String cancel, FirstEnterHomeDialog.OnMainConfirmClickListener listerner){
		return new FirstEnterHomeDialog(context, title, message, confirm, cancel, listerner);
	}
	
	/**
	 * The ChargeClickListener built with the same context receives the dialog's confirm and cancel
	 * clicks through Xiu8Dialog.onClick.
	 */
	public static Dialog createChargeDialog(Context context){
		return new ChargeDialog(context, new ChargeClickListener(context));
	}
	public static Dialog createGuardBecomeDialog(Context context,HostBean target){
		return new BecomeGuardDialog(context, target); 
	}
	
	@SuppressLint({ "InflateParams", "CutPasteId" })
	public static Dialog showProgressDialog(Activity activity, final String defaultHintText) {
		Dialog dialog = new Dialog(activity, R.style.dialog_translucent_full);
		//禁止动画播放过程中取消动画
		dialog.setCanceledOnTouchOutside(false);
		//设置动态帧播放的图片
		View layoutView = LayoutInflater.from(activity).inflate(R.layout.fragment_xiu8_progress_dialog_, null);
		 // The image's background in the layout must be an AnimationDrawable, or this cast fails.
		 // Its frame animation starts here and keeps running alongside the rotation started below.
		 AnimationDrawable animationDrawable = (AnimationDrawable)((ImageView)layoutView.findViewById(R.id.progress_dialog_image)).getBackground();
		 animationDrawable.start(); 
		dialog.setContentView(layoutView);
		((TextView)layoutView.findViewById(R.id.progress_dialog_text)).setText(defaultHintText);
		ImageView img = (ImageView) layoutView.findViewById(R.id.progress_dialog_image);
		//旋转动画的形式
		img.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.rotate_progress_dialog_image));
		// The dialog is returned unshown. Only touches outside it are blocked, so the back key can
		// still cancel it.
		return dialog;
	}	
	
	
	public static TomorrowRewardDialog createTomorrowRewardDialog(
			Context context, List<SignGiftBean> gifts) {
		return new TomorrowRewardDialog(context, gifts);
	}
	
	
	public static Dialog createLoginDialog(Context context){
		return LoginDialog.newInstanceLoginDialog(context);
	}
	
	public static ExitApplacationDialog creatExitApplacationDialog(Context context){
		return new ExitApplacationDialog(context);
	}
	
	/** 对用户进行操作  */
	public static UserOperateDialog createUserOperateDialog(Context context,RoomUser RoomUser){
		return new UserOperateDialog(context, RoomUser);
	}
	
	
	public static void showClearCacheDialog(final Context activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// show() has to come before setContentView: AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_collect_stay_leave);
		// Views are found by numeric id inside the window's layout. Each listener receives the
		// dialog so it can close it.
		Button confirm = (Button) window.findViewById(2131558752);
		Button cancel = (Button) window.findViewById(2131558751);
		confirm.setOnClickListener(new ClearCacheConfirmListener(activity, dialog));

		cancel.setOnClickListener(new CancelClickListener(dialog));
	}
	
	public static void showExitDialog(final Activity activity) {
		// Reuses the clear-cache layout and replaces its title and button texts below.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_collect_stay_leave);
		TextView title = (TextView) window.findViewById(2131558750);
		Button confirm = (Button) window.findViewById(2131558752);
		Button cancel = (Button) window.findViewById(2131558751);
		title.setText("好多美女MM正在直播哦，再逛逛吧！");
		confirm.setText("继续逛逛");
		cancel.setText("无情离开");
		// The stay listener gets only the dialog, while the leave listener also receives the
		// Activity it may act on.
		confirm.setOnClickListener(new StayWatchListener(dialog));
		cancel.setOnClickListener(new LeaveClickListener(dialog, activity));
	}
	
	
	public static void toInstallWXPageDialog(final Context context){
		// Built and shown in one step. Both buttons report to WeChatInstallListener through the
		// Xiu8Dialog confirm and cancel callbacks.
		createConfirmDialog(context, 
				VLResourceUtils.getString(R.string.charge_dialog_title), 
				VLResourceUtils.getString(R.string.doyou_install_wechat_hint), 
				VLResourceUtils.getString(R.string.dialog_get_wechat_listener),
				VLResourceUtils.getString(R.string.sign_dialog_close), 
				new WeChatInstallListener(context)
				).show();
	}
	
	/**
	 * 图片上传进度条Dialog
	 */
	@SuppressLint({ "CutPasteId", "InflateParams" })
	public static Dialog uploadingImg(Activity activity,
			String defaultTextHint) {
		// Same construction as showProgressDialog; only the hint text passed in differs.
		Dialog dialog = new Dialog(activity, R.style.dialog_translucent_full);
		dialog.setCanceledOnTouchOutside(false);
		//设置动态帧播放的图片
		View layoutView = LayoutInflater.from(activity).inflate(R.layout.fragment_xiu8_progress_dialog_, null);
		AnimationDrawable animationDrawable = (AnimationDrawable)((ImageView)layoutView.findViewById(R.id.progress_dialog_image)).getBackground();
		animationDrawable.start();
		dialog.setContentView(layoutView);
		((TextView)layoutView.findViewById(R.id.progress_dialog_text)).setText(defaultTextHint);
		ImageView img = (ImageView) layoutView.findViewById(R.id.progress_dialog_image);
		img.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.rotate_progress_dialog_image));
		return dialog;
	}

	/** Tells the user that the new head image was uploaded; returned unshown. */
	public static Dialog uploadImgSuccess(Activity activity, UserBean user) {
		return uploadImgResult(activity, "头像上传成功");
	}

	/** Tells the user that the new head image was not uploaded; returned unshown. */
	public static Dialog uploadImgFail(Activity activity, UserBean user) {
		return uploadImgResult(activity, "头像上传失败，请重试");
	}

	private static Dialog uploadImgResult(Activity activity, String message) {
		// The positive button has a null click listener, and AlertDialog dismisses on a button
		// press, so the button simply closes the dialog.
		return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).create();
	}
}
