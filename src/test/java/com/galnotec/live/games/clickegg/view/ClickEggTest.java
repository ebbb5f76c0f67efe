package com.galnotec.live.games.clickegg.view;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's click-egg game: the server opens a round, the panel's rule, history and hammer choice, and a hit's prize. */
@RunWith(RobolectricTestRunner.class)
public class ClickEggTest {
    private static final String ROUND = "{\"prizePool\":1000,\"eggList\":[{\"itemId\":1,\"remark\":\"100\"},"
            + "{\"itemId\":2,\"remark\":\"1000\"},{\"itemId\":3,\"remark\":\"10000\"}],"
            + "\"hammerList\":[{\"hammerId\":1,\"remark\":\"1锤\"},{\"hammerId\":10,\"remark\":\"10锤\"}],\"repBarrageList\":[]}";

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static <T extends Dialog> T shown(final Class<T> type) {
        assertTrue("no " + type.getSimpleName(), InRoom.advanceUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRoundShowsTheEggsRuleHistoryHammersAndAHitsPrize() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        StandInServer.toRoom(InRoom.ROOM, "Egg", "{\"msgType\":\"Init\",\"message\":" + com.alibaba.fastjson.JSON.toJSONString(ROUND) + "}");
        final ClickEggView eggs = InRoom.find(room.getWindow().getDecorView(), ClickEggView.class);
        final TextView hammer = (TextView) eggs.findViewById(R.id.zd_hammer_num);
        assertTrue(InRoom.advanceUntil(() -> "1锤".equals(hammer.getText().toString())));
        room.findViewById(R.id.game_switch_btn).performClick();
        assertTrue(InRoom.advanceUntil(eggs::isShown));

        eggs.findViewById(R.id.game_hlep).performClick();
        shown(ClickEggGameRuleDialog.class).dismiss();
        eggs.findViewById(R.id.history).performClick();
        shown(ClickEggGameHistoryDialog.class).dismiss();

        eggs.findViewById(R.id.hammer_select).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof EggSelectNumView && popup.isShowing());
        ListView hammers = (ListView) popup.getContentView().findViewById(R.id.select_menu_listview);
        // the popup lists the hammers largest first
        hammers.performItemClick(hammers.getAdapter().getView(0, null, hammers), 0, 0);
        assertEquals("10锤", hammer.getText().toString());

        eggs.findViewById(R.id.clickegg_item_two).findViewById(R.id.click_egg_item_egg).performClick();
        shown(ClickEggGameWinPrizeDialog.class);
    }
}
