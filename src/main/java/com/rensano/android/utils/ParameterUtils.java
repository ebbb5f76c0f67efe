package com.rensano.android.utils;

/**
 * Converts a dotted IPv4 string into one number, with the first octet in the highest byte.
 */
public class ParameterUtils {
	/**
	 * 格式化IP WEB API的ip值
	 * @param uIP ip地址
	 * @return ip 的longValue
	 */
	public static long ipToLong(String uIP){
		long[] ip = new long[4];
		//先找到IP地址字符串中.的位置
		int position1 = uIP.indexOf(".");
		int position2 = uIP.indexOf(".", position1 + 1);
		int position3 = uIP.indexOf(".", position2 + 1);
		//将每个.之间的字符串转换成整型
		ip[0] = Long.parseLong(uIP.substring(0, position1));
		ip[1] = Long.parseLong(uIP.substring(position1 + 1, position2));
		ip[2] = Long.parseLong(uIP.substring(position2 + 1, position3));
		ip[3] = Long.parseLong(uIP.substring(position3 + 1));
		
		return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
	}
	
}
