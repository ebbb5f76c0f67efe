/*
 * Runs the market's screens and dialogs for charging, cars, guards and VIP against StandInServer.
 * It reseeds StandInServer before every test, logs in one of two seeded users, and reads balances
 * from StandInServer after each action. From these tests xiaoming holds 5000 and xiaohong holds 5.
 * Unpaid charge orders leave balances and noble levels as they were. A car costs 500 and a guard
 * costs 2000; buys the balance cannot cover end at a dialog offering to charge, and no purchase is
 * made.
 */
package com.galnotec.live.market;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.car.view.CarActivity;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.charge.view.ChargeMoneyListView;
import com.galnotec.live.market.carmarket.view.CarMarketActivity;
import com.galnotec.live.market.guard.presenter.BuyGuardPresenter;
import com.galnotec.live.market.guard.view.BuyGuardDialog;
import com.galnotec.live.market.vip.view.ChargeItemGridView;
import com.galnotec.live.market.vip.view.NobilityChargeActvity;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * startForTests runs again before each test so that balances and last-request parameters start
     * fresh, and the 5000 and 5 that the asserts rely on hold in every test.
     */
    @Before
    public void reseed() {
        StandInServer.startForTests();
    }

    /**
     * Looks up a view by its text in the newest dialog's window. It fails with an exception if no
     * dialog has been shown yet.
     */
    private static View dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return Screens.find(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void chargeAnAmountAndTheUnpaidPaymentShows() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        ChargePresenter.openChargeActivity(host);
        ChargeActivity charge = Screens.next(host);
        ChargeMoneyListView amounts = (ChargeMoneyListView) charge.findViewById(R.id.charge_money_list);
        Screens.until(() -> amounts.getChildCount() > 0 && Screens.shows(charge, "6元") && Screens.shows(charge, "60秀币"));
        // A user who never charged finds the first-charge amount chosen
        assertEquals(View.VISIBLE, amounts.getChildAt(0).findViewById(R.id.charge_iv_checked).getVisibility());
        charge.findViewById(R.id.charge_pay).performClick();
        Screens.until(() -> charge.getString(R.string.charge_unpaid)
                .equals(((TextView) charge.findViewById(R.id.charge_status)).getText().toString()));
        // The 6 元 amount chosen by default is sent as rmb "6.0".
        assertEquals("6.0", StandInServer.lastParams("/pay/order").get("rmb"));
        // The order stays unpaid, so xiaoming's balance of 5000 is unchanged.
        assertEquals(5000, StandInServer.user(10001).getLongValue("amount"));
    }

    @Test
    public void chargeWithoutAnAmountAsksForOne() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        ChargePresenter.openChargeActivity(host);
        ChargeActivity charge = Screens.next(host);
        ChargeMoneyListView amounts = (ChargeMoneyListView) charge.findViewById(R.id.charge_money_list);
        Screens.until(() -> amounts.getChildCount() > 0);
        // The first-charge amount starts out chosen, and tapping it clears the choice, so pay has
        // no amount to send.
        amounts.getChildAt(0).performClick(); // takes back the first-charge amount chosen by default
        charge.findViewById(R.id.charge_pay).performClick();
        Screens.toasted(charge.getString(R.string.charge_choose_money));
        assertNull(StandInServer.lastParams("/pay/order"));
    }

    @Test
    public void buyACarInTheMarketThenUseItInTheGarage() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        CarMarketActivity.start(host);
        CarMarketActivity market = Screens.next(host);
        Screens.until(() -> Screens.shows(market, "小绵羊"));
        // The car's name label sits inside its card, so the label's parent is the view that takes
        // the tap.
        View card = (View) Screens.find(market.getWindow().getDecorView(), "小绵羊").getParent();
        card.performClick(); // the card takes the tap; its price button passes it on
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buyCar_btn_buy).performClick();
        // The purchase takes two taps: buy in the car dialog, then confirm in the next dialog,
        // each found on whichever dialog is newest at that moment.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_btn_buy).performClick();
        // 5000 minus the car's 500 gives 4500; polling the balance waits until the server has
        // recorded the purchase.
        Screens.until(() -> StandInServer.user(10001).getLongValue("amount") == 4500);

        FragmentActivity again = Screens.host();
        CarActivity.start(again);
        CarActivity garage = Screens.next(again);
        // the bought car with today's date and how it was got
        Screens.until(() -> Screens.shows(garage, "小绵羊") && Screens.shows(garage, "获得方式：购买")
                && Screens.shows(garage, "购买日期：" + com.android.frame.utils.VLTimeUtils.formatLongToDateString(System.currentTimeMillis())));
        garage.findViewById(R.id.car_item_btn_useCar).performClick();
        // Using the car sends a /car/state request; the test only waits for it to arrive.
        Screens.until(() -> StandInServer.lastParams("/car/state") != null);
    }

    @Test
    public void buyingACarWithTooLittleMoneyOffersToCharge() {
        Screens.login("xiaohong", "654321");
        FragmentActivity host = Screens.host();
        CarMarketActivity.start(host);
        CarMarketActivity market = Screens.next(host);
        Screens.until(() -> Screens.shows(market, "小绵羊"));
        View card = (View) Screens.find(market.getWindow().getDecorView(), "小绵羊").getParent();
        card.performClick(); // the card takes the tap; its price button passes it on
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buyCar_btn_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_btn_buy).performClick();
        Screens.until(() -> dialogButton("去充值") != null);
        // xiaohong's balance of 5 is untouched: the dialog offers to charge and no money is taken.
        assertEquals(5, StandInServer.user(10002).getLongValue("amount"));
    }

    private static BuyGuardDialog openGuardDialog() {
        // Builds the guard dialog for host 20001 and shows it. The wait for exactly two items
        // ensures the goods have loaded before the buy button is pressed.
        BuyGuardDialog guard = (BuyGuardDialog) BuyGuardPresenter.createDialog(Screens.host(), 20001, 20001);
        guard.show();
        ListView goods = (ListView) guard.findViewById(R.id.buyguard_list);
        Screens.until(() -> goods.getAdapter().getCount() == 2);
        return guard;
    }

    @Test
    public void buyAGuardForAHost() {
        Screens.login("xiaoming", "123456");
        openGuardDialog().findViewById(R.id.buyguard_btn_buy).performClick();
        // 5000 minus 2000 gives 3000.
        Screens.until(() -> StandInServer.user(10001).getLongValue("amount") == 3000);
        assertEquals("20001", StandInServer.lastParams("/market/guardBuy").get("userIdStar"));
    }

    @Test
    public void aGuardTheBalanceDoesNotCoverIsNotBought() {
        Screens.login("xiaohong", "654321");
        openGuardDialog().findViewById(R.id.buyguard_btn_buy).performClick();
        // Checked at once with no polling: the refusal appears right after the tap, and no
        // guardBuy request is sent.
        assertTrue(dialogButton("去充值") != null);
        assertNull(StandInServer.lastParams("/market/guardBuy"));
    }

    @Test
    public void vipScreenOpensTheNobilityChargeWhichStaysUnpaid() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        // false and true select two ways of opening the VIP screen; each test checks only what its
        // own path shows.
        VIPActivity.start(host, false);
        VIPActivity vip = Screens.next(host);
        // The user's nickname appearing means the screen's data has loaded.
        Screens.until(() -> Screens.shows(vip, "小明"));
        assertTrue(Screens.shows(vip, "骑士贵族")); // the level a non-noble can open
        vip.findViewById(R.id.vip_bottom_open).performClick();
        NobilityChargeActvity nobility = Screens.next(vip);
        ChargeItemGridView items = (ChargeItemGridView) nobility.findViewById(R.id.nobility_charge_grid);
        Screens.until(() -> items.getChildCount() > 1);
        items.getChildAt(0).performClick();
        nobility.findViewById(R.id.nobility_charge_pay).performClick();
        Screens.until(() -> StandInServer.lastParams("/pay/order") != null);
        // Sending the pay order does not make xiaoming a noble while the order is unpaid, so
        // nobleLevel stays 0.
        assertEquals(0, StandInServer.user(10001).getIntValue("nobleLevel"));
    }

    @Test
    public void theVipGiftPackageOffersANonNobleToOpenNobility() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        VIPActivity.start(host, true);
        VIPActivity vip = Screens.next(host);
        Screens.until(() -> Screens.shows(vip, "小明"));
        vip.findViewById(R.id.vip_info_receive_gift).performClick();
        // For a non-noble the gift tap shows a dialog whose open button leads to the nobility
        // charge screen, and no gift-info request is made.
        dialogButton(vip.getString(R.string.vip_unNoble_open)).performClick();
        assertEquals(NobilityChargeActvity.class.getName(),
                org.robolectric.Shadows.shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertNull(StandInServer.lastParams("/vip/giftInfo"));
    }

    @Test
    public void theStoreTabAndTheRoomsMarketOpenVipAndCars() {
        Screens.login("xiaoming", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The store tab is built when it is selected, so its VIP button is polled for before it is
        // clicked.
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.until(() -> home.findViewById(R.id.market_imagebtn_vip) != null);
        home.findViewById(R.id.market_imagebtn_vip).performClick();
        assertEquals(VIPActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        FragmentActivity host = Screens.host();
        MarketActivity.start(host);
        MarketActivity market = Screens.next(host);
        market.findViewById(R.id.market_imagebtn_car).performClick();
        assertEquals(CarMarketActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNobleIsToldOfTheDaysVipGiftPackage() {
        Screens.login("xiaoming", "123456");
        com.galnotec.live.app.Answer<String> open = new com.galnotec.live.app.Answer<String>();
        // Makes xiaoming a noble through the model before any screen opens, so the home screen
        // starts out seeing a noble.
        new com.galnotec.live.market.vipmarket.model.VipMarketModel().openVip(10001,
                com.galnotec.live.login.model.LoginModel.getInstance().getLoginId(), 701, 1, 0, open);
        assertTrue(open.await().success);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_my).performClick();
        // The store tab's tip becomes visible for a noble, which shows that a gift package is
        // waiting.
        Screens.until(() -> home.findViewById(R.id.home_tab_store_tip).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.until(() -> home.findViewById(R.id.market_imagebtn_vip) != null);
        home.findViewById(R.id.market_imagebtn_vip).performClick();
        VIPActivity vip = Screens.next(home);
        Screens.until(() -> Screens.shows(vip, "小明"));
        vip.findViewById(R.id.vip_info_receive_gift).performClick();
        // The dialog is matched by its class's simple name, and it must be showing, so that a
        // dialog left over from earlier does not match.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && "VIPGetGiftDialog".equals(ShadowDialog.getLatestDialog().getClass().getSimpleName())
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.vip_info_gift_gv)).getAdapter().getCount() > 0);
        // the package's gifts and its get button fit in the dialog
        Screens.until(() -> Screens.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.vip_info_gift_gv))
                && Screens.onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.vip_info_get_gift_btn)));
    }
}
