package com.galnotec.live.game;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.game.presenter.GamePresenter;
import com.galnotec.live.game.view.GameActivity;
import com.galnotec.live.games.ninja.view.NinjaActivity;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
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

    private static GameActivity open(String userName, String password) {
        Answer.login(userName, password);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GamePresenter.openGameActivity(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void showsBalancesOpensExchangeAndTheGame() {
        final GameActivity center = open("xiaoming", "123456");
        assertTrue(StandInServer.idleUntil(() -> "300".equals(((TextView) center.findViewById(R.id.gamebi)).getText().toString())));
        assertEquals("5000", ((TextView) center.findViewById(R.id.xiubi)).getText().toString());
        center.findViewById(R.id.exchangeBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        center.findViewById(R.id.bannerimage).performClick();
        assertEquals(NinjaActivity.class.getName(), Shadows.shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lowLevelUserGetsTheLevelNoticeInsteadOfTheGame() {
        GameActivity center = open("xiaohong", "654321");
        center.findViewById(R.id.game_item_container).performClick();
        assertNull(Shadows.shadowOf(center).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
