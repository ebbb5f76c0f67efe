// Stand-in for the old socket.io Java client (io.socket): the calls the program makes, handed on to the
// Java-WebSocket client. Framing (spoken by the stand-in server in stubs/server): one JSON text frame per
// call, {"event":NAME,"args":[...]} for emit/on and {"message":TEXT} for send/onMessage.
package io.socket;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

public class SocketIO {
    private static SSLContext defaultSSLContext;

    private final URI uri;
    private final Map<String, String> headers = new HashMap<String, String>();
    private WebSocketClient client;

    public SocketIO(String url) throws MalformedURLException {
        if (url == null || !url.startsWith("http")) {
            throw new MalformedURLException(url);
        }
        uri = URI.create("ws" + url.substring(4));
    }

    public static void setDefaultSSLSocketFactory(SSLContext sslContext) {
        defaultSSLContext = sslContext;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void connect(final IOCallback callback) {
        // This stub opens a plain WebSocket straight to the given URL with its http prefix swapped
        // for ws, so https becomes wss. The old socket.io client instead first makes a socket.io
        // handshake over HTTP and speaks the socket.io packet format. Here every frame is this
        // program's own JSON.
        client = new WebSocketClient(uri, headers) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                callback.onConnect();
            }

            @Override
            public void onMessage(String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    if (frame.has("message")) {
                        callback.onMessage(frame.getString("message"), null);
                        return;
                    }
                    JSONArray array = frame.optJSONArray("args");
                    Object[] args = new Object[array == null ? 0 : array.length()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = array.get(i);
                    }
                    callback.on(frame.getString("event"), null, args);
                } catch (Exception e) {
                    callback.onError(new SocketIOException(e.getMessage(), e));
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                callback.onDisconnect();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new SocketIOException(e.getMessage(), e));
            }
        };
        if (defaultSSLContext != null && "wss".equals(uri.getScheme())) {
            client.setSocketFactory(defaultSSLContext.getSocketFactory());
        }
        client.connect();
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    public void disconnect() {
        if (client != null) {
            client.close();
        }
    }

    public void emit(String event, Object... args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg instanceof Map ? new JSONObject((Map<?, ?>) arg) : JSONObject.wrap(arg));
        }
        try {
            client.send(new JSONObject().put("event", event).put("args", array).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void send(String message) {
        try {
            client.send(new JSONObject().put("message", message).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
