/*
 * A LinearLayout that forces one dimension of its measure spec to EXACTLY, reduced by the padding
 * on that axis, and reports each size change to a single registered listener.
 */
package com.rensano.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdjustLinearLayout extends LinearLayout {
	/******************************************************
	 * 属性字段部分
	 ******************************************************/
	// 监听器
	private OnSizeChangedListener sizeChangedListener;

	/******************************************************
	 * 构造函数部分
	 ******************************************************/

	public AdjustLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/******************************************************
	 * 方法定义部分
	 ******************************************************/
	/* 增加SizeChangedListener */
	public void addOnSizeChangedListener(
			OnSizeChangedListener sizeChangedListener) {
		// Only one listener is held: a later call replaces the earlier one, and passing null stops
		// the callbacks.
		this.sizeChangedListener = sizeChangedListener;
	}

	/* 重写onMeasure */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置宽度为宽度相对，使容器宽度总是全屏
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// 得到最终的最合适的尺寸
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
				- getPaddingBottom();
		// 设置为最精确模式
		if (widthMode == MeasureSpec.EXACTLY) {
			// With an EXACTLY width, the height spec becomes EXACTLY at its size minus vertical
			// padding, e.g. 1920 with 20 px top and bottom gives 1880, and the width spec passes
			// through unchanged; any other width mode instead turns, say, 1080 with 16 px side
			// padding into EXACTLY 1048.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else if (widthMode != MeasureSpec.EXACTLY) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
					MeasureSpec.EXACTLY);
		}
		// 调用默认的onMeasure方法
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/* 重写onSizeChanged */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 执行监听器
		if (sizeChangedListener != null) {
			// Called after the superclass update, with the new and previous sizes in pixels.
			sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	/*尺寸变化的监听接口*/
	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}
}
