/*
 * Receives push broadcasts from the JPush SDK, logs each action with its extras, and turns custom
 * messages of type 3 into system notifications. onReceive dispatches on the intent action, and
 * only a custom message goes further, into handleCustomMessage. That method parses the JSON and
 * starts a PushMessageTask thread. The thread downloads the message's picture, crops it to a
 * circle with getRoundCornerImage, and posts the message and bitmap to ReceiverHandler on the main
 * looper, which builds and shows the notification. handleCustomMessage must run first because it
 * stores the static context that the handler later reads.
 */
package com.rensano.android.push;

import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import java.io.InputStream;
import java.net.URL;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.rensano.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My receiver for app push
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Last notification built by ReceiverHandler; it is overwritten on the main thread each time a
     * type-3 push is shown.
     */
    Notification notification;
    /**
     * Bound to the main looper, so the background download thread can hand its result back and the
     * notification is built there.
     */
    Handler handler = new ReceiverHandler(this);

    /**
     * Static so the nested handler can reach it; it is set on each custom message and read when
     * the notification is built, so a later message replaces it.
     */
    static Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle _Bundle = intent.getExtras();

        LogUtils.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(_Bundle));

        // Registration, notification, open, rich-push and connection actions are only logged; the
        // custom-message branch is the only one that does further work.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = _Bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + _Bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleCustomMessage(context, _Bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.d("JPush", "[MyReceiver] 接收到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.d("JPush", "[MyReceiver] 用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + _Bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtils.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Notification id and connection state are stored as int and boolean, so they are read
        // with matching getters; every other key is read as a string.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 处理自定义消息，type 为 3 时在后台线程中处理
    private void handleCustomMessage(Context context, String messg) {
        // Stored for ReceiverHandler, which builds the notification later on the main thread.
        JPushReceiver.context = context;
        try {
            JSONObject statusJson = new JSONObject(messg);
            // The payload must be an object holding a "message" object; otherwise a JSONException
            // is printed and nothing is shown.
            JSONObject messageJson = statusJson.getJSONObject("message");
            // A message with no type stays 0 and falls through the switch, so only type 3 produces
            // a notification; a non-integer type throws and is caught below.
            int type = 0;
            if (messageJson.has("type")) {
                type = messageJson.getInt("type");
            }
            switch (type) {
                case 3:
                    // The picture download does network I/O, so it runs on its own thread rather
                    // than inside onReceive.
                    new Thread(new PushMessageTask(this, messageJson)).start();
                    break;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * Crops the source to a centred circle whose diameter is the shorter side. For example, a
     * 200x100 bitmap gives radius 50 centred at (100, 50), and everything outside the circle stays
     * transparent in the same-sized ARGB_8888 target.
     */
    public static Bitmap getRoundCornerImage(Bitmap source, int pixels) {
        int source_width = source.getWidth();
        int source_height = source.getHeight();
        Bitmap target = null;
        float radius = 0;
        if (source_width > source_height) {
            // Integer division, so an odd side rounds down: a height of 101 gives radius 50.
            radius = source_height / 2;
        } else {
            radius = source_width / 2;
        }
        //先创建一个与图像一样大小的Bitmap
        target = Bitmap.createBitmap(source_width, source_height, Bitmap.Config.ARGB_8888);
        //然后新建一个Bitmap渲染器，执行原图像
        BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //新建一个画笔
        Paint paint = new Paint();
        //为画笔设置一个渲染器
        paint.setShader(bitmapShader);
        //接下来就是设置画笔的抗锯齿了
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(target);
        // The shader paints the source at its own coordinates, so a circle centred on the bitmap
        // cuts out its middle.
        canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2, radius, paint);

        return target;
    }

    /** A push of type 3: its picture (round) is fetched off the main thread, then it is notified. */
    static class PushMessageTask implements Runnable {
        private final JPushReceiver receiver;
        private final JSONObject message;

        PushMessageTask(JPushReceiver receiver, JSONObject message) {
            this.receiver = receiver;
            this.message = message;
        }

        @Override
        public void run() {
            Bitmap icon = null;
            try {
                // Reads the "image" field as a URL; any failure to open, read or crop is caught
                // below, and the notification still goes out without a large icon.
                InputStream in = new URL(message.optString("image")).openStream();
                Bitmap source = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream yields null for data it cannot decode, which leaves icon null.
                icon = source == null ? null : getRoundCornerImage(source, 0);
            } catch (Exception e) {
                LogUtils.w("JPush", "no picture: " + e);
            }
            // Uses what 3 with an array of the message and the possibly null icon, in the order
            // ReceiverHandler unpacks them.
            receiver.handler.sendMessage(receiver.handler.obtainMessage(3, new Object[] { message, icon }));
        }
    }

    /** Shows the push (title, content, picture) as a notification. */
    static class ReceiverHandler extends Handler {
        private final JPushReceiver receiver;

        ReceiverHandler(JPushReceiver receiver) {
            // Tied to the main looper, so messages sent from the download thread are handled on
            // the main thread.
            super(Looper.getMainLooper());
            this.receiver = receiver;
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the array built by PushMessageTask, message first and then the bitmap or null;
            // msg.what is not checked.
            Object[] parts = (Object[]) msg.obj;
            JSONObject message = (JSONObject) parts[0];
            // Uses the static context last stored by handleCustomMessage.
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(message.optString("title"))
                    .setContentText(message.optString("content"))
                    .setAutoCancel(true);
            if (parts[1] != null) {
                builder.setLargeIcon((Bitmap) parts[1]);
            }
            receiver.notification = builder.build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(message.optInt("id", 3), receiver.notification);
        }
    }
}
