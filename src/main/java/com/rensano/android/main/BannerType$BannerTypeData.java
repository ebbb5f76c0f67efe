package com.rensano.android.main;

import java.util.List;

/**
 * 广告列表
 */
public class BannerType$BannerTypeData {
	/**
	 * Banners shown by one row. It must be non-null, since onViewUpdate sizes its pages from it.
	 */
	public List<BannerBean> mBannerBeans;
}
