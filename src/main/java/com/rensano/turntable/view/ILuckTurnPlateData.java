/*
 * Describes one wheel sector: drawable resource id, title and content text.
 */
package com.rensano.turntable.view;

/**
 * 抽奖转盘数据模型
 */

public interface ILuckTurnPlateData {
    int getId();
    String getTitle();
    String getContent();
}
