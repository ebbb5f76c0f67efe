/*
 * Drives LoginActivity under Robolectric against StandInServer, which is started once for the
 * class, and checks where each login button leads. One test follows the account route: a result
 * code of 1 comes back, and the login screen must then start HomeActivity and finish. The other
 * runs the QQ sign-in to its end and checks that cancelling it leaves no one logged in.
 */
package com.galnotec.live.login.view;

import android.content.Intent;

import com.galnotec.live.app.LastToast;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.mobilelogin.view.MobileLoingActivity;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * LoginModel is one shared instance, so logging out before each test keeps a login made in one
     * test out of the next.
     */
    @Before
    public void loggedOut() {
        LoginModel.getInstance().logout();
    }

    @Test
    public void loginScreensOpenAndALoginReturnsHome() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ShadowActivity shadow = shadowOf(login);

        login.findViewById(R.id.login_mobile_btn).performClick();
        assertEquals(MobileLoingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.login_account_btn).performClick();
        // The account screen is opened for a result, so it is read from the for-result queue. Each
        // queue is consumed in order, which is why every click is checked before the next one.
        ShadowActivity.IntentForResult account = shadow.getNextStartedActivityForResult();
        assertEquals(XBLoginActivity.class.getName(), account.intent.getComponent().getClassName());

        // the account screen comes back logged in: the login screen goes on to the home screen
        shadow.receiveResult(account.intent, 1, null);
        // Result code 1 is the code XBLoginActivity sets after a successful login, as its own test
        // asserts. The start of HomeActivity is checked only after the login screen has been
        // resumed.
        controller.resume();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void thirdPartySignInThatIsCancelledLogsNothingIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_qq_btn).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginThridActivity.class.getName(), intent.getComponent().getClassName());
        LoginThridActivity qq = Robolectric.buildActivity(LoginThridActivity.class, intent).setup().get();
        // Lets queued work run until the screen finishes itself; the result is asserted so that a
        // timeout fails here and not at a later check.
        assertTrue(StandInServer.idleUntil(qq::isFinishing));
        assertEquals("取消登录", LastToast.text());
        assertFalse(LoginModel.getInstance().isLoggedIn());
    }
}
