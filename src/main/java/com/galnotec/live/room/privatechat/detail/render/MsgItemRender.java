/*
 * Base render for chat rows: it inflates the row layout at construction, choosing the "to" layout
 * for odd view types and the "from" layout otherwise, and caches child views in a per-render
 * ViewHolder. bind stores the position and the adapter's item, so subclasses can read detail after
 * calling super.bind. Subclasses supply the two layout ids, which this constructor calls before
 * the subclass's own fields are initialised.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.rensano.android.activity.R;

public abstract class MsgItemRender implements ItemTypeRender {

	protected Context context;

	private int viewType;

	protected int position;

	protected PrivateChatDetail detail;

	protected View itemView;

	protected BaseTypeAdapter<PrivateChatDetail> adapter;

	public DisplayImageOptions imageOptions;

	protected ViewHolder holder;

	public MsgItemRender(Context context, BaseTypeAdapter<PrivateChatDetail> adapter, int viewType) {
		this.context = context;
		this.adapter = adapter;
		this.viewType = viewType;
		// The layout is inflated without a parent, so its root layout parameters are not resolved
		// against a container.
		this.itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);
		this.holder = new ViewHolder();
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();

	}

	protected int getLayoutId() {
		// Odd types mark the user's own messages, so type 7 selects getToLayoutId and type 6
		// selects getFromLayoutId.
		if ((viewType & 1) == 1) {
			return getToLayoutId();
		} else {
			return getFromLayoutId();
		}

	}

	@Override
	public View getItemView() {
		return itemView;
	}

	@Override
	public void initViews() {
		// A layout used by any subclass that calls this must contain R.id.photo; the time and tips
		// renders override initViews without calling it.
		holder.findView(itemView, R.id.photo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click handler only reports entering and leaving the click to the tracing
				// engine.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	@Override
	public void bind(int position) {
		this.position = position;
		this.detail = adapter.getItem(position);
	}

	protected abstract int getFromLayoutId();

	protected abstract int getToLayoutId();

	class ViewHolder {

		private SparseArray<View> views = new SparseArray<View>();

		@SuppressWarnings("unchecked")
		<T extends View> T findView(View container, int resId) {
			// Each id is looked up once and then served from the SparseArray; an id that is not
			// found caches null and is searched again on the next call.
			View view = views.get(resId);
			if (view == null) {
				view = container.findViewById(resId);
				views.put(resId, view);
			}
			return (T) view;
		}
	}

}
