/*
 * Converts hour and minute integers to and from text: an "HH:mm" display form and a stored range
 * "HH/mm/HH/mm" joined with File.separator, a slash on Android. getSaveTime builds the range that
 * getStartTime and getEndTime split back into display times.
 */
package com.rensano.android.setting.push;

import com.android.frame.utils.VLNumberUtils;

import java.io.File;

public class TimeUtils {
	
	
	/**
	 * Any exception, such as a string with no colon, sets both values to 0.
	 */
	public static int[] getTimeHour(String strTime){
		String[] times = strTime.split(":");
		int[] intTime = new int[2];
		try {
			intTime[0] = VLNumberUtils.valueOf2Integer(times[0]);
			intTime[1] = VLNumberUtils.valueOf2Integer(times[1]);
		} catch (Exception e) {
			intTime[0]=0;
			intTime[1]=0;
		}
		return intTime;
	}
	
	public static String getShowTime(int hour,int minute){
		String sh=String.valueOf(hour);
		String sm=String.valueOf(minute);
		if(sh.length()<2)
			sh="0"+sh;
		if(sm.length()<2)
			sm="0"+sm;
		return sh+":"+sm;
	}
	
	/**
	 * Parts are zero-padded, so (22, 0, 7, 30) gives "22/00/07/30".
	 */
	public static String getSaveTime(int startHour,int startMinnute,int endHour,int endMinute){
		String sh_s=String.valueOf(startHour);
		String sm_s=String.valueOf(startMinnute);
		String sh_e=String.valueOf(endHour);
		String sm_e=String.valueOf(endMinute);
		if(sh_s.length()<2)
			sh_s="0"+sh_s;
		if(sm_s.length()<2)
			sm_s="0"+sm_s;
		if(sh_e.length()<2)
			sh_e="0"+sh_e;
		if(sm_e.length()<2)
			sm_e="0"+sm_e;
		String strReturn=sh_s+File.separator+sm_s+File.separator+sh_e+File.separator+sm_e;
		return strReturn;
		
	}
	
	public static String getStartTime(String url){
		// The replace makes the default "00:00", which is returned when the range has too few
		// parts.
		String strReturn="00/00";
		strReturn=strReturn.replace(File.separator, ":");
		if(url.equals("have_no_limit")){
			strReturn="无限制";
			return strReturn;
		}
		try {
			String[] times=url.split(File.separator);
			strReturn=times[0]+":"+times[1];
		} catch (Exception e) {
			
		}
		return strReturn;
	}
	
	
	/**
	 * Uses the third and fourth parts, so "22/00/07/30" gives "07:30".
	 */
	public static String getEndTime(String url){
		String strReturn="00/00";
		strReturn=strReturn.replace(File.separator, ":");
		if(url.equals("have_no_limit")){
			strReturn="";
			return strReturn;
		}
		try {
			String[] times=url.split(File.separator);
			strReturn=times[2]+":"+times[3];
			
		} catch (Exception e) {
			
		}
		return strReturn;
	}

}
