/*
 * One progress row: a full update with its kind, or separate number and text updates.
 */
package com.galnotec.live.activities.workerday.view.introview;

public interface IWorkerDayIntroProgress {
    void setProgressInfo(int brickOrPlank, int progress, String describe);

    void setCurrentProgressNumber(int currentNumber);

    void setDescribe(String describe);
}
