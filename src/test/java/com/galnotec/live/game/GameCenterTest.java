package com.galnotec.live.game;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.games.ninja.view.NinjaActivity;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The 游戏 tab: balances from the server, the exchange dialog, charge, and the fruit game behind the level rule. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** The 游戏 tab of the home screen, as the user logged in sees it. */
    private static HomeActivity gameTab(String userName, String password) {
        // Logging in before the activity is built lets its setup load as this user.
        Screens.login(userName, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_game).performClick();
        // The tab's content appears only after the click is processed. Waiting for gamebi to exist
        // keeps text() from casting a missing view.
        Screens.until(() -> home.findViewById(R.id.gamebi) != null);
        return home;
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalancesExchangesAndOpensChargeAndTheGame() {
        final HomeActivity home = gameTab("xiaoming", "123456");
        // The gamebi balance comes from the server later than the tab itself, so it is polled for.
        // The xiubi balance can be read once it has arrived.
        Screens.until(() -> "300".equals(text(home, R.id.gamebi)));
        assertEquals("5000", text(home, R.id.xiubi));
        InRoom.assertOnScreen(home.findViewById(R.id.gamebi), home.findViewById(R.id.xiubi), home.findViewById(R.id.exchangeBtn),
                home.findViewById(R.id.recharge), home.findViewById(R.id.bannerimage), home.findViewById(R.id.game_item_container));
        home.findViewById(R.id.exchangeBtn).performClick();
        final Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(exchange instanceof ExchangeDialog);
        Screens.until(() -> Screens.onScreen(exchange.findViewById(R.id.game_xiuzuan_num_et))
                && Screens.onScreen(exchange.findViewById(R.id.game_exchange_btn)));
        exchange.findViewById(R.id.game_xiuzuan_num_et).performClick(); // nothing typed: the code asks for a number
        exchange.findViewById(R.id.game_exchange_btn).performClick();
        // An empty field is refused with this toast.
        Screens.toasted("请输入正确的秀钻数量");
        ((TextView) exchange.findViewById(R.id.game_xiuzuan_num_et)).setText("100");
        exchange.findViewById(R.id.game_exchange_btn).performClick();
        // Exchanging 100 moves both balances: xiubi goes from 5000 to 4900 and gamebi from 300 to
        // 10300, so each xiubi unit gives 100 gamebi.
        Screens.until(() -> "10300".equals(text(home, R.id.gamebi)) && "4900".equals(text(home, R.id.xiubi)));
        ((TextView) exchange.findViewById(R.id.game_xiuzuan_num_et)).setText("999999"); // more than the balance
        exchange.findViewById(R.id.game_exchange_btn).performClick();
        // An amount above the xiubi balance starts ChargeActivity instead of exchanging. peek
        // leaves the intent queued for the get on the next line.
        Screens.until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ChargeActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.recharge).performClick();
        // getNextStartedActivity removes the intent it returns, so this check sees only the
        // recharge button's own start.
        assertEquals(ChargeActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.bannerimage).performClick();
        // The banner opens NinjaActivity, which Screens.next hands back for the checks on the game
        // page.
        final NinjaActivity ninja = Screens.next(home);
        final WebView page = (WebView) ninja.findViewById(R.id.ningaview);
        // the page loads once the server reports the game open, below the title (Robolectric's WebView itself measures 0x0)
        Screens.until(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null
                && Shadows.shadowOf(page).getLastLoadedUrl().contains("/mobileGame/index.html"));
        InRoom.assertOnScreen(ninja.findViewById(R.id.title_tv));
        // The WebView reports no size, so it counts as shown when its parent is on screen.
        assertTrue(Screens.onScreen((View) page.getParent()));
    }

    @Test
    public void lowLevelUserGetsTheLevelNoticeInsteadOfTheGame() {
        // xiaohong is the seeded user who does not meet the game's level rule.
        HomeActivity home = gameTab("xiaohong", "654321");
        home.findViewById(R.id.game_item_container).performClick();
        // No activity starts; the level notice dialog shows in its place.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
