/*
 * Builds a three-column grid of recommended hosts. It first shows the list that MainModel returns
 * at once, then replaces it with the fresh list when the refresh handler succeeds. Each list is
 * shown by a new RecommendGridAdapter marked FROM_OUT_ROOM.
 */
package com.rensano.android.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.attention.HostBean;
import com.rensano.android.main.MainModel;
import com.rensano.android.main.RecommendGridAdapter;

import java.util.List;

/**
 * 发现页（MainActivity 的第三个 tab）：推荐的主播排成三列，点主播进其直播间。
 */
public class DiscoveryFragment extends VLFragmentInPager {

	private GridView gridView;

	public static DiscoveryFragment newInstance() {
		return new DiscoveryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The grid is created in code and becomes the whole fragment view, so no layout file is
		// involved.
		gridView = new GridView(getActivity());
		gridView.setNumColumns(3);
		// The cached list shows at once; the fresh one replaces it when it arrives.
		showHosts(getModel(MainModel.class).refreshRecommendHosts(new VLAsyncHandler<List<HostBean>>(this, 0) {
			@Override
			protected void handle(boolean success) {
				// A failed refresh or a null list keeps whatever is already shown, usually the
				// cached list.
				if (success && getParam() != null) {
					showHosts(getParam());
				}
			}
		}));
		return gridView;
	}

	final void showHosts(List<HostBean> hosts) {
		// A new adapter is set on each call, which replaces the whole grid instead of updating it
		// item by item.
		gridView.setAdapter(new RecommendGridAdapter(getActivity(), hosts, RecommendGridAdapter.FROM_OUT_ROOM));
	}
}
