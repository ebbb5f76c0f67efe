package com.galnotec.live.room.game.view;

import com.galnotec.live.game.view.IDialogView;
import com.galnotec.live.room.game.bean.GameBetWinUserBean;

import java.util.List;

/**
 * 获奖玩家对话框接口
 *
 */
public interface IGameResultDialog extends IDialogView {

    /**
     * 更新获奖玩家数据
     *
     * @param list
     */
    void updateWinUsers(List<GameBetWinUserBean> list);

    /**
     * 开始倒数计时
     */
    void startCountDown(int times);

    /**
     * 结束倒计时
     */
    void dismiss2();
}
