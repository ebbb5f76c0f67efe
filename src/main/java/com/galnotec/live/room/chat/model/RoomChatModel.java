/*
 * Sends room chat commands over the socket connection inherited from ChatModel, through one lazily
 * created shared instance. connectRoom builds login, room and device parameters, signs and
 * encrypts them, and passes them to connect. Each send method builds a map whose "fc" entry names
 * the command, adds its arguments and hands the map to sendPayload. Most of them catch and log any
 * exception instead of throwing. IRoomChatListener gives callers a listener base whose error
 * callback logs and then calls reconnect.
 */
package com.galnotec.live.room.chat.model;

import com.android.frame.debug.VLDebug;
import com.galnotec.census.annotation.DurationNewTrace;
import com.galnotec.census.annotation.PointTraceNew;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.utils.WboRequestUtils;
import com.galnotec.live.chat.listener.IChatListener;
import com.galnotec.live.chat.model.ChatModel;
import com.galnotec.live.constants.UrlDomainConstants;
import com.galnotec.live.login.model.LoginModel;

import java.util.HashMap;
import java.util.Map;

public class RoomChatModel extends ChatModel implements IRoomChatModel
{
    private static final String TAG = RoomChatModel.class.getSimpleName();

    /**
     * Returns the single shared instance. The holder class is initialised on the first call, so
     * the JVM creates the instance lazily and only once.
     */
    public static RoomChatModel connectGameChat()
    {
        return RoomChatModelHolder.INSTANCE;
    }

    private static final class RoomChatModelHolder
    {
        static RoomChatModel INSTANCE = new RoomChatModel();
    }

    /**
     * Private, so the holder's field is the only instance.
     */
    private RoomChatModel()
    {
    }

    @Override
    public int connectRoom(long roomId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "1002");
        // The numeric ids are joined with a string literal so they fit this map, which only takes
        // String values.
        params.put("loginId", LoginModel.getInstance().getLoginId() + "");
        params.put("token", LoginModel.getInstance().getToken());
        params.put("roomId", roomId + "");// 房间号
        params.put("version", WboAppInfo.appVersionName());// 当前客户端的版本号
        params.put("imei", WboAppInfo.appIMEI());// 手机串号
        params.put("pid", WboAppInfo.getPid());// 渠道号
        params.put("sid", WboAppInfo.getSid());// 来源渠道
        // The signature covers every entry put so far and is added only afterwards, so it is not
        // part of its own input; anything put after this line would not be signed.
        String sign = WboRequestUtils.sign(params); //签名
        params.put("sign", sign);
        // The encrypted map, not params, is what the socket connect receives.
        Map<String, String> encrypt = WboRequestUtils.encryptParams(params);//加密

        return this.connect(UrlDomainConstants.chatSocketUrl, encrypt);
    }


    @Override
    public void sendChat(String content)
    {
        // Building and sending sit in one try block, so any exception is logged with its message
        // and the caller sees no error; the same pattern repeats in most senders below.
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Chat");
            params.put("msg", content);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void sendBarrage(String content)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Barrage");
            params.put("msg", content);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    /**
     * Like sendChat but with command ChatPrivate, and the receiver id goes under the key
     * receiveId.
     */
    public void sendPrivateChat(String content, long targetId)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","ChatPrivate");
            params.put("msg", content);
            params.put("receiveId", targetId);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void sendGift(long targetId, long goodsId, int gift_num, int isBackpack)
    {
        // Delegates with isReward 0, so a gift sent through the interface is never marked as a
        // reward.
        sendGiftWithReward(targetId, goodsId, gift_num, isBackpack, 0);
    }

    /**
     * isSeries is always 0 and every other value comes from the arguments. For example,
     * sendGiftWithReward(5, 10, 3, 1, 1) sends receiverId 5, goodsId 10, number 3, isBackpack 1
     * and isReward 1.
     */
    public void sendGiftWithReward(long targetId, long goodsId, int gift_num, int isBackpack, int isReward){
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Gift");
            params.put("receiverId", targetId);
            params.put("goodsId", goodsId);
            params.put("number", gift_num);
            params.put("isBackpack", isBackpack);
            params.put("isSeries", 0);
            params.put("isReward", isReward);
            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }


    @Override
    public void sendOrigami(long userId, int gift_num)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Origami");
            // The user id is sent under the key userIdStar, and the count under number.
            params.put("userIdStar", userId);
            params.put("number", gift_num);
            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void addListener(IChatListener listener)
    {
        // Forwards to ChatModel's own registration, so listeners added through the interface
        // receive the inherited socket callbacks.
        super.addListener(listener);
    }

    @Override
    public void sendDefaultGift(long targetId, int gift_num)
    {
        // Builds the same Gift command as sendGiftWithReward but with a fixed goodsId, isBackpack
        // 1 and no isReward entry. It has no try/catch, so an exception from sendPayload reaches
        // the caller.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fc","Gift");
        params.put("receiverId", targetId);
        params.put("goodsId", "221");
        params.put("number", gift_num);
        params.put("isBackpack", 1);
        params.put("isSeries", 0);
        this.sendPayload(params);
    }

    @Override
    public void openTreasure(long userId, long roomId)
    {
        // Also sends without try/catch, unlike most methods here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("fc","OpenTreasure");
        params.put("userId", userId); //用户ID
        params.put("roomId", roomId); //房间ID
        this.sendPayload(params);
    }

    @Override
    public void sendMessage(Map<String, Object> params)
    {
        // Passes the caller's map on unchanged, so the caller must supply the fc entry itself.
        super.sendPayload(params);
    }

    @Override
    public void sendWorldChat(String content)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","World");
            params.put("msg", content);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void sendLabel(long targetId, int goodsId)
    {
        try
        {
            // Carries the target id and goodsId under their own names, with no count.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Lable");
            params.put("targetId", targetId);
            params.put("goodsId", goodsId);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void sendHanFuGift(int goodsId, long receiverId)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","HanFuGift");
            params.put("goodsId", goodsId);
            params.put("receiverId", receiverId);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void openBox(int boxId, int boxCount)
    {
        try
        {
            // The box count is sent under number, the same key the gift and origami commands use
            // for quantity.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","OpenBox");
            params.put("boxId", boxId);
            params.put("number", boxCount);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }


    public void connectSocket()
    {
        try
        {
            // Sends a RoomGameLoveGet request with no arguments over the current connection; it
            // opens no connection itself.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","RoomGameLoveGet");

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void smashEgg(int eggType, int hammerType)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc","Egg");
            params.put("eggType", eggType);
            params.put("hammerType", hammerType);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    public void placeGameBet(int id, int score)
    {
        try
        {
            // The id is sent as npcId and the score as amount.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "RoomGameBet");
            params.put("npcId", id);
            params.put("amount", score);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    /**
     * 重复下注
     */
    public void initJoinPoints()
    {
        try
        {
            // Carries no arguments, so it depends only on the connection's own state; placeGameBet
            // is the call that supplies npc and amount.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "RoomGameRepeatBet");

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    /**
     * 设为副主播
     */
    public void setVice(long userId, int type)
    {
        try
        {
            // Sends the Vice command with the user id under targetId and the type passed through
            // unchanged.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "Vice");
            params.put("targetId", userId);
            params.put("type", type);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    /**
     * 踢人
     */
    public void kickOut(long targetId, long userId, String nickName)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "KickOut");
            params.put("targetId", targetId);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void playTa(int mudId, long toPlayId)
    {
        try
        {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "PlayTa");
            params.put("mudId", mudId);
            params.put("toPlayId", toPlayId);
            this.sendPayload(params);
        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    @Override
    public void sendRawPayload(Map<String, Object> payload)
    {
        this.sendPayload(payload);
    }

    public void setManager(long targetId, int type)
    {
        try
        {
            // The target id goes under managerId, whereas setVice and manageChat send their target
            // under targetId.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "Manager");
            params.put("managerId", targetId);
            params.put("type", type);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    public void manageChat(long userId, int type)
    {
        try
        {
            // Sends the ChatManage command with the target under targetId and the type passed
            // through unchanged.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fc", "ChatManage");
            params.put("targetId", userId);
            params.put("type", type);

            this.sendPayload(params);

        } catch (Exception e)
        {
            VLDebug.logE(TAG, e.getMessage());
        }
    }

    /**
     * 房间聊天 socket 监听
     */
    public static abstract class IRoomChatListener implements IChatListener
    {
        /**
         * The body is empty, so subclasses override this callback to react to a connection.
         */
        @DurationNewTrace(en = "12201", pt = "12000")
        @Override
        public void onConnect()
        {

        }

        @PointTraceNew(en = "12204", pt = "12000")
        @Override
        public void onError(int errorCode, String errorMsg)
        {
            // Logs under the fixed string ContentPresenter rather than this class's TAG, so these
            // errors appear under that name.
            VLDebug.logE("ContentPresenter",errorMsg);
            reconnect();
        }

        /**
         * Private, so subclasses cannot override it, and onError's call always lands here.
         */
        @PointTraceNew(en = "12203", pt = "12000")
        private void reconnect()
        {

        }
    }
}
