/*
 * Contract for a view that shows the bags of a RedBagBean, stops them, and reports each opened bag
 * or an empty screen.
 */
package com.galnotec.live.activities.luckybag.view.redbag.view;

import com.galnotec.live.activities.luckybag.bean.RedBagBean;

public interface IRedBagContainer {
    void setRedBag(RedBagBean redBagBean);

    void stop();

    void setRedBagClickListener(OnRedBagClickListener listener);

    public interface OnRedBagClickListener {
        void onRedBagsEmpty();

        void onRedBagOpened(String uuid);
    }
}
