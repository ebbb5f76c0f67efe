/*
 * Forwards a CountDownTimer's ticks and end to two optional listeners. Each tick passes the
 * remaining milliseconds to the count listener; the end calls the finish listener and then logs.
 * Both are checked for null, so either can be set or left unset before start. onCancel drops the
 * count listener and stops the timer.
 */
package com.rensano.android.utils;

import android.os.CountDownTimer;

import com.android.frame.debug.VLDebug;

/**
 * 倒计时工具类
 * 
 */
public class Xiu8TimeDownUtils extends CountDownTimer {
	public Xiu8TimeDownUtils(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * Only the tick listener is set here; the finish listener needs setOnFinshInterface.
	 */
	public Xiu8TimeDownUtils(long millisInFuture, long countDownInterval, OnTimeCountInterface countInterface) {
		this(millisInFuture, countDownInterval);
		setCountInterface(countInterface);
	}

	@Override
	public void onFinish() {
		if (finishInterface != null) {
			finishInterface.onFinishTime();
		}
		VLDebug.logI("time done");
	}

	OnFinishInterface finishInterface;
	OnTimeCountInterface countInterface;

	@Override
	public void onTick(long millisUntilFinished) {
		if (countInterface != null) {
			countInterface.onTimeValue(millisUntilFinished);
		}
	}

	public void setCountInterface(OnTimeCountInterface countInterface) {
		this.countInterface = countInterface;
	}

	/**
	 * 倒计时结束触发的接口
	 * 
	 */
	public interface OnFinishInterface {
		void onFinishTime();
	}

	/**
	 * 倒计时触发接口
	 * 
	 */
	public interface OnTimeCountInterface {
		public void onTimeValue(long millisUntilFinished);
	}

	public void setOnFinshInterface(OnFinishInterface finishInterface) {
		this.finishInterface = finishInterface;
	}

	/**
	 * 移除计时回调并取消倒计时
	 */
	public void onCancel() {
		// The finish listener is kept, so a later start still reports its end.
		countInterface = null;
		this.cancel();

	}

}
