package com.galnotec.live.room.chat.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.chat.listener.IChatListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomChatServerTest {
    /**
     * An instance field, and JUnit 4 builds a new test instance per test method, so each test
     * starts with an empty list.
     */
    private final List<JSONObject> received = new ArrayList<JSONObject>();

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /** Enters room 20001 as the given user and waits for the room's JoinRoom message. */
    private RoomChatModel enter(String userName, String password) {
        Answer.login(userName, password);
        // The listener is added before connectRoom, so the JoinRoom reply cannot be missed.
        RoomChatModel chat = RoomChatModel.connectGameChat();
        chat.addListener(new IChatListener() {
            public void onConnect() {
            }

            public void onMessage(JSONObject json) {
                synchronized (received) {
                    received.add(json);
                }
            }

            public void onError(int errorCode, String errorMsg) {
            }
        });
        chat.connectRoom(20001);
        // Returns only after JoinRoom arrives, so the model is in the room before any gift or chat
        // is sent.
        assertTrue(StandInServer.idleUntil(() -> message("JoinRoom") != null));
        return chat;
    }

    private JSONObject message(String type) {
        synchronized (received) {
            for (JSONObject json : received) {
                // optString gives "" when "fc" is missing, so such messages never match a type.
                if (type.equals(json.optString("fc"))) {
                    return json;
                }
            }
            return null;
        }
    }

    @Test
    public void aGiftCostsItsPriceAndIsShownToTheRoom() throws Exception {
        RoomChatModel chat = enter("xiaoming", "123456");
        chat.sendGift(20001, 103, 1, 0);
        assertTrue(StandInServer.idleUntil(() -> message("MoneyBalance") != null));
        // Gift 103 leaves the sender 4000, reported over the socket.
        assertEquals(4000, message("MoneyBalance").getJSONObject("result").getLong("moneyBalance"));
        assertEquals("跑车", message("GiftMsg").getJSONObject("result").getString("giftName"));
        // The server's own record of user 10001's amount agrees with the reported 4000.
        assertEquals(4000, StandInServer.user(10001).getLongValue("amount"));
        // The room's host, user 20001, gains 1000 coupons on top of the 20000 the test expects
        // beforehand.
        assertEquals(20000 + 1000, StandInServer.user(20001).getLongValue("couponBalance"));

        chat.sendChat("你好");
        assertTrue(StandInServer.idleUntil(() -> message("ChatMsg") != null));
        assertEquals("你好", message("ChatMsg").getJSONObject("result").getString("msg"));
    }

    @Test
    public void aGiftBeyondTheBalanceFails() throws Exception {
        RoomChatModel chat = enter("xiaohong", "654321");
        chat.sendGift(20001, 103, 1, 0);
        // A failed gift comes back as a "Gift" message carrying an error code, not as
        // MoneyBalance.
        assertTrue(StandInServer.idleUntil(() -> message("Gift") != null));
        assertEquals(552020, message("Gift").getInt("errorCode"));
        // The refused gift leaves this user's amount at 5.
        assertEquals(5, StandInServer.user(10002).getLongValue("amount"));
    }
}
