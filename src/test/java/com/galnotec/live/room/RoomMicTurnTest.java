/*
 * Robolectric tests of the official channel's mic rotation. Each test puts channel 30001 on air
 * with two host ids in a given order and logs a viewer in. It then opens a room through
 * RoomPresenter.startRoom and moves StandInServer's game clock by 120. The first test compares the
 * anchor label before and after the move and checks RoomContext's pull URL. The other two wait for
 * a follow prompt dialog, click its confirm button, and check the attentionUserId of the last
 * /relation/attention request.
 */
package com.galnotec.live.room;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.galnotec.live.room.chat.InGameRooms;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.content.view.OfficialAttentionDialog;
import com.galnotec.live.room.watch.content.view.RoomAttentionTipsDialog;
import com.galnotec.live.room.watch.content.view.RoomWatchHFragment;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The official channel 30001 passes its mic on every 120 s of the game clock: who is on it shows, and the rooms it leaves resume. */
@RunWith(RobolectricTestRunner.class)
public class RoomMicTurnTest extends InGameRooms {
    /**
     * Used as the room id to open and as the expected attentionUserId when the viewer follows the
     * channel itself.
     */
    private static final long OFFICIAL = 30001;


    /**
     * Login has to come before startRoom, and the same roomId fills both of startRoom's id
     * arguments. Screens.next(home) takes the activity launched from home, and waitForRow is given
     * the viewer's nickname before the room is returned.
     */
    private static RoomWatchActivity watch(String userName, String password, String nickName, long roomId) {
        Screens.login(userName, password);
        FragmentActivity home = Screens.host();
        RoomPresenter.startRoom(home, roomId, roomId, "");
        RoomWatchActivity room = Screens.next(home);
        InRoom.waitForRow(room, nickName);
        return room;
    }

    /**
     * The condition holds only when the latest dialog is of the asked type, is showing, and has a
     * decor view wider than 0; assertTrue fails the test if advanceUntil returns false, and the
     * cast then reads the same latest dialog.
     */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // frames follow the clock: the dialog is laid out as it moves
        assertTrue(InRoom.advanceUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theOfficialChannelShowsAndPlaysTheHostWhoseTurnItIs() {
        // Host 20001 is first on the mic and 20002 second, so after 120 on the clock the label
        // should move from 主播美美 to 主播大哥 and the pull URL to /live/20002.
        StandInServer.putOfficialOnAir(OFFICIAL, "官方频道", 20001, 20002);
        RoomWatchActivity room = watch("xiaoming", "123456", "小明", OFFICIAL);
        // The anchor and the room name both use room_userinfo_livetip_tv, so each lookup goes
        // through its container, official_anchor_info or official_room_info.
        TextView anchor = (TextView) room.findViewById(R.id.official_anchor_info).findViewById(R.id.room_userinfo_livetip_tv);
        Screens.until(() -> "主播美美".equals(anchor.getText().toString()));
        StandInServer.moveGameClock(120);
        Screens.until(() -> "主播大哥".equals(anchor.getText().toString()));
        InRoom.assertOnScreen(anchor);
        assertEquals("官方频道", ((TextView) room.findViewById(R.id.official_room_info).findViewById(R.id.room_userinfo_livetip_tv)).getText().toString());
        assertTrue(RoomContext.getInstance().getPullUrl().endsWith("/live/20002"));
    }

    @Test
    public void aViewerWhoWaitsInTheOfficialChannelIsAskedToFollowItAfterAMicTurn() throws Exception {
        StandInServer.putOfficialOnAir(OFFICIAL, "官方频道", 20001, 20002);
        watch("xiaohong", "654321", "小红", OFFICIAL);
        // The viewer stays in the channel, so the prompt expected is OfficialAttentionDialog and
        // the id followed is OFFICIAL.
        InRoom.aMinuteAfter(() -> StandInServer.moveGameClock(120));
        OfficialAttentionDialog tip = dialog(OfficialAttentionDialog.class);
        InRoom.assertOnScreen(tip.findViewById(R.id.dialog_attention_tips_aname), tip.findViewById(R.id.surebtn));
        tip.findViewById(R.id.surebtn).performClick();
        Screens.toasted("关注成功");
        assertEquals(String.valueOf(OFFICIAL), StandInServer.lastParams("/relation/attention").get("attentionUserId"));
    }

    @Test
    public void aViewerOfAHostsOwnRoomIsAskedToFollowHerWhenHerMicTurnEnds() throws Exception {
        // The host order is reversed here: 20002 holds the mic first, so the 120 move ends her
        // turn, and the viewer watches her own room 20002 rather than the channel.
        StandInServer.putOfficialOnAir(OFFICIAL, "官方频道", 20002, 20001);
        RoomWatchActivity room = watch("xiaoming", "123456", "小明", 20002);
        // The host plays in landscape: the room opens its landscape screen.
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) instanceof RoomWatchHFragment);
        // her turn on the channel's mic ends: her room's data resumes (OutMic), and a minute passes on the app's looper
        InRoom.aMinuteAfter(() -> StandInServer.moveGameClock(120));
        RoomAttentionTipsDialog tip = dialog(RoomAttentionTipsDialog.class);
        // 主播大哥 is the host on 20002, as the first test's pull URL ending /live/20002 shows.
        assertEquals("主播大哥", ((TextView) tip.findViewById(R.id.dialog_attention_tips_aname)).getText().toString());
        InRoom.assertOnScreen(tip.findViewById(R.id.dialog_attention_tips_aname), tip.findViewById(R.id.surebtn));
        tip.findViewById(R.id.surebtn).performClick();
        Screens.toasted("关注成功");
        // Unlike the channel test, the id followed is the host's own id, 20002.
        assertEquals("20002", StandInServer.lastParams("/relation/attention").get("attentionUserId"));
    }
}
