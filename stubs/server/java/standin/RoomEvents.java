// Part of the stand-in server (see StandInServer): room messages that follow from the server's own events,
// computed from its state. A user who holds medals (his record's "medals": medal ids of the seed's "badges")
// is told of each as he enters a room ("RoomMedal"); a host who stops her live leaves every official
// channel's mic that she is on, and that channel's room is told ("OutMic"). An official channel's hosts take
// the mic in turns: while the channel has viewers, each MIC_TURN seconds of the game clock the host at the head
// of its mic queue leaves it for the end of the queue, and the room is told ("OutMic").
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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

    /** The game clock moved to clock: official channels with viewers pass their mic on once a turn is over. */
    static void tick(StandInServer server, long clock) {
        for (Object o : server.state.getJSONArray("users")) {
            JSONArray mics = ((JSONObject) o).getJSONArray("mics");
            long roomId = ((JSONObject) o).getLongValue("roomId");
            if (clock % MIC_TURN == 0 && mics != null && mics.size() > 1 && !server.chat.roomUsers(roomId).isEmpty()) {
                mics.add(mics.remove(0));
                server.chat.toRoom(roomId, ChatSocket.msg("OutMic", new JSONObject()));
            }
        }
    }
}
