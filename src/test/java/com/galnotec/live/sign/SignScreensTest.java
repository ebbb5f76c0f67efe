/*
 * Covers daily sign-in through three entries: the sign-in screen, the sign centre with its month
 * calendar, and the dialog offered on the home screen's me tab. Each entry must raise user 10001's
 * beans to exactly 310 once, show a success dialog and block a second sign-in. Results are read
 * from StandInServer, the latest dialog and drawn views.
 */
package com.galnotec.live.sign;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.sign.presenter.SignPresenter;
import com.galnotec.live.sign.view.SignCenterActivity;
import com.galnotec.live.sign.view.calendar.IMonthDataView;
import com.galnotec.live.signin.view.SignInActivity;
import com.galnotec.live.signin.view.SignInDialog;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        // Each test expects exactly 310 beans after one sign-in. That needs the server started
        // again before every test, not only once for the class.
        StandInServer.startForTests();
    }

    @Test
    public void dailySignInGivesTheDaysRewardOnce() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        SignInActivity.start(host);
        SignInActivity signIn = Screens.next(host);
        Screens.until(() -> Screens.shows(signIn, "第一天")); // the week's rewards are shown
        signIn.findViewById(R.id.sign_in_btn).performClick();
        // The wait is on the server's bean count, so the reward is checked where it is stored.
        Screens.until(() -> StandInServer.user(10001).getLongValue("beans") == 310);
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // After success the sign-in button is disabled on this screen.
        assertFalse(signIn.findViewById(R.id.sign_in_btn).isEnabled());

        // A second sign-in screen is opened after today's sign-in. Its button must only toast that
        // today is already signed, leaving beans at 310.
        SignInActivity again = Screens.next(startedFrom());
        again.findViewById(R.id.sign_in_btn).performClick();
        Screens.toasted("今天已经签到过了");
        assertEquals(310, StandInServer.user(10001).getLongValue("beans"));
    }

    /**
     * Starts another sign-in screen from the current host and returns that host, so Screens.next
     * can pick up the new screen.
     */
    private static FragmentActivity startedFrom() {
        FragmentActivity host = Screens.host();
        SignInActivity.start(host);
        return host;
    }

    @Test
    public void signCentreShowsTheCalendarAndSigns() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        SignPresenter.openSignCenter(host);
        SignCenterActivity centre = Screens.next(host);
        // the centre's answer is shown (not only asked for): the month of the calendar
        Screens.until(() -> ((TextView) centre.findViewById(R.id.sign_info_data_tv)).getText().length() > 0);
        centre.findViewById(R.id.sign_tv).performClick();
        Screens.until(() -> StandInServer.user(10001).getLongValue("beans") == 310);
        // the day's reward as the stand-in names it
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.showsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "欢乐豆x10"));
        // the month is drawn again from the server's answer, today marked as signed (a dot), and a second 签到 is barred
        Screens.until(() -> !centre.findViewById(R.id.sign_tv).isEnabled());
        View month = centre.findViewById(R.id.monthDateView);
        assertTrue(Screens.onScreen(month));
        // The month view is drawn onto an offscreen bitmap of its own size so the shadow canvas
        // records each circle it paints.
        Canvas canvas = new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888));
        month.draw(canvas);
        // Exactly one circle means exactly one signed day is marked: today's.
        assertEquals(1, Shadows.shadowOf(canvas).getCirclePaintHistoryCount());
        // another month takes the height of its own rows (66px each): August 2015 six, February 2015 four
        ((IMonthDataView) month).setSelectYearMonthDate("2015-8-1");
        // At 66 px per row, six rows give 396.
        Screens.until(() -> month.getHeight() == 6 * 66);
        ((IMonthDataView) month).setSelectYearMonthDate("2015-2-1");
        // Four rows give 264.
        Screens.until(() -> month.getHeight() == 4 * 66);
    }

    @Test
    public void theMeTabOffersTheDailySignInInADialog() {
        Screens.login("xiaoming", "123456");
        com.galnotec.live.main.HomeActivity home = org.robolectric.Robolectric.buildActivity(
                com.galnotec.live.main.HomeActivity.class).setup().get();
        // Opening the me tab is what brings up the sign-in dialog; the wait also requires the
        // first day's reward text to be shown.
        home.findViewById(R.id.home_tab_my).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing()
                && Screens.showsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第一天"));
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        // The dialog's get button performs the same sign-in and must also raise the beans to 310.
        dialog.findViewById(R.id.sign_in_dialog_get).performClick();
        Screens.until(() -> StandInServer.user(10001).getLongValue("beans") == 310);
        // the success dialog shows the day's reward: its name, number and the days signed in a row
        Screens.until(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()
                && Screens.showsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "欢乐豆")
                && Screens.showsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "x10")
                && Screens.showsIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "连续签到1天"));
    }
}
