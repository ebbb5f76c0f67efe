/*
 * Opens VIP through VipMarketModel for a user with enough money and for one without. It checks
 * xiaoming's new balance and noble level, and the error code returned to xiaohong. The helper
 * blocks on the Answer until StandInServer replies.
 */
package com.galnotec.live.market.vipmarket.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.user.commonmodel.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VipServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static Answer<String> openVip(long userId) {
        Answer<String> answer = new Answer<String>();
        // Sends the logged-in user's login id along with the target user id, so each call acts for
        // whoever logged in last.
        new VipMarketModel().openVip(userId, LoginModel.getInstance().getLoginId(), 701, 1, 0, answer);
        return answer.await();
    }

    @Test
    public void openingVipCostsItsPriceAndNeedsTheMoney() {
        Answer.login("xiaoming", "123456");
        StandInServer.idleUntil(() -> UserModel.getInstance().getUser() != null);
        assertTrue(openVip(10001).success);
        // 5000 minus 3000 gives 2000, and nobleLevel goes from 0 to 1.
        assertEquals(2000, StandInServer.user(10001).getLongValue("amount"));
        assertEquals(1, StandInServer.user(10001).getIntValue("nobleLevel"));

        // Logging in as xiaohong switches the login id that the next openVip sends.
        Answer.login("xiaohong", "654321");
        Answer<String> poor = openVip(10002);
        assertFalse(poor.success);
        // With a balance of 5, the request fails with error code 552020 instead of succeeding.
        assertEquals(552020, poor.getErrorCode());
    }
}
