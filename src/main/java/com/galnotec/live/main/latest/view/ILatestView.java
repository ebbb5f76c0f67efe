/*
 * Defines the callbacks the latest-page presenter uses on top of the generic list view: ending
 * loads, showing the footer, opening a room and scrolling to the top.
 */
package com.galnotec.live.main.latest.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.main.HostBean;

public interface ILatestView extends IWoboListView {

	/**
	 * 没有更多数据时显示列表下方的footer
	 */
	void showFooter();

	/**
	 * 进入直播间
	 */
	void enterRoom(HostBean hostBean);

	/**
	 * 设置是否正在加载更多
	 */
	void setLoadingMore(boolean isLoadingMore);

	/**
	 * 刷新完成时将listview滚回第一个item
	 */
	void scrollToTop();
}
