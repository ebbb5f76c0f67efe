/*
 * View contract for the news center: showing a page of news (replacing or appending), the empty
 * state, end of data, and the all-read confirmation.
 */
package com.galnotec.live.user.info.newscenter.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.user.info.newscenter.bean.NewsCenterBean;

import java.util.ArrayList;

public interface INewsCenterView extends IWoboView {

    void showNewsList(ArrayList<NewsCenterBean.NewsListBean> list, boolean b);

    void onMarkedAllRead();

    void setNoMoreData();

    void showEmpty();
}
