/*
 * One recommendation section: its label and the hosts shown in its grid.
 */
package com.rensano.android.main;

import com.rensano.android.attention.HostBean;

import java.util.List;

public class RecommendFragmentAdapter$StickyListItemData {
	
	public HostLabel mHostLabel;
	
	public List<HostBean> mHostBeans;

}
