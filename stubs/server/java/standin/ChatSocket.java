// Stand-in for the app's chat socket server (the server side of stubs/java/io/socket's framing): a room
// connection (path /chat) is opened with WboRequestUtils' encrypted headers (token, roomId); what a client
// emits as "req" {fc:...} is answered, relayed to the others in the room, or handed to Api (gifts); the
// server's own actions (enter, leave, gift, follow, live start/stop) send "msg" events to the room in the
// formats that room/chat/parse reads: {"fc":TYPE,"status":1,"result":{...}}. The game socket (path /) is
// accepted and relays its plain messages to the other game connections.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class ChatSocket extends WebSocketServer {
    private final StandInServer server;
    final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(StandInServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> params = new HashMap<String, String>();
        for (Iterator<String> it = handshake.iterateHttpFields(); it.hasNext(); ) {
            String name = it.next();
            params.put(name, handshake.getFieldValue(name));
        }
        try {
            server.decrypt(params);
        } catch (Exception e) {
            conn.close();
            return;
        }
        server.lastParams.put("socket:" + handshake.getResourceDescriptor(), params);
        if (!handshake.getResourceDescriptor().startsWith("/chat")) {
            return;
        }
        synchronized (server) {
            JSONObject user = server.api.session(params.get("token"));
            long roomId = Api.toLong(params.get("roomId"));
            JSONObject roomUser = server.api.enterRoom(user, roomId);
            conn.setAttachment(new long[]{roomId, roomUser.getLongValue("userId")});
            toRoom(roomId, msg("JoinRoom", roomUser));
            toRoom(roomId, msg("RoomUserNumber", new JSONObject().fluentPut("number", countRoom(roomId))));
            for (Object activity : server.campaigns.entering(user, roomId)) {
                conn.send(event(msg("Activity", activity)));
            }
            for (JSONObject message : RoomEvents.onMic(server, roomId)) {
                conn.send(event(message));
            }
            for (JSONObject game : server.games.enter(roomId, roomUser.getLongValue("userId"))) {
                conn.send(event(game));
            }
            RoomEvents.entered(server, roomId, user);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject frame = JSONObject.parseObject(text);
        long[] who = conn.getAttachment();
        if (frame.containsKey("message") || who == null) {
            for (WebSocket other : getConnections()) {
                if (other != conn && other.getAttachment() == null) {
                    other.send(text);
                }
            }
            return;
        }
        JSONArray args = frame.getJSONArray("args");
        if (!"req".equals(frame.getString("event")) || args == null || args.isEmpty()) {
            return;
        }
        synchronized (server) {
            JSONObject reply = server.api.roomCommand(who[0], who[1], args.getJSONObject(0));
            if (reply != null) {
                conn.send(event(reply));
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        long[] who = conn.getAttachment();
        if (who != null) {
            synchronized (server) {
                JSONObject roomUser = server.api.leaveRoom(who[0], who[1]);
                toRoom(who[0], msg("LeaveRoom", roomUser));
                toRoom(who[0], msg("RoomUserNumber", new JSONObject().fluentPut("number", countRoom(who[0]))));
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        e.printStackTrace();
    }

    static JSONObject msg(String type, Object result) {
        return new JSONObject().fluentPut("fc", type).fluentPut("status", 1).fluentPut("result", result);
    }

    private static String event(JSONObject message) {
        return StandInServer.text(new JSONObject().fluentPut("event", "msg").fluentPut("args", new JSONArray().fluentAdd(message)));
    }

    /** Sends a message to everyone connected to the room. */
    void toRoom(long roomId, JSONObject message) {
        String text = event(message);
        for (WebSocket conn : getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[0] == roomId && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    /** Sends a message to a user's connections in the room; false if the user is not connected there. */
    boolean toUser(long roomId, long userId, JSONObject message) {
        boolean sent = false;
        for (WebSocket conn : getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[0] == roomId && who[1] == userId && conn.isOpen()) {
                conn.send(event(message));
                sent = true;
            }
        }
        return sent;
    }

    /** Closes a user's connections to the room (kicked out). */
    void drop(long roomId, long userId) {
        for (WebSocket conn : getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[0] == roomId && who[1] == userId) {
                conn.close();
            }
        }
    }

    /** The ids of the users connected to the room, each once. */
    java.util.Set<Long> roomUsers(long roomId) {
        java.util.Set<Long> ids = new java.util.LinkedHashSet<Long>();
        for (WebSocket conn : getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[0] == roomId) {
                ids.add(who[1]);
            }
        }
        return ids;
    }

    int countRoom(long roomId) {
        int n = 0;
        for (WebSocket conn : getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[0] == roomId) {
                n++;
            }
        }
        return n;
    }
}
