/*
 * Dialog contract that exposes its avatar image, takes a GameBetWinBean, and returns a
 * RelativeLayout from dismiss2.
 */
package com.galnotec.live.room.game.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnotec.live.game.view.IDialogView;
import com.galnotec.live.room.game.bean.GameBetWinBean;

public interface IGameBetWinHostDialog extends IDialogView {

    RelativeLayout dismiss2();

    ImageView getAvatarView();

    void setBetWinInfo(GameBetWinBean currentWinBean);
}
