package com.galnotec.live.gift;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotec.live.app.WboApplication;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.gift.bean.GiftSelectBean;
import com.galnotec.live.gift.view.GiftSelectNumView;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's gift page: choose a gift, send it, and the balance rule. */
@RunWith(RobolectricTestRunner.class)
public class GiftPageTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Opens the gift page by the room's gift button, selects the gift at position and presses send; returns the gift. */
    private static GiftDetailBean sendGift(final RoomWatchActivity room, int position) {
        room.findViewById(R.id.giftImageBtn).performClick();
        // More than two gifts are awaited because tooLittleMoneyOffersTheChargeDialog uses
        // position 2. The grid and its adapter exist only once the server's gift list has arrived.
        assertTrue(StandInServer.idleUntil(() -> {
            GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 2;
        }));
        GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
        // The cell is one the adapter builds for the position, not one from the laid-out grid. The
        // test relies on that cell's click handler to select the gift.
        grid.getAdapter().getView(position, null, grid).performClick();
        room.findViewById(R.id.btnSend).performClick();
        return (GiftDetailBean) grid.getAdapter().getItem(position);
    }

    @Test
    public void sentGiftIsAnnouncedInTheChatAndTheBalanceOnScreenFalls() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        TextView balance = (TextView) room.findViewById(R.id.accountBalanceText);
        // Read from the server before sending. The expected text is this amount minus one price;
        // for example, 5000 with a price of 10 shows 4990.
        long before = StandInServer.user(10001).getLongValue("amount");
        GiftDetailBean gift = sendGift(room, 0);
        InRoom.assertOnScreen(room.findViewById(R.id.grid_gifts), room.findViewById(R.id.btnSend), balance,
                room.findViewById(R.id.select_gift_num_tv), room.findViewById(R.id.baggift));
        // The chat row that names the gift must also carry the sender's nickname.
        assertTrue(InRoom.waitForRow(room, gift.giftName).contains("小明"));
        assertTrue(StandInServer.idleUntil(() -> String.valueOf(before - gift.price).equals(balance.getText().toString())));
    }

    @Test
    public void aGuestWatchesAndSeesTheGiftPageWithoutBalances() {
        // Clearing the session makes the room open for a guest, which the 游客 row below confirms.
        WboApplication.getInstance().clearUserSession();
        FragmentActivity home = Screens.host();
        // startRoom only records the room's intent on the host activity. The controller builds
        // RoomWatchActivity from that intent so it gets the same extras.
        RoomPresenter.startRoom(home, InRoom.ROOM, InRoom.ROOM, "");
        ActivityController<RoomWatchActivity> controller = Robolectric.buildActivity(RoomWatchActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        RoomWatchActivity room = controller.get();
        InRoom.waitForRow(room, "游客");
        room.findViewById(R.id.giftImageBtn).performClick();
        Screens.until(() -> room.findViewById(R.id.accountXzText).isShown());
        // A guest's balance on the gift page reads 0.
        assertEquals("0", ((TextView) room.findViewById(R.id.accountXzText)).getText().toString());
        InRoom.assertOnScreen(room.findViewById(R.id.accountXzText), room.findViewById(R.id.grid_gifts));
        // the guest leaves: his room's socket closes
        controller.pause().stop().destroy();
    }

    @Test
    public void tooLittleMoneyOffersTheChargeDialog() {
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        // the third gift of the seed costs 1000, more than her 5
        sendGift(room, 2);
        assertTrue(StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = (TextView) dialog.findViewById(R.id.dialog_content_text);
        assertEquals("余额不足是否去充值", content.getText().toString());
    }

    @Test
    public void aCountChosenInThePickerIsSentAndCharged() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        long before = StandInServer.user(10001).getLongValue("amount");
        room.findViewById(R.id.giftImageBtn).performClick();
        assertTrue(StandInServer.idleUntil(() -> {
            GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        }));
        GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
        grid.getAdapter().getView(0, null, grid).performClick();
        GiftDetailBean gift = (GiftDetailBean) grid.getAdapter().getItem(0);
        // This view opens the count picker, a GiftSelectNumView that Robolectric records as the
        // app's latest popup window.
        room.findViewById(R.id.num_content_ll).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof GiftSelectNumView && popup.isShowing());
        ListView counts = (ListView) popup.getContentView().findViewById(R.id.select_menu_listview);
        // The entry whose number is 10 is found by scanning, not by position. Without such an
        // entry nothing is clicked, and the label check below fails.
        for (int i = 0; i < counts.getAdapter().getCount(); i++) {
            if ("10".equals(((GiftSelectBean) counts.getAdapter().getItem(i)).getGiftNumber())) {
                counts.performItemClick(counts.getAdapter().getView(i, null, counts), i, i);
            }
        }
        assertEquals("10", ((TextView) room.findViewById(R.id.select_gift_num_tv)).getText().toString());
        room.findViewById(R.id.btnSend).performClick();
        // Ten units are charged together: the amount falls by 10 times the price, so a price of 10
        // takes 100.
        assertTrue(StandInServer.idleUntil(() -> StandInServer.user(10001).getLongValue("amount") == before - 10 * gift.price));
    }

    @Test
    public void aGiftFromTheBagIsSentAndItsCountGoesDown() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        room.findViewById(R.id.giftImageBtn).performClick();
        // Switches to the bag tab. Its grid uses the same id as the store grid, so lookups go
        // through bag rather than room.
        room.findViewById(R.id.baggift).performClick();
        final View bag = room.findViewById(R.id.bagGiftChildView);
        assertTrue(StandInServer.idleUntil(() -> {
            GridView grid = (GridView) bag.findViewById(R.id.grid_gifts);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        }));
        final GridView grid = (GridView) bag.findViewById(R.id.grid_gifts);
        View rose = grid.getAdapter().getView(0, null, grid);
        // The cell shows 数量： followed by the count; dropping the prefix leaves a number to parse.
        int count = Integer.parseInt(((TextView) rose.findViewById(R.id.bag_num_tv)).getText().toString().replace("数量：", ""));
        rose.performClick();
        // Waiting for a laid-out child keeps getChildAt(0) below from being null.
        Screens.until(() -> grid.getChildCount() > 0);
        InRoom.assertOnScreen(grid.getChildAt(0).findViewById(R.id.bag_num_tv), room.findViewById(R.id.btnSend));
        room.findViewById(R.id.btnSend).performClick();
        // The first bag entry, held in rose, is 玫瑰, so its chat row confirms the send.
        InRoom.waitForRow(room, "玫瑰");
        // the server's BagBalance rebuilds the bag's pages
        assertTrue(StandInServer.idleUntil(() -> {
            // The grid is looked up again on each poll because the rebuild replaces it. After one
            // send, 数量：3 would become 数量：2.
            GridView now = (GridView) bag.findViewById(R.id.grid_gifts);
            return ("数量：" + (count - 1)).equals(((TextView) now.getAdapter().getView(0, null, now)
                    .findViewById(R.id.bag_num_tv)).getText().toString());
        }));
    }

    @Test
    public void aSeriesGiftOffersTheComboButtonUntilItsCountdownEnds() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        long before = StandInServer.user(10001).getLongValue("amount");
        // the second gift of the seed belongs to a series
        GiftDetailBean gift = sendGift(room, 1);
        final View combo = room.findViewById(R.id.room_continue_btn);
        // The combo button is visible straight after sending, before the server's answer is
        // checked.
        assertEquals(View.VISIBLE, combo.getVisibility());
        assertTrue(StandInServer.idleUntil(() -> StandInServer.user(10001).getLongValue("amount") == before - gift.price));
        combo.performClick();
        // A combo click sends the same gift again, so two prices are off in total.
        assertTrue(StandInServer.idleUntil(() -> StandInServer.user(10001).getLongValue("amount") == before - 2 * gift.price));
        // When the countdown ends, the combo button hides and the send area comes back.
        assertTrue(StandInServer.idleUntil(() -> combo.getVisibility() == View.GONE
                && room.findViewById(R.id.sendArea).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFruitAwardShowsItsDialogOnceTheGiftIconLoads() {
        InRoom.enter("xiaoming", "123456", "小明");
        // the fruit game's server is not rebuilt: the test announces its award; the icon comes from the stand-in
        StandInServer.toRoom(InRoom.ROOM, "RoomGameFruit",
                "{\"content\":\"获得玫瑰\",\"time\":5,\"giftUrl\":\"/img/system/gift/img/m/1.png\"}");
        assertTrue(StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_text);
        // The dialog shows the award's content after six leading spaces.
        assertEquals("      获得玫瑰", content.getText().toString());
    }
}
