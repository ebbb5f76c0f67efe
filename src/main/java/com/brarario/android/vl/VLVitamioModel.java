/*
 * Drives one Vitamio MediaPlayer and renders it into a SurfaceView created inside a
 * caller-supplied FrameLayout. start() creates the player and a surface and registers a callback
 * on the surface holder. attach() and dettach() move only the surface between containers while the
 * player keeps going, and stop() releases everything. The playing flag gates these calls: attach
 * and dettach do nothing unless playing, and isAttached just means a container is held. A
 * listener, when set, hears onPlayPrepare and onPlayStart from start().
 */
package com.brarario.android.vl;

import com.android.frame.VLModel;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

public class VLVitamioModel extends VLModel {

    private FrameLayout container;
    private SurfaceView surfaceView;
    private boolean playing;
    MediaPlayer player;
    SurfaceHolder surfaceHolder;
    String dataSource;
    boolean prepared;
    int position;
    int videoSize;
    boolean buffering;
    public boolean mIsVideoShow;

    VLVitamioListener listener;

    public interface VLVitamioListener {

        void onPlayPrepare();

        void onPlayStart();

        void onPlayError(MediaPlayer mp, int what, int extra);

        void onPlayComplete();
    }

    public void setListener(VLVitamioListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        player = null;
        surfaceHolder = null;
        dataSource = null;
        container = null;
        surfaceView = null;
        playing = false;
        prepared = false;
        position = 0;
        videoSize = 0;
        buffering = false;
        mIsVideoShow = false;
        // Initialised in onCreate, before start() builds any MediaPlayer.
        Vitamio.initialize(getConcretApplication());
    }

    public void start(String data_source, FrameLayout video_container) {
        if (playing) {
            // The same source while playing only moves the surface to the new container and
            // reports onPlayStart again; a different source stops fully first.
            if (this.dataSource.equals(data_source)) {
                dettach();
                attach(video_container);
                if (listener != null)
                    listener.onPlayStart();
                return;
            } else
                this.stop();
        }
        // stop() resets every field checked here, so the assertion holds after the restart path as
        // well as on a fresh model.
        VLDebug.Assert(!playing && dataSource == null && player == null && container == null && surfaceView == null && surfaceHolder == null && !buffering && !prepared);
        playing = true;
        this.dataSource = data_source;
        if (listener != null)
            listener.onPlayPrepare();
        player = new MediaPlayer(getConcretApplication());
        this.container = video_container;
        surfaceView = new SurfaceView(video_container.getContext());
        surfaceView.setLayoutParams(VLUtils.paramsFrame(VLUtils.MATCH_PARENT, VLUtils.MATCH_PARENT));
        this.container.addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        // A SurfaceView's surface exists only after its holder reports surfaceCreated, so anything
        // that needs it waits for this callback, which is handed this model.
        surfaceHolder.addCallback(new PlaySurfaceCallback(this));
    }

    public void stop() {
        // Detaching first clears the player's display before the player is released.
        this.dettach();
        if (player != null)
            player.release();
        player = null;
        playing = false;
        this.dataSource = null;
        position = 0;
        videoSize = 0;
        buffering = false;
        mIsVideoShow = false;
        prepared = false;
    }

    public void pause() {
        // Precondition for pause and resume: start() has run and stop() has not since, so player
        // is non-null.
        player.pause();
    }

    public void resume() {
        player.start();
    }

    public boolean isPlaying() {
        // True from start() until stop(), including while paused.
        return playing;
    }

    public boolean attach(FrameLayout video_container) {
        if (!this.isPlaying())
            return false;
        if (this.isAttached()) {
            // The same container is a no-op; otherwise the surface leaves the old container first,
            // so only one SurfaceView exists at a time.
            if (this.container == video_container)
                return true;
            else
                this.dettach();
        }
        VLDebug.Assert(playing && player != null && container == null && surfaceView == null && surfaceHolder == null);
        this.container = video_container;
        surfaceView = new SurfaceView(video_container.getContext());
        surfaceView.setLayoutParams(VLUtils.paramsFrame(VLUtils.MATCH_PARENT, VLUtils.MATCH_PARENT));
        container.addView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceHolder.addCallback(new AttachSurfaceCallback(this));
        return true;
    }

    public boolean dettach() {
        if (!this.isPlaying() || !this.isAttached())
            return false;
        if (player != null)
            player.setDisplay(null);
        if (container != null)
            container.removeAllViews();
        container = null;
        surfaceView = null;
        surfaceHolder = null;
        return true;
    }

    public boolean isAttached() {
        return container != null;
    }

}
