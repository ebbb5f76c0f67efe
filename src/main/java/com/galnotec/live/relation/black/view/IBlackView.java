/*
 * Extends the shared list view contract with one callback, which the presenter calls after a user
 * is removed from the blacklist.
 */
package com.galnotec.live.relation.black.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.relation.black.view.adapter.BlackAdapter;
import com.galnotec.live.relation.commbean.UserRelationBean;

public interface IBlackView extends IWoboListView {
    public void onBlackRemoved(BlackAdapter.ViewHolder holder, UserRelationBean bean);
}
