/*
 * Constants shared by the networking code: two numeric error codes, a user-name pattern of
 * letters, digits, underscore and CJK ideographs, the UTF-8 charset name and a failure marker
 * string.
 */
package com.rensano.android.utils;

public class NetManagerUtils {
	/*********************************错误码*******************************/
	/**
	 * json解析出错
	 */
	public static final int JSON_PARSE_ERROE = 1006;
	/**
	 * 网络连接错误
	 */
	public static final int NET_CONNECT_ERROE = 1007;
	
	/*********************************数据请求相关常量*******************************/
	public static final String USERNAME_REGEX = "^[A-Za-z0-9_\\u4e00-\\u9fa5]+$";
	public static final String CHARSET = "UTF-8";
	public static final String NET_CONNECT_FAIL = "fail";
	
}
