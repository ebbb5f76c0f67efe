package com.rensano.android.main;

import com.rensano.android.attention.HostBean;

/**
 * 首页推荐列表
 */
public class RecommendHostType$RecommendHostTypeData {
	/**
	 * Either host may be null, which hides that half. mType chooses the click statistics.
	 */
	public HostBean mLeftHost;
	public HostBean mRightHost;
	public String mType;
}
