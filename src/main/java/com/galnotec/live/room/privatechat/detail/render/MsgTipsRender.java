/*
 * Renders a system tip row that shows the detail's message text, using one layout for both
 * directions.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.widget.TextView;

import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.rensano.android.activity.R;

public class MsgTipsRender extends MsgItemRender {

	private TextView tipsView;

	public MsgTipsRender(Context context, BaseTypeAdapter<PrivateChatDetail> adapter, int viewType) {
		super(context, adapter, viewType);
	}

	/**
	 * Skips super.initViews, so no photo click listener is attached; bind needs only the tips
	 * view.
	 */
	@Override
	public void initViews() {

	}

	@Override
	public void bind(int position) {
		super.bind(position);
		tipsView = (TextView) holder.findView(itemView, R.id.tips);
		tipsView.setText(detail.getMsg());
	}

	@Override
	protected int getFromLayoutId() {
		return R.layout.text_system_tips_item;
	}

	@Override
	protected int getToLayoutId() {
		return R.layout.text_system_tips_item;
	}

}
