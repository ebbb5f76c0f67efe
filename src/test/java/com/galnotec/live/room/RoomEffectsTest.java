/*
 * Enters a room through InRoom and sets off each room effect as the app meets it. Some effects
 * come from a socket message pushed with StandInServer.toRoom, others from the viewer's own use of
 * the chat bar, buttons or floating window. InRoom.advanceUntil runs the looper until the effect
 * shows, and then until it has gone. sendAs and switchTo work the chat bar's mode popup, which
 * lives in a window of its own. windowViews reaches every window root by reflection, and shownIn
 * records the views a container gains even after an animation removes them. Paid effects are
 * checked by the server balance before and after: 10 for a barrage and 100 for a world say.
 */
package com.galnotec.live.room;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.main.HostBean;
import com.galnotec.live.room.carpark.view.CarParkView;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.danmakulib.view.SwitchView;
import com.galnotec.live.room.giftflash.view.FLashWebView;
import com.galnotec.live.room.giftflash.view.GiftFlashView;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.mud.view.MudView;
import com.galnotec.live.room.rocket.view.RocketView;
import com.galnotec.live.room.vehicle.JoinDanMu;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.room.worldsay.view.WorldSay;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;
import com.rensano.ksylib.floating.FloatingWindowViewManager;
import com.rensano.ksylib.floating.KSYFloatingWindowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The room's effects, each set off by a socket message or by the viewer's own action, as the app does. */
@RunWith(RobolectricTestRunner.class)
public class RoomEffectsTest {
    @BeforeClass
    public static void server() {
        // Started once for the class, so tests that spend money read the balance first and compare
        // against that rather than a fixed amount.
        StandInServer.startForTests();
    }

    /** Sends text from the chat bar in the mode picked in its switch popup (the popup item with that label). */
    private static void sendAs(RoomWatchActivity room, String mode, String text) {
        ((TextView) room.findViewById(R.id.edittext_chat)).setText(text);
        switchTo(room, mode);
        room.findViewById(R.id.btn_send).performClick();
    }

    /** Picks the chat bar's mode in its switch popup (the popup item with that label). */
    private static void switchTo(RoomWatchActivity room, String mode) {
        // The click opens the mode popup in its own window, so every window root but the
        // activity's is searched for the label; if several match, the last one found is used.
        room.findViewById(R.id.btn_swtich_container).performClick();
        TextView item = null;
        for (View root : windowViews()) {
            if (root != room.getWindow().getDecorView()) {
                item = Screens.find(root, mode);
            }
        }
        assertNotNull("no " + mode + " in the switch popup", item);
        item.performClick();
    }

    /** Every view added to group from now on: an animation runs through in one pass of Robolectric's looper. */
    private static List<View> shownIn(ViewGroup group) {
        List<View> added = new java.util.ArrayList<View>();
        // A ViewGroup keeps one hierarchy-change listener, so this replaces any set before.
        // Removals are ignored, so a view stays in the list after its animation takes it away.
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() {
        try {
            // WindowManagerGlobal is not public API, so getInstance and getWindowViews are called
            // by reflection; any failure becomes an AssertionError that fails the test.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method views = global.getDeclaredMethod("getWindowViews");
            return (List<View>) views.invoke(instance);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRocketBannerCrossesTheRoomAndGoes() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        StandInServer.toRoom(InRoom.ROOM, "Rocket", "{\"content\":\"小红为主播大哥点燃了火箭\",\"giftId\":1,"
                + "\"roomId\":20002,\"targetUserId\":20002}");
        RocketView rocket = (RocketView) room.findViewById(R.id.room_rocket_view);
        // Robolectric runs an animation through in one pass of the looper: the banner shows the text, crosses and is gone.
        TextView info = (TextView) rocket.findViewById(R.id.rocket_info_tv);
        assertTrue(InRoom.advanceUntil(() -> "小红为主播大哥点燃了火箭".equals(info.getText().toString())));
        // Once passed, the banner is hidden and its queue of pending rockets is empty.
        assertTrue(InRoom.advanceUntil(() -> rocket.getVisibility() == View.GONE && rocket.getmRocketList().isEmpty()));
    }

    @Test
    public void aRocketAfterAGameAwardShowsItsGift() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        RocketView rocket = (RocketView) room.findViewById(R.id.room_rocket_view);
        TextView info = (TextView) rocket.findViewById(R.id.rocket_info_tv);
        // A game-award banner runs first and must clear before the rocket is sent.
        StandInServer.toRoom(InRoom.ROOM, "FruitGameAward", "{\"nickName\":\"小红\",\"campName\":\"水果忍者\",\"awardAmount\":500}");
        assertTrue(InRoom.advanceUntil(() -> info.getText().toString().contains("水果忍者")));
        assertTrue(InRoom.advanceUntil(() -> rocket.getVisibility() == View.GONE && rocket.getmRocketList().isEmpty()));
        StandInServer.toRoom(InRoom.ROOM, "Rocket", "{\"content\":\"小红为主播大哥点燃了火箭\",\"giftId\":1,"
                + "\"roomId\":20002,\"targetUserId\":20002}");
        assertTrue(InRoom.advanceUntil(() -> "小红为主播大哥点燃了火箭".equals(info.getText().toString())));
        // A rocket after the award banner still shows its gift image.
        assertEquals(View.VISIBLE, rocket.findViewById(R.id.rocket_gift_iv).getVisibility());
    }

    @Test
    public void aDanmakuSwitchShowsItsLayoutWhenClicked() {
        SwitchView danmakuSwitch = new SwitchView(RuntimeEnvironment.getApplication()) {};
        // A one-element array lets the lambda write the flag, since a lambda may only use
        // effectively final locals.
        boolean[] on = new boolean[1];
        danmakuSwitch.setOnSwichListener(mode -> on[0] = mode);
        danmakuSwitch.performClick();
        assertTrue(on[0]);
        assertNotNull(danmakuSwitch.findViewById(R.id.switch_text));
    }

    @Test
    public void aViewerLightingTheRoomSendsAHeartUp() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        List<View> shown = shownIn((ViewGroup) room.findViewById(R.id.room_hearlayout));
        StandInServer.toRoom(InRoom.ROOM, "RoomLight", "{\"userId\":10002,\"nickName\":\"小红\",\"mLightColor\":1}");
        // Another user's light message adds one heart view to the heart layout.
        assertTrue(InRoom.advanceUntil(() -> shown.size() == 1));
    }

    @Test
    public void aBarrageIsPaidForAndFliesOverTheRoom() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        List<View> shown = shownIn((ViewGroup) room.findViewById(R.id.danmakuView).findViewById(R.id.first_view));
        long amount = StandInServer.user(10001).getLongValue("amount");
        sendAs(room, "弹 幕", "飞过去");
        assertTrue(InRoom.advanceUntil(() -> shown.size() == 1));
        assertEquals("小明:飞过去", ((TextView) shown.get(0).findViewById(R.id.danmaku_msg)).getText().toString());
        // The barrage costs the sender 10 from the server balance and also shows as a chat row.
        assertEquals(amount - 10, StandInServer.user(10001).getLongValue("amount"));
        InRoom.waitForRow(room, "飞过去");
    }

    @Test
    public void aBarrageWithTooLittleMoneyOffersTheCharge() {
        // This user's balance is 5, below the barrage's price of 10.
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        List<View> shown = shownIn((ViewGroup) room.findViewById(R.id.danmakuView).findViewById(R.id.first_view));
        sendAs(room, "弹 幕", "没钱也想飞");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("余额不足是否去充值",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_text)).getText().toString());
        // With the charge offered, nothing was taken and no barrage flew.
        assertEquals(5, StandInServer.user(10002).getLongValue("amount"));
        assertTrue(shown.isEmpty());
    }

    @Test
    public void aWorldSayShowsItsBannerUntilItsTimeIsUp() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        WorldSay banner = (WorldSay) room.findViewById(R.id.actvity_room_worldSay);
        List<View> shown = shownIn((ViewGroup) banner.findViewById(R.id.view_world_say_llayout_container));
        long amount = StandInServer.user(10001).getLongValue("amount");
        sendAs(room, "世界说", "大家来玩");
        assertTrue(InRoom.advanceUntil(() -> shown.size() == 1));
        assertEquals("大家来玩", ((TextView) shown.get(0)).getText().toString());
        assertEquals("小明", ((TextView) banner.findViewById(R.id.view_world_say_iv_userName)).getText().toString());
        // A world say costs 100; the banner then hides on its own and empties its cache.
        assertEquals(amount - 100, StandInServer.user(10001).getLongValue("amount"));
        assertTrue(InRoom.advanceUntil(() -> banner.getVisibility() == View.GONE && banner.getWorldSayCacheList().isEmpty()));
    }

    @Test
    public void aWorldSayTypedPastItsWordLimitIsCutToTheLimit() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        switchTo(room, "世界说");
        // Switching to world-say mode shows a zero count against a limit of 30.
        assertEquals("0/30", ((TextView) room.findViewById(R.id.text_count)).getText().toString());
        TextView edit = (TextView) room.findViewById(R.id.edittext_chat);
        // Thirty-one characters are typed; the field keeps the first thirty and the counter reads
        // 30/30.
        edit.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十", edit.getText().toString());
        assertEquals("30/30", ((TextView) room.findViewById(R.id.text_count)).getText().toString());
    }

    @Test
    public void aCarEntersTheRoomAndParks() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        StandInServer.toRoom(InRoom.ROOM, "Car", "{\"carId\":1,\"carName\":\"小绵羊\",\"userId\":10002,\"nickName\":\"小红\","
                + "\"nobleLevel\":0,\"joinTime\":300,\"stayTime\":500,\"leaveTime\":300}");
        // The car's arrival first shows an entry banner with the user's name; it must leave the
        // vehicle layer before parking is sent.
        JoinDanMu entering = InRoom.waitFor(room, JoinDanMu.class);
        assertNotNull(Screens.find(entering, "  小红 进入房间"));
        ViewGroup vehicles = (ViewGroup) room.findViewById(R.id.room_vehicle);
        assertTrue(InRoom.advanceUntil(() -> InRoom.find(vehicles, JoinDanMu.class) == null));

        StandInServer.toRoom(InRoom.ROOM, "JoinPark", "{\"carId\":1,\"weight\":1000,\"user\":{\"userId\":10002,\"nickName\":\"小红\"}}");
        CarParkView park = InRoom.waitFor(room, CarParkView.class);
        // The park lists the car first, then empty places up to five (the row the room lists would show).
        RecyclerView places = (RecyclerView) park.findViewById(R.id.carpark_rlv);
        // Item type 0 at position 0 is a parked car and type 1 an empty place, as the LeavePark
        // check shows.
        assertTrue(InRoom.advanceUntil(() -> places.getAdapter().getItemViewType(0) == 0));
        assertEquals(5, places.getAdapter().getItemCount());
        // The row is created and bound through the adapter directly, so the name read is what the
        // adapter binds, whatever the list has laid out.
        RecyclerView.ViewHolder row = places.getAdapter().createViewHolder(places, 0);
        places.getAdapter().bindViewHolder(row, 0);
        assertEquals("小红", ((TextView) row.itemView.findViewById(R.id.carpark_tv_name)).getText().toString());

        StandInServer.toRoom(InRoom.ROOM, "LeavePark", "{\"userId\":10002}");
        // After LeavePark the first place is empty again.
        assertTrue(InRoom.advanceUntil(() -> places.getAdapter().getItemViewType(0) == 1));
    }

    @Test
    public void aCarBoughtIsAnnouncedBesideTheRoom() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        List<View> shown = shownIn((ViewGroup) room.findViewById(R.id.nobleUpView).findViewById(R.id.first_view));
        StandInServer.toRoom(InRoom.ROOM, "BuyCarBarrage", "{\"level\":0,\"tagName\":\"\",\"carId\":2,\"carName\":\"敞篷跑车\","
                + "\"avatar\":\"10002.jpg\",\"nickName\":\"小红\"}");
        assertTrue(InRoom.advanceUntil(() -> shown.size() == 1));
        // A car purchase is announced in the noble-up view's first container, with the buyer's
        // name and the car's name in one line.
        assertEquals("小红  购买了敞篷跑车的座驾", ((TextView) shown.get(0).findViewById(R.id.car_content)).getText().toString());
    }

    @Test
    public void theHostsCameraMenuTurnsTheCameraThenSwitchesTheFlash() {
        RoomLiveActivity live = InRoom.goLive("meimei", "123456");

        // The functions button opens the camera menu in its own window, found as the root holding
        // the turn button.
        live.findViewById(R.id.functionsBtn).performClick();
        View menu = null;
        for (View root : windowViews()) {
            if (root.findViewById(R.id.camera_setting_tolf) != null) {
                menu = root;
            }
        }
        assertNotNull("no camera menu", menu);
        View turn = menu.findViewById(R.id.camera_setting_tolf);
        // The turn button must have been laid out before it can be checked as on screen.
        Screens.until(() -> turn.getHeight() > 0);
        InRoom.assertOnScreen(turn, menu.findViewById(R.id.camera_setting_flash));
        TextView flash = (TextView) menu.findViewById(R.id.camera_setting_flash_text);
        // The front camera has no flash: its button is locked until the camera is turned.
        assertFalse(menu.findViewById(R.id.camera_setting_flash).isClickable());
        menu.findViewById(R.id.camera_setting_tolf).performClick();
        // Turning leaves the front camera, which unlocks the flash button; one click turns the
        // torch on and relabels the button.
        assertFalse(live.getStreamer().isFrontCamera());
        menu.findViewById(R.id.camera_setting_flash).performClick();
        assertTrue(live.getStreamer().isTorchOn());
        assertEquals("关闭闪光灯", flash.getText().toString());

        live.findViewById(R.id.closeImageBtn).performClick();
        Screens.until(live::isFinishing);
        // the live's end is reported: the summary screen follows
        Screens.until(() -> Shadows.shadowOf(live).peekNextStartedActivity() != null);
    }

    @Test
    public void aMudPickedBesideThePublicChatIsThrownAndAnnounced() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // The mud icon appears only after the public-chat button is pressed, and is waited on
        // until laid out.
        room.findViewById(R.id.publicChatImageBtn).performClick();
        View mudIcon = room.findViewById(R.id.mud_switch_icon);
        Screens.until(() -> mudIcon.getHeight() > 0);
        InRoom.assertOnScreen(mudIcon);
        mudIcon.performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof MudView
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "泥巴") != null);
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "泥巴").performClick();
        // Picking mud closes the dialog, and the chat row names the viewer on both sides, as
        // thrower and target.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(InRoom.waitForRow(room, "使用了泥巴").contains("小明 对 小明"));
    }

    @Test
    public void aTapOnTheFloatingWindowReopensTheRoom() throws Exception {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // Overlays are allowed, so leaving the room can put it in a floating window.
        ShadowSettings.setCanDrawOverlays(true);
        // What the control panel's mini button does: the room plays on in a floating window.
        room.exitRoom();
        // The manager keeps the window of the app that first made it (its windows outlive a test's), so it is read from there.
        Field view = FloatingWindowViewManager.class.getDeclaredField("floatingView");
        // floatingView is a private field, so it is read by reflection.
        view.setAccessible(true);
        KSYFloatingWindowView window = (KSYFloatingWindowView) view.get(FloatingWindowViewManager.getInstance());
        assertNotNull("no floating window", window);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent back = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomWatchActivity.class.getName(), back.getComponent().getClassName());
        // The reopened room is started with the room's host in the UserHostBean extra, and the
        // floating window is gone.
        assertEquals(InRoom.ROOM, ((HostBean) back.getSerializableExtra("UserHostBean")).getUserId());
        assertFalse(FloatingWindowViewManager.getInstance().isShowing());
        // Runs the work the reopening left on the main looper before the test ends.
        StandInServer.idleMainLooper();
    }

    @Test
    public void aGiftFlashPlaysTheGiftsAnimationOverTheRoom() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // The flash view sits inside the room's vehicle layer.
        GiftFlashView flash = InRoom.find(room.findViewById(R.id.room_vehicle), GiftFlashView.class);
        StandInServer.toRoom(InRoom.ROOM, "GiftFlash", "{\"giftId\":3,\"number\":1}");
        // the gift's zip comes down and unpacks; its page plays in the flash view
        assertTrue("no flash", InRoom.advanceUntil(() -> flash.getChildCount() > 0));
        FLashWebView web = (FLashWebView) flash.getChildAt(0);
        assertTrue(web.isLoading());
        String url = web.getUrl();
        assertTrue(url, url.endsWith("/3_1_0/3/3.html") && new java.io.File(url.substring("file://".length())).isFile());
    }
}
