/*
 * Serializable host tag record: an id, a level and a display name.
 */
package com.rensano.android.main;

import java.io.Serializable;

public class HostLabel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 标签ID
	 */
	public int tagId;
	/**
	 * 级别
	 */
	public int level;
	/**
	 * 标签名称
	 */
	public String tagName;

}
