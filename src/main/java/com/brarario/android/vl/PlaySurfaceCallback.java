/*
 * Starts one playback once its surface exists: surfaceCreated sets the display and source and
 * prepares asynchronously with this object as listener, and onPrepared marks the model prepared
 * and shown, starts playing and notifies.
 */
package com.brarario.android.vl;

import android.view.SurfaceHolder;

import io.vov.vitamio.MediaPlayer;

/**
 * VLVitamioModel.start's surface: once it exists the player draws into it, opens the model's
 * source and, when prepared, plays and tells the model's listener (or tells it the error).
 */
class PlaySurfaceCallback implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    private final VLVitamioModel model;

    PlaySurfaceCallback(VLVitamioModel model) {
        this.model = model;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A released or replaced player, or a dropped holder, ends here, so no stale surface is
        // prepared.
        if (model.player == null || holder != model.surfaceHolder) {
            return;
        }
        model.player.setDisplay(holder);
        model.player.setDataSource(model.dataSource);
        model.player.setOnPreparedListener(this);
        model.player.setOnErrorListener(this);
        // The call returns at once; the result arrives later in onPrepared or onError.
        model.player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A prepared event from a player the model has since replaced is ignored.
        if (mp != model.player) {
            return;
        }
        model.prepared = true;
        model.mIsVideoShow = true;
        mp.start();
        if (model.listener != null) {
            model.listener.onPlayStart();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (model.listener != null) {
            model.listener.onPlayError(mp, what, extra);
        }
        // True reports the error as handled, even without a listener.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
