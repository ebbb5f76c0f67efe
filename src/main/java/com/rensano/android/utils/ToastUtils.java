package com.rensano.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rensano.android.R;

/**
 * Shows toasts built from custom views. Both short overloads and showToastLength route to the
 * four-argument showToast. That method draws only TOAST_TYPE_DEFAULT, so any other type shows
 * nothing. uploadImgMakeToast builds a centered, long toast from an inflated layout with an icon
 * and a message.
 */
public class ToastUtils {
	public static final int TOAST_TYPE_DEFAULT = 0;
	
	
	public static void showToast(Context context,String text){
		showToast(context,text,Toast.LENGTH_SHORT);
	}
	
	/**
	 * 展示指定时长的toast
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showToast(Context context,String text,int duration){
		ToastUtils.showToast(context,text,duration,TOAST_TYPE_DEFAULT);
	}
	
	/**
	 * 长时间的toast
	 * @param context
	 * @param text
	 */
	public static void showToastLength(Context context,String text){
		ToastUtils.showToast(context,text,Toast.LENGTH_LONG);
	}
	
	/**
	 * 展示Toast
	 * @param context
	 * @param text
	 * @param duration Toast 显示时间,使用常量.
	 */
	public static void showToast(Context context,String text,int duration,int type){
		if(type== TOAST_TYPE_DEFAULT){
			// A bare Toast has no view, so the TextView below supplies both the background and the
			// white text.
			Toast toast =new Toast(context);
			toast.setDuration(duration);
			TextView textView =new TextView(context);
			textView.setBackgroundResource(R.drawable.empty_bg);//背景资源
			textView.setText(text);
			textView.setTextColor(context.getResources().getColor(R.color.white));
			toast.setView(textView);
			toast.show();
		}
		
	}
	
	
	/**
	 * 上传提示，带图片
	 * @param context 当前上下文
	 * @param msg	介绍信息
	 * @param imageResId 要显示的图片
	 */
	public static void uploadImgMakeToast( Context context,String msg,int imageResId) {
		
		
		// Nothing is shown for a null context, or for a message that is null or empty.
		if(context==null || TextUtils.isEmpty(msg)){
			return ;
		}
		
		Toast toast = new Toast(context);
		toast=new Toast(context);
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent. The toast then owns the view through setView.
		View toastView = inflater.inflate(R.layout.upload_success_layout, null);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.iv_uploade_success);
		TextView tvUploade=(TextView) toastView.findViewById(R.id.tv_uploade_success);
		tvUploade.setTextColor(context.getResources().getColor(R.color.white));
		tvUploade.setText(msg);
		// imageResId must be a drawable resource id. It replaces the image in the inflated layout.
		imageView.setImageResource(imageResId);
		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER , 0, 0);//Toast 显示位置
		toast.setDuration(Toast.LENGTH_LONG);//Toast 显示时间
		toast.show();
	}
	
}
