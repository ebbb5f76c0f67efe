/*
 * Exercises private chat from the viewer's side: sending a message inside a room, the dialogs
 * reached from the host's card, and the unread count kept by the PrivateListModel singleton.
 * chatWith looks a conversation up in that singleton's chat list by user id. shown waits for a
 * dialog of a given class to be the latest one and to be showing. Together they let each test poll
 * for state that arrives asynchronously and then assert on it.
 */
package com.galnotec.live.room.privatechat;

import android.support.v4.app.FragmentActivity;

import com.galnotec.live.greendao.generator.PrivateChatList;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailDialog;
import com.galnotec.live.room.privatechat.list.model.PrivateListModel;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.EditText;
import android.widget.GridView;

import com.galnotec.live.room.archives.view.UserInfoArchivesDialog;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.privatechat.detail.view.PrivateChatDetailGiftDialog;
import com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog;

import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Linear scan that returns the first chat for the user id, or null when none exists yet. The
     * null result is what lets tests poll with Screens.until(... != null).
     */
    private static PrivateChatList chatWith(long userId) {
        for (PrivateChatList chat : PrivateListModel.getInstance().getChatList()) {
            if (chat.getUserId() == userId) {
                return chat;
            }
        }
        return null;
    }

    @Test
    public void aPrivateMessageSentInTheRoomIsStoredUnderTheOtherUser() {
        Screens.login("xiaoming", "123456");
        FragmentActivity home = Screens.host();
        HostBean host = new HostBean();
        host.userId = 20001;
        host.roomId = 20001;
        RoomPresenter.startWatch(home, host);
        RoomWatchActivity room = Screens.next(home);
        // The room's content fragment appears only after the room has loaded, so the detail dialog
        // is created only once the room is ready.
        Screens.until(() -> room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) != null);

        PrivateChatDetailDialog detail = PrivateChatDetailDialog.getInstance(room);
        detail.showForUserId(20001, "主播美美", null);
        // onSend is called directly, bypassing the input field, with an empty second argument.
        detail.onSend("你好", "");
        Screens.until(() -> chatWith(20001) != null);
        assertEquals("你好", chatWith(20001).getLastMsg());
        // A message the user sends must not count as unread, so the total stays 0 even though a
        // chat now exists.
        assertEquals(0, PrivateListModel.getInstance().getUnreadCount());
    }

    private static android.app.Dialog shown(Class<?> type) {
        // The check requires both the type and isShowing, since the latest dialog may still be the
        // previous one or may not be shown yet.
        Screens.until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theHostsCardOpensAPrivateChatItsGiftsAndTheChatList() {
        RoomWatchActivity room = InRoom.enter("xiaoming", "123456", "小明");
        room.findViewById(R.id.room_userinfo_view).performClick();
        android.app.Dialog card = shown(UserInfoArchivesDialog.class);
        // The card loads asynchronously. Its followed label (已关注) appearing shows the data has
        // arrived before the private-chat button is used.
        Screens.until(() -> Screens.find(card.getWindow().getDecorView(), "已关注") != null);
        card.findViewById(R.id.userPrivateChatBtn).performClick();

        android.app.Dialog detail = shown(PrivateChatDetailDialog.class);
        ((EditText) detail.findViewById(R.id.edittext_chat)).setText("你好");
        detail.findViewById(R.id.btn_send).performClick();
        Screens.until(() -> Screens.find(detail.getWindow().getDecorView(), "你好") != null);
        InRoom.assertOnScreen(detail.findViewById(R.id.title), Screens.find(detail.getWindow().getDecorView(), "你好"),
                detail.findViewById(R.id.edittext_chat), detail.findViewById(R.id.btn_send), detail.findViewById(R.id.git_btn));

        // The viewer's balance is captured before gifting. The wait below expects exactly one
        // less, so the first gift in the grid must cost 1 in the server's data.
        long before = StandInServer.user(10001).getLongValue("amount");
        detail.findViewById(R.id.git_btn).performClick();
        android.app.Dialog gifts = shown(PrivateChatDetailGiftDialog.class);
        GridView grid = (GridView) gifts.findViewById(R.id.grid_gifts);
        Screens.until(() -> grid.getChildCount() > 0);
        // The gift is selected first, and the send button acts on the selected item.
        grid.getChildAt(0).performClick();
        InRoom.assertOnScreen(grid.getChildAt(0), gifts.findViewById(R.id.btnSend), gifts.findViewById(R.id.accountBalanceText));
        gifts.findViewById(R.id.btnSend).performClick();
        Screens.until(() -> StandInServer.user(10001).getLongValue("amount") == before - 1);

        // Both dialogs are dismissed so that the chat list opened next becomes the latest dialog
        // and the room's icon can be clicked.
        gifts.dismiss();
        detail.dismiss();
        room.findViewById(R.id.private_icon_image).performClick();
        android.app.Dialog list = shown(PrivateChatListDialog.class);
        // The list shows the conversation with the host created above, under the host's nickname.
        Screens.until(() -> Screens.find(list.getWindow().getDecorView(), "主播美美") != null);
        InRoom.assertOnScreen(Screens.find(list.getWindow().getDecorView(), "主播美美"));
    }

    @Test
    public void receivedMessagesCountAsUnreadUntilTheChatIsOpened() {
        Screens.login("xiaoming", "123456");
        UserRoomInfo from = new UserRoomInfo();
        from.setUserId(10002);
        from.setNickName("小红");
        UserRoomInfo me = new UserRoomInfo();
        me.setUserId(10001);
        PrivateChatMsg msg = new PrivateChatMsg();
        msg.setUser(from);
        msg.setTargetUser(me);
        msg.setMsg("在吗");
        msg.setTime(System.currentTimeMillis());
        // The same message is added twice, and both copies count. Duplicates are not merged, so
        // the unread total is 2.
        PrivateListModel.getInstance().addMessage(msg);
        PrivateListModel.getInstance().addMessage(msg);
        assertEquals(2, PrivateListModel.getInstance().getUnreadCount());
        // The chat is stored under the sender (10002) with the sender's nickname, not under the
        // target user 10001.
        assertEquals("小红", chatWith(10002).getNickName());

        // Clearing unread for that one sender brings the total back to 0 in this test.
        PrivateListModel.getInstance().clearUnReadCount(10002);
        assertEquals(0, PrivateListModel.getInstance().getUnreadCount());
    }
}
