/*
 * Shows a list of search-history strings, each row with a text and a delete icon. Rows are
 * recycled through a ViewHolder kept in the view tag. The delete icon only reports the row
 * position to a listener and leaves removal to it; the listener can then pass a new list through
 * setHistoryList.
 */
package com.galnotec.live.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<String> historyList;
    private DeleteCurrentHistoryListener deleteListener;

    public void setDeleteListener(DeleteCurrentHistoryListener listener) {
        this.deleteListener = listener;
    }

    public SearchHistoryAdapter(Context context,List<String> historyList){
        this.context=context;
        this.historyList=historyList;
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
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String content=historyList.get(position);
        ViewHolder viewHolder;
        // Child views are inflated and cached only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView==null){

            viewHolder=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.search_history_item,parent,false);
            viewHolder.contentView= (TextView) convertView.findViewById(R.id.search_hitory_item_content_tv);
            viewHolder.deleteView= (ImageView) convertView.findViewById(R.id.search_hitory_item_delete_iv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.contentView.setText(content);
        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Nothing is removed here. With no listener set, the tap does nothing.
                if (deleteListener != null) {
                    deleteListener.onDeleteHistory(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    /**
     * 替换列表数据并刷新
     * @param list
     */
    public void setHistoryList(List<String> list){
        this.historyList=list;
        notifyDataSetChanged();
    }

    static class ViewHolder{
        TextView contentView;
        ImageView deleteView;
    }

    public interface DeleteCurrentHistoryListener {
        void onDeleteHistory(int position);
    }
}
