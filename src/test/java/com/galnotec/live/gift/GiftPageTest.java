package com.galnotec.live.gift;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    /** Selects the first gift of the page's grid and presses send; returns the gift. */
    private static GiftDetailBean sendFirstGift(final RoomWatchActivity room) {
        assertTrue(StandInServer.idleUntil(() -> {
            GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        }));
        GridView grid = (GridView) room.findViewById(R.id.grid_gifts);
        grid.getAdapter().getView(0, null, grid).performClick();
        room.findViewById(R.id.btnSend).performClick();
        return (GiftDetailBean) grid.getAdapter().getItem(0);
    }

    @Test
    public void sentGiftIsAnnouncedInTheChat() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        GiftDetailBean gift = sendFirstGift(room);
        assertTrue(InRoom.waitForRow(room, gift.giftName).contains("小明"));
    }

    @Test
    public void tooLittleMoneyOffersTheChargeDialog() {
        RoomWatchActivity room = InRoom.enter("xiaohong", "654321", "小红");
        sendFirstGift(room);
        assertTrue(StandInServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = (TextView) dialog.findViewById(R.id.dialog_content_text);
        assertEquals("余额不足是否去充值", content.getText().toString());
    }
}
