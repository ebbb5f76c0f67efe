/*
 * View callbacks for the game screen: show the balance bean and enable or disable exchange.
 */
package com.galnotec.live.game.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.game.bean.UserGameInfoBeans;

public interface IGameView extends IWoboView {

	void showUserInfo(UserGameInfoBeans userInfo);

	void setExchangeEnabled(boolean enable);
}
