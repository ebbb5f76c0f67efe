package com.rensano.android.net.interfaces;

/**
 * What an engine reports of a request whose answer is one object: start before it is sent,
 * then the parsed result, a server's error message, or an error code.
 */
public interface CallBack4Object {
    void start();

    void result(Object object);

    void handleErrorMsg(String code, String message);

    void error(int code);
}
