/*
 * Drives the host's go-live flow under Robolectric against StandInServer, which is started once
 * for the class and is read back per request path through lastParams and per user through user.
 * The tests open the prepare screen with InRoom.prepare and click through to the live screen and
 * then the stop-live summary. Along the way they check both the views on screen and what the
 * server recorded. Each screen change is a fixed sequence: wait with Screens.until for the current
 * activity to finish, then take the activity it started with Screens.next.
 */
package com.galnotec.live.room.live;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.live.prepare.view.RoomLivePrepareActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GoLiveScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aHostGoesLiveWithATitleAndEndsWithTheSummary() {
        RoomLivePrepareActivity prepare = InRoom.prepare("meimei", "123456");
        InRoom.assertOnScreen(prepare.findViewById(R.id.prepare_title_edit), prepare.findViewById(R.id.prepare_start_btn));
        ((EditText) prepare.findViewById(R.id.prepare_title_edit)).setText("今晚唱歌");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        // The prepare screen finishes only after the start request has gone through, so reading
        // lastParams before this wait would race the request.
        Screens.until(prepare::isFinishing);
        assertEquals("今晚唱歌", StandInServer.lastParams("/live/start").get("liveTitle"));
        // liveState 1 on user 20001 shows that the server marked the logged-in host as live, not
        // only that a request was sent.
        assertEquals(1, StandInServer.user(20001).getIntValue("liveState"));

        RoomLiveActivity live = Screens.next(prepare);
        live.findViewById(R.id.closeImageBtn).performClick();
        Screens.until(live::isFinishing);
        StopLiveActivity summary = Screens.next(live);
        // The summary fills in asynchronously. Waiting for the host's nickname makes sure its data
        // has arrived before its controls are checked.
        Screens.until(() -> Screens.shows(summary, "主播美美"));
        // the next live's time, its edit icon and the buttons; the icon opens the wheels
        InRoom.assertOnScreen(summary.findViewById(R.id.fragment_stopliveanchor_tv_time), summary.findViewById(R.id.fragment_stopliveanchor_iv_edit),
                summary.findViewById(R.id.fragment_stopliveanchor_btn_nosave), summary.findViewById(R.id.fragment_stopliveanchor_btn_save));
        summary.findViewById(R.id.fragment_stopliveanchor_iv_edit).performClick();
        // The time picker is a PopupWindow rather than a dialog, so it is fetched as the
        // application shadow's latest popup.
        PopupWindow wheels = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content height stays 0 until it is laid out, and assertOnScreen on the
        // wheels would fail before then.
        Screens.until(() -> wheels.getContentView().getHeight() > 0);
        InRoom.assertOnScreen(wheels.getContentView().findViewById(R.id.fragment_stopliveanchor_wView_year),
                wheels.getContentView().findViewById(R.id.fragment_stopliveanchor_wView_min),
                wheels.getContentView().findViewById(R.id.fragment_stopliveanchor_time_edit_save));
    }

    @Test
    public void savingTheNextLiveTimeNamesTheHostAndHerRoom() {
        Screens.login("meimei", "123456");
        // the summary as FinishPresenter opens it for a host whose room id is not her user id
        StopLiveActivity summary = Robolectric.buildActivity(StopLiveActivity.class, new Intent().putExtra("isHost", true)
                .putExtra("brocastId", 20001L).putExtra("roomId", 30001L)).setup().get();
        // The brocastId extra (20001) and the roomId extra (30001) are deliberately different.
        // That way the two assertions below can tell which extra feeds which request parameter.
        summary.findViewById(R.id.fragment_stopliveanchor_btn_save).performClick();
        Screens.until(() -> StandInServer.lastParams("/live/stopAnchor") != null);
        // userId must come from the brocastId extra and roomId from the roomId extra. If the
        // screen sent one value for both, one of these checks would fail.
        assertEquals("20001", StandInServer.lastParams("/live/stopAnchor").get("userId"));
        assertEquals("30001", StandInServer.lastParams("/live/stopAnchor").get("roomId"));
    }

    @Test
    public void anEmptyTitleIsRefusedBeforeTheLiveStarts() {
        RoomLivePrepareActivity prepare = InRoom.prepare("meimei", "123456");
        // The reference is kept so that assertSame below can prove no new /live/start parameters
        // were recorded, meaning no start request was sent.
        Object lastStart = StandInServer.lastParams("/live/start");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        // The toast says the live title cannot be empty; the title field was never filled in this
        // test.
        Screens.toasted("直播标题不能为空");
        assertSame(lastStart, StandInServer.lastParams("/live/start"));
        assertFalse(prepare.isFinishing());
    }

    @Test
    public void aViewerWithoutARoomCannotGoLive() {
        // This viewer account has no live room of its own.
        RoomLivePrepareActivity prepare = InRoom.prepare("xiaoming", "123456");
        ((EditText) prepare.findViewById(R.id.prepare_title_edit)).setText("试试");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        EditText title = (EditText) prepare.findViewById(R.id.prepare_title_edit);
        // The refusal is written into the title field itself rather than shown as a toast, so the
        // test polls the field's text. The text says the user has no live room and must first
        // apply to become a host.
        Screens.until(() -> "您还没有直播间,请先申请成为主播".equals(title.getText().toString()));
        assertFalse(prepare.isFinishing());
    }
}
