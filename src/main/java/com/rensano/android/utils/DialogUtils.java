/*
 * Static builders for the app's dialogs: a login dialog, two confirm dialogs that share the
 * common_dialog layout, and two identical loading dialogs with an animated spinner. The confirm
 * dialogs are shown immediately. The login and loading dialogs are returned unshown, for the
 * caller to show and dismiss.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensano.android.activity.R;
import com.rensano.android.dialog.CancelClickListener;
import com.rensano.android.dialog.ClearCacheConfirmListener;
import com.rensano.android.views.LoginDialog;

public class DialogUtils {

    /**
     * 创建LoginDialog
     *
     * @param context
     * @return
     */
    public static Dialog createLoginDialog(Context context) {
        Dialog loginDialog = null;
        // Only constructed here, not shown.
        loginDialog = new LoginDialog(context);
        return loginDialog;
    }

    /**
     * 提示是否清理缓存
     */
    public static void showClearCacheDialog(final Context context) {
        AlertDialog clearCacheDialog = new AlertDialog.Builder(context).create();
        // show comes before setContentView on the window. This way the custom layout replaces the
        // alert's default content rather than being overwritten when the dialog first shows.
        clearCacheDialog.show();
        Window window = clearCacheDialog.getWindow();
        window.setContentView(R.layout.common_dialog);
        Button leftBt = (Button) window.findViewById(R.id.left_dialog_button);
        Button rightBt = (Button) window.findViewById(R.id.right_dialog_button);
        // Left confirms clearing the cache; right only closes the dialog.
        leftBt.setOnClickListener(new ClearCacheConfirmListener(context, clearCacheDialog));
        rightBt.setOnClickListener(new CancelClickListener(clearCacheDialog));
    }

    /**
     * 直播间退出的时候提示
     */
    public static void showExitDialog(final Context context, final View.OnClickListener onClickListener) {
        // Uses the same layout as the clear-cache dialog, with its texts set below.
        AlertDialog clearCacheDialog = new AlertDialog.Builder(context).create();
        clearCacheDialog.show();
        Window window = clearCacheDialog.getWindow();
        window.setContentView(R.layout.common_dialog);
        TextView contentText = (TextView) window.findViewById(R.id.content);
        Button leftBt = (Button) window.findViewById(R.id.left_dialog_button);
        Button rightBt = (Button) window.findViewById(R.id.right_dialog_button);
        contentText.setText("好多美女MM正在直播哦，再逛逛吧！");
        leftBt.setText("继续逛逛");
        rightBt.setText("无情离开");
        // Left just closes the dialog. Right runs the caller's listener, which receives the
        // clicked view, not the dialog.
        leftBt.setOnClickListener(new CancelClickListener(clearCacheDialog));
        rightBt.setOnClickListener(onClickListener);

    }

    /**
     * 显示加载框
     * @param title
     * @return
     */
    public static Dialog showProgressDialog(Activity activity, String title) {
        Dialog dialog = new Dialog(activity, R.style.common_loading_dialog);// 定义Dialog
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.common_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.loading_pic);
        // The loading_pic background must be an AnimationDrawable in the layout, or this cast
        // throws. Its frames start here, and a rotate animation is added to the same view below.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        dialog.setContentView(view);
        TextView msgText = (TextView) view.findViewById(R.id.loading_msg);
        msgText.setText(title);
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.simple_rotate);
        // Looks up the same loading_pic view as above, so the frame and rotate animations run
        // together on it.
        ImageView loadImageView = (ImageView) view.findViewById(R.id.loading_pic);
        loadImageView.startAnimation(loadAnimation); // 启动动画
        // Returned unshown; the caller calls show.
        return dialog;
    }

    /**
     * 上传等待图片的显示
     * @param title
     * @return
     */
    public static Dialog uploadingImg(Activity activity, String title) {
        // Built the same way as showProgressDialog, with the given title as the message.
        Dialog dialog = new Dialog(activity, R.style.common_loading_dialog);// 定义Dialog
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.common_loading, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.loading_pic);
        AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
        ad.start();
        dialog.setContentView(view);
        TextView msgText = (TextView) view.findViewById(R.id.loading_msg);
        msgText.setText(title);
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.simple_rotate);
        ImageView loadImageView = (ImageView) view.findViewById(R.id.loading_pic);
        loadImageView.startAnimation(loadAnimation); // 启动动画
        return dialog;

    }
}
