/*
 * Records which novice-guide steps have run as boolean flags, through SharePreferenceUtils, in the
 * preferences file named by NG_PATH. Each is* query returns the negation of the stored flag, so
 * true means the step has not been marked done. Each matching set* method writes true for the same
 * key. Nothing here writes false, so a step stays done once set. getCurrentNovcieKey walks the
 * fixed order in noviceKeys and reports the first step not yet done, and NoviceGuideModel loads
 * that as its starting key.
 */
package com.rensano.android.noviceguide;

import android.content.Context;

import com.rensano.android.app.Xiu8Application;
import com.rensano.android.utils.SharePreferenceUtils;

/**
 * 新手引导工具类
 */
public class NoviceGuidanceUtils {
    /**
     * Name of the preferences file that holds every step flag in this class, except the file and
     * key passed explicitly to isFirstInApp and setFirstInApp.
     */
    public static final String NG_PATH = "ngFilePath";
    public static final String NG_DATA = "ng_data";
    /*-----------------------------key值-------------------------------*/
    public static final String KEY_IN_ROOM = "NG_IN_ROOM";//进入房间
    public static final String KEY_ROOM_CHAT = "NG_ROOM_CHAT";//聊天
    public static final String KEY_GIFT = "NG_GIFT";//礼物
    public static final String KEY_SEND_GIFT_BTN = "NG_GIFT_BTN";//礼物按钮
    public static final String KEY_GIFT_POS = "NG_POS";//礼物位置
    public static final String KEY_ROOM_ATTENTION = "NG_ROOM_ATTETION";//房间关注
    public static final String KEY_ROOM_REDBAG = "NG_ROOM_REDBAG";//房间红包
    public static final String KEY_HOME_ORIGAMI = "NG_ORIGAMI";//首页纸飞机
    public static final String KEY_HOME_RECOMMENDA = "NG_RECOMMEND";//首页关注
    public static final String NG_DATA_MONEY = "ng_data_money";
    public static final String USER_INFO_FIRST_LOGIN_SIGN = "LOGIN_SIGN";//登录签到
    public static final String USER_INFO_FIRST_LOGIN_AWARD = "LOGIN_AWARD";//登录签到奖励
    /**
     * Sentinel string meaning no step, returned by getCurrentNovcieKey and stored in
     * NoviceGuideModel while a bubble is pending; it is a real string, not a null reference.
     */
    public static final String NULL = "NULL";//空
    public static final int NG_RECOMMEND = 1;
    public static final int NG_ROOM_ATTETION = 2;
    public static final int NG_ROOM_CHAT = 3;
    public static final int NG_GIFT = 4;
    public static final int NG_DONE = 5;
    public static final int NG_DATA_NULL = -1;

    /**
     * The order is the guide sequence, and getCurrentNovcieKey returns the first entry whose flag
     * is unset. The red-bag and reward_notify flags are not listed, so they never become the
     * current key.
     */
    private static final String[] noviceKeys = new String[]{KEY_IN_ROOM, KEY_HOME_RECOMMENDA, KEY_HOME_ORIGAMI, KEY_ROOM_ATTENTION, KEY_ROOM_CHAT, KEY_SEND_GIFT_BTN, KEY_GIFT_POS, KEY_GIFT};

    /*****
     * 获取当前新手key
     */
    public static String getCurrentNovcieKey() {
        String currentNoviceKey;
        final int len = noviceKeys.length;
        // Example: with KEY_IN_ROOM and KEY_HOME_RECOMMENDA set and the rest unset, the loop stops
        // at index 2 and returns KEY_HOME_ORIGAMI. With all eight set, it falls through to NULL.
        for (int i = 0; i < len; i++) {
            if (!getNoviceStatus(noviceKeys[i])) {
                currentNoviceKey = noviceKeys[i];
                return currentNoviceKey;
            }
        }
        return NULL;
    }

    /*****
     * 获取新手引导状态
     */
    public static boolean getNoviceStatus(String noviceKey) {
        // Reads through the application instance rather than a passed Context, which lets the
        // context-free getCurrentNovcieKey call it; it returns the raw flag, unlike the negated
        // is* methods.
        return SharePreferenceUtils.getBoolean(Xiu8Application.instance(), NG_PATH, noviceKey);
    }

    /*****
     * 是否是在app第一次运行 true:是
     */
    public static boolean isFirstInApp(Context context, String fileName, String key) {
        // Generic form that works on any file and key; it pairs with setFirstInApp, after which it
        // returns false for the same pair.
        return !SharePreferenceUtils.getBoolean(context, fileName, key);
    }

    /*****
     * 礼物位置新手是否运行过 true:否
     */
    public static boolean isGiftPosNovice(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_GIFT_POS);
    }

    /*****
     * 首页关注 true:否
     */
    public static boolean isHomeRecommendAttention(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_HOME_RECOMMENDA);
    }

    /*****
     * 是否第一次进入房间,true:是
     */
    public static boolean isInRoom(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_IN_ROOM);
    }

    /*****
     * 首页纸飞机 true:否
     */
    public static boolean isOrigami(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_HOME_ORIGAMI);
    }

    /*****
     * 任务弹窗 true:是
     */
    public static boolean isRewardActivity(Context context) {
        // Uses a literal key rather than a constant, so setRewardActivity must write the same
        // string for the pair to agree.
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, "reward_notify");
    }

    /*****
     * 房间关注 true:否
     */
    public static boolean isRoomAttention(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_ROOM_ATTENTION);
    }

    /*****
     * 房间聊天 true:否
     */
    public static boolean isRoomChat(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_ROOM_CHAT);
    }

    /*****
     * 房间红包 true:否
     */
    public static boolean isRoomRedBag(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, KEY_ROOM_REDBAG);
    }

    /*****
     * 礼物 true: 否
     */
    public static boolean isSendGift(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_GIFT);
    }

    /*****
     * 礼物按钮 true: 否
     */
    public static boolean isSendGiftButton(Context context) {
        return !SharePreferenceUtils.getBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_SEND_GIFT_BTN);
    }

    /*****
     * 设置是否是第一次运行
     */
    public static void setFirstInApp(Context context, String fileName, String key) {
        // Writes true, the same value every set* method uses to mark a step done.
        SharePreferenceUtils.saveBoolean(context, fileName, key, true);
    }

    /*****
     * 设置礼物位置新手运行过
     */
    public static void setGiftPosNovice(Context context) {
        // Also written by Noviceguide.createGiftPositionNovicePopWindow, together with the
        // gift-button flag.
        SharePreferenceUtils.saveBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_GIFT_POS, true);
    }

    /*****
     * 设置首页关注
     */
    public static void setHomeRecommendAttention(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_HOME_RECOMMENDA, true);
    }

    /*****
     * 设置第一次进入房间
     */
    public static void setInRoom(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_IN_ROOM, true);
    }

    /*****
     * 设置首页纸飞机
     */
    public static void setIsOrigami(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_HOME_ORIGAMI, true);
    }

    /*****
     * 设置任务弹窗
     */
    public static void setRewardActivity(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, "reward_notify", true);
    }

    /*****
     * 设置房间关注
     */
    public static void setRoomAttention(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_ROOM_ATTENTION, true);
    }

    /*****
     * 设置房间聊天
     */
    public static void setRoomChat(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_ROOM_CHAT, true);
    }

    /*****
     * 设置房间红包
     */
    public static void setRoomRedBag(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, KEY_ROOM_REDBAG, true);
    }

    /*****
     * 设置礼物
     */
    public static void setSendGift(Context context) {
        SharePreferenceUtils.saveBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_GIFT, true);
    }

    /*****
     * 设置礼物按钮
     */
    public static void setSendGiftButton(Context context) {
        // Called from both the gift-button and gift-position bubbles, so showing the gift-position
        // bubble first suppresses the gift-button bubble.
        SharePreferenceUtils.saveBoolean(context, NG_PATH, NoviceGuidanceUtils.KEY_SEND_GIFT_BTN, true);
    }

}
