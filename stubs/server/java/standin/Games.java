// Stand-in for the room games' server, which is not rebuilt: plain rules that let the app's game code run,
// every answer computed from this state and the request. The card game (type 3, SendohView) goes through
// its stages in each room on the server's own game clock: 1 start, 2 betting (bets are taken, 552220
// outside it), 3 betting closed, 4 dealing (three cards a seat, the best hand wins), 5 result (the round's
// bets are shared among those who bet on the winning seat, in proportion to their stake; with no such bet
// the host takes them). The egg game answers a hit from the user's balance (552020 when short) with a
// prize drawn from the pool; the love game lets a user collect beans each time the love clock fills. The
// fruit game's status (/game/status) is open while the user has beans, 552020 when none.
// The clock runs in real time when the setting liveshow.gameClock is "real" (the start command);
// otherwise it stands until a test moves it (StandInServer.moveGameClock), and rooms get no game.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Games {
    static final int OUT_OF_TIME = 552220;
    private static final String[] STAGES = {"", "开局", "开始下注", "停止下注", "开牌", "结算"};
    private static final int[] SECONDS = {0, 3, 20, 2, 8, 5};
    private static final String[] SEATS = {"雪琪", "比尧", "金瓶儿"};
    private static final int[] EGG_PRICES = {10, 100, 1000};
    private static final int[] HAMMERS = {1, 10, 100};
    private static final int LOVE_SECONDS = 60;
    private static final int LOVE_LIMIT = 5;
    private static final long LOVE_BEANS = 20;

    private final StandInServer server;
    private final Random random = new Random();
    /** Whether rooms have games; the clock in seconds. */
    boolean running;
    long clock;
    private final Map<Long, Round> rounds = new HashMap<Long, Round>();
    private long eggPool = 10000;
    private final List<String> eggWins = new ArrayList<String>();
    /** Per user: when the love clock last started, and how many times the love beans were taken. */
    private final Map<Long, Long> loveSince = new HashMap<Long, Long>();
    private final Map<Long, Integer> loveTaken = new HashMap<Long, Integer>();

    private final class Round {
        int stage;
        long stageEnd;
        final JSONArray[] cards = new JSONArray[3];
        final int[] kinds = new int[3];
        int winner;
        final long[] totals = new long[3];
        final Map<Long, long[]> bets = new LinkedHashMap<Long, long[]>();
        final Map<Long, long[]> lastBets = new HashMap<Long, long[]>();
        final JSONArray winList = new JSONArray();
    }

    Games(StandInServer server) {
        this.server = server;
        if ("real".equals(System.getProperty("liveshow.gameClock"))) {
            running = true;
            Thread ticker = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // under the server's lock: reseed, which holds it, has set server.games by now
                    synchronized (server) {
                        if (server.games != this) {
                            return;
                        }
                        advance(1);
                    }
                }
            }, "game clock");
            ticker.setDaemon(true);
            ticker.start();
        }
    }

    /** Moves the game clock on, second by second, ending the stages, love clocks and mic turns (RoomEvents) that fall due. */
    void advance(long seconds) {
        for (long s = 0; s < seconds; s++) {
            clock++;
            RoomEvents.tick(server, clock);
            for (Map.Entry<Long, Round> e : rounds.entrySet()) {
                if (clock >= e.getValue().stageEnd && !server.chat.roomUsers(e.getKey()).isEmpty()) {
                    nextStage(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<Long, Long> e : loveSince.entrySet()) {
                if (clock - e.getValue() == LOVE_SECONDS && loveTaken.getOrDefault(e.getKey(), 0) < LOVE_LIMIT) {
                    toUser(e.getKey(), ChatSocket.msg("RoomGameLoveEnd", new JSONObject().fluentPut("limit", 0)));
                }
            }
        }
    }

    /** The messages a user gets on entering a room: the card game's info and stage, the eggs, the love clock. */
    List<JSONObject> enter(long roomId, long userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject me = server.api.user(userId);
        if (!running || me == null) {
            return out;
        }
        Round round = rounds.get(roomId);
        if (round == null) {
            // the first round starts at the next tick, after the game's info has reached the room
            round = new Round();
            rounds.put(roomId, round);
            round.stageEnd = clock + 1;
        }
        out.add(ChatSocket.msg("RoomGameInfo", new JSONObject().fluentPut("type", 3).fluentPut("beans", me.getLongValue("beans"))
                .fluentPut("activityBeans", me.getLongValue("activityBeans")).fluentPut("betList", Arrays.asList(100, 1000, 10000))
                .fluentPut("winList", round.winList)));
        if (round.stage > 0) {
            out.add(stage(round));
        }
        long[] mine = round.bets.get(userId);
        JSONArray placed = new JSONArray();
        for (int i = 0; i < 3; i++) {
            if (round.totals[i] > 0) {
                placed.add(new JSONObject().fluentPut("npcId", i + 1).fluentPut("amount", mine == null ? 0 : mine[i])
                        .fluentPut("npcAmount", round.totals[i]));
            }
        }
        out.add(ChatSocket.msg("RoomGameBetInit", new JSONObject().fluentPut("list", placed)));
        out.add(ChatSocket.msg("Egg", new JSONObject().fluentPut("msgType", "Init").fluentPut("message", eggRound())));
        if (!loveSince.containsKey(userId)) {
            loveSince.put(userId, clock);
        }
        int taken = loveTaken.getOrDefault(userId, 0);
        out.add(ChatSocket.msg("RoomGameLove", new JSONObject().fluentPut("totalTime", LOVE_SECONDS)
                .fluentPut("addTime", Math.min(LOVE_SECONDS, clock - loveSince.get(userId)))
                .fluentPut("limit", taken >= LOVE_LIMIT ? 1 : 0).fluentPut("limitDesc", "今日已领完")));
        return out;
    }

    /** A game command from a user in a room; the answer goes back to the sender, null for none. */
    JSONObject command(long roomId, long userId, JSONObject cmd) {
        String fc = cmd.getString("fc");
        JSONObject me = server.api.user(userId);
        Round round = rounds.get(roomId);
        switch (fc) {
            case "RoomGameBet":
                return bet(roomId, round, me, cmd.getIntValue("npcId"), cmd.getLongValue("amount"));
            case "RoomGameRepeatBet": {
                // the user's bets of the round before, placed again
                long[] last = round == null ? null : round.lastBets.get(userId);
                for (int i = 0; last != null && i < 3; i++) {
                    JSONObject answer = last[i] > 0 ? bet(roomId, round, me, i + 1, last[i]) : null;
                    if (answer != null && answer.getIntValue("status") != 1) {
                        return answer;
                    } else if (answer != null) {
                        toUser(userId, answer);
                    }
                }
                return null;
            }
            case "Egg":
                return hitEgg(roomId, me, cmd.getIntValue("eggType"), cmd.getIntValue("hammerType"));
            default: // RoomGameLoveGet
                return takeLove(me);
        }
    }

    /** The host ends the live: the round's bets go back, and the room hears that its card game closes. */
    void close(long roomId) {
        Round round = rounds.get(roomId);
        if (round == null) {
            return;
        }
        for (Map.Entry<Long, long[]> e : round.bets.entrySet()) {
            JSONObject user = server.api.user(e.getKey());
            user.put("beans", user.getLongValue("beans") + e.getValue()[0] + e.getValue()[1] + e.getValue()[2]);
            balances(user);
        }
        rounds.remove(roomId);
        server.chat.toRoom(roomId, ChatSocket.msg("RoomGameWillEnd", new JSONObject().fluentPut("remark", "主播已下播，游戏即将关闭")));
        server.chat.toRoom(roomId, ChatSocket.msg("RoomGameEnd", new JSONObject().fluentPut("remark", "游戏已关闭")));
    }

    private JSONObject bet(long roomId, Round round, JSONObject me, int npcId, long amount) {
        if (round == null || round.stage != 2) {
            return Api.err(OUT_OF_TIME, "本局已停止下注，去游戏中心玩玩吧").fluentPut("fc", "RoomGameBet");
        }
        if (npcId < 1 || npcId > 3 || amount <= 0 || !pay(me, amount)) {
            return Api.err(Api.NO_MONEY, "秀钻不足").fluentPut("fc", "RoomGameBet");
        }
        long userId = me.getLongValue("userId");
        long[] mine = round.bets.computeIfAbsent(userId, k -> new long[3]);
        mine[npcId - 1] += amount;
        round.totals[npcId - 1] += amount;
        server.chat.toRoom(roomId, ChatSocket.msg("RoomGameBetInfo", new JSONObject().fluentPut("npcId", npcId)
                .fluentPut("amount", round.totals[npcId - 1])));
        return ChatSocket.msg("RoomGameBet", new JSONObject().fluentPut("npcId", npcId).fluentPut("amount", mine[npcId - 1]));
    }

    /** Takes amount from the user's activity beans first, then the beans, and tells the user; false when short. */
    private boolean pay(JSONObject me, long amount) {
        long fromActivity = Math.min(amount, me.getLongValue("activityBeans"));
        if (me.getLongValue("activityBeans") + me.getLongValue("beans") < amount) {
            return false;
        }
        me.put("activityBeans", me.getLongValue("activityBeans") - fromActivity);
        me.put("beans", me.getLongValue("beans") - (amount - fromActivity));
        balances(me);
        return true;
    }

    private void balances(JSONObject me) {
        long userId = me.getLongValue("userId");
        toUser(userId, ChatSocket.msg("userBalance", new JSONObject().fluentPut("userId", userId).fluentPut("userMoney", me.getLongValue("beans"))));
        toUser(userId, ChatSocket.msg("ActivityBeansBalance", new JSONObject().fluentPut("balance", me.getLongValue("activityBeans"))));
    }

    private void toUser(long userId, JSONObject message) {
        for (Long roomId : rounds.keySet()) {
            server.chat.toUser(roomId, userId, message);
        }
    }

    private void nextStage(long roomId, Round round) {
        round.stage = round.stage % 5 + 1;
        round.stageEnd = clock + SECONDS[round.stage];
        if (round.stage == 1) {
            deal(round);
        }
        server.chat.toRoom(roomId, stage(round));
        if (round.stage == 5) {
            settle(roomId, round);
        }
    }

    private JSONObject stage(Round round) {
        JSONArray npcs = new JSONArray();
        boolean open = round.stage >= 4;
        for (int i = 0; i < 3; i++) {
            JSONArray hidden = new JSONArray();
            for (int c = 0; c < 3; c++) {
                hidden.add(new JSONObject().fluentPut("number", 0).fluentPut("type", 0));
            }
            npcs.add(new JSONObject().fluentPut("npcId", i + 1).fluentPut("title", SEATS[i])
                    .fluentPut("pokerPicId", open ? round.kinds[i] : 0).fluentPut("win", open && round.winner == i ? 1 : 0)
                    .fluentPut("pokerList", open ? round.cards[i] : hidden));
        }
        return ChatSocket.msg("RoomGameStage", new JSONObject().fluentPut("stage", round.stage).fluentPut("stageName", STAGES[round.stage])
                .fluentPut("countdown", round.stageEnd - clock).fluentPut("type", 3).fluentPut("npcList", npcs));
    }

    /**
     * A new round: three cards (number 1-13, suit 1-4) a seat; the hand kind is 0 high card, 1 pair, 2 straight,
     * 3 flush, 4 straight flush, 5 three of a kind; the higher kind wins, then the higher cards.
     */
    private void deal(Round round) {
        for (Map.Entry<Long, long[]> e : round.bets.entrySet()) {
            round.lastBets.put(e.getKey(), e.getValue());
        }
        round.bets.clear();
        Arrays.fill(round.totals, 0);
        long best = -1;
        for (int i = 0; i < 3; i++) {
            int[] n = new int[3];
            int[] suits = new int[3];
            round.cards[i] = new JSONArray();
            for (int c = 0; c < 3; c++) {
                n[c] = 1 + random.nextInt(13);
                suits[c] = 1 + random.nextInt(4);
                round.cards[i].add(new JSONObject().fluentPut("number", n[c]).fluentPut("type", suits[c]));
            }
            Arrays.sort(n);
            boolean flush = suits[0] == suits[1] && suits[1] == suits[2];
            boolean straight = n[0] + 1 == n[1] && n[1] + 1 == n[2];
            round.kinds[i] = n[0] == n[2] ? 5 : straight && flush ? 4 : flush ? 3 : straight ? 2 : n[0] == n[1] || n[1] == n[2] ? 1 : 0;
            long score = round.kinds[i] * 10000L + n[2] * 196 + n[1] * 14 + n[0];
            if (score > best) {
                best = score;
                round.winner = i;
            }
        }
    }

    /** The result: each bettor hears of a win or a loss, the host of the winners (and a pool nobody won). */
    private void settle(long roomId, Round round) {
        round.winList.add(round.winner + 1);
        if (round.winList.size() > 20) {
            round.winList.remove(0);
        }
        long pool = round.totals[0] + round.totals[1] + round.totals[2];
        long onWinner = round.totals[round.winner];
        JSONArray winners = new JSONArray();
        for (Map.Entry<Long, long[]> e : round.bets.entrySet()) {
            JSONObject user = server.api.user(e.getKey());
            long award = onWinner == 0 ? 0 : pool * e.getValue()[round.winner] / onWinner;
            if (award > 0) {
                user.put("beans", user.getLongValue("beans") + award);
                winners.add(new JSONObject().fluentPut("userNick", user.getString("nickName")).fluentPut("award", String.valueOf(award)));
            }
            server.chat.toUser(roomId, e.getKey(), ChatSocket.msg("RoomGameAward", new JSONObject().fluentPut("win", award > 0 ? 1 : 0)
                    .fluentPut("amount", award).fluentPut("userList", new JSONArray()).fluentPut("giftList", new JSONArray())));
            balances(user);
        }
        JSONObject host = server.api.hostOfRoom(roomId);
        if (host != null) {
            long hostAward = onWinner == 0 ? pool : 0;
            host.put("beans", host.getLongValue("beans") + hostAward);
            balances(host);
            server.chat.toUser(roomId, host.getLongValue("userId"), ChatSocket.msg("RoomGameAward", new JSONObject()
                    .fluentPut("win", hostAward > 0 ? 1 : -1).fluentPut("amount", hostAward).fluentPut("userList", winners)
                    .fluentPut("giftList", new JSONArray())));
        }
        server.chat.toRoom(roomId, ChatSocket.msg("RoomGameLeftTime", new JSONObject().fluentPut("leftTime", SECONDS[5])));
    }

    /** The egg panel's round as ActEgg reads it: a JSON text of the pool, the eggs and the hammers. */
    private String eggRound() {
        JSONArray eggs = new JSONArray();
        for (int i = 0; i < EGG_PRICES.length; i++) {
            eggs.add(new JSONObject().fluentPut("itemId", i + 1).fluentPut("remark", EGG_PRICES[i] + "秀钻"));
        }
        JSONArray hammers = new JSONArray();
        for (int hammer : HAMMERS) {
            hammers.add(new JSONObject().fluentPut("hammerId", hammer).fluentPut("remark", hammer + "锤"));
        }
        return StandInServer.text(new JSONObject().fluentPut("prizePool", eggPool).fluentPut("eggList", eggs)
                .fluentPut("hammerList", hammers).fluentPut("repBarrageList", new ArrayList<String>(eggWins)));
    }

    /** A hit costs the egg's price for each hammer; the prize (0, 1, 2 or 5 times the cost) comes from the pool. */
    private JSONObject hitEgg(long roomId, JSONObject me, int eggType, int hammers) {
        if (eggType < 1 || eggType > EGG_PRICES.length || Arrays.stream(HAMMERS).noneMatch(h -> h == hammers)) {
            return Api.err(552041, "没有这种蛋或锤子").fluentPut("fc", "Egg");
        }
        long cost = (long) EGG_PRICES[eggType - 1] * hammers;
        if (!pay(me, cost)) {
            return Api.err(Api.NO_MONEY, "秀钻不足").fluentPut("fc", "Egg");
        }
        eggPool += cost;
        long prize = Math.min(eggPool, cost * new int[]{0, 1, 2, 5}[random.nextInt(4)]);
        eggPool -= prize;
        JSONArray prizes = new JSONArray();
        if (prize > 0) {
            me.put("beans", me.getLongValue("beans") + prize);
            balances(me);
            JSONObject won = new JSONObject().fluentPut("prizeType", 1).fluentPut("prizeName", "秀钻").fluentPut("prizePicId", 1)
                    .fluentPut("prizeNumber", prize).fluentPut("prizeUnit", "个");
            prizes.add(won);
            server.state.getJSONArray("eggHistory").add(new JSONObject(new LinkedHashMap<String, Object>(won)).fluentPut("itemId", eggType)
                    .fluentPut("userId", me.getLongValue("userId")));
            eggWins.add(me.getString("nickName") + " 砸中了" + prize + "秀钻");
            if (eggWins.size() > 10) {
                eggWins.remove(0);
            }
            server.chat.toRoom(roomId, ChatSocket.msg("Egg", new JSONObject().fluentPut("msgType", "LoopCaption")
                    .fluentPut("message", new JSONObject().fluentPut("content", eggWins.get(eggWins.size() - 1)))));
        }
        server.chat.toRoom(roomId, ChatSocket.msg("Egg", new JSONObject().fluentPut("msgType", "PoolAmount")
                .fluentPut("message", new JSONObject().fluentPut("amount", eggPool))));
        return ChatSocket.msg("Egg", new JSONObject().fluentPut("msgType", "AwardList").fluentPut("message", StandInServer.text(
                new JSONObject().fluentPut("poolAmount", eggPool).fluentPut("itemId", eggType).fluentPut("prizeList", prizes))));
    }

    /** The love beans: once the user's love clock is full, LOVE_BEANS activity beans, LOVE_LIMIT times; then the clock starts again. */
    private JSONObject takeLove(JSONObject me) {
        long userId = me.getLongValue("userId");
        int taken = loveTaken.getOrDefault(userId, 0);
        JSONObject answer = new JSONObject().fluentPut("amount", 0).fluentPut("limitCount", LOVE_LIMIT).fluentPut("count", LOVE_LIMIT - taken);
        if (taken >= LOVE_LIMIT) {
            return ChatSocket.msg("RoomGameLoveGet", answer.fluentPut("remark", "今日已领完"));
        }
        if (!loveSince.containsKey(userId) || clock - loveSince.get(userId) < LOVE_SECONDS) {
            return ChatSocket.msg("RoomGameLoveGet", answer.fluentPut("remark", "时间未到，请稍后再领"));
        }
        loveTaken.put(userId, ++taken);
        loveSince.put(userId, clock);
        me.put("activityBeans", me.getLongValue("activityBeans") + LOVE_BEANS);
        balances(me);
        toUser(userId, ChatSocket.msg("RoomGameLove", new JSONObject().fluentPut("totalTime", LOVE_SECONDS).fluentPut("addTime", 0)
                .fluentPut("limit", taken >= LOVE_LIMIT ? 1 : 0).fluentPut("limitDesc", "今日已领完")));
        return ChatSocket.msg("RoomGameLoveGet", answer.fluentPut("amount", LOVE_BEANS).fluentPut("count", LOVE_LIMIT - taken).fluentPut("remark", ""));
    }

    /** The fruit game's status for a user: open while the user has beans (activity beans too) to play with. */
    JSONObject status(JSONObject me) {
        long beans = me.getLongValue("activityBeans") + me.getLongValue("beans");
        return beans > 0 ? Api.ok(beans) : Api.err(Api.NO_MONEY, "余额不足");
    }

    /** The user's egg prizes, newest first. */
    List<Object> eggHistory(JSONObject me) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : server.state.getJSONArray("eggHistory")) {
            if (((JSONObject) o).getLongValue("userId") == me.getLongValue("userId")) {
                out.add(0, o);
            }
        }
        return out;
    }
}
