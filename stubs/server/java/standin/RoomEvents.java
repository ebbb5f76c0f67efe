// Part of the stand-in server (see StandInServer): room messages that follow from the server's own events,
// computed from its state. A user who holds medals (his record's "medals": medal ids of the seed's "badges")
// is told of each as he enters a room ("RoomMedal"); a host who stops her live leaves every official
// channel's mic that she is on, and that channel's room is told ("OutMic").
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RoomEvents {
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
}
