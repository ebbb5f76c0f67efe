package com.android.frame.utils;

/**
 * 随机数产生工具类
 */
public class VLRandomUtils {
	/***
	 * 生成min到max的随机数包含max
	 * 
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @return 随机数
	 */
	public final static int getInt(int min, int max) {
		// Math.random() is always below 1, so min 3 and max 5 yield only 3, 4 or 5.
		return (int) (min + Math.random() * (max - min + 1));
	}
}
