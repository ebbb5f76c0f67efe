/*
 * Created for each request with the grid position and the icon being animated. On success it stops
 * the icon's animation, drops the host at that position from the adapter's list and refreshes the
 * grid; on either failure path it shows a toast.
 */
package com.rensano.android.adapter;

import android.widget.ImageView;
import android.widget.Toast;

import com.rensano.android.net.interfaces.CallBack4Object;

/**
 * The end of cancelling the attention to one host of HallGridViewAdapter's: the host leaves the
 * grid, or a toast says it failed.
 */
class CancelAttentionCallback implements CallBack4Object {
    private final HallGridViewAdapter adapter;
    private final int position;
    private final ImageView view;

    CancelAttentionCallback(HallGridViewAdapter adapter, int position, ImageView view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void result(Object object) {
        view.clearAnimation();
        // The bound check keeps a list that shrank meanwhile from throwing
        // IndexOutOfBoundsException, and the grid is refreshed either way.
        if (position < adapter.hosts.size()) {
            adapter.hosts.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleErrorMsg(String code, String message) {
        Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void error(int code) {
        Toast.makeText(adapter.context, "取消关注失败", Toast.LENGTH_SHORT).show();
    }
}
