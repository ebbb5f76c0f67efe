package com.galnotec.live.game;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.game.presenter.GamePresenter;
import com.galnotec.live.game.view.GameActivity;
import com.galnotec.live.games.ninja.view.NinjaActivity;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.user.commonmodel.UserModel;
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

/** The game centre: balances from the server, the exchange dialog, and the fruit game behind the level rule. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static GameActivity open(String userName, String password, long userId) {
        Answer.login(userName, password);
        // the login fetches the user (and its level) after it answers
        assertTrue(StandInServer.idleUntil(() -> UserModel.getInstance().getUserId() == userId));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GamePresenter.openGameActivity(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void showsBalancesOpensExchangeAndTheGame() {
        final GameActivity center = open("xiaoming", "123456", 10001);
        assertTrue(StandInServer.idleUntil(() -> "300".equals(((TextView) center.findViewById(R.id.gamebi)).getText().toString())));
        assertEquals("5000", ((TextView) center.findViewById(R.id.xiubi)).getText().toString());
        center.findViewById(R.id.exchangeBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        center.findViewById(R.id.bannerimage).performClick();
        Intent game = Shadows.shadowOf(center).getNextStartedActivity();
        assertEquals(NinjaActivity.class.getName(), game.getComponent().getClassName());
        final NinjaActivity ninja = Robolectric.buildActivity(NinjaActivity.class, game).setup().get();
        final WebView page = (WebView) ninja.findViewById(R.id.ningaview);
        // the page loads once the server reports the game open
        assertTrue(StandInServer.idleUntil(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null
                && Shadows.shadowOf(page).getLastLoadedUrl().contains("/mobileGame/index.html")));
    }

    @Test
    public void lowLevelUserGetsTheLevelNoticeInsteadOfTheGame() {
        GameActivity center = open("xiaohong", "654321", 10002);
        center.findViewById(R.id.game_item_container).performClick();
        assertNull(Shadows.shadowOf(center).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
