/*
 * Operations callers use to drive the egg panel: filling it from a GoldEggListBean, showing the
 * panel, updating the pool amount and marquee, switching egg clickability and state, and
 * highlighting one egg type.
 */
package com.galnotec.live.games.clickegg.view;

import com.galnotec.live.games.clickegg.bean.GoldEggListBean;

public interface IClickEggView {

    void refresh(GoldEggListBean goldEggListBean);

    void showPanel(long myWager);

    void setCurrentPoolAmount(long currentPoolAmount);

    void setViewListener(ClickEggView.ClickEggViewListener viewListener);

    IClickEggBottomView getBottomView();

    void highlightEggType(int eggType);

    void setEggState(boolean normal);

    void setEggClickAble(boolean clickAble);

    void setTop10StrFromStr(String top10Str);

}
