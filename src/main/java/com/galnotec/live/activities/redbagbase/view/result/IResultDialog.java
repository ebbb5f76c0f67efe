/*
 * A contract with one call, showResult, which receives the title to display.
 */
package com.galnotec.live.activities.redbagbase.view.result;

/**
 * 抢红包结果弹窗
 */
public interface IResultDialog {
    void showResult(String title);
}
