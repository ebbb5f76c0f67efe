/*
 * Push-stream callbacks: start, plus warnings and errors given as a code and a message.
 */
package com.rensano.ksylib.streamer;

/**
 * 推流状态回调
 */
public interface IWboStreamListener {

    void onStart();

    void onWarning(int what, String msg);

    void onError(int what, String msg);
}
