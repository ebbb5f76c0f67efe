// Part of the stand-in server (StandInServer): its campaign schedule, kept as the app's server would keep it. The
// campaigns on air are seed.json's "activities" (and those a test's own call starts): each is announced ("Activity") to
// a user who enters a room of its "rooms" (every room when it names none). The lottery's count is the user's own draws
// left, sent again after each draw. A gift fills the campaigns of its room: children's day's count, whose threshold
// releases a balloon draw; mammon's (CaiShenJiangLin) amount, whose full total drops a red bag round (its countdown,
// then the bags, which end with their award list when robbed or when time is up); a mic PK's count of the host it goes
// to. A mic PK round runs "countdownt" seconds from the first
// entry while none runs, then the room gets its result. Times are the server's clock (under Robolectric, the looper's).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;

final class Campaigns {
    private final StandInServer server;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "campaigns");
        thread.setDaemon(true);
        return thread;
    });
    private final Random random = new Random();
    private int rounds;

    Campaigns(StandInServer server) {
        this.server = server;
    }

    private static boolean is(JSONObject campaign, String name, String msgType) {
        return name.equals(campaign.getString("name")) && msgType.equals(campaign.getString("msgType"));
    }

    private static boolean onAir(JSONObject campaign, long roomId) {
        JSONArray rooms = campaign.getJSONArray("rooms");
        return rooms == null || rooms.contains(roomId) || rooms.contains((int) roomId);
    }

    private static JSONObject with(JSONObject campaign, String key, Object value) {
        JSONObject copy = (JSONObject) JSON.parse(StandInServer.text(campaign));
        copy.getJSONObject("message").put(key, value);
        return copy;
    }

    /** The "Activity" messages that a user (null: a visitor) entering the room gets. */
    List<JSONObject> entering(JSONObject user, long roomId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : server.api.activities()) {
            JSONObject campaign = (JSONObject) o;
            if (!onAir(campaign, roomId)) {
                continue;
            }
            if (is(campaign, "Lottery", "Count")) {
                campaign = with(campaign, "number", user == null ? 0 : user.getIntValue("luckTurns"));
            } else if (is(campaign, "PK", "PKPanelInit")) {
                campaign = with(campaign, "countdownt", pkSecondsLeft(campaign, roomId));
            }
            out.add(campaign);
        }
        return out;
    }

    /** The seconds left of the room's PK round, which starts now if none runs. */
    private long pkSecondsLeft(final JSONObject campaign, final long roomId) {
        final JSONObject panel = campaign.getJSONObject("message");
        long now = System.currentTimeMillis();
        if (panel.getLongValue("endsAt") <= now) {
            panel.put("seconds", panel.containsKey("seconds") ? panel.getIntValue("seconds") : panel.getIntValue("countdownt"));
            panel.put("endsAt", now + panel.getLongValue("seconds") * 1000);
            final JSONArray activities = server.api.activities();
            clock.schedule(() -> {
                synchronized (server) {
                    if (server.api.activities() == activities && activities.contains(campaign)) {
                        endPk(panel, roomId);
                    }
                }
            }, panel.getLongValue("seconds"), TimeUnit.SECONDS);
        }
        return (panel.getLongValue("endsAt") - now + 999) / 1000;
    }

    private void endPk(JSONObject panel, long roomId) {
        boolean leftWins = panel.getLongValue("leftCount") >= panel.getLongValue("rightCount");
        String win = leftWins ? "left" : "right";
        String lose = leftWins ? "right" : "left";
        server.chat.toRoom(roomId, ChatSocket.msg("Activity", new JSONObject().fluentPut("name", "PK").fluentPut("msgType", "PKResult")
                .fluentPut("message", new JSONObject().fluentPut("winNick", panel.getString(win + "Nick")).fluentPut("winPk", 1)
                        .fluentPut("winScore", panel.getLongValue(win + "Count")).fluentPut("winAllScore", panel.getLongValue(win + "Count"))
                        .fluentPut("loseNick", panel.getString(lose + "Nick")).fluentPut("losePk", 0)
                        .fluentPut("loseScore", panel.getLongValue(lose + "Count")).fluentPut("loseAllScore", panel.getLongValue(lose + "Count"))
                        .fluentPut("time", panel.getIntValue("seconds"))
                        .fluentPut("isDraw", panel.getLongValue("leftCount") == panel.getLongValue("rightCount") ? 1 : 0))));
    }

    /** A draw changes the user's count: the lottery badge of each room the user is in shows it. */
    void lotteryCount(JSONObject user) {
        JSONObject count = new JSONObject().fluentPut("name", "Lottery").fluentPut("msgType", "Count")
                .fluentPut("message", new JSONObject().fluentPut("number", user.getIntValue("luckTurns")));
        for (WebSocket conn : server.chat.getConnections()) {
            long[] who = conn.getAttachment();
            if (who != null && who[1] == user.getLongValue("userId") && conn.isOpen()) {
                server.chat.toUser(who[0], who[1], ChatSocket.msg("Activity", count));
            }
        }
    }

    /** A gift of cost to target in the room fills the campaigns there. */
    void gift(long roomId, JSONObject target, long cost) {
        for (Object o : new ArrayList<Object>(server.api.activities())) {
            JSONObject campaign = (JSONObject) o;
            JSONObject message = campaign.getJSONObject("message");
            if (!onAir(campaign, roomId)) {
                continue;
            }
            if (is(campaign, "PK", "PKPanelInit") && message.getLongValue("endsAt") > System.currentTimeMillis()) {
                String side = target.getLongValue("userId") == message.getLongValue("leftId") ? "left"
                        : target.getLongValue("userId") == message.getLongValue("rightId") ? "right" : null;
                if (side != null) {
                    message.put(side + "Count", message.getLongValue(side + "Count") + cost);
                    announce(roomId, "PK", "PanelScoreChange", new JSONObject().fluentPut("broadId", message.getLongValue(side + "Id"))
                            .fluentPut("amount", message.getLongValue(side + "Count")));
                }
            } else if (is(campaign, "ChildrenDay", "Icon")) {
                final boolean full = message.getIntValue("current") + 1 >= message.getIntValue("threshold");
                message.fluentPut("current", full ? 0 : message.getIntValue("current") + 1).put("total", message.getIntValue("total") + 1);
                announce(roomId, "ChildrenDay", "ChangeLpop", message);
                if (full) {
                    releaseBalloons(roomId, message.getJSONArray("balloonAwards"));
                }
            } else if (is(campaign, "CaiShenJiangLin", "Open")) {
                long amount = message.getLongValue("amount") + cost;
                boolean full = amount >= message.getLongValue("total");
                message.put("amount", full ? 0 : amount);
                announce(roomId, "CaiShenJiangLin", "Update", message);
                if (full) {
                    dropRedBag(roomId, message);
                }
            }
        }
    }

    private void announce(long roomId, String name, String msgType, JSONObject message) {
        server.chat.toRoom(roomId, ChatSocket.msg("Activity", new JSONObject().fluentPut("name", name)
                .fluentPut("msgType", msgType).fluentPut("message", message)));
    }

    /** Children's day balloons: a draw of "time" seconds, then which group (1-3) won and each group's awards. */
    private void releaseBalloons(final long roomId, final JSONArray awards) {
        final int seconds = 5;
        announce(roomId, "ChildrenDay", "BalloonOut", new JSONObject().fluentPut("balloon", "b" + (++rounds)).fluentPut("time", seconds));
        final JSONArray activities = server.api.activities();
        clock.schedule(() -> {
            synchronized (server) {
                if (server.api.activities() == activities) {
                    announce(roomId, "ChildrenDay", "BalloonResult", new JSONObject().fluentPut("count", awards)
                            .fluentPut("place", 1 + random.nextInt(3)).fluentPut("time", 5));
                }
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /** Mammon's red bag round: a countdown, then the bags, which go when robbed or when their time is up. */
    private void dropRedBag(final long roomId, JSONObject mammon) {
        final int countdown = 5;
        announce(roomId, "RedBag", "Countdown", new JSONObject().fluentPut("name", "CaiShenJiangLin").fluentPut("countdown", countdown));
        final JSONObject bags = new JSONObject().fluentPut("name", "CaiShenJiangLin").fluentPut("amount", mammon.getIntValue("bags"))
                .fluentPut("animation", mammon.getIntValue("animation")).fluentPut("uuid", "cs" + (++rounds)).fluentPut("limit", 1)
                .fluentPut("awards", mammon.getJSONArray("awards"));
        final JSONObject round = new JSONObject().fluentPut("name", "RedBag").fluentPut("msgType", "Spree")
                .fluentPut("rooms", new JSONArray().fluentAdd(roomId)).fluentPut("message", bags);
        final JSONArray activities = server.api.activities();
        clock.schedule(() -> {
            synchronized (server) {
                if (server.api.activities() == activities) {
                    activities.add(round);
                    announce(roomId, "RedBag", "Spree", bags);
                }
            }
        }, countdown, TimeUnit.SECONDS);
        clock.schedule(() -> {
            synchronized (server) {
                if (server.api.activities() == activities && activities.remove(round)) {
                    JSONArray winners = bags.getJSONArray("winners");
                    announce(roomId, "RedBag", "AwardList", new JSONObject().fluentPut("list", winners == null ? new JSONArray() : winners));
                }
            }
        }, countdown + mammon.getIntValue("animation"), TimeUnit.SECONDS);
    }
}
