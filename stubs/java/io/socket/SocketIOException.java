// Stand-in for the old socket.io Java client (io.socket): a transport error reported to IOCallback.onError.
package io.socket;

public class SocketIOException extends Exception {
    public SocketIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
