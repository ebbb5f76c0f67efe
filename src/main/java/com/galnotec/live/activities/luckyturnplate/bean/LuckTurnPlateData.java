/*
 * One turntable cell, handed to the TurnTable view through ILuckTurnPlateData. The constructor
 * fills all three fields at once, and the setters let a cell be changed afterwards.
 */
package com.galnotec.live.activities.luckyturnplate.bean;

import com.rensano.turntable.view.ILuckTurnPlateData;

/**
 * 转盘上的一格：奖品名、图片资源和数量文字
 */
public class LuckTurnPlateData implements ILuckTurnPlateData {
    private String title;
    /**
     * id is a plain int, and nothing here checks it against any resource.
     */
    private int id;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LuckTurnPlateData(String title, int id, String content) {
        this.title = title;
        this.id = id;
        this.content = content;
    }
}
