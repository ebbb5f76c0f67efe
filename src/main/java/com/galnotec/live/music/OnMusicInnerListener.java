/*
 * Row click callbacks; the adapter calls onMusicClick for songs whose file is missing.
 */
package com.galnotec.live.music;

import com.galnotec.live.view.OnInnerViewClickListener;

public interface OnMusicInnerListener<T, V> extends OnInnerViewClickListener<T, V> {
    void onMusicClick(V item);
}
