/*
 * Contract for the contributor dialog: bindInfo chooses the side and remembers its userId, and
 * updateTop5 and updateLevel are ignored for any other id.
 */
package com.galnotec.live.activities.yearparty.view;

import com.galnotec.live.activities.yearparty.bean.PkInfoBean;
import com.galnotec.live.activities.yearparty.bean.PkTopFiveItemBean;

import java.util.List;

public interface IPkTopFiveDialog {

    void show();

    void updateTop5(List<PkTopFiveItemBean> pkTopFiveItemBeans, long userId);

    void bindInfo(PkInfoBean pkInfo, long userId);

    void updateLevel(int broadLevel, long userId);

    boolean isShowing();

    void dismiss();
}
