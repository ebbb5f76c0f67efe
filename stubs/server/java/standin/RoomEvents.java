// Part of the stand-in server (see StandInServer): room messages that follow from the server's own events,
// computed from its state. A user who holds medals (his record's "medals": medal ids of the seed's "badges")
// is told of each as he enters a room ("RoomMedal"); a host who stops her live leaves every official
// channel's mic that she is on, and that channel's room is told ("OutMic"). An official channel's hosts take
// the mic in turns: while the channel or a mic host's own room has viewers, each MIC_TURN seconds of the game
// clock the host at the head of its mic queue leaves it for the end of the queue; the channel and her own room
// are told ("OutMic"), and the channel hears who comes on ("OnMic") and plays her ("LiveStart"), as a viewer who enters it does.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class RoomEvents {
    static final int MIC_TURN = 120;

    private RoomEvents() {
    }

    /** On a user's entry into a room: his medals, each to him alone. */
    static void entered(StandInServer server, long roomId, JSONObject user) {
        JSONArray medals = user == null ? null : user.getJSONArray("medals");
        for (int i = 0; medals != null && i < medals.size(); i++) {
            for (Object badge : server.state.getJSONArray("badges")) {
                if (((JSONObject) badge).getLongValue("medalId") == medals.getLongValue(i)) {
                    server.chat.toUser(roomId, user.getLongValue("userId"), ChatSocket.msg("RoomMedal", badge));
                }
            }
        }
    }

    /** A host stopped her live: she leaves the official channels' mics, whose rooms are told. */
    static void leftMic(StandInServer server, JSONObject host) {
        for (Object o : server.state.getJSONArray("users")) {
            JSONArray mics = ((JSONObject) o).getJSONArray("mics");
            for (int i = 0; mics != null && i < mics.size(); i++) {
                if (mics.getLongValue(i) == host.getLongValue("userId")) {
                    mics.remove(i);
                    server.chat.toRoom(((JSONObject) o).getLongValue("roomId"), ChatSocket.msg("OutMic", new JSONObject()));
                    break;
                }
            }
        }
    }

    /** The game clock moved to clock: official channels watched (in the channel or a mic host's own room) pass their mic on once a turn is over. */
    static void tick(StandInServer server, long clock) {
        if (clock % MIC_TURN != 0) {
            return;
        }
        for (Object o : server.state.getJSONArray("users")) {
            JSONArray mics = ((JSONObject) o).getJSONArray("mics");
            if (mics == null || mics.size() < 2) {
                continue;
            }
            long roomId = ((JSONObject) o).getLongValue("roomId");
            boolean watched = !server.chat.roomUsers(roomId).isEmpty();
            for (int i = 0; i < mics.size(); i++) {
                watched |= !server.chat.roomUsers(server.api.user(mics.getLongValue(i)).getLongValue("roomId")).isEmpty();
            }
            if (watched) {
                long leaving = mics.getLongValue(0);
                mics.add(mics.remove(0));
                server.chat.toRoom(roomId, ChatSocket.msg("OutMic", new JSONObject()));
                // the host is back in her own room, whose data resumes
                server.chat.toRoom(server.api.user(leaving).getLongValue("roomId"), ChatSocket.msg("OutMic", new JSONObject()));
                for (JSONObject message : onMic(server, roomId)) {
                    server.chat.toRoom(roomId, message);
                }
            }
        }
    }

    /** An official channel's host at the head of its mic: she comes on ("OnMic", her as "broad") and the channel plays her stream ("LiveStart"). */
    static List<JSONObject> onMic(StandInServer server, long roomId) {
        JSONObject channel = server.api.hostOfRoom(roomId);
        JSONArray mics = channel == null ? null : channel.getJSONArray("mics");
        if (mics == null || mics.isEmpty()) {
            return Collections.emptyList();
        }
        JSONObject host = server.api.user(mics.getLongValue(0));
        JSONObject broad = new JSONObject().fluentPut("userId", host.get("userId")).fluentPut("roomId", roomId).fluentPut("nickName", host.get("nickName"));
        String pullUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/live/" + host.get("userId");
        return Arrays.asList(ChatSocket.msg("OnMic", new JSONObject().fluentPut("broad", broad)),
                ChatSocket.msg("LiveStart", new JSONObject().fluentPut("userId", host.get("userId")).fluentPut("pullUrl", pullUrl)));
    }
}
