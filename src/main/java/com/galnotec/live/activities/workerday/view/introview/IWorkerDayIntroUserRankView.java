/*
 * The rank section: set the rank text alone, or fill all of it from an activity bean.
 */
package com.galnotec.live.activities.workerday.view.introview;

import com.galnotec.live.activities.workerday.bean.WorkerDayActBean;

public interface IWorkerDayIntroUserRankView {
    void setCurrentRank(String currentRank);

    void setFirstData(WorkerDayActBean actBean);
}
