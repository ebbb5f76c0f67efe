/*
 * Callback passing a data item together with the inner view that was clicked.
 */
package com.galnotec.live.view;

public interface OnInnerViewClickListener<T, V> {

    void onInnerViewClick(T data, V inner);
}
