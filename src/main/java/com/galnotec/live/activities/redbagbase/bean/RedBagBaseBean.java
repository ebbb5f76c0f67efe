/*
 * Red bag parsed from a "Spree" event. RedBagManager sets its icon and icon size by activity name
 * before showing it, and the amount and animation fields back the count and the duration.
 */
package com.galnotec.live.activities.redbagbase.bean;

import java.util.HashMap;
import java.util.Map;

public class RedBagBaseBean extends RedBag {
    /**
     * 活动名称，如 "CaiShenJiangLin"、"PK"
     */
    private String name;
    /**
     * 可抢的最多份数
     */
    private int amount;
    /**
     * 多久来领取红包
     */
    private int animation;
    private int iconId;
    /**
     * 宝箱icon宽度
     */
    private int iconWidth = 240;
    /**
     * 宝箱icon高度
     */
    private int iconHeight = 224;

    @Override
    public int getCount() {
        return amount;
    }

    @Override
    public int getDuration() {
        return animation;
    }

    @Override
    public int getRedBagIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    @Override
    public Map<String, Object> getRobMsg() {
        // Builds a new map on each call, so changes a caller makes to it never reach the bean.
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        map.put("", getUuid());
        map.put("name", name);
        return map;
    }

    public void setRedBagIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setRedBagIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public int getRedBagIconWidth() {
        return iconWidth;
    }

    public int getRedBagIconHeight() {
        return iconHeight;
    }

}
