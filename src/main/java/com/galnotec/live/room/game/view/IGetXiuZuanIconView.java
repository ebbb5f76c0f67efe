/*
 * Operations used to drive the claim icon: progress, countdown text, limit text, reset, success
 * tips and bitmap release.
 */
package com.galnotec.live.room.game.view;

import android.widget.ImageView;

import com.galnotec.live.room.game.bean.GetXiuZuanIconBean;
import com.galnotec.live.room.game.bean.GetXiuZuanSuccessBean;

/**
 * 游戏玩家可以获取秀钻的时间条接口
 *
 */
public interface IGetXiuZuanIconView {

    void updateIcon(GetXiuZuanIconBean iconBean);

    void setCountDown(int countDown);

    void setCurrentProgress(int currentProgress);

    void setLimitReason(String reason);

    void setProgressMax(int max);

    /**
     * Has the same signature as View.setVisibility, so a View subclass satisfies it without extra
     * code.
     */
    void setVisibility(int visibility);

    void reset();

    ImageView getXiuZuanIcon();

    void showSuccessTips(GetXiuZuanSuccessBean getXiuZuanSuccessBean);

    void releaseBitmaps();
}
