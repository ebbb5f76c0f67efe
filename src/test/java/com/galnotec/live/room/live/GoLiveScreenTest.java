package com.galnotec.live.room.live;

import android.widget.EditText;

import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.room.live.prepare.view.RoomLivePrepareActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GoLiveScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void aHostGoesLiveWithATitleAndEndsWithTheSummary() {
        RoomLivePrepareActivity prepare = InRoom.prepare("meimei", "123456");
        ((EditText) prepare.findViewById(R.id.prepare_title_edit)).setText("今晚唱歌");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        Screens.until(prepare::isFinishing);
        assertEquals("今晚唱歌", StandInServer.lastParams("/live/start").get("liveTitle"));
        assertEquals(1, StandInServer.user(20001).getIntValue("liveState"));

        RoomLiveActivity live = Screens.next(prepare);
        live.findViewById(R.id.closeImageBtn).performClick();
        Screens.until(live::isFinishing);
        StopLiveActivity summary = Screens.next(live);
        Screens.until(() -> Screens.shows(summary, "主播美美"));
    }

    @Test
    public void aViewerWithoutARoomCannotGoLive() {
        RoomLivePrepareActivity prepare = InRoom.prepare("xiaoming", "123456");
        ((EditText) prepare.findViewById(R.id.prepare_title_edit)).setText("试试");
        prepare.findViewById(R.id.prepare_start_btn).performClick();
        EditText title = (EditText) prepare.findViewById(R.id.prepare_title_edit);
        Screens.until(() -> "您还没有直播间,请先申请成为主播".equals(title.getText().toString()));
        assertFalse(prepare.isFinishing());
    }
}
