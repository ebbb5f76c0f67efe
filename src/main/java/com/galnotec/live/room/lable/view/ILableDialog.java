/*
 * Contract that LablePresenter uses to drive the label dialog, adding a click listener hook, pager
 * filling and two visibility calls.
 */
package com.galnotec.live.room.lable.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.room.lable.bean.LableListBean;

import java.util.List;

public interface ILableDialog extends IWoboView{

    void setClickListener(RoomLableDialog.OnLableClickListener listener);
    void showLables(List<LableListBean> lables);
    void closeDialog();
    void dismiss2();
}
