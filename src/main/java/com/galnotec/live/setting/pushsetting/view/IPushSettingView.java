/*
 * Callbacks PushSettingPresenter needs from its screen beyond the list-view ones: toasts by
 * resource id, push state for one row or all rows, the toggle-all label, and redrawing one row.
 */
package com.galnotec.live.setting.pushsetting.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.setting.pushsetting.view.adapter.PushSettingAdapter;

public interface IPushSettingView extends IWoboListView {
    public void showMessage(int id);
    public void setAllPushState(int pushType);
    public void setItemPushState(int pushType);
    public String getToggleAllText();
    public void updateItem(PushSettingAdapter.ViewHolder holder, UserRelationBean bean);
}
