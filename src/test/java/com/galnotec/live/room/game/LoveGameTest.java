package com.galnotec.live.room.game;

import android.widget.TextView;

import com.galnotec.live.room.chat.InGameRooms;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.user.Screens;
import com.galnotec.live.room.game.view.GetXiuZuanTipsDialog;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's love game: a full love clock gives beans. */
@RunWith(RobolectricTestRunner.class)
public class LoveGameTest extends InGameRooms {


    @Test
    public void theFullLoveClockGivesBeans() {
        // The game clock is moved before entering, so the room is already in the game when the
        // screen opens.
        StandInServer.moveGameClock(0);
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        final TextView time = (TextView) room.findViewById(R.id.get_xiuzuan_icon_time_tv);
        // advanceUntil also runs the main looper, which the clock's text needs in order to update.
        assertTrue(InRoom.advanceUntil(() -> time.isShown() && !time.getText().toString().isEmpty()));
        StandInServer.moveGameClock(60);
        assertTrue(InRoom.advanceUntil(() -> "可领取".equals(time.getText().toString())));
        // Read right before the click, so the check afterwards measures only this take.
        long before = StandInServer.user(10001).getLongValue("activityBeans");
        room.findViewById(R.id.get_xiuzuan_icon).performClick();
        assertTrue(InRoom.advanceUntil(() -> ShadowDialog.getLatestDialog() instanceof GetXiuZuanTipsDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // A full clock pays exactly 20.
        assertEquals(before + 20, StandInServer.user(10001).getLongValue("activityBeans"));
        // the takes left of the day's five
        final TextView left = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.get_xiuzuan_info_tv);
        assertEquals("每日领取5次，今日还可领取4次", left.getText().toString());
        // A dialog's text can be set before its view is laid out, so being on screen is checked on
        // its own.
        assertTrue(InRoom.advanceUntil(() -> Screens.onScreen(left)));
    }
}
