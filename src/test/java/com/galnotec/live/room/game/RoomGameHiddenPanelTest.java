package com.galnotec.live.room.game;

import com.galnotec.live.room.chat.InGameRooms;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.game.view.GameBetWinUserDialog;
import com.galnotec.live.room.game.sendoh.view.SendohView;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A watcher's card round won while the eggs hide the card panel (a class of its own: a fresh server and game clock). */
@RunWith(RobolectricTestRunner.class)
public class RoomGameHiddenPanelTest extends InGameRooms {

    @Test
    public void aWatcherWhoWinsWithTheCardsHiddenIsPaid() {
        RoomWatchActivity room = RoomGameTest.enterAtBetting("xiaoming", "123456", "小明");
        final long before = RoomGameTest.balance(10001);
        SendohView game = InRoom.find(room.getWindow().getDecorView(), SendohView.class);
        for (int seat : new int[]{R.id.sendoh_bet_xq, R.id.sendoh_bet_by, R.id.sendoh_bet_jpr}) {
            game.findViewById(seat).findViewById(R.id.bet_container).performClick();
        }
        assertTrue(InRoom.advanceUntil(() -> RoomGameTest.balance(10001) == before - 300));
        // the eggs take the bottom: the card panel and its balance icon are hidden when the award flies
        room.findViewById(R.id.game_switch_btn).performClick();
        assertTrue(InRoom.advanceUntil(() -> !game.isShown()));
        for (int i = 0; i < 60 && RoomGameTest.balance(10001) != before; i++) {
            StandInServer.moveGameClock(1);
            InRoom.advanceUntil(() -> true);
        }
        InRoom.advanceUntil(() -> !(ShadowDialog.getLatestDialog() instanceof GameBetWinUserDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, RoomGameTest.balance(10001));
    }
}
