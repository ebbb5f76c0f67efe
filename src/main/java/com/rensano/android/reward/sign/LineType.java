/*
 * Row type that inflates item_sign_line and binds nothing: LineTypeData has no fields and
 * onViewUpdate leaves the view as inflated, so every such row looks the same.
 */
package com.rensano.android.reward.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

public class LineType implements VLListView.VLListViewType<LineType.LineTypeData>
{
    /**
     * Marker payload whose class alone selects this row type.
     */
    public static class LineTypeData
    {
    }

    @Override
    public View onViewCreate(VLListView listView, int groupPosition, LayoutInflater inflater, ViewGroup parent, LineTypeData dataChild)
    {
        View view = inflater.inflate(R.layout.item_sign_line, parent,false);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int groupPosition, View view, LineTypeData dataChild, Object extraData)
    {

    }
}
