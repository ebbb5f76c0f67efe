/*
 * Callback contract for showing a list of egg prize entries or an error message.
 */
package com.galnotec.live.games.clickegg.view;

import com.galnotec.live.games.clickegg.bean.ClickEggPrizeBean;

import java.util.List;

public interface IClickEggGameHistoryView {

    void showPrizes(List<ClickEggPrizeBean> list);

    void showError(String msg);

}
