/*
 * Tests the set-password screen, which is opened with a guid extra. The first test earns a real
 * guid by asking for an SMS code and reading it back from the server, then sets a password and
 * logs in with it. The second walks the input rules one by one, each submit stopping at its first
 * broken rule, and checks that nothing reaches the server.
 */
package com.galnotec.live.register.view;

import android.content.Intent;
import android.widget.EditText;

import com.galnotec.live.app.Answer;
import com.galnotec.live.app.LastToast;
import com.galnotec.live.login.model.LoginModel;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingPwdActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * The screen reads its guid from the "guid" extra; the rule test passes "G0", which validation
     * stops before it is ever sent.
     */
    private SettingPwdActivity open(String guid) {
        return Robolectric.buildActivity(SettingPwdActivity.class, new Intent().putExtra("guid", guid)).setup().get();
    }

    private void submit(SettingPwdActivity screen, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.setting_pwd_password)).setText(password);
        ((EditText) screen.findViewById(R.id.setting_pwd_confirm)).setText(confirm);
        screen.findViewById(R.id.setting_pwd_submit).performClick();
    }

    @Test
    public void verifiedMobileGetsItsPasswordAndCanLogIn() {
        Answer<Integer> sent = new Answer<Integer>();
        LoginModel.getInstance().requestVerifyCode("13900000009", sent);
        assertTrue(sent.await().success);
        Answer<String> guid = new Answer<String>();
        // lastSmsCode reads the code the server recorded for the number, so the check passes
        // without a real SMS.
        LoginModel.getInstance().checkVerifyCode("13900000009", StandInServer.lastSmsCode("13900000009"), guid);
        assertTrue(guid.await().success);

        SettingPwdActivity screen = open(guid.getResult());
        submit(screen, "abc12345", "abc12345");
        // Finishing is the screen's sign that the server accepted the password; the login that
        // follows proves it was stored.
        assertTrue(StandInServer.idleUntil(screen::isFinishing));
        assertTrue(Answer.login("13900000009", "abc12345").success);
    }

    @Test
    public void passwordsMustBeSixToTwentyAndMatch() {
        SettingPwdActivity screen = open("G0");
        submit(screen, "", "");
        assertEquals("请输入密码", LastToast.text());
        // Five characters fails the format rule, six to twenty being allowed.
        submit(screen, "12345", "12345");
        assertEquals("密码格式不正确", LastToast.text());
        submit(screen, "123456", "");
        assertEquals("请再次输入密码", LastToast.text());
        submit(screen, "123456", "654321");
        assertEquals("两次密码不一致", LastToast.text());
        assertFalse(screen.isFinishing());
        // No submit got past the rules, so /user/register/setPassword was never called.
        assertNull(StandInServer.lastParams("/user/register/setPassword"));
    }
}
