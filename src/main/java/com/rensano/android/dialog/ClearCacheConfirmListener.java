/*
 * Empties the shared ImageLoader's memory cache and disk cache, closes the dialog and shows a
 * short toast. After that, images are fetched again the next time they are shown.
 */
package com.rensano.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The clear-cache dialog's confirm button: the kept images are dropped and the dialog closes.
 */
public class ClearCacheConfirmListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    public ClearCacheConfirmListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both caches are cleared. Clearing only the memory cache would still leave the images on
        // disk.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        dialog.dismiss();
        Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
    }
}
