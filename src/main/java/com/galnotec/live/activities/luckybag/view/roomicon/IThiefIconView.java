/*
 * Contract for a room icon showing a ThiefBean's blood as progress, which can be shown, hidden,
 * refreshed and clicked.
 */
package com.galnotec.live.activities.luckybag.view.roomicon;

import android.view.View;

import com.galnotec.live.activities.luckybag.bean.ThiefBean;

public interface IThiefIconView {

    void setClickListener(View.OnClickListener listener);

    void hide();

    void show(ThiefBean getThiefBean);

    boolean isShowing();

    void updateBlood(ThiefBean thiefBean);
}
