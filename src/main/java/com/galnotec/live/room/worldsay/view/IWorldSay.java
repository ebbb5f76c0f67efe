/*
 * Contract for a view that keeps a list of world-say beans, shows the next one on request, can be
 * stopped, and reports bean clicks to a listener.
 */
package com.galnotec.live.room.worldsay.view;

import com.galnotec.live.room.worldsay.bean.WorldSayBean;

import java.util.ArrayList;

public interface IWorldSay {
    ArrayList<WorldSayBean> getWorldSayCacheList();

    void setOnWorldSayListener(onWorldSayClickListener listener);

    void showNext();

    void stop();

    interface onWorldSayClickListener {
        void onWorldSayClick(WorldSayBean bean);
    }
}
