/*
 * Pairs a name with a list of GiftSeriesMsg, both set once in the constructor; getSeriesList
 * returns that same list object, so changing it changes this bean.
 */
package com.galnotec.live.room.chat.chatbean;

import java.util.ArrayList;

public class GiftContentBean {

    private String name;
    private ArrayList<GiftSeriesMsg> seriesList;

    public GiftContentBean(String name, ArrayList<GiftSeriesMsg> seriesList) {
        this.name = name;
        this.seriesList = seriesList;
    }

    public String getName() {
        return name;
    }

    public ArrayList<GiftSeriesMsg> getSeriesList() {
        return seriesList;
    }
}
