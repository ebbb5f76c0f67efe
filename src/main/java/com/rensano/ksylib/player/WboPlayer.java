/*
 * Wraps a KSY media player in a process-wide singleton that plays one URL at a time into a
 * TextureView surface. start() builds the player and wires the callback fields below to it, and
 * setTextureView makes each available SurfaceTexture feed a Surface to the player. setDataSource
 * begins asynchronous preparation, and the prepared callback records the video size, starts
 * playback and tells the listener. Errors are logged, reported to the listener and close any
 * floating window. The player, listener, video size and URL are shared by all callbacks; stop() or
 * prepare() releases the player, after which start() must run again.
 */
package com.rensano.ksylib.player;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.ksylib.floating.FloatingWindowViewManager;

import java.io.IOException;

public class WboPlayer implements IWboPlayer {
    /**
     * Null until start() builds it and again after stop(); most methods check for null and do
     * nothing in between.
     */
    private KSYMediaPlayer mediaPlayer;
    /**
     * Receives prepared, play-start, completion and error callbacks; stop() clears it, so a caller
     * must set it again after each stop.
     */
    private IWboPlayerListener playerListener;
    /**
     * Cached in onPrepared and never reset, so after a stop it still holds the last prepared
     * source's size until the next onPrepared; while it is zero, onVideoSizeChanged ignores size
     * reports.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Kept so the reload requested through onInfo can reopen the same source; openSource does not
     * update it.
     */
    private String dataSourceUrl;

    /**
     * Every call returns the same object, so the player, listener and cached size are shared by
     * all callers.
     */
    public static IWboPlayer getInstance() {
        return Holder.instance;
    }

    // Lazily created singleton holder
    private static class Holder {
        private static IWboPlayer instance = new WboPlayer();
    }


    @Override
    public void start() {
        // Replaces any existing player reference without stopping or releasing it; only stop()
        // releases a player.
        mediaPlayer = new KSYMediaPlayer.Builder(VLApplication.getInstance()).build();
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setOnMessageListener(messageListener);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setTimeout(5, 30);
        mediaPlayer.setBufferTimeMax(2.0F);
        mediaPlayer.setBufferSize(15);
    }

    @Override
    public void setTextureView(TextureView view) {
        // Throws at once on null, before any listener is set.
        if (view == null) {
            throw new NullPointerException("WboPlayer init fail! videoView is null");
        }
        // The player gets a Surface only when this listener's onSurfaceTextureAvailable runs.
        view.setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public void setSurface(Surface surface) {
        // Ignored when no player exists, so a surface arriving before start() or after stop() is
        // not kept; passing null detaches output, as stop() does.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void setDataSource(String dataSource) {
        // Stored before the open attempt, so even a failed open leaves it available to the reload
        // in onInfo.
        dataSourceUrl = dataSource;
        try {
            // Expects start() to have created the player; preparation runs asynchronously and
            // playback begins in preparedListener.
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The IOException is printed and reported to the listener as an error.
            e.printStackTrace();
            if (playerListener != null) {
                playerListener.onError(this);
            }
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void openSource(String url, boolean accurate) {
        if (mediaPlayer != null) {
            // The accurate flag is passed straight to reload; nothing happens before start() or
            // after stop().
            mediaPlayer.reload(url, accurate);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop() {
        // The listener is cleared first, so no completion or error callback reaches it while the
        // player shuts down.
        setPlayerListener(null);

        if (mediaPlayer != null) {
            // The surface is detached before stop and release; afterwards mediaPlayer is null, so
            // start() must run before the next playback.
            setSurface(null);

            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setMinimizeProcessor(final MinimizeProcessor minimizeProcessor) {
        // Shows the floating window at the processor's priority; a click on it runs onMinimize
        // between the event trace enter and exit calls.
        FloatingWindowViewManager manager = FloatingWindowViewManager.getInstance();
        manager.showWindow(minimizeProcessor.getPriority());
        manager.setOnWindowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                minimizeProcessor.onMinimize();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void prepare() {
        // Releases the player through stop() and then removes any floating window; the player is
        // unusable until start() runs again.
        stop();
        FloatingWindowViewManager.getInstance().removeWindow();
    }

    @Override
    public void setPlayerListener(IWboPlayerListener listener) {
        playerListener = listener;
    }

    /**
     * Package-visible field; it holds the texture and Surface from the latest
     * onSurfaceTextureAvailable so the destroy callback can match them.
     */
    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        private SurfaceTexture texture;
        private Surface textureSurface;

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d("WboPlayer", "onSurfaceTextureAvailable: ");
            VLDebug.log("WboPlayer", "onSurfaceTextureAvailable");
            // The Surface goes to the player straight away; with no player yet it is only stored
            // here.
            Surface surface = new Surface(surfaceTexture);
            texture = surfaceTexture;
            textureSurface = surface;
            setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            Log.d("WboPlayer", "onSurfaceTextureSizeChanged: ");
            VLDebug.log("WboPlayer", "onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.d("WboPlayer", "onSurfaceTextureDestroyed: ");
            VLDebug.log("WboPlayer", "onSurfaceTextureDestroyed");
            // Only the Surface made for this texture is released, and the player keeps whatever
            // surface it was given since (a newer texture's, or the floating window's).
            if (surfaceTexture == texture) {
                textureSurface.release();
                textureSurface = null;
                texture = null;
            }
            // Returning true tells TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            VLDebug.log("WboPlayer", "surfaceCreated");
            setSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            VLDebug.log("WboPlayer", "surfaceChanged");
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.setVideoScalingMode(2);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            VLDebug.log("WboPlayer", "surfaceDestroyed");
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            VLDebug.log("WboPlayer", "onCompletion()");
            if (playerListener != null) {
                playerListener.onCompletion(WboPlayer.this);
            }
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            VLDebug.log("WboPlayer", "onPrepared");
            // Guards against stop() having cleared the player between prepareAsync and this
            // callback.
            if (mediaPlayer != null) {
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                mediaPlayer.setVideoScalingMode(2);
                // Playback starts by itself once prepared, so callers never start the player after
                // setDataSource.
                mediaPlayer.start();
            }
            // onPrepared is sent before onPlayStart; onPlayStart can arrive a second time when the
            // info callback reports rendering start with code 3.
            if (playerListener != null) {
                playerListener.onPrepared(WboPlayer.this);
            }
            if (playerListener != null) {
                playerListener.onPlayStart(WboPlayer.this);
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Most codes are only logged; code 3 and code 40020 are the only cases with side
            // effects.
            switch (what) {
                case 1:
                    VLDebug.log("WboPlayer", "未指定的播放器信息");
                    break;
                case 3:
                    VLDebug.log("WboPlayer", "视频开始渲染");
                    if (playerListener != null) {
                        playerListener.onPlayStart(WboPlayer.this);
                    }
                    break;
                case 700:
                    VLDebug.log("WboPlayer", "视频复杂，解码器效率不足");
                    break;
                case 701:
                    VLDebug.log("WboPlayer", "播放器开始缓存数据");
                    break;
                case 702:
                    VLDebug.log("WboPlayer", "播放器缓存完毕");
                    break;
                case 800:
                    VLDebug.log("WboPlayer", "视频封装有误");
                    break;
                case 801:
                    VLDebug.log("WboPlayer", "此视频不能seek");
                    break;
                case 802:
                    VLDebug.log("WboPlayer", "已获得新的元数据");
                    break;
                case 901:
                    VLDebug.log("WboPlayer", "不支持此字幕");
                    break;
                case 902:
                    VLDebug.log("WboPlayer", "读取字幕超时");
                    break;
                case 10001:
                    VLDebug.log("WboPlayer", "视频方向改变");
                    break;
                case 10002:
                    VLDebug.log("WboPlayer", "音频开始播放");
                    break;
                case 40020:
                    // The player suggests reloading the current source
                    VLDebug.log("WboPlayer", "建议reload");
                    if (mediaPlayer != null) {
                        // Reloads the URL saved by setDataSource, not any URL later given to
                        // openSource.
                        mediaPlayer.reload(dataSourceUrl, false, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    }
                    break;
                case 41000:
                    VLDebug.log("WboPlayer", "播放器使用硬解播放视频");
                    break;
                case 41001:
                    VLDebug.log("WboPlayer", "播放器使用软解播放视频");
                    break;
                case 50001:
                    VLDebug.log("WboPlayer", "reload成功");
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Sizes are tracked only after onPrepared has set them, and an unchanged size returns
            // early. Example: prepared at 1280x720, a report of 1280x720 is ignored, while
            // 720x1280 refreshes the cache from the player's getters, not from the parameters, and
            // re-applies scaling mode 2.
            if (videoWidth > 0 && videoHeight > 0) {
                if (width == videoWidth && height == videoHeight) {
                    return;
                }
                videoWidth = iMediaPlayer.getVideoWidth();
                videoHeight = iMediaPlayer.getVideoHeight();
                if (mediaPlayer != null) {
                    mediaPlayer.setVideoScalingMode(2);
                }
            }
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // The switch only picks a log message; every error, known or not, then goes through
            // the same reporting steps below.
            switch (what) {
                case -10018:
                    VLDebug.logError("WboPlayer", "多次3xx跳转");
                    break;
                case -10017:
                    VLDebug.logError("WboPlayer", "音频解码失败");
                    break;
                case -10016:
                    VLDebug.logError("WboPlayer", "视频解码失败");
                    break;
                case -10013:
                    VLDebug.logError("WboPlayer", "不支持的音频编码类型");
                    break;
                case -10012:
                    VLDebug.logError("WboPlayer", "不支持的视频编码类型");
                    break;
                case -10011:
                    VLDebug.logError("WboPlayer", "无效的媒体数据");
                    break;
                case -10010:
                    VLDebug.logError("WboPlayer", "http请求返回5xx");
                    break;
                case -10009:
                    VLDebug.logError("WboPlayer", "http请求返回4xx");
                    break;
                case -10008:
                    VLDebug.logError("WboPlayer", "http请求返回404");
                    break;
                case -10007:
                    VLDebug.logError("WboPlayer", "http请求返回403");
                    break;
                case -10006:
                    VLDebug.logError("WboPlayer", "http请求返回401");
                    break;
                case -10005:
                    VLDebug.logError("WboPlayer", "http请求返回400");
                    break;
                case -10004:
                    VLDebug.logError("WboPlayer", "连接服务器失败");
                    break;
                case -10003:
                    VLDebug.logError("WboPlayer", "创建socket失败");
                    break;
                case -10002:
                    VLDebug.logError("WboPlayer", "DNS解析失败");
                    break;
                case -10001:
                    VLDebug.logError("WboPlayer", "不支持的流媒体协议");
                    break;
                case -1010:
                    VLDebug.logError("WboPlayer", "播放器不支持相应编码格式");
                    break;
                case -1007:
                    VLDebug.logError("WboPlayer", "码流实际编码标准与文件描述不一致");
                    break;
                case -1004:
                    VLDebug.logError("WboPlayer", "文件或网络相关操作错误");
                    break;
                case -110:
                    VLDebug.logError("WboPlayer", "操作超时");
                    break;
                case 1:
                    VLDebug.logError("WboPlayer", "未知的播放器错误");
                    break;
                case 100:
                    VLDebug.logError("WboPlayer", "多媒体服务器出错");
                    break;
                case 200:
                    VLDebug.logError("WboPlayer", "流媒体封装格式并不支持渐进播放");
                    break;
                default:
                    break;
            }
            VLDebug.log("WboPlayer", "error=" + what + "," + extra);
            // The listener hears of the error before the floating window is dismissed, since that
            // dismissal may stop the main player and clear the listener.
            if (playerListener != null) {
                playerListener.onError(WboPlayer.this);
            }
            dismissFloatingWindow();
            return false;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            VLDebug.log("WboPlayer", "onSeekComplete()");
        }
    };

    private IMediaPlayer.OnMessageListener messageListener = new IMediaPlayer.OnMessageListener() {
        @Override
        public void onMessage(IMediaPlayer iMediaPlayer, String name, String info, double number) {
            VLDebug.log("WboPlayer", "onMessage()  name:" + name + ",info:" + info + ",number:" + number);
        }
    };

    // Closes the floating window and stops the main player if the window is showing
    private void dismissFloatingWindow() {
        if (FloatingWindowViewManager.getInstance().isShowing()) {
            FloatingWindowViewManager.getInstance().removeWindow();
            // Always stops the singleton from WboPlayer.getInstance(), even when the error came
            // from a WboSubPlayer instance.
            getInstance().stop();
        }
    }
}
