package com.galnotec.live.signin.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.signin.bean.SignInInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void signingInCountsTheDayOnceAndPaysItsReward() {
        Answer.login("xiaoming", "123456");
        SignInModel model = new SignInModel();
        Answer<String> first = new Answer<String>();
        model.requestSignIn(first);
        assertTrue(first.await().success);
        // The expected value is a starting 300 plus a reward of 10, so a single payment gives 310
        // and a double payment would give 320.
        assertEquals(300 + 10, StandInServer.user(10001).getLongValue("beans"));

        Answer<SignInInfoBean> info = new Answer<SignInInfoBean>();
        model.requestSignInInfo(info);
        assertTrue(info.await().getResult().isTodaySignStatus());
        assertEquals(1, info.getResult().getDaySignIn());

        Answer<String> again = new Answer<String>();
        model.requestSignIn(again);
        assertFalse(again.await().success);
    }
}
