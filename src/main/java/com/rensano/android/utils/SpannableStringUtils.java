/*
 * Builds styled text by appending pieces to a caller's SpannableStringBuilder: plain text, text
 * with a color and a size in dip, or a drawable shown in place of placeholder text. Each call
 * appends at the current end, so pieces appear in call order.
 */
package com.rensano.android.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.galnotec.live.room.view.VerticalImageSpan;

public class SpannableStringUtils {

	/**
	 * 这个是默认的spannableString
	 * 
	 * @param sbr
	 *            文本
	 * @param size
	 *            字符串的长度（未使用）
	 */
	private static SpannableString createPlainSpannable(String sbr, int size) {

		SpannableString ss = new SpannableString(sbr);
		return ss;
	}

	/**
	 * 返回自定义颜色的spannablestring
	 * 
	 * @param sbr
	 *            文本
	 * @param size
	 *            字符串的长度
	 * @param color
	 *            通过 Color.parseColor("#c3c2c2");//其中#c3c2c2是颜色的RBG
	 * @param colorSize
	 *            字体的大小（dip）
	 */
	private static SpannableString createStyledSpannable(String sbr, int size, int color, int colorSize) {
		// size must not exceed sbr's length or setSpan throws; the public callers pass
		// text.length(), so the styles cover the whole text.
		SpannableString ss = new SpannableString(sbr);
		// The true flag makes colorSize count as dip, not pixels.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(colorSize, true);
		ForegroundColorSpan fcs = new ForegroundColorSpan(color);
		ss.setSpan(ass, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(fcs, 0, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 添加默认的字串
	 */
	public static void addColorText(SpannableStringBuilder span, String text) {
		SpannableString spanne = createPlainSpannable(text, text.length());
		span.append(spanne);
	}

	/**
	 * 追加自定义颜色的字体
	 */
	public static void addColorText(SpannableStringBuilder span, String text, int color, int colorSize) {
		SpannableString spanne = createStyledSpannable(text, text.length(), color, colorSize);
		span.append(spanne);
	}

	/**
	 * 添加imagespan
	 */
	public static void addImage(SpannableStringBuilder span, Drawable drawable, int width, int height) {
		// The five placeholder characters give the image span a range to cover; the image is drawn
		// in their place.
		span.append("Iamge");
		// The bounds fix the drawn size, so they must be set before the span is laid out.
		drawable.setBounds(0, 0, width, height);
		VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
		int end;
		end = span.length();
		// If the builder held 3 characters, it now holds 8 and the span covers 3 to 8.
		span.setSpan(imageSpan, end - "Iamge".length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}
}
