package com.galnotec.live.charge.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChargeServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aChargeOrderCreditsOnlyOnceItIsPaid() {
        Answer.login("xiaoming", "123456");
        Answer<String> order = new Answer<String>();
        new ChargeModel().requestAlipay(6, 0, null, order);
        // The order's result text carries orderId= followed by the id. The regex keeps only the
        // word characters after it and drops the rest, so a result starting with orderId=ab12&x=y
        // gives ab12.
        String orderId = order.await().getResult().replaceAll("orderId=(\\w+).*", "$1");
        // The order is placed but not paid yet, so user 10001's amount is still the seeded 5000.
        assertEquals(5000, StandInServer.user(10001).getLongValue("amount"));

        StandInServer.markPaid(orderId);
        Answer<UserBean> user = new Answer<UserBean>();
        UserModel.getInstance().refreshUser(user);
        // The refresh brings 5000 plus 60 for the order of 6 placed above.
        assertEquals(5060, user.await().getResult().getAmount());
    }
}
