/*
 * Fetches the gift XML list over HTTP on a background thread and turns it into a map from gift id
 * to version. startThread runs ParseThread, which opens the connection and calls parseGiftXml.
 * That method collects the map and posts it to ParseHandler, which broadcasts it as message 983142
 * for GifGiftModel to store. Parse or read errors are only printed, and then no message is sent.
 */
package com.rensano.android.room.gift.gifteffect;

import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.rensano.android.app.Xiu8Application;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载 xml 文件的类
 */

public class PullParser {

    //存入gift 的 地址
    public static final String GIFT_RESIURCE_URL = "http://image.cache.example/gifts/super/gift4_m.xml";
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * PullParser, so the broadcast runs there and not on the download thread.
     */
    private Handler parseHandler = new ParseHandler(this);

    /**
     * 1，解析xml 数据流
     * 2，封装messge 发送
     *
     * @param inputStream xml 数据流
     */
    final void parseGiftXml(InputStream inputStream) {

        Map<String, String> downLoadBeanMap = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("gift".equals(parser.getName())) {
                            // For a tag like <gift id="12" v="3"/> this stores "12" -> "3". A
                            // repeated id keeps the last version, and a missing attribute gives
                            // null.
                            downLoadBeanMap.put(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "v"));
                        }
                        break;
                }
                eventType = parser.next();
            }
            inputStream.close();

            // This is reached only after the whole document has parsed without an exception, so a
            // partial map is never sent.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = downLoadBeanMap;
            parseHandler.sendMessage(msg);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void startThread() {
        ParseThread parseThread = new ParseThread(this);
        parseThread.start();
    }

    /** 消息 1：解析出的 <礼物id, 版本号> 表广播出去，GifGiftModel 收到后存下 */
    static class ParseHandler extends Handler {
        ParseHandler(PullParser parser) {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                Xiu8Application.instance().broadcastMessage(983142, msg.obj, null);
        }
    }

    /** 取礼物动画清单的 xml，交给 parseGiftXml 解析 */
    static class ParseThread extends Thread {
        private final PullParser parser;

        ParseThread(PullParser parser) {
            this.parser = parser;
        }

        @Override
        public void run() {
            try {
                // Any connection or read failure is caught below, and then nothing is broadcast.
                HttpURLConnection connection = (HttpURLConnection) new URL(GIFT_RESIURCE_URL).openConnection();
                parser.parseGiftXml(connection.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
