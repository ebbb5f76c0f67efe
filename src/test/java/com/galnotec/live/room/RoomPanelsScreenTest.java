/*
 * Robolectric UI tests of the panels in a watched room, mostly host 20001's room seen as 小明 (user
 * 10001), and of a host's own live room. They cover the guard strip and guard purchase; the room
 * list tabs for guard, online audience, nobles and managers; and the card opened from a chat name,
 * with its mute action. They also cover the host's card with follow, report and paid label,
 * medals, the right drawer, the origami button, and the treasure box icon row. StandInServer
 * starts once per class. Tests that spend coins read user 10001's amount before and after, and
 * helper methods share the lookups for the room, the guard strip, dialogs, synthetic taps and the
 * box icon.
 */
package com.galnotec.live.room;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.market.MarketActivity;
import com.galnotec.live.market.guard.view.BuyGuardDialog;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.room.archives.view.UserInfoArchivesDialog;
import com.galnotec.live.room.audience.RoomAudienceView;
import com.galnotec.live.room.box.view.BoxView;
import com.galnotec.live.room.box.view.HostBoxView;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.lable.view.LableViewShow;
import com.galnotec.live.room.lable.view.RoomLableDialog;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.manager.RoomManagerView;
import com.galnotec.live.room.medal.view.BadgeIntrodutionDialog;
import com.galnotec.live.room.medal.view.BadgeLightDialog;
import com.galnotec.live.room.newbox.ActivityIconContainerView;
import com.galnotec.live.room.newbox.NewBoxImageView;
import com.galnotec.live.room.noble.noblelist.view.NobleListView;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.pulltorefresh.PullToRefreshListView;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The room's panels, each opened in a watched room the way a viewer opens it. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsScreenTest {
    @BeforeClass
    public static void server() {
        // Runs once per class, so a guard bought in one test is still on the strip in the others.
        StandInServer.startForTests();
    }

    /** Logs in and opens 主播美美's room as the hot list does, once its socket has let the user in. */
    private static RoomWatchActivity watch(String userName, String password, String nickName) {
        // 20001 is used as both ids for startRoom; waitForRow is given the viewer's nickname
        // before the room is returned.
        Screens.login(userName, password);
        FragmentActivity home = Screens.host();
        RoomPresenter.startRoom(home, 20001, 20001, "");
        RoomWatchActivity room = Screens.next(home);
        InRoom.waitForRow(room, nickName);
        return room;
    }

    /**
     * The default viewer is 小明, user id 10001, whose coin amount the purchase tests read.
     */
    private static RoomWatchActivity watch() {
        return watch("xiaoming", "123456", "小明");
    }

    private static RecyclerView guardStrip(RoomWatchActivity room) {
        // The strip is the RecyclerView room_listview_users inside the room_guard_list container.
        return (RecyclerView) room.findViewById(R.id.room_guard_list).findViewById(R.id.room_listview_users);
    }

    /** Taps the first guard of the strip: the room's lists open on their guard tab. */
    private static View openLists(RoomWatchActivity room) {
        RecyclerView strip = guardStrip(room);
        // The condition accepts at least two items rather than exactly two, so it still holds
        // after the purchase test adds a third. Position 0 must be bound before its itemView can
        // be clicked.
        Screens.until(() -> strip.getAdapter().getItemCount() >= 2 && strip.findViewHolderForAdapterPosition(0) != null);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        return room.findViewById(R.id.roomListContainer);
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Unlike the mic test's helper, this waits only for the type and isShowing, not for a
        // laid-out window.
        Screens.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A finger's tap on a row of a list, or a child of a view (the medal strip and 我知道了 take taps through a touch listener). */
    private static void tap(ViewGroup list, View row) {
        // getLeft and getTop are relative to the row's parent, so the centre point is in the
        // coordinates of the group the events go to. The DOWN and UP share that point and are 50
        // ms apart, so they read as a tap and not a drag.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void buyingAGuardFromTheDrawerAddsTheBuyerToTheGuardStrip() {
        RoomWatchActivity room = watch();
        RecyclerView strip = guardStrip(room);
        // 小红's avatar, then the buy-guard entry.
        Screens.until(() -> strip.getAdapter().getItemCount() == 2);

        // Balance is read before buying; after the purchase it must be exactly 2000 lower.
        int before = StandInServer.user(10001).getIntValue("amount");
        room.findViewById(R.id.control_icon_guard).performClick();
        BuyGuardDialog buy = dialog(BuyGuardDialog.class);
        ListView goods = (ListView) buy.findViewById(R.id.buyguard_list);
        Screens.until(() -> goods.getAdapter().getCount() == 2);
        // Buys whatever item the dialog has selected; the server records goodsId 601 for it.
        buy.findViewById(R.id.buyguard_btn_buy).performClick();

        // The strip grows from 2 to 3 items: the buyer's avatar joins 小红's and the buy entry.
        Screens.until(() -> strip.getAdapter().getItemCount() == 3);
        assertEquals("601", StandInServer.lastParams("/market/guardBuy").get("goodsId"));
        assertEquals(before - 2000, StandInServer.user(10001).getIntValue("amount"));
    }

    @Test
    public void theGuardStripOpensTheRoomListsWhoseAudienceTabOpensAViewersCard() {
        RoomWatchActivity room = watch();
        View lists = openLists(room);
        assertEquals(View.VISIBLE, lists.getVisibility());
        // Page 2 of the lists pager is the guard tab the strip opens on.
        assertEquals(2, ((ViewPager) lists.findViewById(R.id.home_viewpager)).getCurrentItem());
        Screens.find(lists, "在线").performClick();
        RoomAudienceView online = InRoom.find(lists, RoomAudienceView.class);
        Screens.until(() -> online.isShown() && Screens.find(online, "小明") != null);
        ListView audience = ((PullToRefreshListView) online.findViewById(R.id.audience_pullToLv)).getRefreshableView();
        // performItemClick goes straight to the list's item handler for position 0. The wait that
        // follows needs the card to show and the archives request to carry searchUserId 10001.
        audience.performItemClick(audience.getChildAt(0), 0, audience.getItemIdAtPosition(0));

        dialog(UserInfoArchivesDialog.class);
        Screens.until(() -> StandInServer.lastParams("/user/archives") != null
                && "10001".equals(StandInServer.lastParams("/user/archives").get("searchUserId")));
    }

    @Test
    public void aNobleWhoEntersIsListedUnderTheNobleTab() {
        RoomWatchActivity room = watch();
        View lists = openLists(room);
        Screens.find(lists, "贵族").performClick();

        // The NobleJoin event is pushed after the noble tab is selected, so the tab's list has to
        // pick up 小红 from the room push.
        StandInServer.toRoom(20001, "NobleJoin", "{\"user\":{\"userId\":10002,\"nickName\":\"小红\",\"nobleLevel\":3}}");
        NobleListView nobles = InRoom.find(lists, NobleListView.class);
        Screens.until(() -> nobles.isShown() && Screens.find(nobles, "小红") != null);
        lists.findViewById(R.id.noble_open).performClick();
        // getNextStartedActivity reads the intent the room launched, so only the target class is
        // checked; no VIPActivity is built.
        assertEquals(VIPActivity.class.getName(), Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theManagerTabListsTheRoomsManagers() {
        RoomWatchActivity room = watch();
        View lists = openLists(room);
        Screens.find(lists, "管理").performClick();
        RoomManagerView managers = InRoom.find(lists, RoomManagerView.class);
        Screens.until(() -> managers.isShown() && Screens.find(managers, "管理员1") != null && Screens.find(managers, "小红") != null);
    }

    @Test
    public void aManagerMutesAViewerFromTheCardHisChatOpens() {
        // Logs in as 小红, user 10002, a manager of room 20001 as the manager tests show, so her
        // card for 小明 offers the mute action.
        RoomWatchActivity room = watch("xiaohong", "654321", "小红");
        // A chat message from 小明 with roomRole 0 is pushed into room 20001.
        StandInServer.toRoom(20001, "ChatMsg", "{\"msg\":\"大家好\",\"user\":{\"userId\":10001,\"nickName\":\"小明\",\"roomRole\":0}}");
        TextView row = Screens.find(room.getWindow().getDecorView(), InRoom.waitForRow(room, "大家好"));
        // a tap on the name
        ((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);

        UserInfoArchivesDialog card = dialog(UserInfoArchivesDialog.class);
        Screens.until(() -> Screens.find(card.getWindow().getDecorView(), "禁言5分钟") != null);
        Screens.find(card.getWindow().getDecorView(), "禁言5分钟").performClick();
        // The confirm dialog is the latest one once 禁言5分钟 is clicked; its 确定 sends the mute, and
        // the 禁言成功 toast is awaited.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Screens.toasted("禁言成功");
    }

    @Test
    public void theHostsCardFollowsReportsAndBuysHerALabel() {
        RoomWatchActivity room = watch();
        room.findViewById(R.id.room_userinfo_view).performClick();
        UserInfoArchivesDialog card = dialog(UserInfoArchivesDialog.class);
        // 已关注: xiaoming follows her; the card's buttons work once its archives are in.
        Screens.until(() -> Screens.find(card.getWindow().getDecorView(), "已关注") != null);
        // her name, city and fans, and each of the card's buttons, on screen
        assertEquals("上海", ((TextView) card.findViewById(R.id.localtion_name)).getText().toString());
        InRoom.assertOnScreen(card.findViewById(R.id.user_nickname), card.findViewById(R.id.localtion_name),
                card.findViewById(R.id.userFansNumber), card.findViewById(R.id.userAttentionBtn), card.findViewById(R.id.reportLL),
                card.findViewById(R.id.userPrivateChatBtn), card.findViewById(R.id.label_btn));

        card.findViewById(R.id.userAttentionBtn).performClick();
        Screens.until(() -> StandInServer.lastParams("/relation/attention") != null);

        card.findViewById(R.id.reportLL).performClick();
        // Report opens another activity; only the fact that some intent was started is checked.
        assertNotNull(org.robolectric.Shadows.shadowOf(room).getNextStartedActivity());

        int before = StandInServer.user(10001).getIntValue("amount");
        card.findViewById(R.id.label_btn).performClick();
        RoomLableDialog labels = dialog(RoomLableDialog.class);
        Screens.until(() -> Screens.find(labels.getWindow().getDecorView(), "好声音") != null);
        InRoom.assertOnScreen(labels.findViewById(R.id.dialog_lable_cancel), labels.findViewById(R.id.dialog_lable_finish));
        View lable = Screens.find(labels.getWindow().getDecorView(), "好声音");
        // Climbs from the 好声音 text to its LableViewShow ancestor, the view that takes the click
        // selecting the label.
        while (!(lable instanceof LableViewShow)) {
            lable = (View) lable.getParent();
        }
        lable.performClick();
        labels.findViewById(R.id.dialog_lable_finish).performClick();
        InRoom.waitForRow(room, "好声音");
        // Choosing one label and finishing costs the viewer 100 coins.
        assertEquals(before - 100, StandInServer.user(10001).getIntValue("amount"));
    }

    @Test
    public void aHostWhoGoesLiveWithAMedalSeesItLitAndItsIntroductionWithItsValidity() {
        RoomLiveActivity room = InRoom.goLive("meimei", "123456");
        RecyclerView medals = (RecyclerView) room.findViewById(R.id.room_badge);
        // The host has exactly one medal in her room_badge list.
        Screens.until(() -> medals.getAdapter().getItemCount() == 1);

        // the server tells her of her medal as she enters her room
        BadgeLightDialog light = dialog(BadgeLightDialog.class);
        InRoom.assertOnScreen(light.findViewById(R.id.badge_light_name_tv));
        // The light dialog is dismissed so the next dialog lookup sees the introduction and not
        // it.
        light.dismiss();

        Screens.until(() -> medals.findViewHolderForAdapterPosition(0) != null);
        tap(medals, medals.findViewHolderForAdapterPosition(0).itemView);
        BadgeIntrodutionDialog intro = dialog(BadgeIntrodutionDialog.class);
        InRoom.assertOnScreen(Screens.find(intro.getWindow().getDecorView(), "新人"), intro.findViewById(R.id.i_know_tv));
        // The validity shown is today plus 30 days. The L suffix keeps 30 × 86400000 =
        // 2,592,000,000 ms as a long; as an int it would overflow past 2,147,483,647.
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date(System.currentTimeMillis() + 30 * 86400000L)),
                ((TextView) intro.findViewById(R.id.badge_light_time_tv)).getText().toString());
        View know = intro.findViewById(R.id.i_know_tv);
        // 我知道了 is tapped through its parent with real touch events, and the introduction must then
        // be closed.
        tap((ViewGroup) know.getParent(), know);
        assertFalse(intro.isShowing());
    }

    @Test
    public void aSwipeFromTheRoomsRightEdgeOpensTheDrawerWhoseMarketEntryOpensTheMarket() {
        RoomWatchActivity room = watch();
        DrawerLayout drawer = (DrawerLayout) room.findViewById(R.id.rightcontaier);
        // Eleven events share one down time. Step 0 is DOWN, step 10 is UP, and the rest are MOVE,
        // with x = (width − 2)(1 − step/10): for a width of 482 that is 480, 432 … 0. The main
        // looper idles 20 ms between events so the drawer sees the drag over time.
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            drawer.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, (drawer.getWidth() - 2) * (1 - step / 10f), drawer.getHeight() / 2f, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // END is the right-hand drawer the swipe pulled in.
        Screens.until(() -> drawer.isDrawerOpen(GravityCompat.END));
        View market = room.findViewById(R.id.control_icon_market);
        InRoom.assertOnScreen(market.findViewById(R.id.control_icon), market.findViewById(R.id.control_title));
        market.performClick();
        MarketActivity shop = Screens.next(room);
        InRoom.assertOnScreen(shop.findViewById(R.id.market_imagebtn_vip), shop.findViewById(R.id.market_imagebtn_car));
    }

    @Test
    public void withoutACraneTheOrigamiButtonSaysWhenTheNextComes() {
        RoomWatchActivity room = watch();
        // Waits for the origami request first, so the button has the server's state before it is
        // tapped. The toast must be a TextView whose text ends with 秒后获得下个纸鹤.
        Screens.until(() -> StandInServer.lastParams("/room/origami") != null);
        room.findViewById(R.id.room_btn_sendOrigami).performClick();
        Screens.until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().endsWith("秒后获得下个纸鹤"));
    }

    /** The room's treasure box (the seed's, told on entering) reports its progress; its icon is tapped open (a first tap unfolds the icons). */
    private static <T extends Dialog> T openTheBox(android.app.Activity room, Class<T> type) {
        // The box is the last child of ll_container and must be a NewBoxImageView. While canExpand
        // is true, the first click only unfolds the row, and the wait for !canExpand lets a second
        // click open the dialog. T is BoxView for a viewer and HostBoxView for the host, and both
        // must show 幸运宝箱.
        ActivityIconContainerView icons = (ActivityIconContainerView) room.findViewById(R.id.ll_new_boxview);
        ViewGroup row = (ViewGroup) icons.findViewById(R.id.ll_container);
        Screens.until(() -> row.getChildCount() > 0 && row.getChildAt(row.getChildCount() - 1) instanceof NewBoxImageView);
        View box = row.getChildAt(row.getChildCount() - 1);
        if (icons.canExpand()) {
            box.performClick();
            Screens.until(() -> !icons.canExpand());
        }
        box.performClick();
        T dialog = dialog(type);
        InRoom.assertOnScreen(Screens.find(dialog.getWindow().getDecorView(), "幸运宝箱"));
        return dialog;
    }

    @Test
    public void iconsAddedToAContainerMadeInCodeKeepTheirOrder() {
        // Built from the application context with no activity. The icons are added with tag 2
        // before tag 1, yet the assertions need tag 1 at index 0, so the row order follows the
        // tags and not the order of adding.
        ActivityIconContainerView icons = new ActivityIconContainerView(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        second.setTag(2);
        View first = new View(RuntimeEnvironment.getApplication());
        first.setTag(1);
        icons.addChild(second);
        icons.addChild(first);
        ViewGroup row = (ViewGroup) icons.findViewById(R.id.ll_container);
        assertEquals(first, row.getChildAt(0));
        assertEquals(second, row.getChildAt(1));
    }

    @Test
    public void anIconAddedWhileTheRowIsOpenLeavesItOpen() {
        // The container is set as a real activity's content so it is attached and laid out, and
        // each icon has a fixed 40×40 size. After the second icon the row's translationX must be
        // above 0, and toggle opens it. The third add must then leave translationX at 0.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityIconContainerView icons = new ActivityIconContainerView(activity);
        activity.setContentView(icons);
        for (int tag = 1; tag <= 3; tag++) {
            View icon = new View(activity);
            icon.setTag(tag);
            icon.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            icons.addChild(icon);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            if (tag == 2) {
                assertTrue(icons.getTranslationX() > 0);
                icons.toggle();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        assertEquals(0f, icons.getTranslationX(), 0f);
    }

    @Test
    public void aViewerOpensTheTreasureBoxFromItsIcon() {
        RoomWatchActivity room = watch();
        // A viewer's box is BoxView, and its send_key must be on screen.
        InRoom.assertOnScreen(openTheBox(room, BoxView.class).findViewById(R.id.send_key));
    }

    @Test
    public void theHostOpensHerTreasureBoxFromItsIcon() {
        RoomLiveActivity live = InRoom.goLive("meimei", "123456");
        // Waits for the host's own row before looking for the box icon, then expects HostBoxView
        // with its open button.
        InRoom.waitForRow(live, "主播美美");
        InRoom.assertOnScreen(openTheBox(live, HostBoxView.class).findViewById(R.id.openbox_btn));
    }
}
