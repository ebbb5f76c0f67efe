/*
 * Lets a view be given a numeric level to display.
 */
package com.galnotec.live.activities.workerday.view.iconview;

public interface IWorkerDayIconView {
    void setLevel(int level);
}
