package com.rensano.android.net.interfaces;

import java.util.List;

/**
 * What an engine reports of a request whose answer is a list: start before it is sent,
 * then the parsed list, a server's error message, or an error code.
 */
public interface CallBack4List {
    void start();

    void result(List<?> list);

    void handleErrorMsg(String code, String message);

    void error(int code);
}
