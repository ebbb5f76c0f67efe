// Stand-in for the KSY live streamer: a camera/encoder/network device stand-in. It captures,
// encodes and sends nothing; it keeps the settings and reports the states the app waits for
// through its listeners, on the main thread: startCameraPreview -> info 1000 (camera ready),
// startStream -> info 0 (streaming started). A stream with no URL reports error -1010.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Only the URL and encode-method setters keep their values; the other setters ignore their
 * arguments. Each report is queued on the main looper and dropped if release has run by then, and
 * release also clears queued reports, so no listener hears from a released streamer. A repeated
 * start call reports nothing until the matching stop clears its flag.
 */
public class KSYStreamer {

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private String url;
    private int encodeMethod;
    private boolean previewing;
    private boolean streaming;
    private boolean paused;
    private boolean frontCamera = true;
    private boolean torchOn;
    private boolean released;

    public KSYStreamer(Context context) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setVideoKBitrate(int initBitrate, int maxBitrate, int minBitrate) {
    }

    public void setAudioKBitrate(int bitrate) {
    }

    public void setPreviewResolution(int width, int height) {
    }

    public void setTargetResolution(int width, int height) {
    }

    public void setEncodeMethod(int method) {
        encodeMethod = method;
    }

    public int getVideoEncodeMethod() {
        return encodeMethod;
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setEnableAutoRestart(boolean enable, int intervalMs) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setEnableStreamStatModule(boolean enable) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void startCameraPreview() {
        if (released || previewing) {
            return;
        }
        previewing = true;
        post(true, 1000);
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public boolean startStream() {
        if (released || streaming) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            post(false, -1010);
            return false;
        }
        streaming = true;
        post(true, 0);
        return true;
    }

    public boolean stopStream() {
        boolean wasStreaming = streaming;
        streaming = false;
        return wasStreaming;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean toggleTorch(boolean open) {
        torchOn = open;
        return true;
    }

    public void release() {
        released = true;
        streaming = false;
        previewing = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(final boolean info, final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (info && infoListener != null) {
                    infoListener.onInfo(what, 0, 0);
                } else if (!info && errorListener != null) {
                    errorListener.onError(what, 0, 0);
                }
            }
        });
    }
}
