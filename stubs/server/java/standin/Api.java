// Stand-in for the app's HTTP API (see StandInServer): one handler per URL family of UrlConstants, each
// answer computed from the server state and wrapped as WboHttpEngine reads it:
// {"status":1,"result":...} or {"status":0,"errorCode":...,"errorMsg":...}.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class Api {
    /**
     * Error codes sent as errorCode in err envelopes. NOT_LOGGED_IN answers any session-only path
     * called without a known caller. NO_MONEY answers any purchase the chosen purse cannot cover.
     */
    static final int NOT_LOGGED_IN = 551007;
    static final int NO_MONEY = 552020;
    static final int WRONG_PASSWORD = 552070;
    /**
     * One day in milliseconds. It is used for rank windows, sign-in streaks, and car, guard and
     * label lifetimes.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private final StandInServer server;
    /**
     * Draws SMS codes and lucky-turn prize indexes.
     */
    private final Random random = new Random();
    /**
     * One counter shared by tokens, registration guids, new user ids, visitor ids, order and
     * withdrawal numbers and avatar names, so no two of these get the same number. It starts at
     * 1000 and is raised before use, so the first number handed out is 1001.
     */
    private int serial = 1000;
    /** Uploaded avatars' bytes by the name each was given. */
    final Map<String, byte[]> avatars = new ConcurrentHashMap<String, byte[]>();

    Api(StandInServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject ok(Object result) {
        // A null result becomes an empty string, so a status 1 answer always carries a result key.
        return new JSONObject().fluentPut("status", 1).fluentPut("result", result == null ? "" : result);
    }

    static JSONObject err(int code, String msg) {
        return new JSONObject().fluentPut("status", 0).fluentPut("errorCode", code).fluentPut("errorMsg", msg);
    }

    /**
     * Wraps a list as result.list, the shape most list answers here use.
     */
    static JSONObject list(List<?> list) {
        return ok(new JSONObject().fluentPut("list", list));
    }

    /**
     * A missing, empty or non-numeric value counts as 0. A bad id therefore looks up user 0, a bad
     * roomId matches no room (see hostOfRoom), and a bad page index falls back to page 1 in page.
     */
    static long toLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The live state document held by the server. Handlers change it through the arrays and
     * objects that arr and obj return; for example, newUser adds straight to arr("users").
     */
    private JSONObject st() {
        return server.state;
    }

    private JSONArray arr(String key) {
        return st().getJSONArray(key);
    }

    private JSONObject obj(String key) {
        return st().getJSONObject(key);
    }

    /**
     * Linear scan of users by id; gives null when no user has it.
     */
    JSONObject user(long userId) {
        for (Object o : arr("users")) {
            if (((JSONObject) o).getLongValue("userId") == userId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Gives the first user whose string field equals value. A null value never matches, so a
     * missing request parameter finds nobody.
     */
    private JSONObject userBy(String field, String value) {
        for (Object o : arr("users")) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Maps a token, or a device key written by login, to its user id in sessions, then to the
     * user. Gives null for no token, an unknown token, or an id no longer in users.
     */
    JSONObject session(String token) {
        Long id = token == null ? null : obj("sessions").getLong(token);
        return id == null ? null : user(id);
    }

    JSONObject hostOfRoom(long roomId) {
        for (Object o : arr("users")) {
            // The roomId != 0 test keeps a lookup of room 0 from matching the first user who owns
            // no room. Room 0 is what toLong gives for a missing roomId, and users without a room
            // hold roomId 0.
            if (roomId != 0 && ((JSONObject) o).getLongValue("roomId") == roomId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private boolean follows(long userId, long targetId) {
        // Follow pairs are [follower, followed], with an optional third item for the push flag.
        return pairIndex("follows", userId, targetId) >= 0;
    }

    /**
     * Gives the index of the first pair whose first two items are a and b, or -1. Any further
     * items are ignored.
     */
    private int pairIndex(String key, long a, long b) {
        JSONArray pairs = arr(key);
        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.getJSONArray(i).getLongValue(0) == a && pairs.getJSONArray(i).getLongValue(1) == b) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts pairs whose item at side (0 or 1) equals id. In follows, side 0 gives how many users
     * id follows, and side 1 how many fans it has.
     */
    private int countPairs(String key, int side, long id) {
        int n = 0;
        for (Object o : arr(key)) {
            n += ((JSONArray) o).getLongValue(side) == id ? 1 : 0;
        }
        return n;
    }

    /** The user as UserBean reads it (no password). */
    private JSONObject userInfo(JSONObject u, JSONObject me) {
        // Copies the user into a new ordered map, so removing password and mobile leaves the
        // stored user intact.
        JSONObject out = new JSONObject(new LinkedHashMap<String, Object>(u));
        out.remove("password");
        // Only the caller's own record keeps mobile. me is compared by identity, which works
        // because both objects come from the same users array.
        if (me != u) {
            out.remove("mobile");
        }
        long id = u.getLongValue("userId");
        out.put("attentionCount", countPairs("follows", 0, id));
        out.put("fansCount", countPairs("follows", 1, id));
        out.put("roomFollowNumber", countPairs("follows", 1, id));
        // isFollow is 1 only when a caller is known and follows u; a guest always gets 0.
        // roomFollow repeats it.
        out.put("isFollow", me != null && follows(me.getLongValue("userId"), id) ? 1 : 0);
        out.put("roomFollow", out.get("isFollow"));
        out.put("isBlack", me != null && pairIndex("blacks", me.getLongValue("userId"), id) >= 0 ? 1 : 0);
        out.put("carId", usingCar(id));
        return out;
    }

    /** The user as a room sees it (UserRoomInfo). */
    JSONObject roomUser(JSONObject u, long roomId) {
        long id = u.getLongValue("userId");
        JSONObject host = hostOfRoom(roomId);
        // role is 255 for the room's host, 1 for a user listed under this room id in managers, and
        // 0 otherwise. A room with no managers entry gives 0 to everyone but its host.
        int role = host != null && host.getLongValue("userId") == id ? 255
                : obj("managers").getJSONArray(String.valueOf(roomId)) != null
                && obj("managers").getJSONArray(String.valueOf(roomId)).toJavaList(Long.class).contains(id) ? 1 : 0;
        // weight ranks users in a room, with nobleLevel counting a hundred times more than
        // consumeLevel. For example, consumeLevel 3 and nobleLevel 2 give 3000 + 200000 = 203000.
        return new JSONObject().fluentPut("userId", id).fluentPut("nickName", u.getString("nickName"))
                .fluentPut("avatar", u.getString("avatar")).fluentPut("gender", u.getIntValue("gender"))
                .fluentPut("level", u.getIntValue("consumeLevel")).fluentPut("consumeLevel", u.getIntValue("consumeLevel"))
                .fluentPut("userLevel", u.getIntValue("userLevel")).fluentPut("nobleLevel", u.getIntValue("nobleLevel"))
                .fluentPut("carId", usingCar(id)).fluentPut("roomRole", role).fluentPut("role", role).fluentPut("chatLimit", 0)
                .fluentPut("weight", u.getLongValue("consumeLevel") * 1000 + u.getLongValue("nobleLevel") * 100000);
    }

    /** A host with the room as HostBean / UserHostBean read it. */
    private JSONObject host(JSONObject u, JSONObject me) {
        JSONObject out = userInfo(u, me);
        // number is the count of chat connections now in the host's room plus the stored number
        // field, which is 0 when absent. thisNumber and weight repeat it.
        out.put("number", server.chat.countRoom(u.getLongValue("roomId")) + u.getIntValue("number"));
        out.put("thisNumber", out.get("number"));
        out.put("weight", out.getLongValue("number"));
        return out;
    }

    /**
     * Users who own a room (roomId above 0), in users order. With liveOnly set, only those with
     * liveState 1 are kept.
     */
    private List<JSONObject> hosts(boolean liveOnly) {
        List<JSONObject> hosts = new ArrayList<JSONObject>();
        for (Object o : arr("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getLongValue("roomId") > 0 && (!liveOnly || u.getIntValue("liveState") == 1)) {
                hosts.add(u);
            }
        }
        return hosts;
    }

    /**
     * pageIndex is 1-based and clamped to at least 1. pageSize, when given, is clamped to at least
     * 1, otherwise size is used. A page past the end is empty, not an error: with 45 items and
     * size 20, page 3 holds items 40–44 and page 4 holds none. A new list is returned rather than
     * a view of all.
     */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        int index = Math.max(1, (int) toLong(p.get("pageIndex")));
        int pageSize = p.containsKey("pageSize") ? Math.max(1, (int) toLong(p.get("pageSize"))) : size;
        int from = Math.min(all.size(), (index - 1) * pageSize);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A new SMS code for mobile; the start's output stands in for the phone that receives it. */
    private String newCode(String mobile) {
        // Six digits, zero-padded: a draw of 4217 gives 004217. Callers store it in smsCodes under
        // the mobile, replacing any earlier code for that number.
        String code = String.format("%06d", random.nextInt(1000000));
        System.out.println("(SMS to " + mobile + ": " + code + ")");
        return code;
    }

    /** The device (imei) of the request being handled. */
    private String imei;

    /**
     * Each login issues a fresh token and leaves older ones in sessions, so earlier tokens of the
     * same user keep working.
     */
    private JSONObject login(JSONObject u) {
        // With serial at 1000, user 20001 gets the token T20001-1001.
        String token = "T" + u.getString("userId") + "-" + (++serial);
        obj("sessions").put(token, u.getLongValue("userId"));
        // a signed request without token or loginId (buildParams) comes from the user last logged in on its device
        obj("sessions").put("device:" + imei, u.getLongValue("userId"));
        // lid and loginGuid repeat loginId, and openId is always empty in this answer.
        return new JSONObject().fluentPut("loginId", u.getString("loginId")).fluentPut("token", token)
                .fluentPut("userId", u.getString("userId")).fluentPut("lid", u.getString("loginId"))
                .fluentPut("openId", "").fluentPut("loginGuid", u.getString("loginId"));
    }

    // ---------------------------------------------------------------- dispatch

    JSONObject handle(String path, Map<String, String> p) {
        // The caller is found in up to three ways, in this order: the token parameter; then
        // loginId, tried as a token, then as a loginId field, then as a user id; then, for a
        // signed request with neither parameter, the last user logged in on the request's imei. me
        // stays null for a guest.
        JSONObject me = session(p.get("token"));
        // Requests built with buildParams carry no token: the caller names itself by loginId
        // (its token, login id or user id).
        String loginId = p.get("loginId");
        if (me == null && loginId != null && !loginId.isEmpty()) {
            // Each lookup runs once to test and again to use. A loginId matching none of the first
            // two ends in user(toLong(loginId)), which is user 0 when loginId is not a number.
            me = session(loginId) != null ? session(loginId) : userBy("loginId", loginId) != null
                    ? userBy("loginId", loginId) : user(toLong(loginId));
        }
        // imei is stored before dispatch because login, reached through users, reads it to record
        // the device session.
        imei = p.get("imei");
        // The device fallback needs token and loginId to be absent, not merely empty. A request
        // with an empty loginId skips it and stays a guest.
        if (me == null && p.get("token") == null && loginId == null && p.containsKey("sign")) {
            me = session("device:" + imei);
        }
        // family is the first path segment: "/user/login" gives "user", and "/report.png" gives
        // "report.png". A path with no segment, such as "/", gives "".
        String family = path.split("/").length > 1 ? path.split("/")[1] : "";
        // These families skip the session check below: misc and upload check me themselves, only
        // for the paths that need it.
        switch (family) {
            case "report.png":
            case "app":
            case "act":
            case "game":
            case "invite":
                return misc(path, p, me);
            case "img":
                return path.startsWith("/img/upload/") ? upload(path, p, me) : staticFile(path);
            default:
        }
        JSONObject open = "user".equals(family) || "home".equals(family) ? users(path, p, me) : null;
        if (open != null) {
            return open;
        }
        // rank, room and gift pass here for guests: rank needs no caller, and room refuses guests
        // itself after its public paths.
        if (me == null && !"rank".equals(family) && !"room".equals(family) && !"gift".equals(family)
                && !"/relation/list".equals(path) && !path.matches("/market/carList|/vip/privileges|/vip/goods|/user/archives")) {
            // the shop's lists and a user's archives (a guest opens a user's home from the ranks) are public
            return err(NOT_LOGGED_IN, "登录已失效,请重新登录");
        }
        // A known family with an unknown path gets null from its handler, and so does any unknown
        // family. Either way, handle returns null.
        switch (family) {
            case "user":
            case "relation":
                return account(path, p, me);
            case "room":
            case "live":
            case "gift":
                return room(path, p, me);
            case "rank":
                return rank(path, p);
            case "sign":
                return sign(path, p, me);
            case "market":
            case "car":
            case "vip":
                return market(path, p, me);
            case "pay":
            case "money":
                return money(path, p, me);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- login, register, home lists (no session)

    private JSONObject users(String path, Map<String, String> p, JSONObject me) {
        // smsCodes maps a mobile to its latest code. A code is removed once it is used, so each
        // code works only once.
        JSONObject codes = obj("smsCodes");
        switch (path) {
            case "/user/login": {
                // userName is tried as a user name and then as a mobile, and the password is
                // compared as plain text.
                JSONObject u = userBy("userName", p.get("userName"));
                u = u != null ? u : userBy("mobile", p.get("userName"));
                // An unknown user and a wrong password get the same error.
                if (u == null || !u.getString("password").equals(p.get("password"))) {
                    return err(WRONG_PASSWORD, "用户名或密码错误");
                }
                return ok(login(u));
            }
            case "/user/login/vCode":
                return ok("");
            case "/user/login/third":
                // Succeeds only for an existing user whose stored openId equals the request's. An
                // unknown openId does not create a user.
                for (Object o : arr("users")) {
                    JSONObject u = (JSONObject) o;
                    if (p.get("openId") != null && p.get("openId").equals(u.getString("openId"))) {
                        return ok(login(u));
                    }
                }
                return err(552075, "第三方账号未授权");
            case "/user/login/wechat":
                return err(552081, "微信授权失败");
            case "/user/mobile/loginCode":
            case "/user/register/code":
                // Accepts eleven digits starting with 1. register/code also refuses a mobile that
                // already belongs to a user; loginCode does not.
                if (p.get("mobile") == null || !p.get("mobile").matches("1\\d{10}")) {
                    return err(552041, "手机号码格式不正确");
                }
                if (path.endsWith("register/code") && userBy("mobile", p.get("mobile")) != null) {
                    return err(552041, "该手机号已注册");
                }
                codes.put(p.get("mobile"), newCode(p.get("mobile")));
                // The result 60 is the only answer sent; the stored code itself has no expiry
                // here.
                return ok(60);
            case "/user/mobile/login": {
                JSONObject u = userBy("mobile", p.get("mobile"));
                // The code is removed only after it matches, so a wrong guess leaves the right
                // code still usable.
                if (p.get("code") == null || !p.get("code").equals(codes.getString(p.get("mobile")))) {
                    return err(552071, "验证码错误");
                }
                codes.remove(p.get("mobile"));
                // Mobile login also registers: an unknown mobile with a right code gets a new user
                // with an empty password.
                if (u == null) {
                    u = newUser(p.get("mobile"), "");
                }
                return ok(login(u));
            }
            // Registration takes three calls. register/code sends a code. register/check trades
            // the code for a one-time guid bound to the mobile. register/setPassword turns the
            // guid into a user.
            case "/user/register/check": {
                if (p.get("code") == null || !p.get("code").equals(codes.getString(p.get("mobile")))) {
                    return err(552071, "验证码错误");
                }
                codes.remove(p.get("mobile"));
                String guid = "G" + (++serial);
                obj("registrations").put(guid, p.get("mobile"));
                return ok(guid);
            }
            case "/user/register/setPassword": {
                String mobile = obj("registrations").getString(p.get("guid"));
                if (mobile == null || p.get("password") == null || p.get("password").length() < 6) {
                    // A missing or unknown guid is reported ahead of a password shorter than six
                    // characters.
                    return err(552073, mobile == null ? "注册已过期,请重新获取验证码" : "密码至少6位");
                }
                // The guid is dropped before the user is made, so repeating the call gets the
                // expired-registration error.
                obj("registrations").remove(p.get("guid"));
                newUser(mobile, p.get("password"));
                return ok("");
            }
            case "/user/search": {
                List<JSONObject> found = new ArrayList<JSONObject>();
                String text = p.get("searchText") == null ? "" : p.get("searchText");
                for (Object o : arr("users")) {
                    JSONObject u = (JSONObject) o;
                    // Matches a nickname substring, an exact user id, or an exact room id. An
                    // empty search text finds nobody.
                    if (!text.isEmpty() && (u.getString("nickName").contains(text) || u.getString("userId").equals(text)
                            || text.equals(u.getString("roomId")))) {
                        found.add(host(u, me));
                    }
                }
                return list(page(found, p, 20));
            }
            case "/home/hostList":
            case "/home/masterList": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                // masterList lists every host who owns a room, live or not. hostList lists only
                // live hosts, and of those only the ones the caller follows, so a guest gets an
                // empty list.
                for (JSONObject u : hosts(path.endsWith("hostList"))) {
                    // hostList is the follow tab: the live hosts that the caller follows
                    if (path.endsWith("masterList") || me != null && follows(me.getLongValue("userId"), u.getLongValue("userId"))) {
                        out.add(host(u, me));
                    }
                }
                return list(page(out, p, 20));
            }
            case "/home/hotList": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                long typeId = toLong(p.get("typeId"));
                for (JSONObject u : hosts(true)) {
                    // 0 and 7 (the hot tab): every live host; 8: the new hosts; else the hosts of that tag
                    if (typeId == 0 || typeId == 7 || (typeId == 8 ? u.getIntValue("broadLevel") <= 4 : u.getLongValue("tagId") == typeId)) {
                        out.add(host(u, me));
                    }
                }
                // One page a call: weight is the count already shown ("" or 0 for the first page).
                int from = Math.min(out.size(), (int) toLong(p.get("weight")));
                List<JSONObject> next = out.subList(from, Math.min(out.size(), from + 20));
                return ok(new JSONObject().fluentPut("weight", String.valueOf(from + next.size()))
                        .fluentPut("list", new ArrayList<JSONObject>(next)));
            }
            case "/home/bannerList":
                // banners are turned into text so every "{web}" in them can be replaced by the
                // liveshow.server property (empty when unset), then parsed back. The stored
                // banners keep the placeholder.
                return list(JSONArray.parseArray(StandInServer.text(arr("banners")).replace("{web}", System.getProperty("liveshow.server", ""))));
            case "/home/ghList":
            case "/home/ghIndex": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (Object o : arr("families")) {
                    // Each family is copied before broadCount, rank and broadList are added, so
                    // the stored family stays as seeded.
                    JSONObject family = new JSONObject(new LinkedHashMap<String, Object>((JSONObject) o));
                    List<JSONObject> members = new ArrayList<JSONObject>();
                    for (JSONObject u : hosts(false)) {
                        if (u.getLongValue("familyId") == family.getLongValue("familyId")) {
                            members.add(host(u, me));
                        }
                    }
                    // For ghList, rank is the family's 1-based position in the families array.
                    family.fluentPut("broadCount", members.size()).fluentPut("rank", out.size() + 1).fluentPut("broadList", members);
                    if (path.endsWith("ghList")) {
                        out.add(family);
                    } else if (family.getLongValue("familyId") == toLong(p.get("familyId"))) {
                        return ok(family);
                    }
                }
                // ghIndex reaches this line only when no family matched familyId.
                return path.endsWith("ghList") ? list(page(out, p, 20)) : err(552011, "公会不存在");
            }
            default:
                return null;
        }
    }

    private JSONObject newUser(String mobile, String password) {
        // New ids are 30000 plus the next serial, for example 31005 when serial was 1004.
        long id = 30000 + (++serial);
        // loginId is "L" followed by the id. The mobile doubles as userName, so /user/login
        // accepts the mobile as the name.
        JSONObject u = new JSONObject(new LinkedHashMap<String, Object>()).fluentPut("userId", id)
                .fluentPut("loginId", "L" + id).fluentPut("userName", mobile).fluentPut("mobile", mobile)
                .fluentPut("password", password).fluentPut("nickName", "用户" + id).fluentPut("avatar", "")
                .fluentPut("userLevel", 1).fluentPut("consumeLevel", 1).fluentPut("amount", 0)
                .fluentPut("beans", 0).fluentPut("roomId", 0);
        arr("users").add(u);
        return u;
    }

    // ---------------------------------------------------------------- user, relation (session)

    private JSONObject account(String path, Map<String, String> p, JSONObject me) {
        // myId is 0 for a guest. Only /relation/list and /user/archives reach this method without
        // a session (see handle).
        long myId = me == null ? 0 : me.getLongValue("userId");
        JSONObject codes = obj("smsCodes");
        switch (path) {
            case "/user/info":
                return ok(userInfo(me, me));
            case "/user/archives":
            case "/user/hostInfo": {
                // searchUserId wins over userId when both are present.
                JSONObject u = user(toLong(p.containsKey("searchUserId") ? p.get("searchUserId") : p.get("userId")));
                JSONObject channel = hostOfRoom(toLong(p.get("roomId")));
                if (u != null && path.endsWith("hostInfo") && channel != null && channel.getJSONArray("mics") != null
                        && channel.getJSONArray("mics").toJavaList(Long.class).contains(u.getLong("userId"))) {
                    // a host on an official channel's mic, as the channel shows her: she with the channel's room
                    return ok(host(u, me).fluentPutAll(pick(host(channel, me), "roomId", "roomType", "roomName", "roomDesc", "roomCover", "roomFollow", "roomFollowNumber", "number")));
                }
                // archives answers with plain user data, hostInfo with the host form, which adds
                // room audience numbers.
                return u == null ? err(552011, "用户不存在") : ok(path.endsWith("hostInfo") ? host(u, me) : userInfo(u, me));
            }
            case "/user/action":
                // Only these five fields are copied, and absent ones keep their stored values.
                // Values are stored as the request's strings, gender included.
                me.putAll(pick(p, "nickName", "signInfo", "city", "gender", "avatar"));
                return ok(1);
            case "/user/limitOrRole": {
                JSONObject u = user(toLong(p.get("targetId")));
                return u == null ? err(552011, "用户不存在") : ok(roomUser(u, toLong(p.get("roomId"))));
            }
            case "/user/extra":
                // count is the number of unread news items: all news minus the ids this user has
                // marked read. For example, 5 news with 2 read gives 3.
                return ok(new JSONObject().fluentPut("beans", me.getLongValue("beans"))
                        .fluentPut("amount", me.getLongValue("amount")).fluentPut("couponBalance", me.getLongValue("couponBalance"))
                        .fluentPut("count", arr("news").size() - (me.getJSONArray("newsRead") == null ? 0 : me.getJSONArray("newsRead").size())));
            case "/user/getStatus": // whether the noble took the day's VIP gift package
                // isGet is 1 when vipGiftDate equals today's yyyy-MM-dd string, the same test that
                // /vip/giftInfo and /vip/giftPackage use.
                return ok(new JSONObject().fluentPut("isGet", today().equals(me.getString("vipGiftDate")) ? 1 : 0));
            case "/user/gameInfo":
                return ok(new JSONObject().fluentPut("moneyBalance", me.getLongValue("amount"))
                        .fluentPut("beansBalance", me.getLongValue("beans")));
            case "/user/auth/info":
                return ok(new JSONObject().fluentPut("isCertification", me.getIntValue("isCertification"))
                        .fluentPut("realName", me.getString("realName")).fluentPut("cardNum", me.getString("cardNum")));
            case "/user/mobile/query":
                // phoneNum is "0" when no mobile is stored.
                return ok(new JSONObject().fluentPut("phoneNum", me.getString("mobile") == null ? "0" : me.getString("mobile")));
            case "/user/mobile/bindCode":
            case "/user/mobile/modifyCode": {
                // bindCode sends to the new mobile given in the request; modifyCode sends to the
                // mobile already stored for the caller.
                String mobile = path.endsWith("bindCode") ? p.get("mobile") : me.getString("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return err(552041, "手机号码格式不正确");
                }
                codes.put(mobile, newCode(mobile));
                return ok(new JSONObject().fluentPut("validTime", 60));
            }
            case "/user/mobile/verifyModifyCode":
                // The code is checked against the caller's stored mobile and is left in smsCodes
                // after a match.
                if (p.get("vCode") == null || !p.get("vCode").equals(codes.getString(me.getString("mobile")))) {
                    return err(552071, "验证码错误");
                }
                me.put("mobileVerified", true);
                return ok(1);
            case "/user/mobile/bind":
                // The code sent to the new mobile must match, and that mobile must not belong to
                // any user yet, the caller included.
                if (p.get("vCode") == null || !p.get("vCode").equals(codes.getString(p.get("mobile")))) {
                    return err(552071, "验证码错误");
                }
                if (userBy("mobile", p.get("mobile")) != null) {
                    return err(552041, "该手机号已被绑定");
                }
                me.put("mobile", p.get("mobile"));
                return ok(new JSONObject().fluentPut("mobileNum", p.get("mobile")));
            case "/user/news/list": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                JSONArray read = me.getJSONArray("newsRead");
                for (Object o : arr("news")) {
                    JSONObject news = new JSONObject(new LinkedHashMap<String, Object>((JSONObject) o));
                    // Each item is a copy carrying a read flag for this caller; the stored news
                    // stays unchanged.
                    out.add(news.fluentPut("read", read != null && read.contains(news.getString("id"))));
                }
                return ok(new JSONObject().fluentPut("count", out.size()).fluentPut("totalPage", 1).fluentPut("list", page(out, p, 20)));
            }
            case "/user/news/read":
                if (me.getJSONArray("newsRead") == null) {
                    me.put("newsRead", new JSONArray());
                }
                // An id is added only once, so reading the same item twice counts once in the
                // unread count of /user/extra.
                if (!me.getJSONArray("newsRead").contains(p.get("tipsId"))) {
                    me.getJSONArray("newsRead").add(p.get("tipsId"));
                }
                return ok(new JSONObject().fluentPut("status", 1));
            case "/relation/list": {
                // type 1: who searchUserId follows, 2: its fans, 3: its blacklist
                long who = toLong(p.get("searchUserId")) != 0 ? toLong(p.get("searchUserId")) : myId;
                int type = (int) toLong(p.get("type"));
                String key = type == 3 ? "blacks" : "follows";
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (Object o : arr(key)) {
                    JSONArray pair = (JSONArray) o;
                    // For fans (type 2), the listed user is the pair's first item and the match is
                    // on the second. For types 1 and 3 it is the other way round. Any type other
                    // than 2 and 3 reads follows as type 1 does.
                    long other = type == 2 ? pair.getLongValue(0) : pair.getLongValue(1);
                    if ((type == 2 ? pair.getLongValue(1) : pair.getLongValue(0)) == who && user(other) != null) {
                        // pushType is the follow's third item when present, else 0.
                        out.add(host(user(other), me).fluentPut("pushType", pair.size() > 2 ? pair.get(2) : 0));
                    }
                }
                return list(page(out, p, 20));
            }
            case "/relation/black": {
                long target = toLong(p.get("blackUserId"));
                int at = pairIndex("blacks", myId, target);
                // type 2 removes the pair; any other type adds it once. Both answer 1 whether or
                // not anything changed.
                if ("2".equals(p.get("type"))) {
                    if (at >= 0) {
                        arr("blacks").remove(at);
                    }
                } else if (at < 0) {
                    arr("blacks").add(new JSONArray().fluentAdd(myId).fluentAdd(target));
                }
                return ok(1);
            }
            case "/relation/attention": {
                long target = toLong(p.get("attentionUserId"));
                // Following oneself is refused with the same error as an unknown user.
                if (user(target) == null || target == myId) {
                    return err(552011, "用户不存在");
                }
                // type 2 or 0 unfollows; anything else, a missing type included, follows.
                return follow(me, target, toLong(p.get("roomId")), !"2".equals(p.get("type")) && !"0".equals(p.get("type")));
            }
            case "/relation/broadcastAttention": {
                // a follow's push flag (third of its pair; none is off): one host's, or broadcastId "all"
                for (Object o : arr("follows")) {
                    JSONArray pair = (JSONArray) o;
                    if (pair.getLongValue(0) == myId && ("all".equals(p.get("broadcastId")) || pair.getLongValue(1) == toLong(p.get("broadcastId")))) {
                        pair.set(2, "1".equals(p.get("type")) ? 1 : 0);
                    }
                }
                return ok(1);
            }
            default:
                return null;
        }
    }

    /**
     * Adds or removes one [me, target] pair and answers with the target's fan count after the
     * change. Following twice, or unfollowing someone not followed, changes nothing but still
     * answers.
     */
    private JSONObject follow(JSONObject me, long target, long roomId, boolean follow) {
        long myId = me.getLongValue("userId");
        int at = pairIndex("follows", myId, target);
        if (follow && at < 0) {
            arr("follows").add(new JSONArray().fluentAdd(myId).fluentAdd(target));
            JSONObject host = hostOfRoom(roomId);
            // An Attention event goes to the room only when the follow is made from the followed
            // host's own room.
            if (host != null && host.getLongValue("userId") == target) {
                server.chat.toRoom(roomId, ChatSocket.msg("Attention", roomUser(me, roomId)
                        .fluentPut("attentionId", target).fluentPut("user", roomUser(me, roomId))));
            }
        } else if (!follow && at >= 0) {
            arr("follows").remove(at);
        }
        return ok(new JSONObject().fluentPut("isFollow", follow ? 1 : 0).fluentPut("fansCount", countPairs("follows", 1, target)));
    }

    /**
     * Keeps only the keys present in p, in the order asked. A putAll of the result therefore
     * leaves the other fields alone and never adds keys the request lacked.
     */
    private static Map<String, Object> pick(Map<String, ?> p, String... keys) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (String key : keys) {
            if (p.containsKey(key)) {
                out.put(key, p.get(key));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- room, live, gifts

    /** The campaign messages ("Activity") a user gets on entering a room. */
    JSONArray activities() {
        // Returns the live array: robRedBag and HanFuGift edit its entries and remove finished
        // ones.
        return arr("activities");
    }

    JSONObject enterRoom(JSONObject user, long roomId) {
        if (user == null) {
            // A guest gets a fresh negative id, for example -1001, with 1001 after a fixed
            // nickname prefix. The guest is not added to users.
            long visitor = -(++serial);
            user = new JSONObject().fluentPut("userId", visitor).fluentPut("nickName", "游客" + (-visitor));
        }
        return roomUser(user, roomId);
    }

    JSONObject leaveRoom(long roomId, long userId) {
        JSONObject u = user(userId);
        // An id that matches no user, such as a guest's negative one, gets an object holding only
        // its userId.
        return u == null ? new JSONObject().fluentPut("userId", userId) : roomUser(u, roomId);
    }

    private JSONObject room(String path, Map<String, String> p, JSONObject me) {
        long roomId = toLong(p.get("roomId"));
        JSONObject host = hostOfRoom(roomId);
        switch (path) {
            case "/room/hostInfo":
                return host == null ? err(552165, "房间不存在") : ok(host(host, me));
            case "/room/share":
                return ok(1);
            case "/room/audienceList":
            case "/room/nobleList": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                // The room's chat connections give the ids. Ids that match no user are skipped,
                // and nobleList keeps only users whose nobleLevel is above 0.
                for (long id : server.chat.roomUsers(roomId)) {
                    JSONObject u = user(id);
                    if (u != null && (path.endsWith("audienceList") || u.getIntValue("nobleLevel") > 0)) {
                        out.add(roomUser(u, roomId));
                    }
                }
                return ok(new JSONObject().fluentPut(path.endsWith("audienceList") ? "list" : "nobleList", out));
            }
            case "/room/micList": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                JSONArray mics = host == null ? null : host.getJSONArray("mics");
                for (int i = 0; mics != null && i < mics.size(); i++) {
                    JSONObject u = user(mics.getLongValue(i));
                    if (u != null) {
                        // roomUser is sent as a JSON string inside each item. weight counts down
                        // so the first mic ranks highest: three mics give 3, 2, 1.
                        out.add(new JSONObject().fluentPut("roomUser", roomUser(u, roomId).toJSONString()).fluentPut("weight", mics.size() - i));
                    }
                }
                return list(out);
            }
            case "/room/badgeList":
                return list(arr("badges"));
            case "/room/mudList":
                return list(arr("muds"));
            case "/room/lableList":
                return list(arr("labels"));
            case "/room/carPark": {
                List<JSONObject> cars = new ArrayList<JSONObject>();
                for (long id : server.chat.roomUsers(roomId)) {
                    JSONObject u = user(id);
                    if (u != null && usingCar(id) > 0) {
                        cars.add(new JSONObject().fluentPut("carId", usingCar(id)).fluentPut("user", roomUser(u, roomId))
                                .fluentPut("weight", roomUser(u, roomId).getIntValue("weight")));
                    }
                }
                return ok(new JSONObject().fluentPut("carList", cars));
            }
            case "/room/origami":
                return ok(new JSONObject().fluentPut("number", me == null ? 0 : me.getLongValue("origami"))
                        .fluentPut("time", 300).fluentPut("upLimit", 10));
            case "/room/managerList": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                // managers maps a room id, written as a string, to a list of user ids.
                JSONArray ids = obj("managers").getJSONArray(String.valueOf(roomId));
                for (Object id : ids == null ? new JSONArray() : ids) {
                    out.add(roomUser(user(((Number) id).longValue()), roomId));
                }
                return ok(new JSONObject().fluentPut("total", out.size()).fluentPut("list", out));
            }
            case "/room/managerAdd":
            case "/room/managerRemove": {
                // Only the room's own host may add or remove managers.
                if (me == null || host == null || host.getLongValue("userId") != me.getLongValue("userId")) {
                    return err(552097, "没有权限");
                }
                JSONArray ids = obj("managers").getJSONArray(String.valueOf(roomId));
                if (ids == null) {
                    obj("managers").put(String.valueOf(roomId), ids = new JSONArray());
                }
                // target is a boxed Long, so remove drops a matching element rather than the
                // element at that index. Any earlier entry for the id is removed before managerAdd
                // adds it.
                Long target = toLong(p.get("managerId"));
                ids.remove(target);
                if (path.endsWith("managerAdd")) {
                    ids.add(target);
                }
                // The RoomRoleManage event goes out only when the target is a known user; the list
                // changes either way.
                if (user(target) != null) {
                    server.chat.toRoom(roomId, ChatSocket.msg("RoomRoleManage", new JSONObject().fluentPut("time", System.currentTimeMillis())
                            .fluentPut("targetId", target).fluentPut("targetNickName", user(target).getString("nickName"))
                            .fluentPut("nickName", me.getString("nickName")).fluentPut("type", path.endsWith("managerAdd") ? 1 : 0)
                            .fluentPut("user", roomUser(me, roomId))));
                }
                return ok(1);
            }
            case "/gift/list":
                return ok(new JSONObject().fluentPut("version", st().getLongValue("giftVersion")).fluentPut("list", arr("giftTags")));
            case "/gift/version":
                return ok(new JSONObject().fluentPut("version", st().getLongValue("giftVersion")));
            case "/gift/bagList":
                return me == null ? err(NOT_LOGGED_IN, "登录已失效,请重新登录") : list(bag(me.getLongValue("userId")));
            default:
        }
        // Everything below needs a signed-in caller.
        if (me == null) {
            return err(NOT_LOGGED_IN, "登录已失效,请重新登录");
        }
        // mine is null when the caller owns no room; each live path below checks it.
        JSONObject mine = hostOfRoom(me.getLongValue("roomId"));
        switch (path) {
            case "/live/canLive":
            case "/live/checkRoom":
                return mine == null ? err(552165, "您还没有直播间,请先申请成为主播")
                        : ok(new JSONObject().fluentPut("canLive", true).fluentPut("canGame", 1).fluentPut("msg", ""));
            case "/live/start":
                if (mine == null) {
                    return err(552165, "您还没有直播间,请先申请成为主播");
                }
                // liveStart is read back by liveStop and by /rank/currentContribution to count
                // only this broadcast.
                me.fluentPut("liveState", 1).fluentPut("liveTitle", p.get("liveTitle")).fluentPut("liveStart", System.currentTimeMillis());
                server.chat.toRoom(me.getLongValue("roomId"), ChatSocket.msg("LiveStart", host(me, me)));
                return ok(1);
            case "/live/stop":
            case "/live/stopAnchor":
                if (mine == null) {
                    return err(552165, "您还没有直播间");
                }
                // Stopping stores nextLiveTime, announces LiveStop with the broadcast's figures,
                // closes the room's games and takes the host off the mic, in that order.
                me.fluentPut("liveState", 0).fluentPut("nextLiveTime", p.get("nextLiveTime"));
                server.chat.toRoom(me.getLongValue("roomId"), ChatSocket.msg("LiveStop", liveStop(me)));
                server.games.close(me.getLongValue("roomId"));
                RoomEvents.leftMic(server, me);
                return ok(1);
            case "/live/stopResult":
                return ok(liveStop(me));
            case "/live/heartbeat":
                return ok(1);
            default:
                return null;
        }
    }

    /**
     * coupon sums the amounts of all gifts this host received since liveStart. A host who never
     * started (liveStart 0) gets every gift ever received, and a liveTime of 0.
     */
    private JSONObject liveStop(JSONObject host) {
        long since = host.getLongValue("liveStart");
        long coupon = 0;
        for (Object o : arr("giftLog")) {
            JSONObject g = (JSONObject) o;
            if (g.getLongValue("userIdStar") == host.getLongValue("userId") && g.getLongValue("time") >= since) {
                coupon += g.getLongValue("amount");
            }
        }
        return new JSONObject().fluentPut("nickName", host.getString("nickName"))
                .fluentPut("liveTime", since == 0 ? 0 : System.currentTimeMillis() - since)
                .fluentPut("number", server.chat.countRoom(host.getLongValue("roomId"))).fluentPut("coupon", coupon);
    }

    /**
     * Creates and stores an empty bag on first use, so callers can add straight to the returned
     * array.
     */
    private JSONArray bag(long userId) {
        JSONArray bag = obj("bag").getJSONArray(String.valueOf(userId));
        if (bag == null) {
            obj("bag").put(String.valueOf(userId), bag = new JSONArray());
        }
        return bag;
    }

    /**
     * Searches the gift lists of every tag; gives null when no gift has the goodsId.
     */
    private JSONObject gift(long goodsId) {
        for (Object tag : arr("giftTags")) {
            for (Object o : ((JSONObject) tag).getJSONArray("giftList")) {
                if (((JSONObject) o).getLongValue("goodsId") == goodsId) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    /** A room socket command ({"fc":...}); the answer goes back to the sender, null for none. */
    JSONObject roomCommand(long roomId, long userId, JSONObject cmd) {
        String fc = cmd.getString("fc");
        JSONObject me = user(userId);
        // Guests and unknown ids get an AuthError answer, and nothing goes to the room.
        if (me == null) {
            return err(552097, "请先登录").fluentPut("fc", "AuthError");
        }
        JSONObject from = roomUser(me, roomId);
        if (fc == null) {
            // A red bag rob (RedBagBaseBean.getRobMsg) names only its round.
            return robRedBag(roomId, from, cmd.getString("name"));
        }
        switch (fc) {
            case "Chat":
                // Chat goes to the whole room, sender included, and the sender gets no separate
                // answer.
                server.chat.toRoom(roomId, ChatSocket.msg("ChatMsg", new JSONObject().fluentPut("msg", cmd.getString("msg"))
                        .fluentPut("user", from)));
                return null;
            case "PlayTa": {
                // A mud thrown at a user in the room: everyone reads who threw which mud at whom.
                JSONObject target = user(cmd.getLongValue("toPlayId"));
                String mudName = null;
                for (Object o : arr("muds")) {
                    // When several muds share the id, the last one's name is used.
                    if (((JSONObject) o).getIntValue("mudId") == cmd.getIntValue("mudId")) {
                        mudName = ((JSONObject) o).getString("mudName");
                    }
                }
                if (target == null || mudName == null) {
                    return err(552011, "泥巴不存在").fluentPut("fc", "SystemError");
                }
                server.chat.toRoom(roomId, ChatSocket.msg("PlayTa", new JSONObject().fluentPut("playId", userId)
                        .fluentPut("playNickName", me.getString("nickName")).fluentPut("toPlayId", target.getLongValue("userId"))
                        .fluentPut("msg", me.getString("nickName") + " 对 " + target.getString("nickName") + " 使用了" + mudName)));
                return null;
            }
            case "ChatPrivate": {
                JSONObject target = user(cmd.getLongValue("receiveId"));
                if (target == null) {
                    return err(552011, "用户不存在").fluentPut("fc", "ChatPrivate");
                }
                JSONObject msg = ChatSocket.msg("ChatPrivateMsg", new JSONObject().fluentPut("msg", cmd.getString("msg"))
                        .fluentPut("time", System.currentTimeMillis()).fluentPut("user", from)
                        .fluentPut("targetUser", roomUser(target, roomId)));
                // The private message goes to the target's and the sender's connections in this
                // room. The sender also gets it back as the ChatPrivate answer.
                server.chat.toUser(roomId, target.getLongValue("userId"), msg);
                server.chat.toUser(roomId, userId, msg);
                return ChatSocket.msg("ChatPrivate", msg.get("result"));
            }
            case "Barrage":
            case "World": {
                // The price comes from prices under "Barrage" or "World" and is 0 when not set.
                long price = obj("prices").getLongValue(fc);
                if (me.getLongValue("amount") < price) {
                    return err(NO_MONEY, "余额不足").fluentPut("fc", fc);
                }
                me.put("amount", me.getLongValue("amount") - price);
                JSONObject host = hostOfRoom(roomId);
                // The sender's room fields sit both at the top level and under user, with the room
                // and its host's id and avatar added.
                JSONObject said = new JSONObject(new LinkedHashMap<String, Object>(from)).fluentPut("msg", cmd.getString("msg"))
                        .fluentPut("user", from).fluentPut("roomId", roomId)
                        .fluentPut("userIdStar", host == null ? 0 : host.getLongValue("userId"))
                        .fluentPut("avatarStar", host == null ? "" : host.getString("avatar"));
                if ("World".equals(fc)) {
                    // World goes to the room of every room-owning host, live or not; Barrage goes
                    // only to this room.
                    for (Object r : hosts(false)) {
                        server.chat.toRoom(((JSONObject) r).getLongValue("roomId"), ChatSocket.msg(fc, said));
                    }
                } else {
                    server.chat.toRoom(roomId, ChatSocket.msg(fc, said));
                }
                return ChatSocket.msg("MoneyBalance", new JSONObject().fluentPut("moneyBalance", me.getLongValue("amount")));
            }
            case "Gift":
                return sendGift(me, roomId, cmd);
            case "KickOut":
            case "ChatManage":
            case "Manager":
            case "Vice": {
                JSONObject host = hostOfRoom(roomId);
                // the host does all four; a manager (roomRole 1) mutes and kicks out too
                boolean managerMay = ("ChatManage".equals(fc) || "KickOut".equals(fc)) && from.getIntValue("roomRole") == 1;
                // Someone other than the host passes only as a manager sending ChatManage or
                // KickOut. When the room has no host, everyone is refused.
                if (host == null || host.getLongValue("userId") != userId && !managerMay) {
                    return err(552097, "没有权限").fluentPut("fc", "AuthError");
                }
                // The target is read from targetId when present, otherwise from managerId.
                long target = cmd.containsKey("targetId") ? cmd.getLongValue("targetId") : cmd.getLongValue("managerId");
                if ("Manager".equals(fc)) {
                    Map<String, String> p = new java.util.HashMap<String, String>();
                    p.put("roomId", String.valueOf(roomId));
                    p.put("managerId", String.valueOf(target));
                    // Manager goes through the HTTP handler with the caller as me, so the same
                    // host check and RoomRoleManage event apply. The handler's answer is dropped.
                    room(cmd.getIntValue("type") == 1 ? "/room/managerAdd" : "/room/managerRemove", p, me);
                    return null;
                }
                JSONObject u = user(target);
                JSONObject result = new JSONObject().fluentPut("targetUser", u == null ? null : roomUser(u, roomId))
                        .fluentPut("user", from).fluentPut("type", cmd.getIntValue("type")).fluentPut("time", System.currentTimeMillis())
                        .fluentPut("operator", from).fluentPut("other", u == null ? null : roomUser(u, roomId));
                server.chat.toRoom(roomId, ChatSocket.msg("KickOut".equals(fc) ? "KickOutMsg"
                        : "Vice".equals(fc) ? "RoomRoleVice" : "ChatManage", result));
                // The KickOutMsg goes out before the drop, while the target is still in the room's
                // audience.
                if ("KickOut".equals(fc)) {
                    server.chat.drop(roomId, target);
                }
                return null;
            }
            case "Lable": {
                // a label bought for a user in the room: paid from the buyer's balance, announced to the room
                JSONObject target = user(cmd.getLongValue("targetId"));
                for (Object tag : arr("labels")) {
                    for (Object o : ((JSONObject) tag).getJSONArray("lableList")) {
                        JSONObject lable = (JSONObject) o;
                        // An unknown target never matches, so it ends in the label-not-found error
                        // below.
                        if (target != null && lable.getLongValue("goodsId") == cmd.getLongValue("goodsId")) {
                            // The empty map means isBeans is never "1", so labels are always paid
                            // from amount.
                            JSONObject error = pay(me, lable.getLongValue("salePrice"), new java.util.HashMap<String, String>());
                            if (error != null) {
                                return error.fluentPut("fc", "Lable");
                            }
                            server.chat.toRoom(roomId, ChatSocket.msg("Lable", new JSONObject().fluentPut("lableId", lable.getIntValue("lableId"))
                                    .fluentPut("lableName", lable.getString("lableName")).fluentPut("user", from).fluentPut("targetUser", roomUser(target, roomId))
                                    .fluentPut("lableEndTime", System.currentTimeMillis() + lable.getLongValue("duration") * DAY)));
                            return null;
                        }
                    }
                }
                return err(552011, "标签不存在").fluentPut("fc", "Lable");
            }
            case "HanFuGift": {
                // A flower of the running hanfu campaign goes to the host: one less left, one more point.
                JSONObject hanFu = null;
                // The last HanFu entry of msgType Init is used. Its message is edited in place, so
                // flower and point counts carry over to later commands.
                for (Object o : activities()) {
                    if ("HanFu".equals(((JSONObject) o).getString("name")) && "Init".equals(((JSONObject) o).getString("msgType"))) {
                        hanFu = ((JSONObject) o).getJSONObject("message");
                    }
                }
                // No running campaign, or no flowers left, gives a SystemError answer.
                if (hanFu == null || hanFu.getIntValue("number") <= 0) {
                    return err(0, "鲜花不足").fluentPut("fc", "SystemError");
                }
                hanFu.put("number", hanFu.getIntValue("number") - 1);
                hanFu.put("integral", hanFu.getLongValue("integral") + 1);
                server.chat.toRoom(roomId, ChatSocket.msg("Activity", new JSONObject().fluentPut("name", "HanFu")
                        .fluentPut("msgType", "Integral").fluentPut("message", new JSONObject().fluentPut("integral", hanFu.getLongValue("integral")))));
                // The room hears the new point total and the sender hears the flowers left: number
                // 5 becomes 4 and integral 10 becomes 11.
                return ChatSocket.msg("Activity", new JSONObject().fluentPut("name", "HanFu").fluentPut("msgType", "Flower")
                        .fluentPut("message", new JSONObject().fluentPut("number", hanFu.getIntValue("number"))));
            }
            case "RoomGameBet":
            case "RoomGameRepeatBet":
            case "Egg":
            case "RoomGameLoveGet":
                return server.games.command(roomId, userId, cmd);
            default: {
                // Other games, boxes and campaigns run on servers not rebuilt here: a plain answer from the seed.
                Object answer = obj("gameAnswers").get(fc);
                return answer != null ? ChatSocket.msg(fc, answer) : err(0, "暂不支持").fluentPut("fc", "SystemError");
            }
        }
    }

    /**
     * The running red bag round named name gives the robber its next award while it has any. A mic PK box
     * round answers each rob with the robber's award (none once they are gone); another round ends, when its
     * last award goes, with the award list to the room.
     */
    private JSONObject robRedBag(long roomId, JSONObject from, String name) {
        for (Object o : activities()) {
            JSONObject round = ((JSONObject) o).getJSONObject("message");
            // Only RedBag entries whose message name equals the rob's name count. A rob that names
            // no running round gets no answer.
            if (!"RedBag".equals(((JSONObject) o).getString("name")) || round == null || name == null
                    || !name.equals(round.getString("name"))) {
                continue;
            }
            // The winners list is created on the first rob and stored in the round.
            JSONArray winners = round.getJSONArray("winners");
            if (winners == null) {
                round.put("winners", winners = new JSONArray());
            }
            JSONArray awards = round.containsKey("awards") ? round.getJSONArray("awards") : new JSONArray();
            JSONArray mine = new JSONArray();
            // Awards go out in order, one per rob: the nth successful robber gets awards[n-1].
            // Once winners reach the number of awards, later robs get nothing. Nothing here stops
            // one user from robbing more than once.
            if (winners.size() < awards.size()) {
                mine.add(awards.get(winners.size()));
                winners.add(new JSONObject(new LinkedHashMap<String, Object>(from)).fluentPut("awardList", mine));
            }
            if (name.startsWith("PK")) {
                return ChatSocket.msg("Activity", new JSONObject().fluentPut("name", "RedBag")
                        .fluentPut("msgType", "CurrentAwardList").fluentPut("message", new JSONObject().fluentPut("list", mine)));
            }
            // Example: with 3 awards, the third rob removes the round and sends the room the
            // winners list; earlier robbers get no answer. A round without awards ends at its
            // first rob, with an empty list.
            if (winners.size() == awards.size()) {
                activities().remove(o);
                server.chat.toRoom(roomId, ChatSocket.msg("Activity", new JSONObject().fluentPut("name", "RedBag")
                        .fluentPut("msgType", "AwardList").fluentPut("message", new JSONObject().fluentPut("list", winners))));
            }
            return null;
        }
        return null;
    }

    private JSONObject sendGift(JSONObject me, long roomId, JSONObject cmd) {
        JSONObject gift = gift(cmd.getLongValue("goodsId"));
        JSONObject target = user(cmd.getLongValue("receiverId"));
        // A number below 1, or a missing one, counts as 1.
        int number = Math.max(1, cmd.getIntValue("number"));
        if (gift == null || target == null) {
            return err(552011, gift == null ? "礼物不存在" : "用户不存在").fluentPut("fc", "Gift");
        }
        // cost is price × number: price 10 and number 3 give 30. cost counts for the receiver,
        // consume and the log even when the gifts come from the bag.
        long cost = gift.getLongValue("price") * number;
        JSONObject inBag = null;
        // isBackpack 1 takes the gifts from the bag and leaves amount alone. With several bag
        // entries for the gift, the last one is used.
        if (cmd.getIntValue("isBackpack") == 1) {
            for (Object o : bag(me.getLongValue("userId"))) {
                if (((JSONObject) o).getLongValue("goodsId") == gift.getLongValue("goodsId")) {
                    inBag = (JSONObject) o;
                }
            }
            if (inBag == null || inBag.getIntValue("number") < number) {
                return err(552041, "背包礼物数量不足").fluentPut("fc", "Gift");
            }
            inBag.put("number", inBag.getIntValue("number") - number);
        } else if (me.getLongValue("amount") < cost) {
            return err(NO_MONEY, "余额不足").fluentPut("fc", "Gift");
        } else {
            me.put("amount", me.getLongValue("amount") - cost);
        }
        // The receiver's couponBalance is what /money/income and /money/withdraw read.
        target.put("couponBalance", target.getLongValue("couponBalance") + cost);
        me.put("consume", me.getLongValue("consume") + cost);
        // The gift log feeds the ranks, the gift records and liveStop.
        arr("giftLog").add(new JSONObject().fluentPut("userId", me.getLongValue("userId"))
                .fluentPut("userIdStar", target.getLongValue("userId")).fluentPut("roomId", roomId)
                .fluentPut("goodsId", gift.getLongValue("goodsId")).fluentPut("giftName", gift.getString("giftName"))
                .fluentPut("number", number).fluentPut("amount", cost).fluentPut("time", System.currentTimeMillis()));
        server.chat.toRoom(roomId, ChatSocket.msg("GiftMsg", new JSONObject().fluentPut("giftName", gift.getString("giftName"))
                .fluentPut("giftId", gift.getIntValue("giftId")).fluentPut("goodsId", gift.getLongValue("goodsId"))
                .fluentPut("number", number).fluentPut("time", System.currentTimeMillis())
                .fluentPut("salePrice", gift.getLongValue("price")).fluentPut("user", roomUser(me, roomId))
                .fluentPut("targetUser", roomUser(target, roomId))));
        server.campaigns.gift(roomId, target, cost);
        // The answer shows whichever purse paid: the bag entry or the new amount.
        return inBag != null ? ChatSocket.msg("BagBalance", inBag)
                : ChatSocket.msg("MoneyBalance", new JSONObject().fluentPut("moneyBalance", me.getLongValue("amount")));
    }

    // ---------------------------------------------------------------- ranks (from the gift log)

    private JSONObject rank(String path, Map<String, String> p) {
        int dateType = (int) toLong(p.get("dateType"));
        // dateType 1, 2 and 3 look back 1, 7 and 30 days from now; anything else counts every
        // gift.
        long since = dateType == 1 ? System.currentTimeMillis() - DAY : dateType == 2 ? System.currentTimeMillis() - 7 * DAY
                : dateType == 3 ? System.currentTimeMillis() - 30 * DAY : 0;
        long roomId = toLong(p.get("roomId"));
        int type = (int) toLong(p.get("type"));
        switch (path) {
            case "/rank/tyrantCharm":
            case "/rank/tyrantCharmArea":
                // userType 2 (富豪榜): the richest senders, otherwise the hosts with most charm
                return list(sums("2".equals(p.get("userType")) ? "userId" : "userIdStar", null, since, 0, 0));
            case "/rank/lovers": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                // Groups by sender and host together, so each item is one sender's total to one
                // host, with that host's data added.
                for (JSONObject pair : sums("userId", "userIdStar", since, 0, 0)) {
                    JSONObject star = user(pair.getLongValue("userIdStar"));
                    out.add(pair.fluentPut("nickNameStar", star.getString("nickName")).fluentPut("avatarStar", star.getString("avatar"))
                            .fluentPut("userLevelStar", star.getIntValue("broadLevel")).fluentPut("liveState", star.getIntValue("liveState")));
                }
                return list(out);
            }
            case "/rank/giftStar": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (Object tag : arr("giftTags")) {
                    for (Object o : ((JSONObject) tag).getJSONArray("giftList")) {
                        JSONObject g = (JSONObject) o;
                        // For each gift, lists the host who received most of it, with the senders'
                        // totals of that gift as innerList. Gifts nobody received are left out.
                        List<JSONObject> top = sums("userIdStar", null, since, g.getLongValue("goodsId"), 0);
                        if (!top.isEmpty()) {
                            out.add(top.get(0).fluentPut("goodsId", g.getLongValue("goodsId")).fluentPut("giftId", g.getIntValue("giftId"))
                                    .fluentPut("goodsName", g.getString("giftName"))
                                    .fluentPut("innerList", sums("userId", null, since, g.getLongValue("goodsId"), 0)));
                        }
                    }
                }
                return list(out);
            }
            case "/rank/giftStarInner": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject s : sums("userId", null, since, toLong(p.get("goodsId")), 0)) {
                    out.add(s);
                }
                return list(out);
            }
            case "/rank/guard": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (Object o : arr("guards")) {
                    JSONObject g = (JSONObject) o;
                    JSONObject u = user(g.getLongValue("userId"));
                    JSONObject star = user(g.getLongValue("userIdStar"));
                    // Keeps guards of the requested host whose endTime is still ahead; isOnline
                    // shows whether the guard is in that host's room now.
                    if (g.getLongValue("userIdStar") == toLong(p.get("userIdStar")) && u != null && g.getLongValue("endTime") > System.currentTimeMillis()) {
                        out.add(roomUser(u, star.getLongValue("roomId")).fluentPut("closeValue", g.getLongValue("closeValue"))
                                .fluentPut("type", g.getIntValue("type")).fluentPut("totalPage", 1)
                                .fluentPut("isOnline", server.chat.roomUsers(star.getLongValue("roomId")).contains(u.getLongValue("userId")) ? 1 : 0));
                    }
                }
                return list(page(out, p, 20));
            }
            case "/rank/contribution":
            case "/rank/typedContribution":
            case "/rank/currentContribution":
            case "/rank/liveContribution": {
                if (path.endsWith("liveContribution")) {
                    // broadcastId is first taken as a host's user id and mapped to that host's
                    // room. When no user has that id, or the user owns no room, it is used as the
                    // room id itself.
                    roomId = toLong(p.get("broadcastId"));
                    JSONObject host = user(roomId);
                    roomId = host != null && host.getLongValue("roomId") > 0 ? host.getLongValue("roomId") : roomId;
                }
                // type 1 looks back one day and type 2 seven days; anything else counts all time.
                long from = type == 1 ? System.currentTimeMillis() - DAY : type == 2 ? System.currentTimeMillis() - 7 * DAY : 0;
                if (path.endsWith("currentContribution")) {
                    JSONObject host = hostOfRoom(roomId);
                    // currentContribution counts only since the host's liveStart, or all time when
                    // the room has no host.
                    from = host == null ? 0 : host.getLongValue("liveStart");
                }
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject s : sums("userId", null, from, 0, roomId)) {
                    JSONObject info = s.fluentPut("contribution", s.getLongValue("amount")).fluentPut("weight", s.getLongValue("amount"));
                    // currentContribution wraps each total with the sender's room data; the other
                    // paths answer the totals as they are.
                    out.add(path.endsWith("currentContribution") ? new JSONObject().fluentPut("amount", s.getLongValue("amount"))
                            .fluentPut("user", roomUser(user(s.getLongValue("userId")), roomId)).fluentPut("info", info) : info);
                }
                return list(page(out, p, 20));
            }
            default:
                return null;
        }
    }

    /** Gift amounts summed by one or two keys of the gift log, largest first, with the user's data. */
    private List<JSONObject> sums(String key, String key2, long since, long goodsId, long roomId) {
        // totals keeps first-seen order, and List.sort is stable, so equal amounts stay in
        // gift-log order.
        Map<String, JSONObject> totals = new LinkedHashMap<String, JSONObject>();
        for (Object o : arr("giftLog")) {
            JSONObject g = (JSONObject) o;
            if (g.getLongValue("time") < since || (goodsId != 0 && g.getLongValue("goodsId") != goodsId)
                    || (roomId != 0 && g.getLongValue("roomId") != roomId)) {
                continue;
            }
            // With key2 the group is a pair: sender 5 and host 9 group under "5-9".
            String id = g.getString(key) + (key2 == null ? "" : "-" + g.getString(key2));
            JSONObject t = totals.get(id);
            if (t == null) {
                JSONObject u = user(g.getLongValue(key));
                totals.put(id, t = new JSONObject().fluentPut("userId", u.getLongValue("userId"))
                        .fluentPut("nickName", u.getString("nickName")).fluentPut("avatar", u.getString("avatar"))
                        .fluentPut("gender", u.getIntValue("gender")).fluentPut("level", u.getIntValue("consumeLevel"))
                        .fluentPut("userLevel", u.getIntValue("userLevel")).fluentPut("consumeLevel", u.getIntValue("consumeLevel"))
                        .fluentPut("broadLevel", u.getIntValue("broadLevel")).fluentPut("liveState", u.getIntValue("liveState"))
                        .fluentPut("roomId", u.getLongValue("roomId")).fluentPut("amount", 0L).fluentPut("number", 0L));
                if (key2 != null) {
                    t.put("userIdStar", g.getLongValue(key2));
                }
            }
            t.put("amount", t.getLongValue("amount") + g.getLongValue("amount"));
            t.put("number", t.getLongValue("number") + g.getLongValue("number"));
            // charm and goodsNumber repeat amount and number under the names other rank readers
            // use.
            t.put("charm", t.getLongValue("amount"));
            t.put("goodsNumber", t.getLongValue("number"));
        }
        List<JSONObject> out = new ArrayList<JSONObject>(totals.values());
        out.sort((a, b) -> Long.compare(b.getLongValue("amount"), a.getLongValue("amount")));
        for (int i = 0; i < out.size(); i++) {
            // sort is the 1-based place after sorting.
            out.get(i).put("sort", i + 1);
        }
        return out;
    }

    // ---------------------------------------------------------------- sign-in

    private static String today() {
        // Today's date as a yyyy-MM-dd string in the server's time zone; sign days and the VIP
        // gift date are stored in this form.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Each user's signed days are date strings kept under the user id; the list is created and
     * stored on first use.
     */
    private JSONArray signDays(long userId) {
        JSONArray days = obj("signs").getJSONArray(String.valueOf(userId));
        if (days == null) {
            obj("signs").put(String.valueOf(userId), days = new JSONArray());
        }
        return days;
    }

    private boolean signedToday(long userId) {
        return signDays(userId).contains(today());
    }

    /** Days signed in a row up to today (or yesterday). */
    private int serialDays(long userId) {
        JSONArray days = signDays(userId);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // When today is not signed yet, counting starts from yesterday, so a streak still shows
        // until the day ends. A missed day resets it to 0.
        long day = System.currentTimeMillis() - (signedToday(userId) ? 0 : DAY);
        int n = 0;
        // Example: days signed today, yesterday and three days ago give 2.
        while (days.contains(f.format(new Date(day - n * DAY)))) {
            n++;
        }
        return n;
    }

    private JSONObject sign(String path, Map<String, String> p, JSONObject me) {
        long myId = me.getLongValue("userId");
        JSONArray rewards = arr("signRewards");
        switch (path) {
            case "/sign/info": {
                int serial = serialDays(myId);
                JSONArray days = new JSONArray();
                for (int i = 0; i < rewards.size(); i++) {
                    JSONObject reward = rewards.getJSONObject(i);
                    // lightStatus shows the place in the current reward cycle. With 7 rewards and
                    // a 9-day streak, the first 2 light up; at 7 or 14 all 7 do. signStatus
                    // follows the whole streak, so at 9 every day shows signed.
                    days.add(new JSONObject().fluentPut("lightStatus", i < serial % rewards.size() || (serial > 0 && serial % rewards.size() == 0))
                            .fluentPut("signStatus", i < serial ? 1 : 0).fluentPut("rewardType", reward.getString("name"))
                            .fluentPut("remark", new JSONArray().fluentAdd("x" + reward.getIntValue("number"))).fluentPut("url", reward.getString("type")));
                }
                // signLimit 1 bars the user from signing in (PersonalPresenter then offers no sign-in dialog): nobody is barred here
                return ok(new JSONObject().fluentPut("daySignIn", serial).fluentPut("signLimit", 0)
                        .fluentPut("signStatus", signedToday(myId) ? 1 : 0).fluentPut("todaySignStatus", signedToday(myId))
                        .fluentPut("dayRewards", days));
            }
            case "/sign/center": {
                // one flag a day of the month (index 0: day 1), 1 for a signed day, as MonthDateView reads them
                List<Integer> month = new ArrayList<Integer>(Collections.nCopies(java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DAY_OF_MONTH), 0));
                // The prefix is "yyyy-MM-", eight characters, so substring(8) of a stored date is
                // its day of month.
                String prefix = today().substring(0, 8);
                for (Object d : signDays(myId)) {
                    if (((String) d).startsWith(prefix)) {
                        month.set(Integer.parseInt(((String) d).substring(8)) - 1, 1);
                    }
                }
                int serial = serialDays(myId);
                return ok(new JSONObject().fluentPut("dateKey", today()).fluentPut("signStatus", signedToday(myId) ? 1 : 0)
                        .fluentPut("dayReward", rewards).fluentPut("serialReward", rewards).fluentPut("serialSignDays", serial)
                        .fluentPut("nextRewardDays", rewards.size() - serial % rewards.size()).fluentPut("signDays", month));
            }
            case "/sign/in":
            case "/sign/room": {
                if (signedToday(myId)) {
                    return err(552187, "今天已经签到过了");
                }
                signDays(myId).add(today());
                // The reward follows the streak including today: day 1 gets rewards[0], and day 8
                // of a 7-reward list wraps back to rewards[0]. Its number is added to beans
                // whatever its type.
                JSONObject reward = rewards.getJSONObject((serialDays(myId) - 1) % rewards.size());
                me.put("beans", me.getLongValue("beans") + reward.getLongValue("number"));
                // the sign-in dialog reads awardShow/rewardType/remark/url (url: the icon's name); the room's list a remark and an icon
                String remark = reward.getString("name") + "x" + reward.getIntValue("number");
                return ok(path.endsWith("room") ? new JSONObject().fluentPut("dayReward", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("remark", remark).fluentPut("url", signIcon(reward)))).fluentPut("extraReward", new JSONArray())
                        : new JSONObject().fluentPut("awardShow", "连续签到" + serialDays(myId) + "天").fluentPut("rewardType", reward.getString("name"))
                        .fluentPut("remark", "x" + reward.getIntValue("number")).fluentPut("url", reward.getString("type")));
            }
            default:
                return null;
        }
    }

    private static String signIcon(JSONObject reward) {
        // The icon URL is built from the liveshow.server property and the reward's type.
        return System.getProperty("liveshow.server") + "/img/system/sign/mobile/" + reward.getString("type") + ".png";
    }

    // ---------------------------------------------------------------- market: guard, cars, VIP

    private int usingCar(long userId) {
        // Gives the first car marked isUse 1 that has not expired, or 0. A car in use that has
        // expired counts as no car.
        JSONArray cars = obj("userCars").getJSONArray(String.valueOf(userId));
        for (Object o : cars == null ? new JSONArray() : cars) {
            JSONObject car = (JSONObject) o;
            if (car.getIntValue("isUse") == 1 && car.getLongValue("endTime") > System.currentTimeMillis()) {
                return car.getIntValue("carId");
            }
        }
        return 0;
    }

    private JSONObject find(String key, String field, long value) {
        for (Object o : arr(key)) {
            if (((JSONObject) o).getLongValue(field) == value) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Pays price from diamonds, or from beans when isBeans is 1; null when paid, else the error. */
    private JSONObject pay(JSONObject me, long price, Map<String, String> p) {
        // isBeans "1" pays from beans; any other value pays from amount. Either way the price is
        // added to consume, which /vip/detail shows as growth.
        String purse = "1".equals(p.get("isBeans")) ? "beans" : "amount";
        if (me.getLongValue(purse) < price) {
            return err(NO_MONEY, "余额不足");
        }
        me.put(purse, me.getLongValue(purse) - price);
        me.put("consume", me.getLongValue("consume") + price);
        return null;
    }

    private JSONObject balances(JSONObject me) {
        return new JSONObject().fluentPut("balance", me.getLongValue("amount")).fluentPut("beans", me.getLongValue("beans"));
    }

    private JSONObject market(String path, Map<String, String> p, JSONObject me) {
        long myId = me == null ? 0 : me.getLongValue("userId");
        JSONObject vip = obj("vip");
        switch (path) {
            case "/market/guardGoods":
                return ok(new JSONObject().fluentPut("list", arr("guardGoods")));
            case "/market/guardBuy": {
                // A guard goes to the host named by userIdStar; it lasts the goods' day count and
                // starts with closeValue 0.
                JSONObject goods = find("guardGoods", "goodsId", toLong(p.get("goodsId")));
                JSONObject star = user(toLong(p.get("userIdStar")));
                if (goods == null || star == null) {
                    return err(552011, goods == null ? "商品不存在" : "主播不存在");
                }
                JSONObject error = pay(me, goods.getLongValue("salePrice"), p);
                if (error != null) {
                    return error;
                }
                arr("guards").add(new JSONObject().fluentPut("userId", myId).fluentPut("userIdStar", star.getLongValue("userId"))
                        .fluentPut("type", goods.getIntValue("type")).fluentPut("closeValue", 0)
                        .fluentPut("endTime", System.currentTimeMillis() + goods.getLongValue("day") * DAY));
                server.chat.toRoom(star.getLongValue("roomId"), ChatSocket.msg("BuyGuard", roomUser(me, star.getLongValue("roomId"))
                        .fluentPut("type", goods.getIntValue("type"))));
                return ok(balances(me));
            }
            case "/market/carList":
                return ok(new JSONObject().fluentPut("list", arr("carCategories")));
            case "/market/carInfo": {
                JSONObject car = find("cars", "carId", toLong(p.get("carId")));
                // with the buyer's discount cards: the stand-in hands out none
                return car == null ? err(552011, "座驾不存在") : ok(((JSONObject) car.clone()).fluentPut("cardInfo",
                        new JSONObject().fluentPut("number", 0).fluentPut("cardList", new JSONArray())));
            }
            case "/market/carBuy": {
                JSONObject car = null;
                JSONObject price = null;
                // goodsId names one price option of a car; if several match, the last wins.
                for (Object o : arr("cars")) {
                    for (Object q : ((JSONObject) o).getJSONArray("priceList")) {
                        if (((JSONObject) q).getLongValue("goodsId") == toLong(p.get("goodsId"))) {
                            car = (JSONObject) o;
                            price = (JSONObject) q;
                        }
                    }
                }
                if (car == null) {
                    return err(552011, "座驾不存在");
                }
                JSONObject error = pay(me, price.getLongValue("price"), p);
                if (error != null) {
                    return error;
                }
                JSONArray mine = obj("userCars").getJSONArray(String.valueOf(myId));
                if (mine == null) {
                    obj("userCars").put(String.valueOf(myId), mine = new JSONArray());
                }
                // the garage shows the buying time, how the car was got and its features
                mine.add(new JSONObject().fluentPut("carId", car.getIntValue("carId")).fluentPut("carName", car.getString("carName"))
                        .fluentPut("time", System.currentTimeMillis()).fluentPut("getWay", "购买").fluentPut("remarkList", car.getJSONArray("remarkList"))
                        .fluentPut("isUse", usingCar(myId) == 0 ? 1 : 0)
                        .fluentPut("endTime", System.currentTimeMillis() + price.getLongValue("days") * DAY));
                return ok(balances(me));
            }
            case "/car/barn": {
                JSONArray mine = obj("userCars").getJSONArray(String.valueOf(myId));
                JSONObject using = null;
                for (Object o : mine == null ? new JSONArray() : mine) {
                    if (((JSONObject) o).getIntValue("carId") == usingCar(myId)) {
                        using = (JSONObject) o;
                    }
                }
                // state and leftDays are written into the stored cars. leftDays is whole days
                // left, rounded down and never below 0.
                for (Object o : mine == null ? new JSONArray() : mine) {
                    JSONObject car = (JSONObject) o;
                    car.put("state", car.getIntValue("isUse"));
                    car.put("leftDays", Math.max(0, (car.getLongValue("endTime") - System.currentTimeMillis()) / DAY));
                }
                return ok(new JSONObject().fluentPut("usingCar", using).fluentPut("isChange", 1)
                        .fluentPut("carList", mine == null ? new JSONArray() : mine));
            }
            case "/car/state": {
                JSONArray mine = obj("userCars").getJSONArray(String.valueOf(myId));
                boolean found = false;
                for (Object o : mine == null ? new JSONArray() : mine) {
                    JSONObject car = (JSONObject) o;
                    boolean it = car.getLongValue("carId") == toLong(p.get("carId"));
                    found |= it;
                    // type 1 drives this car (and parks the others), otherwise parks it
                    car.put("isUse", it ? ("1".equals(p.get("type")) ? 1 : 0) : "1".equals(p.get("type")) ? 0 : car.getIntValue("isUse"));
                }
                return found ? ok(1) : err(552011, "座驾不存在");
            }
            case "/vip/goods":
                return ok(vip.getJSONObject("goods"));
            case "/vip/privileges":
                return ok(new JSONObject().fluentPut("list", vip.getJSONArray("privileges")));
            case "/vip/charge":
                return ok(new JSONObject().fluentPut("list", vip.getJSONArray("charge")));
            case "/vip/info":
                return ok(new JSONObject().fluentPut("userId", myId).fluentPut("nickName", me.getString("nickName"))
                        .fluentPut("avatar", me.getString("avatar")).fluentPut("vip", me.getIntValue("nobleLevel"))
                        .fluentPut("amount", me.getLongValue("amount")).fluentPut("consumeStar", me.getIntValue("consumeLevel")));
            case "/vip/detail": {
                int level = me.getIntValue("nobleLevel");
                JSONObject names = new JSONObject(); // the names of this level and the next
                for (Object kind : vip.getJSONObject("goods").values()) {
                    for (Object o : (JSONArray) kind) {
                        int at = ((JSONObject) o).getIntValue("level") - level;
                        // at 0 is the caller's own level and at 1 the next one.
                        if (at == 0 || at == 1) {
                            names.put(at == 0 ? "name" : "nextName", ((JSONObject) o).getString("name"));
                        }
                    }
                }
                // nextGrowth is (level + 1) × 10000, for example 30000 at level 2.
                return ok(names.fluentPut("nickName", me.getString("nickName")).fluentPut("avatar", me.getString("avatar"))
                        .fluentPut("level", level).fluentPut("nextLevel", level + 1).fluentPut("growth", me.getLongValue("consume"))
                        .fluentPut("nextGrowth", (level + 1) * 10000L).fluentPut("endDate", me.getString("nobleEnd"))
                        .fluentPut("isGet", me.getString("vipGiftDate") != null && me.getString("vipGiftDate").equals(today()) ? 1 : 0));
            }
            case "/vip/giftInfo":
            case "/vip/giftPackage": {
                // Only nobles (nobleLevel above 0) can see or take the daily package.
                if (me.getIntValue("nobleLevel") <= 0) {
                    return err(552041, "开通VIP后才能领取礼包");
                }
                boolean taken = today().equals(me.getString("vipGiftDate"));
                if (path.endsWith("giftInfo")) {
                    return ok(new JSONObject().fluentPut("isGet", taken ? 1 : 0).fluentPut("number", taken ? 0 : 1)
                            .fluentPut("awardList", vip.getJSONArray("gifts")));
                }
                if (taken) {
                    return err(552072, "今天已经领取过了");
                }
                // The date is set first, so the package can be taken once a day. Each gift then
                // merges into the bag by goodsId.
                me.put("vipGiftDate", today());
                for (Object o : vip.getJSONArray("gifts")) {
                    addToBag(myId, (JSONObject) o);
                }
                return ok(vip.getJSONArray("gifts"));
            }
            case "/vip/buy":
            case "/vip/upgrade":
            case "/vip/upgradeBalance": {
                JSONObject goods = null;
                for (Object kind : vip.getJSONObject("goods").values()) {
                    for (Object o : (JSONArray) kind) {
                        JSONObject g = (JSONObject) o;
                        // buy matches goodsId, while upgrade and upgradeBalance pick the goods one
                        // level above the current one. Across all kinds of goods, the last match
                        // wins.
                        if (path.endsWith("buy") ? g.getLongValue("goodsId") == toLong(p.get("goodsId"))
                                : g.getIntValue("level") == me.getIntValue("nobleLevel") + 1) {
                            goods = g;
                        }
                    }
                }
                if (goods == null) {
                    return err(552011, path.endsWith("buy") ? "商品不存在" : "已是最高等级");
                }
                // An upgrade costs the next level's price minus the current level's, never below
                // 0: 5000 and 2000 give 3000.
                long price = path.endsWith("buy") ? goods.getLongValue("price")
                        : Math.max(0, goods.getLongValue("price") - currentVipPrice(me));
                // upgradeBalance only quotes the price and charges nothing.
                if (path.endsWith("upgradeBalance")) {
                    return ok(new JSONObject().fluentPut("upgradeBalance", price));
                }
                JSONObject error = pay(me, price, p);
                if (error != null) {
                    return error;
                }
                me.put("nobleLevel", goods.getIntValue("level"));
                // Each purchase sets the end date to 30 days from now, replacing any earlier one.
                me.put("nobleEnd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * DAY)));
                return ok(balances(me));
            }
            default:
                return null;
        }
    }

    /**
     * Gives the price of the goods at the caller's current level, or 0 when none has that level.
     */
    private long currentVipPrice(JSONObject me) {
        for (Object kind : obj("vip").getJSONObject("goods").values()) {
            for (Object o : (JSONArray) kind) {
                if (((JSONObject) o).getIntValue("level") == me.getIntValue("nobleLevel")) {
                    return ((JSONObject) o).getLongValue("price");
                }
            }
        }
        return 0;
    }

    /**
     * Adds item's number to the bag entry with the same goodsId, or adds a copy of item when there
     * is none.
     */
    private void addToBag(long userId, JSONObject item) {
        for (Object o : bag(userId)) {
            JSONObject b = (JSONObject) o;
            if (b.getLongValue("goodsId") == item.getLongValue("goodsId")) {
                b.put("number", b.getIntValue("number") + item.getIntValue("number"));
                return;
            }
        }
        bag(userId).add(new JSONObject(new LinkedHashMap<String, Object>(item)));
    }

    // ---------------------------------------------------------------- money: charge orders, income, records

    /** Credits a charge order once; only a test's own call (StandInServer.markPaid) gets here. */
    boolean payOrder(String orderId) {
        for (Object o : arr("orders")) {
            JSONObject order = (JSONObject) o;
            // The paid flag makes a second call for the same order return false without crediting
            // again.
            if (order.getString("orderId").equals(orderId) && !order.getBooleanValue("paid")) {
                JSONObject u = user(order.getLongValue("userId"));
                // Credits the amount fixed when the order was made, not one recomputed from the
                // current rate.
                u.put("amount", u.getLongValue("amount") + order.getLongValue("amount"));
                u.put("isRecharge", 1);
                order.put("paid", true);
                return true;
            }
        }
        return false;
    }

    private JSONObject money(String path, Map<String, String> p, JSONObject me) {
        long myId = me.getLongValue("userId");
        switch (path) {
            case "/pay/order": {
                double rmb;
                try {
                    // A missing or non-numeric rmb counts as 0 and is refused below.
                    rmb = Double.parseDouble(p.get("rmb"));
                } catch (Exception e) {
                    rmb = 0;
                }
                if (rmb <= 0) {
                    return err(552041, "充值金额不正确");
                }
                String orderId = "O" + (++serial);
                // amount is rmb × chargeRate, cut to a whole number: 6.5 at rate 10 gives 65.
                arr("orders").add(new JSONObject().fluentPut("orderId", orderId).fluentPut("userId", myId).fluentPut("rmb", rmb)
                        .fluentPut("amount", (long) (rmb * st().getLongValue("chargeRate"))).fluentPut("channelCode", p.get("channelCode"))
                        .fluentPut("paid", false).fluentPut("time", System.currentTimeMillis()));
                // The pay SDKs are stand-ins that answer unpaid: the order stays unpaid.
                return ok(new JSONObject().fluentPut("orderId", orderId).fluentPut("info", "orderId=" + orderId + "&rmb=" + rmb)
                        .fluentPut("prepayid", orderId).fluentPut("partnerid", "standin").fluentPut("noncestr", orderId)
                        .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("package", "Sign=WXPay")
                        .fluentPut("sign", ""));
            }
            case "/pay/billList":
            case "/money/rechargeRecord": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (Object o : arr("orders")) {
                    JSONObject order = (JSONObject) o;
                    // Only paid orders appear in the records.
                    if (order.getLongValue("userId") == myId && order.getBooleanValue("paid")) {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLongValue("time")));
                        out.add(new JSONObject().fluentPut("time", time).fluentPut("rechargeTime", time)
                                .fluentPut("amount", order.getLongValue("amount")).fluentPut("rmb", order.getDoubleValue("rmb"))
                                .fluentPut("nowAmount", order.getLongValue("amount")).fluentPut("state", 1));
                    }
                }
                return ok(new JSONObject().fluentPut("list", page(out, p, 20)).fluentPut("count", out.size()).fluentPut("totalPage", 1));
            }
            case "/money/consumptionRecord":
            case "/money/giftSendRecord":
            case "/money/giftReceiveRecord": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                // giftReceiveRecord matches the caller as receiver; the other two paths match the
                // caller as sender.
                String side = path.endsWith("giftReceiveRecord") ? "userIdStar" : "userId";
                for (Object o : arr("giftLog")) {
                    JSONObject g = (JSONObject) o;
                    if (g.getLongValue(side) == myId) {
                        // The listed userId, nickname and avatar are the other party's, replacing
                        // the log's own userId.
                        JSONObject other = user(g.getLongValue(side.equals("userId") ? "userIdStar" : "userId"));
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(g.getLongValue("time")));
                        out.add(new JSONObject(new LinkedHashMap<String, Object>(g)).fluentPut("userId", other.getLongValue("userId"))
                                .fluentPut("nickName", other.getString("nickName")).fluentPut("avatar", other.getString("avatar"))
                                .fluentPut("time", time).fluentPut("spentTime", time).fluentPut("spentType", "送礼")
                                .fluentPut("amountDesc", g.getString("giftName") + "x" + g.getIntValue("number")));
                    }
                }
                // Reversed, so the newest gifts come first.
                Collections.reverse(out);
                return ok(new JSONObject().fluentPut("list", page(out, p, 20)).fluentPut("count", out.size()).fluentPut("totalPage", 1));
            }
            case "/money/income":
                // cashAmount is couponBalance in tenths, cut down: 1234 gives 123.
                return ok(new JSONObject().fluentPut("cashCardinal", 100).fluentPut("cashAmount", me.getLongValue("couponBalance") / 10)
                        .fluentPut("totalBroadIngot", me.getLongValue("couponBalance")).fluentPut("couponBalance", me.getLongValue("couponBalance")));
            case "/money/bankStatus":
                return ok(new JSONObject().fluentPut("certifiState", me.getIntValue("isCertification"))
                        .fluentPut("bankState", me.getString("bankCardNum") == null ? 0 : 1).fluentPut("cashAmount", me.getLongValue("couponBalance") / 10)
                        .fluentPut("rowguid", me.getString("bankCardNum") == null ? "" : "B" + myId).fluentPut("accountName", me.getString("accountName"))
                        .fluentPut("bankCardNum", me.getString("bankCardNum")).fluentPut("bankName", me.getString("bankName")));
            case "/money/bindBankCard":
                if (p.get("bankCardNum") == null || p.get("bankCardNum").length() < 12) {
                    return err(552041, "银行卡号不正确");
                }
                me.putAll(pick(p, "bankCardNum", "bankName", "accountName"));
                return ok(1);
            case "/money/withdraw": {
                long out = toLong(p.get("outRMB"));
                // Each unit of outRMB costs ten coupons: withdrawing 50 needs and takes 500 of
                // couponBalance.
                if (out <= 0 || out * 10 > me.getLongValue("couponBalance")) {
                    return err(552041, "可提现金额不足");
                }
                me.put("couponBalance", me.getLongValue("couponBalance") - out * 10);
                arr("withdrawals").add(new JSONObject().fluentPut("userId", myId).fluentPut("money", out).fluentPut("tradeNo", "W" + (++serial))
                        .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).fluentPut("state", 0));
                return ok(1);
            }
            case "/money/withdrawDetails": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                long sum = 0;
                for (Object o : arr("withdrawals")) {
                    if (((JSONObject) o).getLongValue("userId") == myId) {
                        out.add((JSONObject) o);
                        sum += ((JSONObject) o).getLongValue("money");
                    }
                }
                // moneySum totals all of the caller's withdrawals, not only the page shown.
                return ok(new JSONObject().fluentPut("list", page(out, p, 20)).fluentPut("moneySum", sum));
            }
            case "/money/gameExchange": {
                long amount = toLong(p.get("amount"));
                if (amount <= 0 || me.getLongValue("amount") < amount) {
                    return err(NO_MONEY, "余额不足");
                }
                me.put("amount", me.getLongValue("amount") - amount);
                // Each diamond becomes beansRate beans.
                me.put("beans", me.getLongValue("beans") + amount * st().getLongValue("beansRate"));
                return ok(new JSONObject().fluentPut("amount", me.getLongValue("amount")).fluentPut("beans", me.getLongValue("beans")));
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- app, activities, games, invite

    private JSONObject misc(String path, Map<String, String> p, JSONObject me) {
        switch (path) {
            case "/app/serverTime":
                return ok(new JSONObject().fluentPut("ts", System.currentTimeMillis()));
            case "/app/checkUpdate": {
                // isUpdate 1: up to date, 2: a newer version is offered (3 would force it)
                JSONObject latest = obj("appVersion");
                String version = p.get("version") == null ? "" : p.get("version");
                // The versions are compared as strings, so latest 1.10 counts as older than 1.9. A
                // caller that sends no version is never offered an update.
                boolean newer = !version.isEmpty() && latest.getString("latestVersion").compareTo(version) > 0;
                return ok(new JSONObject(new LinkedHashMap<String, Object>(latest)).fluentPut("isUpdate", newer ? 2 : 1));
            }
            case "/app/customerService":
                return list(arr("customers"));
            case "/app/feedback":
                if (p.get("feedback") == null || p.get("feedback").trim().isEmpty()) {
                    return err(552041, "反馈内容不能为空");
                }
                // The whole request is kept as a feedback record.
                arr("feedbacks").add(new JSONObject(new LinkedHashMap<String, Object>(p)));
                return ok(1);
            case "/app/music/search": {
                List<Object> out = new ArrayList<Object>();
                for (Object o : arr("music")) {
                    // Matches the keyword anywhere in an entry's JSON text, keys included.
                    if (p.get("keyword") != null && JSONObject.toJSONString(o).contains(p.get("keyword"))) {
                        out.add(o);
                    }
                }
                return list(out);
            }
            case "/app/authCode":
                // A null answer here is returned by handle as it is.
                return null;
            case "/report.png":
                return ok(1);
            default:
        }
        if (me == null) {
            return err(NOT_LOGGED_IN, "登录已失效,请重新登录");
        }
        switch (path) {
            case "/act/luckTurnCount":
                return ok(new JSONObject().fluentPut("number", me.getIntValue("luckTurns")));
            case "/act/luckTurnDraw": {
                if (me.getIntValue("luckTurns") <= 0) {
                    return err(552041, "抽奖次数不足");
                }
                me.put("luckTurns", me.getIntValue("luckTurns") - 1);
                server.campaigns.lotteryCount(me);
                // itemId is 10 plus the prize index: index 2 gives itemId 12.
                int index = random.nextInt(arr("luckPrizes").size());
                return ok(new JSONObject().fluentPut("itemId", 10 + index).fluentPut("number", me.getIntValue("luckTurns"))
                        .fluentPut("tips", "恭喜获得" + arr("luckPrizes").getString(index)));
            }
            case "/game/eggHistory":
                return list(server.games.eggHistory(me));
            case "/game/status":
                return server.games.status(me);
            case "/invite/info": {
                List<JSONObject> mine = new ArrayList<JSONObject>();
                List<JSONObject> toMe = new ArrayList<JSONObject>();
                for (Object o : arr("invites")) {
                    JSONArray pair = (JSONArray) o;
                    // Invite pairs are [bound user, inviter]. myBindFriends lists the caller's
                    // inviter, and bindMyFriends lists users bound to the caller.
                    if (pair.getLongValue(0) == me.getLongValue("userId")) {
                        mine.add(userInfo(user(pair.getLongValue(1)), me));
                    } else if (pair.getLongValue(1) == me.getLongValue("userId")) {
                        toMe.add(userInfo(user(pair.getLongValue(0)), me));
                    }
                }
                return ok(new JSONObject().fluentPut("code", "I" + me.getString("userId")).fluentPut("myBindFriends", mine)
                        .fluentPut("bindMyFriends", toMe).fluentPut("states", mine.isEmpty() ? 0 : 1).fluentPut("noBindingMsg", mine.isEmpty() ? "" : "已绑定邀请人"));
            }
            case "/invite/searchUser": {
                String code = p.get("code") == null ? "" : p.get("code");
                // Invite codes are "I" followed by the user id, the form /invite/info hands out:
                // "I20001" finds user 20001.
                JSONObject u = code.startsWith("I") ? user(toLong(code.substring(1))) : null;
                return u == null ? err(552011, "邀请码不存在") : ok(userInfo(u, me));
            }
            case "/invite/bindApply":
            case "/invite/bind":
            case "/invite/unbind": {
                // A pair [a, b]: a is bound to b, its inviter. bindApply only shows whom I would bind to;
                // bind binds me to that inviter; unbind type 1 drops my inviter, type 2 a user bound to me.
                long other = toLong(p.get("buidUserId"));
                long myId = me.getLongValue("userId");
                if (user(other) == null || other == myId) {
                    return err(552011, "用户不存在");
                }
                // Only "/invite/bind" ends with "/bind"; bindApply ends with neither test and
                // changes nothing.
                if (path.endsWith("/bind")) {
                    // A user may have one inviter at most.
                    if (countPairs("invites", 0, myId) > 0) {
                        return err(552041, "已绑定邀请人");
                    }
                    arr("invites").add(new JSONArray().fluentAdd(myId).fluentAdd(other));
                } else if (path.endsWith("unbind")) {
                    // type 1 looks for the pair where the caller is bound to other; any other type
                    // looks for the pair where other is bound to the caller.
                    int at = "1".equals(p.get("type")) ? pairIndex("invites", myId, other) : pairIndex("invites", other, myId);
                    if (at < 0) {
                        return err(552041, "没有这个绑定");
                    }
                    arr("invites").remove(at);
                }
                // All three paths give the same answer about the other user.
                return ok(userInfo(user(other), me).fluentPut("prompt", "确定绑定" + user(other).getString("nickName") + "为邀请人吗?")
                        .fluentPut("onlyHintsMsg", ""));
            }
            default:
                return null;
        }
    }

    /** Uploads: the certification form, reports and device parameters are kept; an avatar is kept under a new name. */
    private JSONObject upload(String path, Map<String, String> p, JSONObject me) {
        // Paths ending in "report" are accepted from guests and fall to the default branch below.
        if (me == null && !path.endsWith("report")) {
            return err(NOT_LOGGED_IN, "登录已失效,请重新登录");
        }
        switch (path) {
            case "/img/upload/certify":
                if (p.get("realName") == null || p.get("cardNum") == null) {
                    return err(552041, "请填写完整的认证信息");
                }
                me.putAll(pick(p, "realName", "cardNum"));
                me.put("isCertification", 1);
                return ok(1);
            case "/img/upload/avatar":
            case "/img/upload/userParams":
                me.putAll(pick(p, "nickName", "signInfo", "city", "gender"));
                // An uploaded avatar gets a new name, userId-serial.jpg (for example
                // 20001-1007.jpg), and its bytes go to avatars under that name.
                if (p.containsKey("avatar")) {
                    me.put("avatar", me.getString("userId") + "-" + (++serial) + ".jpg");
                    // The body arrives as a string. ISO-8859-1 turns each char from 0 to 255 back
                    // into one byte.
                    avatars.put(me.getString("avatar"), p.get("avatar").getBytes(StandardCharsets.ISO_8859_1));
                }
                return ok(new JSONObject().fluentPut("avatar", System.getProperty("liveshow.server") + "/img/avatar/" + me.getString("avatar")));
            default:
                arr("feedbacks").add(new JSONObject(new LinkedHashMap<String, Object>(p)).fluentPut("path", path));
                return ok(1);
        }
    }

    /** Static JSON under /img/interface/... (seed "static"), answered in the same envelope. */
    private JSONObject staticFile(String path) {
        // Both configs answer the price kept in prices and a fixed word limit of 30.
        if (path.endsWith("/barrageConfig.json") || path.endsWith("/worldConfig.json")) {
            return ok(new JSONObject().fluentPut("salePrice", obj("prices").getLongValue(path.contains("barrage") ? "Barrage" : "World"))
                    .fluentPut("wordLimit", 30));
        }
        if (path.equals("/img/system/animation/html/version.json")) {
            return ok(new JSONObject().fluentPut("lib", "1").fluentPut("shape", "1").fluentPut("gifts", animations()));
        }
        Object result = obj("static").get(path);
        // A path not found under static gives null.
        return result == null ? null : ok(result);
    }

    /** Gift id -> animation version, for the seed's gifts that have an effect ("animation"). */
    private JSONObject animations() {
        JSONObject gifts = new JSONObject(new LinkedHashMap<String, Object>());
        for (Object tag : arr("giftTags")) {
            for (Object gift : ((JSONObject) tag).getJSONArray("giftList")) {
                if (((JSONObject) gift).containsKey("animation")) {
                    // Only gifts that have an animation key are listed, keyed by giftId.
                    gifts.put(((JSONObject) gift).getString("giftId"), ((JSONObject) gift).getString("animation"));
                }
            }
        }
        return gifts;
    }

    /** gifts/VERSION/ID.zip of a gift with that effect: ID/ID.html, the plain frame giftflash.html beside seed.json. */
    byte[] animationZip(String path, java.nio.file.Path frame) throws java.io.IOException {
        // The version and gift id are pulled out and joined by a space, then split:
        // ".../gifts/3/105.zip" gives ["3", "105"]. A path the pattern does not match stays whole,
        // and normally gives one part and null.
        String[] part = path.replaceFirst("^/img/system/animation/html/gifts/(.*)/(\\d+)\\.zip$", "$1 $2").split(" ");
        // Only a zip whose version equals the gift's current animation is served; any other
        // version gets null.
        if (part.length != 2 || !part[0].equals(animations().get(part[1]))) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            // The zip holds one entry, ID/ID.html, whose bytes are the frame file's.
            zip.putNextEntry(new java.util.zip.ZipEntry(part[1] + "/" + part[1] + ".html"));
            zip.write(java.nio.file.Files.readAllBytes(frame));
        }
        return out.toByteArray();
    }
}
