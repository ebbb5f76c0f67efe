/*
 * Maps an activity key string to a newly constructed IBaseManager subclass that handles that
 * activity's pushed events. Callers pass a key and get back either a new manager or null. Each
 * call yields a separate instance, and nothing is cached here.
 */
package com.galnotec.live.activities.base;

import com.galnotec.live.activities.childrensday.ChildrenManager;
import com.galnotec.live.activities.doubleeleven.DoubleElevenManager;
import com.galnotec.live.activities.hanfu.HanFuManager;
import com.galnotec.live.activities.luckyturnplate.LuckyTurnplateManager;
import com.galnotec.live.activities.mammon.MammonManager;
import com.galnotec.live.activities.micpk.MicPKManager;
import com.galnotec.live.activities.redbagbase.RedBagManager;
import com.galnotec.live.activities.treasurebox.TreasureBoxManager;
import com.galnotec.live.activities.workerday.WorkerDayManager;
import com.galnotec.live.activities.yearparty.YearPartyManager;
import com.galnotec.live.charge.FirstChargeManager;

public class ManagerFactory {
    /**
     * key must not be null, since key.equals is called on it. Matching is exact and
     * case-sensitive, so "redbag" would not select the "RedBag" branch.
     */
    public static IBaseManager createManager(String key){
        IBaseManager manager = null;
        if(key.equals("CaiShenJiangLin")){
            manager = new MammonManager();
        }else if(key.equals("Lottery")){
            manager = new LuckyTurnplateManager();
        }else if(key.equals("MayDay")){
            manager = new WorkerDayManager();
        }else if(key.equals("HanFu")){
            manager = new HanFuManager();
        }else if(key.equals("NewFirstRecharge")){
            manager = new FirstChargeManager();
        }else if(key.equals("Treasure")){
            manager = new TreasureBoxManager();
        }else if(key.equals("PK")){
            manager = new MicPKManager();
        }else if(key.equals("RedBag")){
            manager = new RedBagManager();
        }else if(key.equals("ChildrenDay")){
            manager = new ChildrenManager();
        }else if(key.equals("DoubleEleven")){
            manager = new DoubleElevenManager();
        }else if(key.equals("YearParty")){
            manager = new YearPartyManager();
        }
        // Returns null when the key matches none of the listed activities, so callers must check
        // it before calling handleActivityEvent.
        return manager;
    }
}
