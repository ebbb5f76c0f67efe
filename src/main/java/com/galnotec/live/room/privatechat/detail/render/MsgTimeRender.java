/*
 * Renders a time separator row: both directions share one layout, and bind shows the detail's time
 * formatted by VLTimeUtils.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.widget.TextView;

import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.rensano.android.activity.R;

public class MsgTimeRender extends MsgItemRender {

	private TextView timeView;

	public MsgTimeRender(Context context, BaseTypeAdapter<PrivateChatDetail> adapter, int viewType) {
		super(context, adapter, viewType);
	}

	/**
	 * Does not call super, so no photo click listener is set up for this row.
	 */
	@Override
	public void initViews() {

	}

	@Override
	public void bind(int position) {
		super.bind(position);
		timeView = (TextView) holder.findView(itemView, R.id.time);
		timeView.setText(VLTimeUtils.formatTimeFromLong(detail.getTime()));
	}

	@Override
	protected int getFromLayoutId() {
		return R.layout.text_time_tips_item;
	}

	@Override
	protected int getToLayoutId() {
		return R.layout.text_time_tips_item;
	}

}
