/*
 * Fills in and submits XBLoginActivity's account form against StandInServer, starting each test
 * logged out with a freshly built screen. A correct password must finish the screen with result
 * code 1 and log in user 10001. A wrong one must show the server's message and leave the screen
 * open. Bad input must be refused locally, before any request is sent.
 */
package com.galnotec.live.login.view;

import android.widget.EditText;

import com.galnotec.live.login.model.LoginModel;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import com.galnotec.live.app.LastToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XBLoginActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private XBLoginActivity activity;

    @Before
    public void open() {
        LoginModel.getInstance().logout();
        activity = Robolectric.buildActivity(XBLoginActivity.class).setup().get();
    }

    /**
     * Sets both fields and then clicks the login button, so every call submits exactly the given
     * pair.
     */
    private void login(String name, String password) {
        ((EditText) activity.findViewById(R.id.xb_login_username)).setText(name);
        ((EditText) activity.findViewById(R.id.xb_login_password)).setText(password);
        activity.findViewById(R.id.xb_login_btn).performClick();
    }

    @Test
    public void accountLoginLogsInAndReturnsToTheLoginScreen() {
        login("xiaoming", "123456");
        assertTrue(StandInServer.idleUntil(() -> activity.isFinishing()));
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
        assertTrue(LoginModel.getInstance().isLoggedIn());
        assertEquals("10001", LoginModel.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        login("xiaoming", "000000");
        // The toast arrives only after the server's reply has been handled, so it is polled for
        // rather than read at once.
        assertTrue(StandInServer.idleUntil(() -> "用户名或密码错误".equals(LastToast.text())));
        assertFalse(activity.isFinishing());
        assertFalse(LoginModel.getInstance().isLoggedIn());
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // The three cases hit the checks in this order: an empty name, a three-letter name
        // ("abc"), and a two-character password ("12"), each one short of the four-character
        // minimum that its message names.
        login("", "123456");
        assertEquals("用户名不能为空", LastToast.text());
        login("abc", "123456");
        assertEquals("用户名必须四位以上", LastToast.text());
        login("xiaoming", "12");
        assertEquals("密码必须四位以上", LastToast.text());
        // A null here means the server never saw a login request, so all three refusals happened
        // on the device.
        assertNull(StandInServer.lastParams("/user/login"));
    }
}
