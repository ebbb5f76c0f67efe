package com.rensano.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.rensano.android.R;
import com.rensano.android.adapter.RecommendGridViewAdapter;
import com.rensano.android.bean.Host_;
import com.rensano.android.engine.RecommendHostEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a grid of recommended hosts inside R.id.layout_recommend. The constructor starts the
 * network request through RecommendListCallback. getRecommendHost makes the layout visible and
 * builds the grid once, binding the adapter to the shared hostList. setRecommendHostGone hides the
 * layout, so the next getRecommendHost call builds a new adapter.
 */
public class RecommendHostUtils {
	private RecommendGridViewAdapter adapter;
	List<Host_> hostList = new ArrayList<Host_>();
	Activity activity;
	LinearLayout layout;
	private Display display;
	private WindowManager windowManager;
	GridView gridView;
	private int itemWidth;
	public RecommendHostUtils(final Activity activity) {
		this.activity = activity;
		// The request starts before the layout field is looked up on the next line.
		loadRecommendHosts();
		layout =(LinearLayout) activity.findViewById(R.id.layout_recommend);
	}

	// 网络请求推荐主播
	private void loadRecommendHosts() {
		RecommendListCallback callBack = new RecommendListCallback(this);
		RecommendHostEngine engine = new RecommendHostEngine(callBack);
		engine.getRecommendList();
	}

	public void getRecommendHost() {
		windowManager = (WindowManager) activity.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		// Each cell is one third of the screen width, so a 1080-pixel-wide display gives 360-pixel
		// items.
		itemWidth = (int) (display.getWidth() / 3);
		
		// The grid is set up only when the layout is not already visible, so repeated calls while
		// it is shown change nothing.
		if(layout.getVisibility() !=View.VISIBLE){
			layout.setVisibility(View.VISIBLE);
			gridView = (GridView) activity.findViewById(R.id.gv_recommend_host);
			// The adapter gets the hostList instance itself, so the adapter and this class share
			// the same list.
			adapter = new RecommendGridViewAdapter(activity, hostList, itemWidth);
			gridView.setAdapter(adapter);
			gridView.setSelector(android.R.color.transparent); 
			gridView.setOnItemClickListener(new RecommendItemClickListener(this));
		}
		
		
	}

	public void setRecommendHostGone() {
		if(layout.getVisibility()==View.VISIBLE){
			layout.setVisibility(View.GONE);
		}
	}
}
