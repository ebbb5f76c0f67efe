/*
 * Holds the charge-back settings: a begin time, an end time, an open flag and three text strings.
 * It only stores what its setters receive and does no validation, so an end time earlier than the
 * begin time is kept as given.
 */
package com.galnotec.live.activities.chargeback.bean;

import com.galnotec.live.app.WboBean;

public class ChargeBackConfig extends WboBean {

    private long beginTime;
    private long endTime;
    private int flag;
    private String chargeBackDesForChage;
    private String chargeBackDesForTips1;
    private String chargeBackDesForTips2;

    /**
     * The start-time accessors read and write the beginTime field, so the property name and the
     * field name differ.
     */
    public long getStartTime() {
        return beginTime;
    }

    public void setStartTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * getOpenStatstus and setOpenStatstus expose the flag field, and no range of values is
     * enforced.
     */
    public int getOpenStatstus() {
        return flag;
    }

    public void setOpenStatstus(int flag) {
        this.flag = flag;
    }

    public String getChargeBackDesForChage() {
        return chargeBackDesForChage;
    }

    public void setChargeBackDesForChage(String chargeBackDesForChage) {
        this.chargeBackDesForChage = chargeBackDesForChage;
    }

    public String getChargeBackDesForTips1() {
        return chargeBackDesForTips1;
    }

    public void setChargeBackDesForTips1(String chargeBackDesForTips1) {
        this.chargeBackDesForTips1 = chargeBackDesForTips1;
    }

    public String getChargeBackDesForTips2() {
        return chargeBackDesForTips2;
    }

    public void setChargeBackDesForTips2(String chargeBackDesForTips2) {
        this.chargeBackDesForTips2 = chargeBackDesForTips2;
    }
}
