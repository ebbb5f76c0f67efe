/*
 * Logs in by SMS code on MobileLoingActivity against StandInServer, starting each test logged out
 * with a fresh screen. Asking for a code makes StandInServer keep it per phone number, where the
 * test reads it back and submits it. Bad numbers and empty codes are refused before any request is
 * sent, and a wrong code shows the server's message.
 */
package com.galnotec.live.mobilelogin.view;

import android.widget.EditText;

import com.galnotec.live.app.LastToast;
import com.galnotec.live.login.model.LoginModel;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MobileLoingActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private MobileLoingActivity activity;

    @Before
    public void open() {
        LoginModel.getInstance().logout();
        activity = Robolectric.buildActivity(MobileLoingActivity.class).setup().get();
    }

    /**
     * Sets the text of the EditText with the given id; the id must belong to an EditText on this
     * screen.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginLogsIn() {
        type(R.id.phonenumber, "13800000001");
        activity.findViewById(R.id.getcodebtn).performClick();
        // The code is issued only after the request has been handled, so the test waits until
        // StandInServer has one stored for this number.
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastSmsCode("13800000001") != null));
        type(R.id.checkCode, StandInServer.lastSmsCode("13800000001"));
        activity.findViewById(R.id.commit).performClick();
        assertTrue(StandInServer.idleUntil(() -> activity.isFinishing()));
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
        // This phone number logs in as user 10001, the same user as xiaoming's account, and the
        // screen finishes with result code 1.
        assertEquals("10001", LoginModel.getInstance().getUserId());
    }

    @Test
    public void badNumberOrCodeDoesNotLogIn() {
        type(R.id.phonenumber, "12345");
        activity.findViewById(R.id.getcodebtn).performClick();
        assertEquals("手机号格式错误!", LastToast.text());
        // "12345" is refused on the device, and no loginCode request is sent.
        assertNull(StandInServer.lastParams("/user/mobile/loginCode"));

        type(R.id.phonenumber, "13800000001");
        type(R.id.checkCode, "");
        activity.findViewById(R.id.commit).performClick();
        // An empty code is refused on the device with the screen's own string resource.
        assertEquals(activity.getString(R.string.mobile_checkcode_null), LastToast.text());

        type(R.id.checkCode, "000000");
        activity.findViewById(R.id.commit).performClick();
        // A wrong code does go to the server; the test waits for the error toast, and the screen
        // stays open with no one logged in.
        assertTrue(StandInServer.idleUntil(() -> "验证码错误".equals(LastToast.text())));
        assertFalse(activity.isFinishing());
        assertFalse(LoginModel.getInstance().isLoggedIn());
    }
}
