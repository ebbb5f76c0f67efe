/*
 * Carries one bill row: a time string, amount, nowAmount, sevenAmount and a state code.
 * getStateStr turns state and sevenAmount into the status text the adapter displays.
 */
package com.galnotec.live.activities.chargeback.billlist.bean;

import com.galnotec.live.app.WboBean;

public class BillBean extends WboBean {
    private String time;
    private int amount;
    private int nowAmount;
    private int sevenAmount;
    private int state;

    public BillBean() {

    }

    public BillBean(String time, int amount, int nowAmount, int sevenAmount,
                    int state) {
        this.time = time;
        this.amount = amount;
        this.nowAmount = nowAmount;
        this.sevenAmount = sevenAmount;
        this.state = state;
    }

    public String getTime() {
        return time;
    }


    public int getAmount() {
        return amount;
    }


    public int getNowAmount() {
        return nowAmount;
    }


    public int getSevenAmount() {
        return sevenAmount;
    }


    public int getState() {
        return state;
    }

    /**
     * State 1 gives "已返" followed by sevenAmount, and any other value gives "未返" followed by it;
     * for example, state 0 with sevenAmount 30 yields "未返30".
     */
    public String getStateStr() {
        return state == 1 ? "已返" + sevenAmount : "未返" + sevenAmount;
    }

}
