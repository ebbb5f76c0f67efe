/*
 * Contract for a countdown shown before a round, with a second dismissal method.
 */
package com.galnotec.live.activities.redbagbase.view.countdown;

import com.galnotec.live.activities.redbagbase.bean.CountDownBean;
import com.galnotec.live.utils.CountDownAnimationUtils;

public interface ITimeCountDown {
    void start(CountDownBean countDownBean, int[] resIds, CountDownAnimationUtils
            .ViewGoneListener viewGoneListener);

    void dismiss2();
}
