/*
 * Routes each room chat JSON message to a handler chosen by its "fc" type. init fills a static
 * table by creating, for each name in msgTypes, an instance of the class named by a package prefix
 * plus that name. A listener from createListener passes each message to handleMessage, which gives
 * the handler and a throttling flag to the presenter and also passes the message to
 * ComponentManager. A static message counter, zeroed by a looper, decides the flag. init must run
 * before messages arrive, or no type except "Activity" reaches a handler through the presenter.
 */
package com.galnotec.live.room.chat.parse;

import android.os.Message;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.content.presenter.RoomContentPresenter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class Parser  {
    /**
     * Filled once by init and only read after that; the keys are message type names.
     */
    private static final HashMap<String, IMsgAction> actionMap = new HashMap<String, IMsgAction>();
    private static String actionPackage = "";

    /**
     * Repeated names, such as the empty strings, write the same key again, so the instance created
     * last is the one kept.
     */
    private final static String msgTypes[] = { "Chat", "ChatPrivate", "ChatPrivateMsg", "Gift", "Origami",
            "OpenTreasure", "SystemError", "AuthError", "BsError",
            "ChatMsg", "GiftMsg", "RoomLight", "RoomFirstLight","RoomShare", "GiftSeriesMsg", "GiftFlash",
            "MoneyBalance", "Coupon", "RoomUserWeight",
            "ChatManage", "JoinRoom", "LiveStop", "LiveStart", "LivePause",
            "LiveRecover", "","RoomRoleManage",
            "ReLogin", "Attention", "RoomUserNumber", "ContriFlash",
            "CharmValue", "CharmSendMsg", "OrigamiBalance", "WarnBrocast","BlackUser", "KickOutMsg", "Barrage", "", "Rocket",
            "Treasure", "BagBalance", "RoomMedal", "MedalExpire", "SystemMsg",
            "ContributionList", "Contribution", "FruitBigAward", "BroLevel",
            "Lable", "World", "", "", "FruitGameAward", "ContributionListExpire",
            "BoxPrizes", "GiftBox", "ChristmasWish", "YuanDanTamp", "ThrowEgg",
            "GiftUpdate", "RoomGameWillEnd", "ChunJieLight", "RoomGameLove",
            "RoomGameBet", "RoomGameLoveEnd", "RoomGameLoveGet", "RoomGameAward",
            "RoomGameEnd", "RoomGameBetInfo", "RoomGameStage", "RoomGameInfo",
            "RoomGameBarrage", "userBalance", "RoomGameBetInit", "ActivityBeansBalance", "RoomGameLeftTime",
            "RoomGameFruit", "RoomGameBetListInit", "", "ExtraGiftAward",
            "RoomRoleVice", "KickOut", "PlayTa", "MudUpdate", "MicSuccess",
            "", "NobleTop", "NobleShow", "RoomShareAward",
            "RoomShareAwaGet", "BuyCarBarrage",
            "Car", "ConLevelUp", "ConsumeLevel", "Egg", "OffMic", "OnMic", "OutMic"
    };
    private static int intervalMs = 500;
    /**
     * Counts messages since the last reset; all listeners share it, and shouldSkip reads it.
     */
    private static int msgCount = 0;
    /**
     * Created by the first startCounter call and reused after that, including after stopCounter.
     */
    private static LooperManager looperManager;

    /**
     * init messages
     */
    public static void init() {
        // A non-empty table means init has already run, so later calls return at once.
        if(!actionMap.isEmpty()) {
            return;
        }
        // With this package the prefix is "com.galnotec.live.room.chat.parse.actions.Act", so type
        // "Gift" maps to the class "...actions.ActGift".
        actionPackage = Parser.class.getPackage().getName()
                + ".actions.Act";
        int len = msgTypes.length;
        for (int i = 0; i < len; ++i) {
            String type = msgTypes[i];
            actionMap.put(type, createAction(type));
        }
    }

    /**
     * Returns the action registered for the given message type, or null.
     */
    public static IMsgAction getAction(String key) {
        IMsgAction action = null;
        try {
            action = actionMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return action;
    }

    /**
     * 获取对应的实体类
     */
    protected static IMsgAction createAction(String type) {
        String className = actionPackage + type;
        // A non-null instance from classNew must extend IMsgAction, or this cast throws.
        return (IMsgAction) VLUtils.classNew(className);
    }

    private static void handleMessage(RoomContentPresenter presenter, JSONObject jobj) {
        // The count is read before the increment, so the first message after a reset gets 0 and
        // the twenty-first gets 20.
        int count = msgCount;
        msgCount++;
        VLDebug.logDebug("MSGCount", "count==" + count);
        try {
            final String type = jobj.getString("fc");
            final IMsgAction action = getAction(type);
            if (action != null) {
                presenter.onChatMessage(action, jobj , shouldSkip(count));
            } else if ("Activity".equals(type)) {
                presenter.onChatMessage(presenter.getActActivity(), jobj, shouldSkip(count));
            }
            // Runs for every message that has an "fc" field, whether or not a handler was found
            // and whatever the skip flag is.
            ComponentManager.dispatch(jobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean shouldSkip(int msgCount){
        VLDebug.logDebug("MSGCount", msgCount);
        // Below 20, nothing is skipped. From 20 on, factor is 5, so (int)(random*5) is 0 to 4 and
        // the message is kept only when it equals 1. At count 25, about one message in five gets
        // false and four get true.
        if (msgCount >= 20) {
            double factor = msgCount >= 20 ? 5 : (msgCount > 40 ? 10 : 100);
            return (int) (Math.random() * factor) != 1;
        }else{
            return false;
        }
    }

    public static IPresenterChatListener createListener(RoomContentPresenter presenter) {
        return new IPresenterChatListener(presenter);
    }

    public static class IPresenterChatListener extends RoomChatModel.IRoomChatListener {
        private RoomContentPresenter presenter;

        public IPresenterChatListener(RoomContentPresenter presenter) {
            this.presenter = presenter;
            // Each new listener starts the looper again; the counter and the looper are static, so
            // all listeners share them.
            startCounter();
        }

        @Override
        public void onMessage(JSONObject msgJson) {
            if(presenter != null){
                handleMessage(presenter, msgJson);
            }
        }

        public void release() {
            // Stops the looper that all listeners share, then drops the presenter so that later
            // messages are ignored.
            stopCounter();
            presenter = null;
        }

    }

    private final static void startCounter() {
        VLDebug.print("start count");
        // The looper and its listener are built once; later calls only start it again.
        if(looperManager == null){
            looperManager = new LooperManager(intervalMs, intervalMs, TimeUnit.MILLISECONDS, true);
            looperManager.setDefaultListener(new ILooperListener(1) {
                @Override
                public void onTrigger(Message msg) {
                    // Zeroing the count on each trigger opens a new window in which the first 20
                    // messages are never skipped.
                    msgCount = 0;
                    VLDebug.print("start count");
                }
            });
        }
        looperManager.start();
    }

    private final static void stopCounter() {
        VLDebug.print("stop count " + (looperManager != null));
        if (looperManager != null) {
            VLDebug.print("stop count");
            looperManager.stop();
        }
    }

}
