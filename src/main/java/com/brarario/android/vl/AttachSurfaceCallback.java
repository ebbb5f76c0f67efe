/*
 * Gives a newly created surface to the model's player, reading the model's player and
 * surfaceHolder fields at that moment; the other surface events change nothing.
 */
package com.brarario.android.vl;

import android.view.SurfaceHolder;

/**
 * VLVitamioModel.attach's surface: once it exists the playing player draws into it.
 */
class AttachSurfaceCallback implements SurfaceHolder.Callback {
    private final VLVitamioModel model;

    AttachSurfaceCallback(VLVitamioModel model) {
        this.model = model;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null player, or a holder the model no longer uses, is ignored, so a stale surface is
        // never set as the display.
        if (model.player != null && holder == model.surfaceHolder) {
            model.player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
