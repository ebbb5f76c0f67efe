/*
 * Backs a list of past search keywords, one row per MusicSearchHistory showing its name and a
 * delete icon. Rows are recycled through a ViewHolder stored in the view's tag. A tap on the icon
 * reports the row position to an optional listener, which decides what to remove. The adapter
 * changes nothing itself until setHistoryList swaps in a new list and refreshes the view.
 */
package com.galnotec.live.music.search.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.greendao.generator.MusicSearchHistory;
import com.rensano.android.activity.R;

import java.util.List;

public class MusicHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<MusicSearchHistory> historyList;
    private DeleteCurrentHistoryListener deleteListener;

    public void setDeleteListener(DeleteCurrentHistoryListener deleteListener){
        this.deleteListener = deleteListener;
    }

    /**
     * The caller's list is kept by reference.
     */
    public MusicHistoryAdapter(Context context, List<MusicSearchHistory> mHistoryList){
        this.context = context;
        this.historyList = mHistoryList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id shifts when rows above it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MusicSearchHistory mHistory = historyList.get(position);
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // its tag is reused.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.search_hitory_item_content_tv);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.search_hitory_item_delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(mHistory.getName());
        // A new listener is set on every bind so that a recycled row reports its current position,
        // not the one it was first built for.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine calls bracket the click handling.
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (deleteListener != null)
                    deleteListener.onDeleteItem(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    public void setHistoryList(List<MusicSearchHistory> mHistoryList) {
        this.historyList = mHistoryList;
        notifyDataSetChanged();
    }

    public List<MusicSearchHistory> getHistoryList(){
        return historyList;
    }

    static class ViewHolder {
        TextView titleView;
        ImageView deleteView;
    }

    public interface DeleteCurrentHistoryListener{
        void onDeleteItem(int position);
    }
}
