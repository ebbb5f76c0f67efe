/*
 * Turns a count of seconds into a {minutes, seconds} pair, which HeadLineView passes to
 * TimerTextView.setTimes to start a banner's countdown.
 */
package com.rensano.android.room.headlinearea;

/**
 * @Description:时间工具类
 */
public class CountDownTimeUtils {
	
	/**
	 * 
	 * @Title: setTime 
	 * @Description: 设置倒计时时长
	 * @param time 秒数
	 * @return long[] 分钟与秒
	 */
	public static long[] setTime(int time) {
		/* 时间转换 */
		if (time/60 == 5) {
			long[] times = {5, 0};
			return times;
        } else if (time/60 == 4) {
        	// Example: 250 seconds gives 250/60 = 4 and 250%60 = 10, so the result is {4, 10}.
        	long[] times = {4, time%60};
        	return times;
        } else if (time/60 == 3) {
        	long[] times = {3, time%60};
        	return times;
        } else if (time/60 == 2) {
        	long[] times = {2, time%60};
        	return times;
        } else if (time/60 == 1) {
        	long[] times = {1, time%60};
        	return times;
        }else {
        	// Under a minute the whole value is seconds, so 45 gives {0, 45}.
        	long[] times = {0, time%60};
        	return times;
        }
	}	
}
