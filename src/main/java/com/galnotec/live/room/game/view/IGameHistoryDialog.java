package com.galnotec.live.room.game.view;

/**
 * 游戏历史记录接口
 *
 */
public interface IGameHistoryDialog {
}
