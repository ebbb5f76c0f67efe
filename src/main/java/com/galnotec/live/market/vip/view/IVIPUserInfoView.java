/*
 * View for VIPUserInfoPresenter, which calls showGifts only with a non-null award list.
 */
package com.galnotec.live.market.vip.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.market.vip.bean.VIPGetGiftBean;

import java.util.ArrayList;

public interface IVIPUserInfoView extends IWoboView{

    void showGifts(ArrayList<VIPGetGiftBean.AwardListBean> gifts);
}
