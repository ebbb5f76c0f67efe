// Stand-in for the KSY media player: a device/renderer stand-in. It decodes and draws nothing; it
// takes the calls and reports the states the app waits for through its listeners, on the main
// thread: prepareAsync -> onPrepared, start -> info 3 (rendering started), reload -> info 50001
// (reloaded), and a source it cannot take -> onError. The video size is 0 x 0.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays nothing, unlike the real KSY player, which decodes and renders the stream. It only tracks
 * prepared, playing and released flags and posts the prepared, info and error callbacks on the
 * main looper. Its completion, buffering, seek, video-size and message listeners are stored but
 * never called.
 */
public class KSYMediaPlayer implements IMediaPlayer {

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_FAST,
        KSY_RELOAD_MODE_ACCURATE
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnMessageListener messageListener;

    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private float leftVolume = 1.0F;
    private float rightVolume = 1.0F;

    private KSYMediaPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnMessageListener(OnMessageListener listener) {
        messageListener = listener;
    }

    /**
     * This tuning setter and the next ones ignore their arguments in this stub, while the real
     * player applies them.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDataSource(String path) throws IOException {
        if (released) {
            throw new IllegalStateException("player released");
        }
        dataSource = path;
    }

    public void prepareAsync() {
        if (released) {
            throw new IllegalStateException("player released");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    // -1004: the source could not be opened
                    if (errorListener != null) {
                        errorListener.onError(KSYMediaPlayer.this, -1004, 0);
                    }
                    return;
                }
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(KSYMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (released || !prepared || playing) {
            return;
        }
        playing = true;
        postInfo(3);
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        stop();
        released = true;
        surface = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void reload(String path, boolean flushBuffer) {
        reload(path, flushBuffer, KSYReloadMode.KSY_RELOAD_MODE_FAST);
    }

    public void reload(String path, boolean flushBuffer, KSYReloadMode mode) {
        if (released || !prepared) {
            return;
        }
        dataSource = path;
        postInfo(50001);
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public int getVideoWidth() {
        // Always 0 in this stub, as is the height, while the real player reports the size of the
        // decoded video.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    private void postInfo(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && infoListener != null) {
                    infoListener.onInfo(KSYMediaPlayer.this, what, 0);
                }
            }
        });
    }
}
