/*
 * Exchange result holding amount and beans as longs; with no setters, these values are filled by
 * JSON parsing in ExchangeModel.
 */
package com.galnotec.live.room.game.exchange.bean;

import com.galnotec.live.app.WboBean;

public class ExchangeBean extends WboBean {
    private long amount;
    private long beans;

    public long getAmount() {
        return amount;
    }

    public long getBeans() {
        return beans;
    }
}
