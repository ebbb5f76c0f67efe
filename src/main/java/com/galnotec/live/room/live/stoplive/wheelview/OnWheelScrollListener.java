/*
 * A pair of callbacks that WheelView fires when a touch goes down and when it goes up or is
 * cancelled.
 */
package com.galnotec.live.room.live.stoplive.wheelview;

/**
 * 滚轮开始、结束滚动的监听
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheelView);

    void onScrollingFinished(WheelView wheelView);
}
