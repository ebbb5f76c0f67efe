/*
 * Holds a user's money and beans balances, filled by GameModel from the parsed game-info JSON; it
 * has getters only.
 */
package com.galnotec.live.game.bean;

import com.galnotec.live.app.WboBean;

public class UserGameInfoBeans extends WboBean {
    private long moneyBalance;
    private long beansBalance;

    public long getMoneyBalance() {
        return moneyBalance;
    }

    public long getBeansBalance() {
        return beansBalance;
    }
}
