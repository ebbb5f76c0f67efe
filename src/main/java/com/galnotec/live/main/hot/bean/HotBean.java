/*
 * Result of one hot-list page: a paging cursor and the hosts in it.
 */
package com.galnotec.live.main.hot.bean;

import com.galnotec.live.app.WboBean;
import com.galnotec.live.main.HostBean;

import java.util.List;

public class HotBean extends WboBean {
	public String weight;
	public List<HostBean> list;
}
