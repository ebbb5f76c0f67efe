package com.rensano.android.room.headlinearea;

import com.rensano.android.utils.AnimationEndListener;
import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.android.frame.utils.VLDensityUtils;
import android.view.animation.Animation;

/**
 * @ClassName: HeadLineAnimationUtils 
 * @Description: 头条横幅的平移动画
 */
public class HeadLineAnimationUtils {
	
	/**
	 * Moves the view along X from screen width to its own position, with no vertical movement.
	 * ViewAnimationEndListener gets the view when it ends.
	 */
	public static void headLineAnimation(Context context, View view, int numPlayed) {

		/* 水平平移的动画参数 */
		TranslateAnimation outAnimation = new TranslateAnimation(VLDensityUtils.getScreenWidth(), 0, 0, 0);

		/* 动画初始化 */
		outAnimation.setAnimationListener(new ViewAnimationEndListener(view));

		// The animation is attached before start() so the view plays it on its next draw.
		view.setAnimation(outAnimation);

		/* 动画开始 */
		outAnimation.start();
	}

	/** 平移动画结束后把视图的动画清掉，视图留在原位 */
	static class ViewAnimationEndListener extends AnimationEndListener {
		private final View view;

		ViewAnimationEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.clearAnimation();
		}
	}
}
