/*
 * Describes a grabbable red bag. Subclasses supply the count, duration, icon and grab message,
 * while the unique id and the claim limit live here.
 */
package com.galnotec.live.activities.redbagbase.bean;

import com.galnotec.live.app.WboBean;

import java.util.Map;

public abstract class RedBag extends WboBean {
    /**
     * 可抢的最多份数
     */
    public abstract int getCount();

    /**
     * 多久来领取红包
     */
    public abstract int getDuration();

    /**
     * 红包icon
     */
    public abstract int getRedBagIconId();

    /**
     * @return 点击红包时发送给服务端的消息
     */
    public abstract Map<String, Object> getRobMsg();


    private String uuid = "";
    /**
     * Starts at Integer.MAX_VALUE, and no code here changes it.
     */
    private int limit = Integer.MAX_VALUE;

    /**
     * 红包唯一标识
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @return 可领取次数
     */
    public int getLimit() {
        return limit;
    }

}
