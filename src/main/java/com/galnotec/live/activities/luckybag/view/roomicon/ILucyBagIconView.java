/*
 * Contract for a room icon that shows lucky bag progress, can be hidden or shown, and reports
 * clicks.
 */
package com.galnotec.live.activities.luckybag.view.roomicon;

import android.view.View;

import com.galnotec.live.activities.luckybag.bean.LucyBagInfoBean;

public interface ILucyBagIconView {
    void hide();

    void setClickListener(View.OnClickListener listener);

    void setBagInfo(LucyBagInfoBean infoBean);

    void show();

}
