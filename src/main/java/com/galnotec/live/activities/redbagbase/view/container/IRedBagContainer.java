/*
 * Callback contracts for the red-bag rain: one for a single grab, one for grabs and the end of the
 * round.
 */
package com.galnotec.live.activities.redbagbase.view.container;

import java.util.Map;

public interface IRedBagContainer {
    interface OnRobListener {
        void onRob(Map<String, Object> arg);
    }

    interface OnActListener {
        void onRobbed(Map<String, Object> arg);

        void onFinished();
    }
}
