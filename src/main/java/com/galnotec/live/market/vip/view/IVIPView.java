/*
 * Screen driven by VIPPresenter; detail and privileges arrive from separate requests, and
 * refreshView follows each detail reload.
 */
package com.galnotec.live.market.vip.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.market.vip.bean.VIPDetailBean;
import com.galnotec.live.market.vip.bean.VIPPrivilegeBean;

import java.util.ArrayList;

public interface IVIPView extends IWoboView {

    void showDetail(VIPDetailBean bean);

    void showPrivileges(ArrayList<VIPPrivilegeBean.PrivilegeBean> privileges);

    void refreshView();
}
