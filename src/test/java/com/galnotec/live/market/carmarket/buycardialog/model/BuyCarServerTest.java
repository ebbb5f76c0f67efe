/*
 * Buys car 501 through BuyCarModel as xiaoming, then loads the car barn through CarModle, and
 * checks that the payment reached StandInServer and that the car is in the barn. The purchase
 * waits until UserModel holds the logged-in user.
 */
package com.galnotec.live.market.carmarket.buycardialog.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.car.bean.CarBarnBean;
import com.galnotec.live.car.modle.CarModle;
import com.galnotec.live.user.commonmodel.UserModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyCarServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aBoughtCarIsPaidForAndParkedInTheBarn() {
        Answer.login("xiaoming", "123456");
        // Login fills UserModel with the user afterwards, so the test waits for it before buying.
        StandInServer.idleUntil(() -> UserModel.getInstance().getUser() != null);
        Answer<String> bought = new Answer<String>();
        // 501 is the goods id used for the car; the remaining arguments are the values this test
        // sends.
        BuyCarModel.getInstance().purchaseGoods(bought, 501, 0, false);
        assertTrue(bought.await().success);
        // xiaoming's balance goes from 5000 to 4500, the car's 500.
        assertEquals(4500, StandInServer.user(10001).getLongValue("amount"));

        Answer<CarBarnBean> barn = new Answer<CarBarnBean>();
        CarModle.getInstance().loadCarBarn(barn, System.currentTimeMillis());
        // The first car in the barn has car id 1 after the purchase.
        assertEquals(1, barn.await().getResult().getCarList().get(0).getCarId());
    }
}
