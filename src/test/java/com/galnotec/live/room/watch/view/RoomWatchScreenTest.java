/*
 * Covers watching a live room as a viewer: opening it as the home list does, its content and host,
 * following and the host's card, rejoining after a network change, leaving for an offline room,
 * and minimizing to a floating window. The helper watch logs nothing in itself; each test logs in
 * first. watch then starts the room through RoomPresenter.startWatch and waits for the content
 * fragment. Server-side effects are read back from StandInServer's recorded parameters and its
 * audience list.
 */
package com.galnotec.live.room.watch.view;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.galnotec.live.main.HostBean;
import com.galnotec.live.room.archives.view.UserInfoArchivesDialog;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.content.view.RoomWatchVerticalFragment;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;
import com.rensano.ksylib.floating.FloatingWindowViewManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomWatchScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Opens a room the way the home list does (RoomPresenter.startWatch with the list's host). */
    private static RoomWatchActivity watch(long hostId) {
        FragmentActivity home = Screens.host();
        HostBean host = new HostBean();
        host.userId = hostId;
        host.roomId = hostId;
        RoomPresenter.startWatch(home, host);
        RoomWatchActivity room = Screens.next(home);
        // The content container is filled only once the room has loaded, so callers get a room
        // that is ready to use.
        Screens.until(() -> room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) != null);
        return room;
    }

    @Test
    public void aLiveRoomShowsItsHostAndClosing() {
        Screens.login("xiaoming", "123456");
        RoomWatchActivity room = watch(20001);
        // For this room, the content fragment placed in the container must be the vertical one.
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) instanceof RoomWatchVerticalFragment);
        assertEquals("主播美美", RoomContext.getInstance().getHostBean().getNickName());
        Screens.until(() -> Screens.shows(room, "主播美美"));

        room.findViewById(R.id.closeImageBtn).performClick();
        // Closing finishes the activity synchronously, so no wait is needed.
        assertTrue(room.isFinishing());
    }

    @Test
    public void aViewerLeavesTheRoomAfterHisNetworkCameBack() {
        Screens.login("xiaoming", "123456");
        FragmentActivity home = Screens.host();
        // The room is started with an empty last argument. Its activity is built by hand from the
        // started intent so the test keeps the controller and can drive pause, stop and destroy
        // later.
        RoomPresenter.startRoom(home, 20001, 20001, "");
        ActivityController<RoomWatchActivity> room = Robolectric.buildActivity(RoomWatchActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup();
        // The viewer's own row in the chat means the room has been joined.
        InRoom.waitForRow(room.get(), "小明");
        // The map reference of the first join is kept, and the wait below compares by reference to
        // spot a new join.
        Map<String, String> firstJoin = StandInServer.lastParams("socket:/chat");
        // The first broadcast after entering is only counted; the second rejoins the room.
        for (int i = 0; i < 2; i++) {
            room.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // A different params object together with the viewer in the audience shows that the second
        // broadcast made the viewer rejoin.
        Screens.until(() -> StandInServer.lastParams("socket:/chat") != firstJoin && audience().contains("10001"));
        room.pause().stop().destroy();
        // Tearing the activity down must make the server drop the viewer from the audience.
        // idleUntil returns whether that happened.
        assertTrue(StandInServer.idleUntil(() -> !audience().contains("10001")));
    }

    private static String audience() {
        // The audience list is turned into a string, so contains("10001") is a substring check on
        // it.
        return StandInServer.request("/room/audienceList", Map.of("roomId", "20001")).toString();
    }

    @Test
    public void followingTheHostFromTheRoomInfo() {
        Screens.login("xiaoming", "123456");
        RoomWatchActivity room = watch(20001);
        room.findViewById(R.id.room_userinfo_attention_iv).performClick();
        Screens.until(() -> StandInServer.lastParams("/relation/attention") != null);
        // The attention request must name the host being watched as the user to follow.
        assertEquals("20001", StandInServer.lastParams("/relation/attention").get("attentionUserId"));
    }

    @Test
    public void anOfflineRoomIsLeftForTheSummary() {
        Screens.login("xiaoming", "123456");
        FragmentActivity home = Screens.host();
        HostBean host = new HostBean();
        // Host 20003 is expected to be offline in the server data, so the room is expected to
        // finish by itself without any click.
        host.userId = 20003;
        host.roomId = 20003;
        RoomPresenter.startWatch(home, host);
        RoomWatchActivity room = Screens.next(home);
        Screens.until(room::isFinishing);
    }

    @Test
    public void theHostsArchivesCardOpensFromTheRoomInfo() {
        Screens.login("xiaoming", "123456");
        RoomWatchActivity room = watch(20001);
        room.findViewById(R.id.room_userinfo_view).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof UserInfoArchivesDialog
                && StandInServer.lastParams("/user/archives") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // containsValue is used because the request parameter that carries the host id is not
        // pinned here.
        assertTrue(StandInServer.lastParams("/user/archives").containsValue("20001"));
    }

    @Test
    public void minimizingPlaysTheRoomInAFloatingWindow() {
        Screens.login("xiaoming", "123456");
        // Overlay permission is granted first; the floating window is expected to show only with
        // it.
        ShadowSettings.setCanDrawOverlays(true);
        RoomWatchActivity room = watch(20001);
        // What the control panel's mini button does while the host is on mic.
        room.exitRoom();
        assertTrue(FloatingWindowViewManager.getInstance().isShowing());
        Screens.until(room::isFinishing);
    }
}
