package com.rensano.android.utils;

import java.io.File;

/**
 * Converts between the stored quiet-hours string and display times. getSaveTime joins four
 * zero-padded numbers with File.separator. getStartTime and getEndTime split that string again,
 * take parts 0–1 or 2–3 and join them with a colon. getShowTime and getTimeHour convert between
 * hour and minute ints and "HH:mm" text. Both getters treat the no-limit marker from
 * PushSettingUtils as a special case.
 */
public class TimeUtils {
	
	/**
	 * 根据保存的时间段字符串，返回消息免打扰结束时间
	 * @param time
	 * @return
	 */
	public static String getEndTime(String time){
		String s = "";
		// The no-limit marker gives an empty end time.
		if(time.equals(PushSettingUtils.VALUE_TIME_NO_LIMIT)){
			s="";
		}else{
			// With Android's "/" separator this fallback is "00:00". It stays if the string has
			// fewer than four parts, because the index error is caught.
			s = PushSettingUtils.DEFAULT_TIME_END.replace(File.separator, ":");
			try {
				String[] str = time.split(File.separator);
				s = str[2] + ":" + str[3];
				
			} catch (Exception e) {
				
			}
		}
		
		return s;
	}
	/**
	 * 根据保存的时间段字符串，返回消息免打扰开始时间
	 * @param time 
	 * @return
	 */
	public static String getStartTime(String time){
		String s = "";
		if(time.equals(PushSettingUtils.VALUE_TIME_NO_LIMIT)){
			// The no-limit marker gives a fixed label instead of a start time.
			s="无限制";
		}else{
			s = PushSettingUtils.DEFAULT_TIME_START.replace(File.separator, ":");
			try {
				String[] str = time.split(File.separator);
				// Example: "09/05/22/30" gives "09:05".
				s = str[0] + ":" + str[1];
				
			} catch (Exception e) {
				
			}
		}
		
		return s;
	}
	/**
	 * 根据时间获取保存用的时间段字符串
	 * @param startHour
	 * @param startMin
	 * @param endHour
	 * @param endMin
	 * @return
	 */
	public static String getSaveTime(int startHour, int startMin, int endHour, int endMin) {
		String sh = String.valueOf(startHour);
		String em = String.valueOf(startMin);
		String sh2 = String.valueOf(endHour);
		String em2 = String.valueOf(endMin);
		// Only single-character values get a leading zero. For example, 9 becomes "09" and 12
		// stays "12".
		if(sh.length()<2){
			sh = "0" + sh;
		}
		if(em.length()<2){
			em = "0" + em;
		}
		if(sh2.length()<2){
			sh2 = "0" + sh2;
		}
		if(em2.length()<2){
			em2 = "0" + em2;
		}
		// Example: (9, 5, 22, 30) gives "09/05/22/30" with Android's "/" separator.
		return sh+File.separator+em+File.separator+sh2+File.separator+em2;
	}
	
	/**
	 * 根据时间获取视图显示时间
	 * @param hour
	 * @param min
	 * @return
	 */
	public static String getShowTime(int hour, int min) {
		String sh = String.valueOf(hour);
		String em = String.valueOf(min);
		if(sh.length()<2){
			sh = "0" + sh;
		}
		if(em.length()<2){
			em = "0" + em;
		}
		return sh+":"+em;
	}
	
	/**
	 * 获取时间，获取的格式应为00:00
	 * @param timeStr
	 * @return 返回 {小时,分钟}
	 */
	public static int[] getTimeHour(String timeStr){
		// Example: "07:45" gives {7, 45}. With no colon, or if reading either part throws, both
		// values are 0.
		String[] str = timeStr.split(":");
		int[] end = new int[2];
		try {
			end[0]=NumberFormatUtils.valueOf2Integer(str[0]);
			end[1]=NumberFormatUtils.valueOf2Integer(str[1]);
		} catch (Exception e) {
			end[0]=0;
			end[1]=0;
		}
		return end;
	}
	
}
