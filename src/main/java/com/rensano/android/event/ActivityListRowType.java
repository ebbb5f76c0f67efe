package com.rensano.android.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;

/**
 * Row binder for ActivityListBean. onViewCreate inflates a row and stores its child views in a
 * holder set as the view's tag. onViewUpdate reads that tag to bind the image, status, name and
 * click handling, so it relies on views created here.
 */
public class ActivityListRowType implements VLListView.VLListViewType<ActivityListBean>{
	
	/**
	 * The image loader is fetched once for each row type instance.
	 */
	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
	
	@Override
	public View onViewCreate(VLListView listView, int position,
			LayoutInflater inflater, ViewGroup parent, ActivityListBean bean) {
		// Records the list's context on every row creation, into the field declared below.
		context = listView.getContext();
		View view = inflater.inflate(R.layout.row_activity_list, parent, false);
		ActivityRowHolder holder = new ActivityRowHolder(this);
		holder.container = (RelativeLayout)view.findViewById(R.id.container);
		holder.icon = (ImageView)view.findViewById(R.id.icon);
		holder.stateText = (TextView)view.findViewById(R.id.state);
		holder.nameText = (TextView)view.findViewById(R.id.name);
		view.setTag(holder);
		return view;
	}

	@Override
	public void onViewUpdate(VLListView listView, int position, View view,
			ActivityListBean bean, Object stateObj) {
		ActivityRowHolder holder = (ActivityRowHolder)view.getTag();
		
		imageLoader.displayImage(bean.img, holder.icon);
		// States 0 and 2 share a background and differ only in text. Any other value leaves the
		// status view as a recycled row last set it.
		if(bean.state == 0){
			holder.stateText.setBackgroundResource(R.drawable.activity_notstart);
			holder.stateText.setText("未开始");
		}else if(bean.state == 1){
			holder.stateText.setBackgroundResource(R.drawable.activity_running);	
			holder.stateText.setText("进行中");
		}else if(bean.state == 2){
			holder.stateText.setBackgroundResource(R.drawable.activity_notstart);
			holder.stateText.setText("已结束");
		}
		holder.nameText.setText(bean.name);
		// A new listener is attached on every bind, so a reused row opens its current bean rather
		// than the one it was created for.
		holder.container.setOnClickListener(new ActivityItemClickListener(this, bean));
	}
	Context context;
}
