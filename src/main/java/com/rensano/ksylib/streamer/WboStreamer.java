/*
 * Wraps one KSYStreamer in a lazily built singleton that the app uses to configure, preview and
 * push a live stream. setup builds a fresh streamer for a URL and preview surface and attaches the
 * info and error listeners. Until setup runs, every streamer call does nothing and startStream
 * returns false. The listeners log each event and forward start, warning and most error codes to
 * the IWboStreamListener. For a few codes they recover on their own: they stop the stream or
 * camera preview and restart it later through the shared Handler, whose pending restarts release
 * cancels.
 */
package com.rensano.ksylib.streamer;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;
import com.ksyun.media.streamer.kit.KSYStreamer;

public class WboStreamer implements IWboStreamer {

    /**
     * Camera facing is tracked only in this class: it starts true and flips on each switchCamera
     * made while a streamer exists.
     */
    private boolean frontCamera = true;
    private KSYStreamer streamer;
    /**
     * Holds the last value passed to setTorch, recorded even when no streamer exists yet.
     */
    private boolean torchOn;
    private IWboStreamListener listener;

    /**
     * The holder class is initialized by the JVM on this first call, and only once, so every
     * caller gets the same instance.
     */
    public static IWboStreamer getInstance(){
        return StreamPushModelHolder.instance;
    }

    /**
     * Private, so the holder's static field is the only instance. Off the main thread, the handler
     * field is assigned inside the scheduled block rather than here.
     */
    private WboStreamer(){
        if (VLUtils.threadInMain()) {
            handler = new Handler();
        }else {
            // the Handler has to be created on the main thread
            VLScheduler.instance.schedule(0, new VLBlock() {
                @Override
                protected void process(boolean isAsync) {
                    handler = new Handler();
                }
            });
        }
    }
    @Override
    public void setup(Activity activity, GLSurfaceView surfaceView, String url) {
        if (handler == null) {
            // release() drops the handler, and the next live sets up this same instance again
            handler = new Handler();
        }
        // Each call creates a new streamer bound to the application context, not to the Activity.
        streamer = new KSYStreamer(activity.getApplicationContext());
        streamer.setUrl(url);
        streamer.setPreviewFps(15.0f);
        streamer.setTargetFps(15.0f);
        streamer.setVideoKBitrate(600, 800, 400);
        streamer.setAudioKBitrate(48);
        streamer.setPreviewResolution(480,0);
        streamer.setTargetResolution(480,0);
        // 3 is one of the two values that restartWithSoftwareEncoder replaces with 1 after an
        // encoder error.
        streamer.setEncodeMethod(3);
        streamer.setDisplayPreview(surfaceView);
        streamer.setEnableAutoRestart(true, 3000);
        streamer.setAudioSampleRate(44100);
        streamer.setRotateDegrees(0);
        streamer.setEnableStreamStatModule(true);
        // Both listeners are fields, so every streamer that setup builds shares the same pair.
        streamer.setOnInfoListener(infoListener);
        streamer.setOnErrorListener(errorListener);
    }

    /**
     * Returns the streamer's own result, or false when setup has not run or release has dropped
     * the streamer. The info listener calls it for code 1000, and the delayed encoder restart
     * calls it as well.
     */
    public boolean startStream() {
        return streamer != null && streamer.startStream();
    }

    @Override
    public void pause() {
        if (streamer != null) {
            streamer.onPause();
        }
    }

    @Override
    public void resume() {
        if (streamer != null) {
            streamer.onResume();
        }
    }

    @Override
    public void stopStream() {
        if (streamer != null) {
            streamer.stopStream();
        }
    }

    @Override
    public void release() {
        // Cancelling the handler first drops any pending delayed startStream or
        // startCameraPreview. From then on, every streamer call does nothing until setup runs
        // again.
        if (handler != null) {
            // A null token matches everything, so all queued runnables and messages are removed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (streamer != null) {
            streamer.release();
            streamer = null;
        }
    }

    @Override
    public void startCameraPreview() {
        if (streamer != null) {
            streamer.startCameraPreview();
        }
    }

    @Override
    public void stopCameraPreview() {
        if (streamer != null) {
            streamer.stopCameraPreview();
        }
    }

    @Override
    public void switchCamera() {
        if (streamer != null) {
            streamer.switchCamera();
            frontCamera = !frontCamera;
        }
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public void setTorch(boolean on) {
        torchOn = on;
        if (streamer != null) {
            streamer.toggleTorch(on);
        }
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    @Override
    public void setStreamListener(IWboStreamListener streamListener) {
        listener = streamListener;
    }

    private static final class StreamPushModelHolder{
        private static IWboStreamer instance = new WboStreamer();
    }

    private Handler handler;
    /**
     * Runs for error codes -1004 and -1003. Encode methods 2 and 3 are both replaced with 1, and
     * any other value is left as it is. The stream is stopped and restarted after the delay in
     * every case. Example: setup sets 3, so the first such error switches to 1, and a later error
     * keeps 1 and only restarts.
     */
    private void restartWithSoftwareEncoder() {
        // switch from h/w encoder to soft encoder
        int encodeMethod = streamer.getVideoEncodeMethod();
        if (encodeMethod == 2) {
            streamer.setEncodeMethod(1);
            VLDebug.error("StreamPushModel1", "Got HW encoder error, switch to SOFTWARE_COMPAT mode");
        } else if (encodeMethod == 3) {
            streamer.setEncodeMethod(1);
            VLDebug.error("StreamPushModel1", "Got SW encoder error, switch to SOFTWARE_COMPAT mode");
        }
        stopStream();
        // 延时3000ms重启
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startStream();
            }
        }, 3000);
    }

    /**
     * Runs only for error code -2007. The stream is not stopped here; only the camera preview is
     * stopped and, after the delay, started again.
     */
    private void restartCameraPreview() {
        stopCameraPreview();
        // 延时5000ms重启摄像头预览
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCameraPreview();
            }
        }, 5000);
    }

    /**
     * Code 0 reports onStart, and 1000 calls startStream again. For 3001 the listener gets
     * onWarning with the code and a fixed message, and msg1 is logged. Codes 3002, 3003 and any
     * other code are only logged.
     */
    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            switch (what) {
                case 0: {
                    VLDebug.info("StreamPushModel1", "");
                    if (listener != null) listener.onStart();
                }
                break;
                case 1000: {
                    VLDebug.info("StreamPushModel1", "");
                    startStream();
                    break;
                }
                case 3001:
                    VLDebug.info("StreamPushModel1", "网络状态不佳，数据发送可能有延迟");
                    VLDebug.info("StreamPushModel1", "发送当前帧的时长:" + msg1);
                    if (listener != null) listener.onWarning(what,"网络状态不佳!");
                    break;
                case 3002:
                    VLDebug.info("StreamPushModel1", "");
                    VLDebug.info("StreamPushModel1","" + msg1);
                    break;
                case 3003:
                    VLDebug.info("StreamPushModel1", "");
                    VLDebug.info("StreamPushModel1","" +msg1);
                    break;
                default:
                    VLDebug.info("StreamPushModel1", "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
            }
        }
    };

    /**
     * The first switch logs each code and starts a recovery for -2007, -1004 and -1003. The second
     * switch decides what is forwarded. Example: -1007 is logged and reaches the listener as
     * onError(-1007, ""), while -1003 leads only to restartWithSoftwareEncoder.
     */
    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            switch (what) {
                case -2007:
                    VLDebug.error("StreamPushModel1", "Camera服务异常退出, what=KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    restartCameraPreview();
                    break;
                case -2006:
                    VLDebug.error("StreamPushModel1", "系统Camera服务进程退出, what=KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -2005:
                    VLDebug.error("StreamPushModel1", "录音开启未知错误, what=KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2004:
                    VLDebug.error("StreamPushModel1", "");
                    VLDebug.error("StreamPushModel1","" + msg1);
                    break;
                case -2003:
                    VLDebug.error("StreamPushModel1", "录音开启失败, what=KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2002:
                    VLDebug.error("StreamPushModel1", "打开摄像头失败, what=KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2001:
                    VLDebug.error("StreamPushModel1", "摄像头未知错误, what=KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -1011:
                    VLDebug.error("StreamPushModel1", "");
                    break;
                case -1010:
                    VLDebug.error("StreamPushModel1", "跟RTMP服务器完成握手后, 推流失败, what=KSY_STREAMER_ERROR_PUBLISH_FAILED");
                    break;
                case -1009:
                    VLDebug.error("StreamPushModel1", "");
                    break;
                case -1008:
                    VLDebug.error("StreamPushModel1", "");
                    break;
                case -1007:
                    VLDebug.error("StreamPushModel1", "网络连接断开, what=KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -1006:
                    VLDebug.error("StreamPushModel1", "");
                    break;
                case -1004:
                    VLDebug.error("StreamPushModel1", "");
                    restartWithSoftwareEncoder();
                    break;
                case -1003:
                    VLDebug.error("StreamPushModel1", "");
                    restartWithSoftwareEncoder();
                    break;
                default:
                    VLDebug.error("StreamPushModel1", "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
            }

            // errors handled by a restart are not reported to the listener
            switch (what){
                case -2007:
                case -1004:
                case -1003:
                    break;
                default:
                    // Unknown codes fall to the default branch of both switches, so they are
                    // logged with all three values and also forwarded. The forwarded message is
                    // always empty.
                    if (listener != null) listener.onError(what,"");
                    break;
            }
        }
    };

}
