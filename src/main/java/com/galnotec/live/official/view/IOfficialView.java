/*
 * Contract a fans-list screen implements so a presenter can read the follow state and room id,
 * fill or extend the fan list, redraw one fan row or the follow button, and end pull-down or
 * pull-up loading.
 */
package com.galnotec.live.official.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;

import java.util.List;

public interface IOfficialView extends IWoboView {

	int getAttentionState();

	void updateFanItem(FansAdapter.ViewHolder new_holder, UserRelationBean bean);

	void setFansList(List<UserRelationBean> userRelationBeanslist);

	void setAttentionClickable(boolean isAttentioning);

	long getRoomId();

	void appendFansList(List<UserRelationBean> userRelationBeans);

	void finishRefresh();

	void updateAttentionButton(int followState);

	void finishLoadMore();

}
