/*
 * Robolectric tests of the official channel as RoomWatchActivity shows it. StandInServer starts
 * once per class, so server state such as a follow carries from one test to the next. Every test
 * enters through watchOfficial, which seeds the channel, logs in, opens room 30001, and asserts
 * that RoomOfficialFragment fills the content container. Each test then exercises one piece: the
 * channel card and its follow button, the contribution list, the mic list, and the follow prompt
 * that appears after a host leaves the mic.
 */
package com.galnotec.live.room;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.rank.officialrank.view.OfficialContributionActivity;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.miclist.RoomMicListView;
import com.galnotec.live.room.watch.content.view.OfficialArchivesDialog;
import com.galnotec.live.room.watch.content.view.OfficialAttentionDialog;
import com.galnotec.live.room.watch.content.view.RoomOfficialFragment;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The official channel (roomType 3): its own screen, its card, its follow prompt and its mic list. */
@RunWith(RobolectricTestRunner.class)
public class RoomOfficialTest {
    /**
     * Both ids passed to startRoom and the attentionUserId expected when the channel is followed.
     */
    private static final long OFFICIAL = 30001;

    @BeforeClass
    public static void server() {
        // Runs once for the class, not before each test, so follows made in one test stay on the
        // server for later ones.
        StandInServer.startForTests();
    }

    /** Puts the official channel on air with 主播美美 then 主播大哥 on its mic, and opens it as the hot list does. */
    private static RoomWatchActivity watchOfficial(String userName, String password, String nickName) {
        // Re-seeds the channel on every call with 20001 before 20002, the order the mic list test
        // expects.
        StandInServer.putOfficialOnAir(OFFICIAL, "官方频道", 20001, 20002);
        Screens.login(userName, password);
        FragmentActivity home = Screens.host();
        RoomPresenter.startRoom(home, OFFICIAL, OFFICIAL, "");
        RoomWatchActivity room = Screens.next(home);
        InRoom.waitForRow(room, nickName);
        // Fails at once if the room did not get the official layout, before any test looks up
        // official_ ids.
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) instanceof RoomOfficialFragment);
        return room;
    }

    @Test
    public void theOfficialCardFollowsTheChannel() {
        RoomWatchActivity room = watchOfficial("xiaoming", "123456", "小明");
        View info = room.findViewById(R.id.official_room_info);
        assertEquals("官方频道", ((TextView) info.findViewById(R.id.room_userinfo_livetip_tv)).getText().toString());
        info.performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof OfficialArchivesDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("官方频道", ((TextView) card.findViewById(R.id.official_name)).getText().toString());
        // The fan count starts at 0 and the follow click should make it 1. The server should also
        // record OFFICIAL as the user followed.
        assertEquals("0", ((TextView) card.findViewById(R.id.userFansNumber)).getText().toString());
        card.findViewById(R.id.official_attention_btn).performClick();
        Screens.until(() -> "1".equals(((TextView) card.findViewById(R.id.userFansNumber)).getText().toString()));
        assertEquals(String.valueOf(OFFICIAL), StandInServer.lastParams("/relation/attention").get("attentionUserId"));
    }

    @Test
    public void theContributionListShowsTheChannelsSendersWeekAndTotal() {
        RoomWatchActivity room = watchOfficial("xiaoming", "123456", "小明");
        room.findViewById(R.id.room_contribute_view).performClick();
        // The contribution screen is the activity started from the room.
        OfficialContributionActivity official = Screens.next(room);
        // the seed's gifts in the channel, the most first: 小明 50 (then 小红 20)
        View week = official.getLayouts().get(0);
        // Index 0 of getLayouts is the week page; index 1, read after the total tab is clicked, is
        // the total page.
        Screens.until(() -> Screens.showsIn(week, "小明") && Screens.showsIn(week, "50"));
        official.findViewById(R.id.official_contribution_tab_total).performClick();
        View total = official.getLayouts().get(1);
        Screens.until(() -> Screens.showsIn(total, "小明") && Screens.showsIn(total, "50"));
    }

    @Test
    public void theMicButtonShowsWhoIsOnTheMicInTurn() {
        RoomWatchActivity room = watchOfficial("xiaoming", "123456", "小明");
        // The mic button shows roomListContainer, and the RoomMicListView inside it lists the
        // hosts in the order they were put on air.
        room.findViewById(R.id.official_mic_btn).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.roomListContainer).getVisibility());
        RoomMicListView mics = InRoom.find(room.findViewById(R.id.roomListContainer), RoomMicListView.class);
        ListView list = (ListView) mics.findViewById(R.id.micList);
        // Two entries, one for each host id passed to putOfficialOnAir, so the micNum label reads
        // 麦序2.
        Screens.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("主播美美", ((UserHostBean) list.getAdapter().getItem(0)).getNickName());
        assertEquals("主播大哥", ((UserHostBean) list.getAdapter().getItem(1)).getNickName());
        assertEquals("麦序2", ((TextView) mics.findViewById(R.id.micNum)).getText().toString());
    }

    @Test
    public void aViewerWhoStaysAMinuteIsAskedToFollowTheChannel() throws Exception {
        // 小红: the server keeps the follow of the card test for the whole class.
        watchOfficial("xiaohong", "654321", "小红");
        // 主播美美 on the channel's mic stops her live on her phone: she leaves the mic, the room's data resumes
        // (OutMic) and a minute passes on the app's one-second looper.
        InRoom.aMinuteAfter(() -> StandInServer.request("/live/stop", java.util.Collections.singletonMap("loginId", "L20001")));
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof OfficialAttentionDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("官方频道", ((TextView) tip.findViewById(R.id.dialog_attention_tips_aname)).getText().toString());
        InRoom.assertOnScreen(tip.findViewById(R.id.dialog_attention_tips_aname), tip.findViewById(R.id.surebtn));
        // The map is held to compare by reference. The wait below ends only when lastParams
        // returns a map object other than this one, so a record left by the card test's follow
        // cannot satisfy it.
        java.util.Map<String, String> before = StandInServer.lastParams("/relation/attention");
        tip.findViewById(R.id.surebtn).performClick();
        // The prompt closes on the click itself, before the server answers.
        assertFalse(tip.isShowing());
        // the prompt follows: the server is asked to
        Screens.until(() -> StandInServer.lastParams("/relation/attention") != before);
        assertEquals(String.valueOf(OFFICIAL), StandInServer.lastParams("/relation/attention").get("attentionUserId"));
        // Besides the channel id, the request carries type 1.
        assertEquals("1", StandInServer.lastParams("/relation/attention").get("type"));
    }
}
