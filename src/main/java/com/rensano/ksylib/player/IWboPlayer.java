/*
 * Defines the player contract: lifecycle calls, source and surface setup, volume and position. It
 * adds two nested callbacks, a listener for prepared, completion, error and start events, and a
 * processor that reports a priority and has a minimize hook.
 */
package com.rensano.ksylib.player;

import android.view.Surface;
import android.view.TextureView;

public interface IWboPlayer {

    interface IWboPlayerListener {
        void onPrepared(IWboPlayer player);

        void onCompletion(IWboPlayer player);

        void onError(IWboPlayer player);

        void onPlayStart(IWboPlayer player);
    }

    interface MinimizeProcessor {

        int getPriority();

        void onMinimize();

    }


    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void openSource(String url, boolean needStart);

    void setPlayerListener(IWboPlayerListener listener);

    void setSurface(Surface surface);

    void setDataSource(String url);

    void setTextureView(TextureView mVideoView);

    int getCurrentPosition();

    void setMinimizeProcessor(MinimizeProcessor minimizeProcessor);

    void setVolume(float v);
}
