/*
 * Supplies a spacer row type that inflates attention_blank_layout and binds nothing, since
 * BlankTypeData has no fields. updateList puts one such row at the top of every list.
 */
package com.rensano.android.attention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;

public class BlankType implements VLListView.VLListViewType<BlankType.BlankTypeData> {

	@Override
	public View onViewCreate(VLListView listView, int dataPosition,
			LayoutInflater inflater, ViewGroup parent, BlankTypeData data) {
		View view = null;
		view = inflater.inflate(R.layout.attention_blank_layout, parent, false);
		return view;
	}

	/**
	 * Nothing to refresh, because the row has no data.
	 */
	@Override
	public void onViewUpdate(VLListView listView, int dataPosition, View view,
			BlankTypeData data, Object msg) {
	}

	public static class BlankTypeData {

	}
}
