// Stand-in for Vitamio's MediaPlayer, a device/renderer stand-in: it takes a source and a
// display, reports prepared (on the main thread) after prepareAsync, and keeps its playing state;
// it decodes and draws nothing.
package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    /** onError's what: the source is missing or could not be opened. */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private boolean released;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;

    public MediaPlayer(Context context) {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** Reports prepared, or an error without a source, on the main thread. */
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (dataSource == null || dataSource.isEmpty()) {
                    if (errorListener != null) {
                        errorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                } else if (preparedListener != null) {
                    preparedListener.onPrepared(MediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
        released = true;
    }
}
