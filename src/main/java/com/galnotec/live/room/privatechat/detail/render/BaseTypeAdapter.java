/*
 * Base ArrayAdapter that hands each row's creation and binding to an ItemTypeRender stored in the
 * row view's tags. A render is created once per new row view through createRender, its views are
 * initialised once, and bind is then called with the current position on every getView.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rensano.android.activity.R;

import java.util.List;

public abstract class BaseTypeAdapter<T> extends ArrayAdapter<T> {

	public BaseTypeAdapter(Context context, List<T> items) {
		super(context, 0, items);
	}

	public abstract ItemTypeRender createRender(int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemTypeRender render = null;
		// A recycled view brings its render back from the tag, so one render serves many
		// positions, and the position tag is refreshed on every call.
		if (convertView == null) {
			render = createRender(position);
			convertView = render.getItemView();
			convertView.setTag(R.id.msg_adapter_item_render, render);
			render.initViews();
		} else {
			render = (ItemTypeRender) convertView.getTag(R.id.msg_adapter_item_render);
		}
		convertView.setTag(R.id.msg_adapter_item_position, position);
		if (render != null) {
			render.bind(position);
		}
		return convertView;
	}

}
