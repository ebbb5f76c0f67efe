/*
 * List row type for a spacer: it inflates a fixed layout and binds nothing.
 */
package com.rensano.android.attention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

public class IntervalType implements VLListView.VLListViewType<IntervalType.IntervalData> {

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup group, IntervalData entry) {
        // Every entry gets the same layout, and the entry argument is not used.
        return inflater.inflate(R.layout.item_interval, group, false);
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View view, IntervalData entry, Object selectObject) {

    }

    /**
     * Carries no data; one instance stands for one spacer row.
     */
    public static class IntervalData {
    }
}
