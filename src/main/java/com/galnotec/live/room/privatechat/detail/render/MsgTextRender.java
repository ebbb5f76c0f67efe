/*
 * Renders plain text messages in either direction: the sender's medium avatar and the message body
 * set through SplitEmojiContentUtils.setEmojiText. On top of the base photo click, the text view
 * also gets a click handler that only reports to the tracing engine.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.expressing.SplitEmojiContentUtils;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.rensano.android.activity.R;

public class MsgTextRender extends MsgItemRender {

	private TextView textView;

	private VLRoundImageView photoView;

	public MsgTextRender(Context context, BaseTypeAdapter<PrivateChatDetail> adapter, int viewType) {
		super(context, adapter, viewType);
	}

	@Override
	public void initViews() {
		super.initViews();

		// Registered once per render in initViews, so the listener stays attached through row
		// recycling.
		holder.findView(itemView, R.id.text).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	public void bind(int position) {
		super.bind(position);

		// Child views are fetched through the holder on each bind, but only the first lookup
		// searches the view hierarchy.
		photoView = (VLRoundImageView) holder.findView(itemView, R.id.photo);
		textView = (TextView) holder.findView(itemView, R.id.text);
		WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(detail.getAvater()),
				photoView);
		SplitEmojiContentUtils.setEmojiText(context, textView, detail.getMsg());
	}

	@Override
	protected int getFromLayoutId() {
		return R.layout.text_from_item;
	}

	@Override
	protected int getToLayoutId() {
		return R.layout.text_to_item;
	}

}
