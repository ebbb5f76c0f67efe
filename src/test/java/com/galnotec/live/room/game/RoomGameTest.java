package com.galnotec.live.room.game;

import android.view.View;

import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.sendoh.view.SendohView;
import com.galnotec.live.room.game.view.BetView;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** The room's card game: game info and stages from the socket, a bet, and the bet rule. */
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest {
    private static final String NPC = "{\"npcId\":%d,\"title\":\"%s\",\"pokerPicId\":1,\"win\":0,"
            + "\"pokerList\":[{\"number\":1,\"type\":1},{\"number\":5,\"type\":2},{\"number\":9,\"type\":3}]}";

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The server announces the game and opens the betting stage; returns the first bet seat. */
    private static BetView openBetting(RoomWatchActivity room) {
        StandInServer.toRoom(InRoom.ROOM, "RoomGameInfo",
                "{\"type\":3,\"beans\":300,\"activityBeans\":0,\"betList\":[100,1000,10000],\"winList\":[1,2,3]}");
        SendohView game = InRoom.waitFor(room, SendohView.class);
        StandInServer.toRoom(InRoom.ROOM, "RoomGameStage", "{\"stage\":2,\"stageName\":\"下注中\",\"countdown\":20,\"type\":3,"
                + "\"npcList\":[" + String.format(NPC, 1, "雪琪") + "," + String.format(NPC, 2, "碧瑶") + ","
                + String.format(NPC, 3, "金瓶儿") + "]}");
        final BetView seat = (BetView) game.findViewById(R.id.sendoh_bet_xq);
        assertTrue(InRoom.advanceUntil(() -> seat.isShown()));
        return seat;
    }

    @Test
    public void betOnASeatIsConfirmedByTheServer() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        final BetView seat = openBetting(room);
        seat.findViewById(R.id.bet_container).performClick();
        assertTrue(InRoom.advanceUntil(() -> seat.getmBetMeIcon().getVisibility() == View.VISIBLE));
    }

    @Test
    public void betWithoutEnoughBeansOpensTheExchange() {
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        BetView seat = openBetting(room);
        seat.findViewById(R.id.bet_container).performClick();
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
