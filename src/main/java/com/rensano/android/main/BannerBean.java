/*
 * Serializable banner entry holding its title, image address and the link opened on tap.
 */
package com.rensano.android.main;

import java.io.Serializable;

/**
 * 广告
 */
public class BannerBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String title;// 标题
	public String img;// 图片
	public String url;// 关联URL
}
