package com.galnotec.live.games.clickegg.view;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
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
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
        StandInServer.moveGameClock(0);
    }

    private static <T extends Dialog> T shown(final Class<T> type) {
        // Waits until the latest dialog is of the asked type and showing. If it never is, the
        // failure message names the missing type.
        assertTrue("no " + type.getSimpleName(), InRoom.advanceUntil(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Enters the room and opens the egg panel once the server's round has reached it. */
    private static ClickEggView openPanel(RoomWatchActivity room) {
        final ClickEggView eggs = InRoom.find(room.getWindow().getDecorView(), ClickEggView.class);
        final TextView hammer = (TextView) eggs.findViewById(R.id.zd_hammer_num);
        // The hammer label reads 1锤 only once the server's round has reached the panel, so the
        // panel is opened after that.
        assertTrue(InRoom.advanceUntil(() -> "1锤".equals(hammer.getText().toString())));
        room.findViewById(R.id.game_switch_btn).performClick();
        // A nonzero hammer width means layout has run after the switch, so the clicks that follow
        // land on measured views.
        assertTrue(InRoom.advanceUntil(() -> eggs.isShown() && hammer.getWidth() > 0));
        return eggs;
    }

    @Test
    public void aHitWithThePickedHammerIsPaidAndAnswered() {
        // Read before entering the room, so the change checked below covers only this test's hit.
        final long before = StandInServer.user(10001).getLongValue("beans");
        ClickEggView eggs = openPanel(InRoom.enter("xiaoming", "123456", "小明"));
        eggs.findViewById(R.id.game_hlep).performClick();
        shown(ClickEggGameRuleDialog.class).dismiss();
        eggs.findViewById(R.id.history).performClick();
        shown(ClickEggGameHistoryDialog.class).dismiss();

        eggs.findViewById(R.id.hammer_select).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof EggSelectNumView && popup.isShowing());
        ListView hammers = (ListView) popup.getContentView().findViewById(R.id.select_menu_listview);
        // the popup lists the hammers largest first: 100, 10, 1
        hammers.performItemClick(hammers.getAdapter().getView(1, null, hammers), 1, 1);
        // Position 1 of that order is the 10 hammer, which the label confirms.
        assertEquals("10锤", ((TextView) eggs.findViewById(R.id.zd_hammer_num)).getText().toString());

        // the 10-bean egg, ten hammers: 100 beans, a prize of 0, 1, 2 or 5 times that
        eggs.findViewById(R.id.clickegg_item_one).findViewById(R.id.click_egg_item_egg).performClick();
        shown(ClickEggGameWinPrizeDialog.class);
        long beans = StandInServer.user(10001).getLongValue("beans");
        // The net change is the prize minus the 100 paid. Prizes of 0, 1, 2 or 5 times the stake
        // give -100, 0, +100 or +400.
        assertTrue(beans - before == -100 || beans - before == 0 || beans - before == 100 || beans - before == 400);
        final TextView shown = (TextView) eggs.findViewById(R.id.diamond);
        // The panel's diamond text must catch up with the exact balance the server now holds.
        assertTrue(InRoom.advanceUntil(() -> String.valueOf(beans).equals(shown.getText().toString())));
    }

    @Test
    public void aWinInARoundWithoutWinsYetRunsInTheMarquee() {
        ClickEggView eggs = openPanel(InRoom.enter("xiaoming", "123456", "小明"));
        // a new round whose history holds no win yet, then a win
        String round = "{\"prizePool\":0,\"eggList\":[{\"itemId\":1},{\"itemId\":2},{\"itemId\":3}],"
                + "\"hammerList\":[{\"hammerId\":1,\"remark\":\"1锤\"}],\"repBarrageList\":[]}";
        // The round is sent as a JSON string inside message, while the caption below carries
        // message as an object.
        StandInServer.toRoom(InRoom.ROOM, "Egg", new JSONObject().fluentPut("msgType", "Init").fluentPut("message", round).toJSONString());
        StandInServer.toRoom(InRoom.ROOM, "Egg", "{\"msgType\":\"LoopCaption\",\"message\":{\"content\":\"小红 砸中了20秀钻\"}}");
        final TextView marquee = (TextView) eggs.findViewById(R.id.zd_gb);
        assertTrue(InRoom.advanceUntil(() -> marquee.getText().toString().startsWith("小红 砸中了20秀钻")));
    }

    @Test
    public void aHitBeyondTheBalanceOpensTheExchange() {
        // xiaohong's balance is below what a hit with the default single hammer costs on this egg.
        ClickEggView eggs = openPanel(InRoom.enter("xiaohong", "654321", "小红"));
        eggs.findViewById(R.id.clickegg_item_one).findViewById(R.id.click_egg_item_egg).performClick();
        // The egg click opens the exchange dialog instead of paying for the hit.
        shown(ExchangeDialog.class);
    }
}
