/*
 * Wraps one Socket.IO connection to a chat server and forwards its events to a single
 * IChatListener. connect drops any previous socket, builds a new SocketIO for the address,
 * installs a certificate-based TLS factory for https addresses, copies the headers and schedules
 * the actual connect. It returns the new socket's hash code as its id. Incoming "msg" events reach
 * the listener as JSON, while raw strings, other events, errors and disconnects are only logged or
 * ignored. sendPayload and sendGameMessage write only while the socket is connected.
 */
package com.galnotec.live.chat.model;

import android.content.Context;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.census.annotation.DurationNewTrace;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.census.annotation.PointTraceNew;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.chat.listener.IChatListener;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class ChatModel extends BaseModel implements IChatModel, IOCallback {

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void addListener(IChatListener listener) {
        this.listener = listener;
    }

    /**
     * Disconnects and socket errors are only logged and do not reach the listener.
     */
    @Override
    public final void onDisconnect() {
        VLDebug.logD(TAG, "onDisconnect");
    }

    @Override
    public final void onError(SocketIOException socketIOException) {
        VLDebug.logE(TAG, "onError=" + socketIOException.getMessage() + "\n" + socketIOException.getCause());
    }

    /**
     * The annotations mark tracing points. The connect event is passed on only when a listener is
     * set.
     */
    @PointTrace(event = "room_chat_suc")
    @PointTraceNew(en = "12202",pt = "12000")
    @Override
    public final void onConnect() {
        VLDebug.logD(TAG, "onConnect");
        if (this.listener != null) {
            this.listener.onConnect();
        }
    }

    /**
     * Plain string messages are ignored.
     */
    @Override
    public void onMessage(String data, IOAcknowledge ioAcknowledge) {
    }

    /**
     * Only "msg" events are handled, and their first argument is cast to JSONObject.
     */
    @Override
    public final void on(String eventName, IOAcknowledge ioAcknowledge, Object... args) {
        if (eventName.equals("msg")) {
            JSONObject data = (JSONObject) args[0];
            onMessage(data, ioAcknowledge);
        }
    }

    @Override
    public final void onMessage(JSONObject data, IOAcknowledge ioAcknowledge) {
        VLDebug.logD("RECEIVE", data);
        listener.onMessage(data);
    }

    private IChatListener listener;
    private static final String TAG = ChatModel.class.getSimpleName();

    private SocketIO socket;

    @PointTrace(event = "room_load_num")
    @DurationNewTrace(en = "12202",pt = "12000")
    public final int connect(String chatIp, Map<String, String> header) {
        int result = 0;
        // connectChat has an empty body and exists only so that its annotation records a trace
        // point.
        connectChat();
        try {
            if (VLTextUtils.isEmpty(chatIp) && this.listener != null) {
                this.listener.onError(0, "");
            }
            // 断开之前的连接
            int socketHashCode = 0;
            // The current socket's own hash code is passed to setGameType, which then disconnects
            // it. The value stays 0 when there is no socket.
            if (socket != null) {
                socketHashCode = socket.hashCode();
            }
            setGameType(socketHashCode);

            socket = new SocketIO(chatIp);
            // SSL socket factory is set on the SocketIO class, not on this socket alone, so it
            // applies to https connections opened after this.
            if (chatIp.startsWith("https")) {
                SocketIO.setDefaultSSLSocketFactory(connectGameChat());
            }
            for (final String key : header.keySet()) {
                // Each header value is copied as its toString form.
                socket.addHeader(key, header.get(key).toString());
            }
            // The connect runs later through the scheduler, so the socket is usually not connected
            // yet when this method returns.
            connectSocket();
            // 唯一标识
            result = socket.hashCode();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 仅用于统计埋点
    @DurationNewTrace(en = "12200",pt = "12000")
    private void connectChat() {
    }

    /**
     * Builds a TLS context from a certificate in the app assets. The certificate goes into an
     * empty key store, and a TrustManagerFactory built from that store checks server certificates.
     */
    private SSLContext connectGameChat() {
        InputStream certificate = null;
        try {
            Context c = WboApplication.getInstance();
            certificate = c.getAssets().open("sChat.cer");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty key store that can take the certificate entry.
            keyStore.load(null);
            final Certificate cer = CertificateFactory.getInstance("X.509").generateCertificate(certificate);
            keyStore.setCertificateEntry("skxy", cer);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext;
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } finally {
            if (certificate != null) {
                try {
                    certificate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when one of the caught exceptions was thrown.
        return null;
    }

    /**
     * The block checks socket again when it runs, because setGameType may have cleared it after
     * scheduling.
     */
    private void connectSocket() {
        VLScheduler.instance.schedule(0, 1, new VLBlock() {
            @Override
            protected void process(boolean isUIThread) {
                if (socket != null) {
                    socket.connect(ChatModel.this);
                }
            }
        });
    }

    /**
     * Disconnects and clears the socket only when hashCode matches it, so an id from an older
     * socket does nothing.
     */
    public final void setGameType(final int hashCode) {
        if (socket != null && socket.hashCode() == hashCode) {
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Emits the map as a "req" event. Exceptions are printed and not rethrown.
     */
    public final void sendPayload(Map<String, Object> cmd) {
        try {
            if (socket.isConnected()) {
                socket.emit("req", cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text as a plain message. Exceptions are printed and not rethrown.
     */
    public final void sendGameMessage(String text) {
        try {
            if (socket.isConnected()) {
                socket.send(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
