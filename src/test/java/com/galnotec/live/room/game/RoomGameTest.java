package com.galnotec.live.room.game;

import android.view.View;

import com.galnotec.live.game.view.GameActivity;
import com.galnotec.live.room.chat.InGameRooms;
import com.galnotec.live.room.chat.InRoom;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.gameintro.GameIntroDialog;
import com.galnotec.live.room.game.view.GameBetWinHostDialog;
import com.galnotec.live.room.game.view.GameBetWinUserDialog;
import com.galnotec.live.room.game.view.GameResultlDialog;
import com.galnotec.live.room.game.view.GameHistoryDialog;
import com.galnotec.live.room.game.view.GameWillCloseTipsDialog;
import com.galnotec.live.room.game.view.GetXiuZuanTipsDialog;
import com.galnotec.live.room.game.sendoh.view.SendohView;
import com.galnotec.live.room.game.view.BetView;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's card game: the stand-in server's rounds (stages, bets, the award, bets out of time or beyond the balance), the exchange, and the game's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest extends InGameRooms {
    /**
     * Template for one seat's JSON: the format arguments fill in the id and the title, and every
     * seat gets the same three cards.
     */
    private static final String NPC = "{\"npcId\":%d,\"title\":\"%s\",\"pokerPicId\":1,\"win\":0,"
            + "\"pokerList\":[{\"number\":1,\"type\":1},{\"number\":5,\"type\":2},{\"number\":9,\"type\":3}]}";


    /** The server announces the game and opens the betting stage; returns the first bet seat. */
    private static BetView openBetting(RoomWatchActivity room) {
        // The game info, with chips 100, 1000 and 10000, makes the game view appear. Only after
        // that is stage 2 sent with the three seats.
        StandInServer.toRoom(InRoom.ROOM, "RoomGameInfo",
                "{\"type\":3,\"beans\":300,\"activityBeans\":0,\"betList\":[100,1000,10000],\"winList\":[1,2,3]}");
        SendohView game = InRoom.waitFor(room, SendohView.class);
        StandInServer.toRoom(InRoom.ROOM, "RoomGameStage", "{\"stage\":2,\"stageName\":\"下注中\",\"countdown\":20,\"type\":3,"
                + "\"npcList\":[" + String.format(NPC, 1, "雪琪") + "," + String.format(NPC, 2, "比尧") + ","
                + String.format(NPC, 3, "金瓶儿") + "]}");
        final BetView seat = (BetView) game.findViewById(R.id.sendoh_bet_xq);
        // The first seat shows only once the stage has been taken in, which needs the looper time
        // advanceUntil gives.
        assertTrue(InRoom.advanceUntil(() -> seat.isShown()));
        return seat;
    }

    /** On screen with a size (a list's row not laid out yet is not). */
    private static boolean onScreen(View view) {
        // A zero width or height means the view has not been laid out yet, so a shown flag alone
        // is not enough.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** With the room games on, enters as the user and moves the game clock to the betting. */
    static RoomWatchActivity enterAtBetting(String user, String password, String nick) {
        // Starts the game before entering, so the screen gets the game on arrival.
        StandInServer.moveGameClock(0);
        RoomWatchActivity room = InRoom.enter(user, password, nick);
        SendohView game = InRoom.waitFor(room, SendohView.class);
        final View seat = game.findViewById(R.id.sendoh_bet_xq).findViewById(R.id.bet_container);
        final View name = game.findViewById(R.id.sendoh_name_xq);
        // the clock moves until this screen has taken the betting stage (the names give way to the seats)
        assertTrue(InRoom.advanceUntil(() -> {
            // A visible, enabled bet area means this screen has taken the betting stage.
            if (onScreen(seat) && seat.isEnabled()) {
                return true;
            } else if (name.getVisibility() == View.VISIBLE) {
                // While the seat names still show, the round has not reached betting, so the clock
                // moves one step per poll. In any other state the poll only lets looper time pass.
                StandInServer.moveGameClock(1);
            }
            return false;
        }));
        return room;
    }

    /** A user's beans and activity beans on the server. */
    static long balance(long userId) {
        // Both kinds of beans count, because a bet or award may use either.
        return StandInServer.user(userId).getLongValue("beans") + StandInServer.user(userId).getLongValue("activityBeans");
    }

    @Test
    public void aRoundTakesTheBetsDealsAndPaysTheWinningSeat() {
        // as a person who starts the app: the room's first round begins as he enters (开局, then the betting)
        StandInServer.startForTests();
        RoomWatchActivity room = enterAtBetting("xiaoming", "123456", "小明");
        final long before = balance(10001);
        SendohView game = InRoom.find(room.getWindow().getDecorView(), SendohView.class);
        final TextView beans = (TextView) game.findViewById(R.id.diamond);
        // 记录 before the round: none yet in the room's first round, its empty text; the dialog closes again
        game.findViewById(R.id.history).performClick();
        final ListView history = (ListView) shown(GameHistoryDialog.class).findViewById(R.id.dialog_lv_history);
        // Kept so the later check can ask for exactly one more round.
        final int rounds = history.getCount();
        ShadowDialog.getLatestDialog().dismiss();
        // 100 on each seat: the whole pool goes back to the one who bet on the winner
        for (int seat : new int[]{R.id.sendoh_bet_xq, R.id.sendoh_bet_by, R.id.sendoh_bet_jpr}) {
            // Three bets of 100 take 300 in all; the check below waits for before minus 300 on the
            // server.
            game.findViewById(seat).findViewById(R.id.bet_container).performClick();
        }
        final BetView first = (BetView) game.findViewById(R.id.sendoh_bet_xq);
        // The seat must show this user's bet and the seat's total, both 100. The game's bean text
        // must equal the server's beans.
        assertTrue(InRoom.advanceUntil(() -> balance(10001) == before - 300 && onScreen(first.getmBetMeIcon())
                && "100".equals(first.getMeBetView().getText().toString()) && onScreen(first.getmTotalBet())
                && "100".equals(first.getmTotalBet().getText().toString())
                && beans.getText().toString().equals(StandInServer.user(10001).getString("beans"))));
        // the clock moves until the round has paid out; the win dialog comes over the socket and closes itself
        // after 4 s of the looper's clock: it counts once shown
        for (int i = 0; i < 60 && balance(10001) != before; i++) {
            // At most 60 steps, stopping once the balance is back. Whichever seat wins, the 300
            // award returns the 300 bet: before minus 300 plus 300 equals before. The looper is
            // not run in this loop, so the win dialog's self-closing time has not started yet.
            StandInServer.moveGameClock(1);
        }
        TextView award = (TextView) shown(GameBetWinUserDialog.class).findViewById(R.id.win_award_count_tv);
        // The award shown is 300, the whole pool of the three bets.
        assertEquals("300秀钻", award.getText().toString());
        assertEquals(before, balance(10001));
        // The screen's bean text follows the server only after more looper time.
        assertTrue(InRoom.advanceUntil(() -> beans.getText().toString().equals(StandInServer.user(10001).getString("beans"))));
        // 记录 lists the round's winner first
        game.findViewById(R.id.history).performClick();
        shown(GameHistoryDialog.class);
        // A row must also be laid out and visible, not merely counted in the adapter.
        assertTrue(InRoom.advanceUntil(() -> history.getCount() == rounds + 1 && onScreen(history.getChildAt(0))));
    }

    @Test
    public void aBetAfterTheBettingClosedOffersTheGameCentre() {
        RoomWatchActivity room = enterAtBetting("xiaoming", "123456", "小明");
        // A move of 20 takes the round past its betting stage, so the click below lands outside
        // betting.
        StandInServer.moveGameClock(20);
        room.findViewById(R.id.sendoh_bet_by).findViewById(R.id.bet_container).performClick();
        Dialog tip = shown(com.galnotec.live.dialog.ConfirmDialog.class);
        assertEquals("本局已停止下注，去游戏中心玩玩吧", ((TextView) tip.findViewById(R.id.dialog_content_text)).getText().toString());
        tip.findViewById(R.id.dialog_sure).performClick();
        // Confirming the tip starts the game centre's activity.
        assertEquals(GameActivity.class.getName(), Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void betWithoutEnoughBeansOpensTheExchange() {
        RoomWatchActivity room = enterAtBetting("xiaohong", "654321", "小红");
        // This user's funds are too low for the smallest chip, so the bet opens the exchange
        // instead.
        room.findViewById(R.id.sendoh_bet_xq).findViewById(R.id.bet_container).performClick();
        shown(ExchangeDialog.class);
    }

    @Test
    public void theExchangeTurnsMoneyIntoBeans() {
        RoomWatchActivity room = enterAtBetting("xiaoming", "123456", "小明");
        final long before = StandInServer.user(10001).getLongValue("amount");
        // The exchange opened from the bottom bar, not from a bet.
        room.findViewById(R.id.bottombuttonbar).findViewById(R.id.change_container).performClick();
        final ExchangeDialog exchange = shown(ExchangeDialog.class);
        exchange.findViewById(R.id.game_xiuzuan_num1).performClick();
        ((TextView) exchange.findViewById(R.id.game_xiuzuan_num_et)).setText("100");
        exchange.findViewById(R.id.game_exchange_btn).performClick();
        final TextView money = (TextView) exchange.findViewById(R.id.game_xiubi);
        // The dialog's money line must drop by the same 100 as the server's amount.
        assertTrue(InRoom.advanceUntil(() -> ("秀币：" + (before - 100)).equals(money.getText().toString()) && onScreen(money)));
        assertEquals(before - 100, StandInServer.user(10001).getLongValue("amount"));
    }

    @Test
    public void anAmountTypedPastWhatANumberHoldsIsNotExchangedAsTheOneBefore() {
        RoomWatchActivity room = enterAtBetting("xiaoming", "123456", "小明");
        final long before = StandInServer.user(10001).getLongValue("amount");
        room.findViewById(R.id.bottombuttonbar).findViewById(R.id.change_container).performClick();
        final ExchangeDialog exchange = shown(ExchangeDialog.class);
        exchange.findViewById(R.id.game_xiuzuan_num_et).performClick();
        // typed a digit at a time: 1, 10, ... 10000000000
        TextView input = (TextView) exchange.findViewById(R.id.game_xiuzuan_num_et);
        // One followed by ten zeros is 10,000,000,000, beyond an int's largest value of
        // 2,147,483,647.
        input.setText("1");
        for (int i = 0; i < 10; i++) {
            input.append("0");
        }
        exchange.findViewById(R.id.game_exchange_btn).performClick();
        // The toast and the unchanged server amount together show nothing was exchanged.
        Screens.toasted("请输入正确的秀钻数量");
        assertEquals(before, StandInServer.user(10001).getLongValue("amount"));
    }

    @Test
    public void aChipOfFifteenThousandShowsItsWholeValue() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        StandInServer.toRoom(InRoom.ROOM, "RoomGameInfo",
                "{\"type\":3,\"beans\":300,\"activityBeans\":0,\"betList\":[100,1000,15000],\"winList\":[1,2,3]}");
        // The view's id names 10000, but it holds the third chip, so it must show 15000 in full.
        final TextView chip = (TextView) InRoom.waitFor(room, SendohView.class).findViewById(R.id.bet_10000_text);
        assertTrue(InRoom.advanceUntil(() -> "15000".equals(chip.getText().toString())));
    }

    /** Waits until a shown dialog of the given type is open; returns it. */
    private static <T extends Dialog> T shown(final Class<T> type) {
        // Requires the latest dialog to be of the type and still showing, so a dialog that was
        // just dismissed does not count.
        assertTrue("no " + type.getSimpleName(), InRoom.advanceUntil(() -> ShadowDialog.getLatestDialog() != null
                && type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpHistoryWinLoveAndClosingTipsOpenTheirDialogs() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        openBetting(room);
        SendohView game = InRoom.find(room.getWindow().getDecorView(), SendohView.class);
        game.findViewById(R.id.game_hlep).performClick();
        shown(GameIntroDialog.class).dismiss();
        game.findViewById(R.id.history).performClick();
        shown(GameHistoryDialog.class).dismiss();
        // Pushed straight to the room, without any bet; the award of 500 decides the dialog's
        // text.
        StandInServer.toRoom(InRoom.ROOM, "RoomGameAward", "{\"win\":1,\"amount\":500,\"userList\":[],\"giftList\":[]}");
        TextView award = (TextView) shown(GameBetWinUserDialog.class).findViewById(R.id.win_award_count_tv);
        assertEquals("500秀钻", award.getText().toString());
        // A love-clock take sent by the server opens the same tips dialog as the icon's click.
        StandInServer.toRoom(InRoom.ROOM, "RoomGameLoveGet", "{\"amount\":20,\"limitCount\":5,\"count\":4,\"remark\":\"\"}");
        shown(GetXiuZuanTipsDialog.class);
        StandInServer.toRoom(InRoom.ROOM, "RoomGameWillEnd", "{\"remark\":\"游戏即将关闭\"}");
        shown(GameWillCloseTipsDialog.class);
    }

    @Test
    public void theHostIsToldOfAWinAndSeesTheRoundsWinners() {
        // A host who goes live through the go-live screen, in the same room, 20001.
        RoomLiveActivity live = InRoom.goLive("meimei", "123456");

        // The host's own join row shows that the live screen's chat is connected.
        InRoom.waitForRow(live, "主播美美");
        StandInServer.toRoom(InRoom.ROOM, "RoomGameInfo",
                "{\"type\":3,\"beans\":300,\"activityBeans\":0,\"betList\":[100,1000,10000],\"winList\":[1,2,3]}");
        InRoom.waitFor(live, SendohView.class);
        StandInServer.toRoom(InRoom.ROOM, "RoomGameLeftTime", "{\"leftTime\":3}");
        // One winner in the list; the host's dialog shows the award amount, 300, not the winner's
        // 600.
        StandInServer.toRoom(InRoom.ROOM, "RoomGameAward", "{\"win\":1,\"amount\":300,\"giftList\":[],"
                + "\"userList\":[{\"userNick\":\"小明\",\"award\":\"600\"}]}");
        final TextView share = (TextView) shown(GameBetWinHostDialog.class).findViewById(R.id.win_award_count_tv);
        assertTrue(InRoom.advanceUntil(() -> "300秀钻".equals(share.getText().toString()) && onScreen(share)));
        ShadowDialog.getLatestDialog().dismiss();
        live.findViewById(R.id.room_game_icon).performClick();
        GameResultlDialog result = shown(GameResultlDialog.class);
        // The result dialog lists one row per entry in the award's user list.
        assertEquals(1, ((ListView) result.findViewById(R.id.dialog_lv_content)).getAdapter().getCount());
        live.findViewById(R.id.closeImageBtn).performClick();
        // The close button has to finish the live screen.
        Screens.until(live::isFinishing);
    }
}
