/*
 * setup takes the activity, the GLSurfaceView that shows the preview and the URL to push to.
 * startStream answers with a boolean, and status reaches the listener given to setStreamListener.
 */
package com.rensano.ksylib.streamer;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * 主播推流：摄像头预览、推流、切换前后摄像头和闪光灯
 */
public interface IWboStreamer {

    void setup(Activity activity, GLSurfaceView surfaceView, String url);

    boolean startStream();

    void pause();

    void resume();

    void stopStream();

    void release();

    void startCameraPreview();

    void stopCameraPreview();

    void switchCamera();

    boolean isFrontCamera();

    void setTorch(boolean on);

    boolean isTorchOn();

    void setStreamListener(IWboStreamListener streamListener);
}
