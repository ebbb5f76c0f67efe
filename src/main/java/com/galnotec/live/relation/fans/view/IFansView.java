/*
 * View contract for the fans list, adding a callback that redraws one row after its follow flag
 * changes.
 */
package com.galnotec.live.relation.fans.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;

public interface IFansView extends IWoboListView {
    void updateFollow(FansAdapter.ViewHolder holder,
                      UserRelationBean bean);
}
