package com.galnotec.live.room.chat;

import android.text.Spanned;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.room.view.VerticalImageSpan;

import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The room's chat: the socket through the stand-in server, sending, and each incoming type shown by its renderer. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    /**
     * Unlike the InGameRooms subclasses, nothing closes the chats between these tests.
     */
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Sends the way a user does, through the box and the button; the tests see the outcome only in
     * the chat list.
     */
    private static void send(RoomWatchActivity room, String text) {
        ((EditText) room.findViewById(R.id.edittext_chat)).setText(text);
        room.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void sentMessageComesBackIntoTheChatList() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        send(room, "大家好");
        // The row comes back over the socket from the server, so its presence shows the round trip
        // and not a local echo.
        String row = InRoom.waitForRow(room, "大家好");
        assertTrue(row, row.contains("小明"));
        // The box must be cleared once the message goes out.
        assertEquals("", ((EditText) room.findViewById(R.id.edittext_chat)).getText().toString());
    }

    @Test
    public void emptyMessageIsNotSent() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // The count taken before the empty send is the baseline. The second message is a marker:
        // once it is listed, a rise of exactly one means the empty send added no row.
        int before = InRoom.rows(room).size();
        send(room, "");
        send(room, "第二句");
        InRoom.waitForRow(room, "第二句");
        assertEquals(before + 1, InRoom.rows(room).size());
    }

    @Test
    public void giftAttentionAndManagementMessagesGetTheirRows() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // The row must carry both the gift's name and its number, 3.
        StandInServer.toRoom(InRoom.ROOM, "GiftMsg", "{\"giftName\":\"棒棒糖\",\"giftId\":1,\"number\":3,"
                + "\"user\":{\"userId\":10002,\"nickName\":\"小红\",\"level\":2}}");
        assertTrue(InRoom.waitForRow(room, "棒棒糖").contains("3"));
        StandInServer.toRoom(InRoom.ROOM, "Attention", "{\"userId\":10003,\"nickName\":\"阿关\","
                + "\"user\":{\"userId\":10003,\"nickName\":\"阿关\",\"level\":1}}");
        InRoom.waitForRow(room, "阿关");
        // The kick-out row is built from both nicknames: the removed user's and the operator's.
        StandInServer.toRoom(InRoom.ROOM, "KickOutMsg", "{\"other\":{\"userId\":10004,\"nickName\":\"捣乱者\"},"
                + "\"operator\":{\"userId\":20001,\"nickName\":\"房管\"}}");
        assertTrue(InRoom.waitForRow(room, "捣乱者").contains("捣乱者被房管踢出直播间"));
    }

    @Test
    public void systemMessageOutsideTheUsersLevelRangeIsDropped() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // This message is limited to levels 90 to 99 and is pushed before an unlimited one.
        // Waiting for the second therefore gives the first time to arrive as well.
        StandInServer.toRoom(InRoom.ROOM, "SystemMsg", "{\"content\":\"高等级公告\",\"msgPlace\":1,\"levelMin\":90,\"levelMax\":99}");
        StandInServer.toRoom(InRoom.ROOM, "SystemMsg", "{\"content\":\"全站公告\",\"msgPlace\":1}");
        InRoom.waitForRow(room, "全站公告");
        // Runs any main-thread work still queued, so a late row from the limited message would be
        // in the adapter before its absence is asserted.
        ShadowLooper.idleMainLooper();
        assertNull(InRoom.row(room, "高等级公告"));
    }

    @Test
    public void anExpressionInAMessageIsDrawnAsItsImage() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        // "/1:抱抱" is the expression marker typed inside the message.
        send(room, "抱一下/1:抱抱");
        InRoom.waitForRow(room, "抱一下");
        ListView list = (ListView) room.findViewById(R.id.lv_chat);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView content = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.content);
            if (content != null && content.getText().toString().contains("抱一下")) {
                Spanned text = (Spanned) content.getText();
                // besides the level badge, one image stands in for the marker
                for (VerticalImageSpan image : text.getSpans(0, text.length(), VerticalImageSpan.class)) {
                    // Only a span covering exactly the marker counts, so the level badge's image
                    // span cannot satisfy the test.
                    if ("/1:抱抱".equals(text.subSequence(text.getSpanStart(image), text.getSpanEnd(image)).toString())) {
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no image for the expression");
    }

    @Test
    public void aBurstOfGiftsStillShowsASampleAfterTheFirstTwenty() throws Exception {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        for (int i = 1; i <= 100; i++) {
            StandInServer.toRoom(InRoom.ROOM, "GiftMsg", "{\"giftName\":\"礼物" + i + "号\",\"giftId\":1,\"number\":1,"
                    + "\"user\":{\"userId\":10002,\"nickName\":\"小红\",\"level\":2}}");
        }
        // all within one counter interval: the main looper, whose tick resets the count, is not run meanwhile
        Thread.sleep(2000);
        // The pattern matches gift numbers 40 to 99 and 100, so a row from one of the later gifts
        // has to appear. (?s) lets the dots cross line breaks inside a row's text.
        assertTrue(StandInServer.idleUntil(() -> InRoom.rows(room).stream().anyMatch(row -> row.matches("(?s).*礼物([4-9]\\d|100)号.*"))));
    }
}
