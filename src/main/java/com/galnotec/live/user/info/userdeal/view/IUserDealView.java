/*
 * Declares the list states the deal presenter can switch the record screen into, besides the base
 * view's error display.
 */
package com.galnotec.live.user.info.userdeal.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.info.userdeal.bean.DealDetailsBean;

import java.util.ArrayList;

public interface IUserDealView extends IWoboView {
    //在列表展示加载的数据
    void showDeals(ArrayList<DealDetailsBean.DetailsBean> items, boolean addItem);

    //显示加载无更多数据消息
    void showNoMoreData();

    //显示空数据状态
    void showEmpty();
}
