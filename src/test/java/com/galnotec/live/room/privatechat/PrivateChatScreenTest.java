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

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatScreenTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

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
        Screens.until(() -> room.getSupportFragmentManager().findFragmentById(R.id.room_content_container) != null);

        PrivateChatDetailDialog detail = PrivateChatDetailDialog.getInstance(room);
        detail.showForUserId(20001, "主播美美", null);
        detail.onSend("你好", "");
        Screens.until(() -> chatWith(20001) != null);
        assertEquals("你好", chatWith(20001).getLastMsg());
        assertEquals(0, PrivateListModel.getInstance().getUnreadCount());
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
        PrivateListModel.getInstance().addMessage(msg);
        PrivateListModel.getInstance().addMessage(msg);
        assertEquals(2, PrivateListModel.getInstance().getUnreadCount());
        assertEquals("小红", chatWith(10002).getNickName());

        PrivateListModel.getInstance().clearUnReadCount(10002);
        assertEquals(0, PrivateListModel.getInstance().getUnreadCount());
    }
}
