/*
 * Keeps a socket.io connection to a live room's chat server and relays traffic in both directions.
 * The private constructor builds a SocketIO carrying identifying headers, and start() connects it
 * on a background thread. Server "msg" events reach the caller's Handler as message 1 carrying the
 * JSON. onConnect sets the connected flag and routes message 2 through the internal SocketHandler,
 * which logs the connect time and forwards message 2 to the caller. Each send method puts an "fc"
 * action code and its fields in a map and emits it as a "req" event. stop() hands the socket to a
 * disconnect thread and clears the field.
 */
package com.rensano.android.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLNumberUtils;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.room.RoomModel;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import android.os.Message;

@SuppressLint("HandlerLeak")
public class ChatMsgSocket implements IOCallback {
    /**
     * Tag used for every log line from this class, including those of its nested classes.
     */
    private static final String LOG_TAG = ChatMsgSocket.class.getSimpleName();

    /**
     * Set by start() and read by SocketHandler to log how many milliseconds the connection took.
     */
    long startTime;
    /**
     * Stays null if the address or room id was empty or the URL was malformed, and becomes null
     * again after stop().
     */
    SocketIO socket;
    public String mRoomId;

    /**
     * Set only in onConnect and cleared in onDisconnect; most send methods check only this flag
     * before emitting.
     */
    private boolean connected;
    /**
     * Receives message 1 (a JSON chat message) and message 2 (connected). It is assigned after the
     * private constructor returns, so it is null until then.
     */
    private Handler callbackHandler;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it binds to
     * the Looper of the thread that creates this object.
     */
    private Handler handler = new SocketHandler(this);


    /**
     * 构造函数
     *
     * @param roomId  直播间ID
     * @param handler 接收消息的Handler
     */
    public ChatMsgSocket(String ipAddress, String uid, String roomId, String xiubaToken, Handler handler) {
        // The client type is fixed to "6", and the token is passed in the private constructor's
        // last parameter.
        this(ipAddress, uid, roomId, "6", xiubaToken);
        this.callbackHandler = handler;
    }


    /** 旧直播间（activity.RoomActivity）带上下文的写法，同上 */
    public ChatMsgSocket(Context context, String ipAddress, String uid, String roomId, String xiubaToken, Handler handler) {
        // The context is not used; the call is the same as the constructor without it.
        this(ipAddress, uid, roomId, xiubaToken, handler);
    }

    private ChatMsgSocket(String ipAddress, String uid, String roomId, String type, String caiyuan) {
        super();
        // With an empty address or room id nothing is set up, socket stays null, and a later
        // start() connects nothing.
        if (TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(roomId))
            return;
        mRoomId = roomId;
        if (socket != null) {
            this.stop();
        }
        try {
            // A malformed address throws here, so socket stays null and the error is only logged.
            socket = new SocketIO(ipAddress);
            // Empty or null header values are sent as empty strings, here and for the token below.
            socket.addHeader("uid", TextUtils.isEmpty(uid) ? "" : uid);
            socket.addHeader("rid", roomId);
            socket.addHeader("fid", type);
            // The app version name is sent with an "m" prefix, so version "1.2" is sent as "m1.2".
            socket.addHeader("version", "m" + VLApplication.instance().appVersionName());
            socket.addHeader("channel",
                    ((Xiu8Application) (Xiu8Application.instance())).appChannelName());
            socket.addHeader("imei", VLApplication.instance().appIMEI());
            socket.addHeader("xiubaToken", TextUtils.isEmpty(caiyuan) ? "" : caiyuan);
            socket.addHeader("pid",
                    ((Xiu8Application) (Xiu8Application.instance())).appChannelPid());
            socket.addHeader("sid",
                    ((Xiu8Application) (Xiu8Application.instance())).appChannelSid());
            VLDebug.logI(LOG_TAG, "StartConnect");
        } catch (MalformedURLException e) {
            VLDebug.logE(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends action "p" with gift id "3". sendStickerMessage and sendWorld use the same action with
     * other gift ids.
     */
    public void SendPaperCrane(String luid) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "p");
                args.put("gi", "3");
                args.put("ruid", luid);
                // Only the connected flag is checked, so after stop() this can throw on the null
                // socket; the catch then prints the exception.
                this.socket.emit("req", args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the socket as well as the flag and has no try/catch, so any exception from emit
     * reaches the caller.
     */
    public void getRedBag(int roundId, String packId) {
        if (!connected || socket == null)
            return;
        Map<String, String> args = new HashMap<String, String>();
        args.put("fc", "redbagRec");
        args.put("actId", roundId + "");
        args.put("actType", "redBag");
        args.put("awdCode", packId);
        socket.emit("req", args);
    }

    public void newPack(String userId, String roomId, int roundId) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "newPackAward");
                args.put("userId", userId);
                args.put("roomId", roomId);
                // The round number is sent as text, so 42 becomes "42".
                args.put("roundId", roundId + "");
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    @Override
    public void on(String event, IOAcknowledge ack, Object... args) {
        // All other events are ignored. The first argument is assumed to be a JSONObject, and any
        // other type would throw a ClassCastException here.
        if (event.equals("msg")) {
            onMessage((JSONObject) (args[0]), ack);
        }
    }

    @Override
    public void onMessage(String data, IOAcknowledge ack) {
    }

    @Override
    public void onMessage(JSONObject json, IOAcknowledge ack) {
        // Message 1 carries the JSON as obj, so the caller's Handler processes it on its own
        // thread.
        callbackHandler.sendMessage(callbackHandler.obtainMessage(1, json));
    }

    @Override
    public void onConnect() {
        VLDebug.logI(LOG_TAG, "onConnect");
        connected = true;
        // The message is obtained from the callback handler, but Handler.sendMessage sets its
        // target to the handler it is sent through, so SocketHandler handles message 2.
        handler.sendMessage(callbackHandler.obtainMessage(2));
    }

    @Override
    public void onDisconnect() {
        VLDebug.logI(LOG_TAG, "onDisconnect");
        // Only the flag is cleared; the caller's Handler is not told about the disconnect.
        connected = false;
    }

    @Override
    public void onError(SocketIOException socketIOException) {
        VLDebug.logE(LOG_TAG, socketIOException.toString());
    }

    /**
     * Action "cl" with type "2"; sendShutUp sends the same action with type "1".
     */
    public void recoverShutUp(String luid) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "cl");
                args.put("type", "2");
                args.put("ruid", luid);
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * The last flag is sent as "fb": true becomes "1" and false becomes "0".
     */
    public void sendGift(String giftId, String gift_num, String luid, boolean formBagpack) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "g");
                args.put("gi", giftId);
                args.put("ruid", luid);
                args.put("n", gift_num);
                args.put("fb", formBagpack ? "1" : "0");
                args.put("gt", "gift");
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    public void sendKickOut(String luid) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "rl");
                args.put("ruid", luid);
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    public void sendPrivateMsg(String msg, String luid) {
        if (connected) {
            // A null, empty or non-positive target falls back to the room host, so "0" or "-5"
            // makes the message go to the host's user id.
            if (luid == null || "".equals(luid) || VLNumberUtils.valueOf2Long(luid) <= 0) {
                luid = VLApplication.instance().getModel(RoomModel.class).getHostUserId();
            }
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "c");
                args.put("msg", msg);
                args.put("type", "2");
                // The recipient is added only if it is still non-empty after the fallback.
                if (!TextUtils.isEmpty(luid))
                    args.put("ruid", String.valueOf(luid));
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * Type "1" marks a public message, and the recipient field is optional.
     */
    public void sendPubMsg(String msg, String luid) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "c");
                args.put("msg", msg);
                if (!TextUtils.isEmpty(luid))
                    args.put("ruid", String.valueOf(luid));
                args.put("type", "1");
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    public void sendShutUp(String luid) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "cl");
                args.put("type", "1");
                args.put("ruid", luid);
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    public void sendStickerMessage(int giftID, String luid) {
        if (!connected || socket == null)
            return;
        Map<String, String> args = new HashMap<String, String>();
        args.put("fc", "p");
        // The integer id is turned into text, so 7 becomes "7".
        args.put("gi", "" + giftID);
        args.put("ruid", luid);
        socket.emit("req", args);
    }

    public void sendWorld(String msg) {
        if (connected) {
            try {
                Map<String, String> args = new HashMap<String, String>();
                args.put("fc", "p");
                args.put("msg", msg);
                // World messages use action "p" with gift id "1" and carry text instead of a
                // recipient.
                args.put("gi", "1");
                socket.emit("req", args);
            } catch (Exception e) {
                VLDebug.logE(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * Synchronized so concurrent calls enter one at a time. The connected flag only turns true in
     * onConnect, so it does not block a second call made before the connection completes.
     */
    public synchronized void start() {
        if (!connected) {
            new SocketConnectTask(this).start();
            // The time is taken after the thread starts, and SocketHandler subtracts it from the
            // time of message 2.
            startTime = System.currentTimeMillis();
            VLDebug.logI(LOG_TAG, "Start");
        }
    }

    public void stop() {
        if (socket != null) {
            // The socket is copied to a local so the thread keeps its own reference. The field is
            // then cleared, so a later connect task or a guarded send sees null.
            SocketIO socket = this.socket;
            new SocketDisconnectTask(this, socket).start();
            this.socket = null;

        }
    }

    /** 消息 2：已连上。记下连接用时，并告诉接收消息的 Handler */
    static class SocketHandler extends Handler {
        /**
         * Read for its startTime and callbackHandler fields; the handler is itself held by that
         * same object.
         */
        private final ChatMsgSocket chatSocket;

        SocketHandler(ChatMsgSocket chatSocket) {
            this.chatSocket = chatSocket;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 2 is handled; any other message code is dropped.
            if (msg.what == 2) {
                VLDebug.logI(LOG_TAG, "connected in " + (System.currentTimeMillis() - chatSocket.startTime) + " ms");
                // Skipped when no callback handler was given.
                if (chatSocket.callbackHandler != null)
                    chatSocket.callbackHandler.sendEmptyMessage(2);
            }
        }
    }

    /** 在后台线程里连上聊天服务器，结果回到 IOCallback */
    static class SocketConnectTask extends Thread {
        private final ChatMsgSocket chatSocket;

        SocketConnectTask(ChatMsgSocket chatSocket) {
            this.chatSocket = chatSocket;
        }

        @Override
        public void run() {
            // The socket is read when the thread runs, so if stop() has already cleared it,
            // nothing is connected.
            SocketIO socket = chatSocket.socket;
            if (socket != null)
                socket.connect(chatSocket);
        }
    }

    /** 在后台线程里断开交来的那个连接 */
    static class SocketDisconnectTask extends Thread {
        /**
         * Holds the socket that stop() detached, so disconnecting does not depend on the outer
         * object's field.
         */
        private final SocketIO socket;

        SocketDisconnectTask(ChatMsgSocket chatSocket, SocketIO socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            // Disconnects off the thread that called stop(), so that thread does not wait on the
            // network.
            if (socket != null)
                socket.disconnect();
        }
    }
}
