/*
 * Static helpers that style a VLTitleBar and add its parts from one set of constants. init sets
 * the bar height and background color, then adds the centered title; the other methods only add a
 * title, left or right icons, or right-side text. Only BAR_HEIGHT is converted from dp here; the
 * other sizes and margins go to VLTitleBar as they are.
 */
package com.rensano.android.app;

import com.rensano.android.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.brarario.android.vl.VLTitleBar;

/**
 * 标志栏处理
 * 
 */
public class Xiu8TitleBar {

	public static final int BAR_HEIGHT = 48;
	public static final int BAR_BACKGROUND_RESID = R.color.titlebar_bg;
	public static final int ICON_WIDTH = 18;
	public static final int ICON_HEIGHT = 18;
	public static final int ICON_MARGIN = 40;
	public static final int ICON_RETURN_RESID = R.drawable.titlebar_return;
	public static final int TIILE_SIZE = 18;
	/**
	 * Opaque white in ARGB, the same as TEXT_COLOR.
	 */
	public static final int TITLE_COLOR = 0xFFffffff;
	public static final int TEXT_MARGIN = 15;
	public static final int TEXT_SIZE = 18;
	public static final int TEXT_COLOR = 0xFFFFFFFF;

	/**
	 * 初始化标题栏Title
	 * 
	 * @param bar
	 * @param title
	 */
	public static final void init(VLTitleBar bar, String title) {
		// The bar's existing layout params are changed in place, so the bar must already have
		// them; with none, lp is null and the next line throws.
		ViewGroup.LayoutParams lp = bar.getLayoutParams();
		// 48 dp converted to pixels, e.g. 96 px at density 2.0.
		lp.height = VLDensityUtils.dip2px(BAR_HEIGHT);
		bar.setBackgroundColor(VLResourceUtils.getColor(BAR_BACKGROUND_RESID));
		bar.addText(VLTitleBar.VLTitleBarPos.TitleBarCenter, 0, 0, title, TEXT_SIZE,
				TEXT_COLOR, null);
	}

	/**
	 * 设置标题栏Title
	 * 
	 * @param bar
	 * @param title
	 */
	public static final void setTitle(VLTitleBar bar, String title) {
		// Unlike init, this leaves height and background untouched.
		bar.addText(VLTitleBar.VLTitleBarPos.TitleBarCenter, 0, 0, title, TEXT_SIZE,
				TEXT_COLOR, null);
	}

	/**
	 * 添加左边按钮
	 * 
	 * @param bar
	 * @param bgNormal
	 * @param listener
	 */
	public static final void setLeftIcon(VLTitleBar bar, int bgNormal,
			View.OnClickListener listener) {
		bar.addIcon(VLTitleBar.VLTitleBarPos.TitleBarLeft, ICON_MARGIN, ICON_MARGIN,
				bgNormal, ICON_WIDTH, ICON_HEIGHT, listener);
	}

	/** 返回按钮添加监听事件 **/
	public static final void setLeftReturnAndWebviewBack(VLTitleBar bar,
			View.OnClickListener listener) {
		bar.addIcon(VLTitleBar.VLTitleBarPos.TitleBarLeft, ICON_MARGIN, ICON_MARGIN,
				ICON_RETURN_RESID, ICON_WIDTH, ICON_HEIGHT, listener);
	}

	/**
	 * 设置左侧图标
	 * 
	 * @param bar
	 * @param bgNormal
	 * @param listener
	 */
	public static final void setLeftIconSearch(VLTitleBar bar, int bgNormal,
			View.OnClickListener listener) {
		// Passes -2 for width and height in place of the 18-unit icon size; -2 is the value of
		// ViewGroup.LayoutParams.WRAP_CONTENT.
		bar.addIcon(VLTitleBar.VLTitleBarPos.TitleBarLeft, ICON_MARGIN, ICON_MARGIN,
				bgNormal, -2, -2, listener);
	}

	public static final void setLeftReturn(VLTitleBar bar, Activity returnActivity) {
		// Wraps the activity in a new ReturnClickListener on each call.
		bar.addIcon(VLTitleBar.VLTitleBarPos.TitleBarLeft, ICON_MARGIN, ICON_MARGIN,
				ICON_RETURN_RESID, ICON_WIDTH, ICON_HEIGHT,new ReturnClickListener(returnActivity));
	}

	public static final View setRightIcon(VLTitleBar bar, int bgNormal,
			View.OnClickListener listener) {
		// Returns the view from addIcon so the caller can change the icon later.
		return bar.addIcon(VLTitleBar.VLTitleBarPos.TitleBarRight, ICON_MARGIN, ICON_MARGIN,
				bgNormal, -2, -2,listener);
	}

	public static final void setRightText(VLTitleBar bar, String text,
			View.OnClickListener onClickListener) {
		// The first margin argument is 20 here instead of ICON_MARGIN.
		bar.addText(VLTitleBar.VLTitleBarPos.TitleBarRight, 20, ICON_MARGIN, text,
				TEXT_SIZE, TEXT_COLOR, onClickListener);
	}

}
