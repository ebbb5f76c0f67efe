/*
 * Adapts a list of change log strings to a list view with one row per string. Each row is an
 * update_item layout whose single text view holds the string, and an item's id is its position.
 */
package com.galnotec.live.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensano.android.activity.R;

import java.util.List;

/**
 * The change log lines of the update dialog.
 */
class UpdateAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list itself. getCount and getView read it on every call, so rows follow
     * its current contents.
     */
    private final List<String> lines;

    UpdateAdapter(Context context, List<String> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced below. A new row is
        // inflated only when the list hands none over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.update_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.update_item_text)).setText(lines.get(position));
        return convertView;
    }
}
