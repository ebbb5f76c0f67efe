/*
 * Restores bet state from an initial list by reading the message's "list" array and replaying each
 * entry through the game manager in a deferred block. Each RoomGameBetInitBean yields two
 * RoomGameBetBeans with its npcId. One carries amount for showBet, and the other carries npcAmount
 * for updateBet.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.game.bean.RoomGameBetBean;
import com.galnotec.live.room.game.bean.RoomGameBetInitBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActRoomGameBetInit extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, JSONObject jsonData, String json, boolean toSelf) {
        JSONObject jsonObject = VLJsonParseUtils.getJSONObject(json);
        JSONArray jsonArray = VLJsonParseUtils.getJSONArray(jsonObject,
                "list");

        final List<RoomGameBetInitBean> list = VLJsonParseUtils
                .parseJsonArray2List(jsonArray, RoomGameBetInitBean.class);

        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                // A null list skips all work, and an empty list runs no iterations.
                if (list != null) {
                    // j holds the size once. For example, an entry with npcId 2, amount 10 and
                    // npcAmount 40 gives showBet(npc 2, 10) and then updateBet(npc 2, 40), so
                    // showBet comes first for every npc.
                    for (int i = 0, j = list.size(); i < j; i++) {
                        RoomGameBetBean betBean = new RoomGameBetBean();
                        RoomGameBetInitBean betInitBean = list.get(i);
                        betBean.setNpcId(betInitBean.getNpcId());
                        betBean.setAmount(betInitBean.getAmount());
                        presenter.getGameManager().showBet(betBean);
                        RoomGameBetInitBean betInitBean2 = list.get(i);
                        RoomGameBetBean betBean2 = new RoomGameBetBean();
                        betBean2.setNpcId(betInitBean2.getNpcId());
                        betBean2.setAmount(betInitBean2.getNpcAmount());
                        presenter.getGameManager().updateBet(betBean2);
                    }
                }
            }
        });
    }
}
