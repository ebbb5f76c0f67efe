/*
 * Contract the manager uses for the PK panel; setVisibility and getVisibility match View's own
 * methods, and each update picks a side by comparing userId with the panel's own user id.
 */
package com.galnotec.live.activities.yearparty.view;

import com.galnotec.live.activities.yearparty.bean.PkInfoBean;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;

import java.util.List;

public interface IPkInfoView {

    void setVisibility(int visibility);

    int getVisibility();

    void setPkInfo(PkInfoBean pkInfo);

    void updateAmount(long userId, long amount);

    void updateTop5(List<PkTopFiveItemBean> top5, long userId);

    void updateLevel(int level, long userId);

    void setOnShowTopFiveListener(OnShowTopFiveListener onShowTopFiveListener);

    public interface OnShowTopFiveListener {

        /**
         * Receives the current PK data and the id of the side whose name or avatar was tapped.
         */
        void onShowTopFive(PkInfoBean pkInfo, long userId);

    }
}
