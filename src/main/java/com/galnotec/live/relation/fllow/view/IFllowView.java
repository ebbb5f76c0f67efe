/*
 * View contract for the follow list, adding a callback that redraws one row after its follow flag
 * changes.
 */
package com.galnotec.live.relation.fllow.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;

public interface IFllowView extends IWoboListView {
    void updateFollow(FllowAdapter.ViewHolder holder, UserRelationBean bean);
}
