/*
 * Row type that inflates item_sign_none_text with no data binding; NoneTypeData carries no fields
 * and onViewUpdate does nothing, so each such row shows the layout unchanged.
 */
package com.rensano.android.reward.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

public class NoneTextType implements VLListView.VLListViewType<NoneTextType.NoneTypeData>
{
    public static class NoneTypeData
    {
    }

    @Override
    public View onViewCreate(VLListView listView, int groupPosition, LayoutInflater inflater, ViewGroup parent, NoneTypeData dataChild)
    {
        View view = inflater.inflate(R.layout.item_sign_none_text, parent,false);

        return view;
    }

    /**
     * Nothing to refresh, since the layout holds no per-item content.
     */
    @Override
    public void onViewUpdate(VLListView listView, int groupPosition, View view, NoneTypeData dataChild, Object extraData)
    {

    }
}
