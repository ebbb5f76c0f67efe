/*
 * Holds the callback that reports when a bet animation finishes.
 */
package com.galnotec.live.room.game.view;

public interface IBetView {

    // 动画回调监听
    interface BetAnimatorListener {
        void onAnimatorFinished();
    }

}
