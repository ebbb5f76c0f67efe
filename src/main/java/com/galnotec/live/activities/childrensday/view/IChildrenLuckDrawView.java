/*
 * Contract for the lottery dialog: set a balloon round, show its result, display it, and report
 * ball taps through OnBallClickListener.
 */
package com.galnotec.live.activities.childrensday.view;

import com.galnotec.live.activities.childrensday.bean.BalloonBean;
import com.galnotec.live.activities.childrensday.bean.BalloonResultBean;

public interface IChildrenLuckDrawView {
    // 设置气球
    void setBalloon(BalloonBean balloon);

    // 显示结果
    void showResult(BalloonResultBean balloon);

    // 设置气球点击回调事件
    void setBallClickListener(OnBallClickListener listener);

    // 显示
    void display();

    /**
     * 气球点击事件回调监听
     */
    interface OnBallClickListener {
        /**
         * place is 1, 2 or 3 for yellow, red and blue in ChildrenLuckDrawDialog.
         */
        void onBallClick(String balloon, int place);
    }
}
