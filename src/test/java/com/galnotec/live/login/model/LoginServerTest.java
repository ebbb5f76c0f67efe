package com.galnotec.live.login.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.bean.LoginBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void passwordLoginNeedsTheRightPassword() {
        Answer<LoginBean> wrong = Answer.login("xiaoming", "000000");
        assertFalse(wrong.success);
        // A wrong password gets error 552070 together with this message.
        assertEquals(552070, wrong.getErrorCode());
        assertEquals("用户名或密码错误", wrong.getErrorMessage());

        assertTrue(Answer.login("xiaoming", "123456").success);
        assertEquals("10001", LoginModel.getInstance().getUserId());
        // The server receives the password exactly as typed.
        assertEquals("123456", StandInServer.lastParams("/user/login").get("password"));
    }

    @Test
    public void phoneCodeLoginNeedsTheSentCode() {
        Answer<Integer> sent = new Answer<Integer>();
        LoginModel.getInstance().sendCheckCode("13800000002", sent);
        // Sending a code answers 60.
        assertEquals(Integer.valueOf(60), sent.await().getResult());

        Answer<LoginBean> wrong = new Answer<LoginBean>();
        LoginModel.getInstance().submitWithCheckCode("13800000002", "x", wrong);
        // A code the server never sent is refused.
        assertFalse(wrong.await().success);

        Answer<LoginBean> right = new Answer<LoginBean>();
        // The right code is the one the server recorded for this number. It logs the phone in as
        // user 10002.
        LoginModel.getInstance().submitWithCheckCode("13800000002", StandInServer.lastSmsCode("13800000002"), right);
        assertTrue(right.await().success);
        assertEquals("10002", LoginModel.getInstance().getUserId());
    }
}
