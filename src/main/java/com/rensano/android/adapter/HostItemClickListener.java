package com.rensano.android.adapter;

import android.view.View;

/**
 * A click on a host's delete mark in HallGridViewAdapter's delete mode: the attention to that
 * host is cancelled.
 */
class HostItemClickListener implements View.OnClickListener {
    private final HallGridViewAdapter adapter;
    private final HostViewHolder holder;
    private final int position;

    HostItemClickListener(HallGridViewAdapter adapter, HostViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.cancelAttention(holder.statusIcon, position, adapter.hosts.get(position).getUserId());
    }
}
