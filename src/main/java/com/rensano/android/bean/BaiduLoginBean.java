package com.rensano.android.bean;

/**
 * The Baidu account that signed in: its id and name.
 */
public class BaiduLoginBean {
	public String uid;
	public String uname;
}
