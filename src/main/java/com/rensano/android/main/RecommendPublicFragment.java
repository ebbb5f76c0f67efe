/*
 * Host list for one tag id, built in code as a VLListView of paired rows. onCreate reads the tag
 * id from the arguments. onCreateView builds the list with a tap-to-reload header and a load-more
 * footer, then calls loadFirstPage. loadFirstPage shows the list MainModel returns at once and
 * registers it with SmartVideoViewModel; FirstPageHandler repeats both steps when fetched hosts
 * arrive. refreshList turns hosts into a blank row followed by rows of two.
 */
package com.rensano.android.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.android.frame.utils.VLUtils;
import com.rensano.android.attention.AttentionPublicFragment;
import com.rensano.android.attention.BlankType;
import com.rensano.android.attention.HostBean;

import java.util.List;

public class RecommendPublicFragment extends VLFragmentInPager {

	private VLListView listView;

	/**
	 * 逻辑层
	 */
	MainModel mainModel;

	/**
	 * 推荐主播列表
	 */
	List<HostBean> hosts;

	/**
	 * 类型
	 */
	public int mTagId;


	/**
	 * Stores the tag id under "id", which onCreate reads into mTagId.
	 */
	static RecommendPublicFragment newInstance(int id) {
		RecommendPublicFragment f = new RecommendPublicFragment();
		Bundle args = new Bundle();
		args.putInt("id", id);
		f.setArguments(args);
		return f;
	}

	// 刷新所有数据
	final void refreshList() {
		// When hosts is null the list is left as it was.
		if (hosts != null) {
			listView.dataClear();
			BlankType.BlankTypeData data0 = new BlankType.BlankTypeData();
			listView.dataAddTail(BlankType.class, data0);
			// Pairs hosts into rows: 5 hosts give (0,1), (2,3) and (4, none). The last right half
			// is null, and RecommendHostType hides it. Inside this loop the left-side check always
			// holds.
			for (int i = 0; i < hosts.size(); i += 2) {
				RecommendHostType.RecommendHostTypeData data = new RecommendHostType.RecommendHostTypeData();
				data.mLeftHost = i < hosts.size() ? hosts.get(i) : null;
				data.mRightHost = i + 1 < hosts.size() ? hosts.get(i + 1)
						: null;
				listView.dataAddTail(RecommendHostType.class, data);
			}
			// Keeps the scroll position, so a refresh or load-more does not jump back to the top.
			listView.dataCommit(VLListView.VLListCommitKeepPosition);
		}
	}

	/**
	 * 刷新请求第1页数据
	 */
	private void loadFirstPage(VLAsyncHandler<Object> onAsync) {
		// hosts may be null at this point, in which case refreshList does nothing until the
		// handler supplies a list.
		hosts = mainModel.refreshLabelHost(mTagId,
				new FirstPageHandler(this, this, 0, onAsync));
		getModel(SmartVideoViewModel.class).add2List("" + mTagId, hosts);
		refreshList();
	}

	/**
	 * 生命周期
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Falls back to 0 when the argument is missing.
			mTagId = args.getInt("id", 0);
		}
		// 模型初始化
		mainModel = getModel(MainModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listView = new VLListView(getActivity());
		listView.setBackgroundResource(2131099752);
		listView.listView().setSelector(android.R.color.transparent);
		listView.listView().setDivider(null);
		// A negative top padding of 10 px pulls the rows up by that amount.
		listView.setPadding(0, -10, 0, 0);
		listView.setLayoutParams(VLUtils.paramsGroup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 下拉加载头部
		listView.setListHeader(new RecommendListHeader(this));

		// 上拉加载尾部
		listView.setListFooter(new RecommendListFooter(this));
		// 处理初始化数据
		loadFirstPage(null);
		return listView;
	}


	/** 第一页到达：记下主播，刷新列表，再告诉调用者 */
	static final class FirstPageHandler extends VLAsyncHandler<List<HostBean>> {
		private final RecommendPublicFragment fragment;
		private final VLAsyncHandler<Object> onAsync;

		FirstPageHandler(RecommendPublicFragment fragment, Object holder, int schedulerType, VLAsyncHandler<Object> onAsync) {
			super(holder, schedulerType);
			this.fragment = fragment;
			this.onAsync = onAsync;
		}

		@Override
		protected void handle(boolean success) {
			if (success && getParam() != null) {
				fragment.hosts = getParam();
				fragment.getModel(SmartVideoViewModel.class).add2List("" + fragment.mTagId, fragment.hosts);
				fragment.refreshList();
			}
			// Both calls in this class pass null, so only a caller that supplies a handler is
			// notified. That caller learns of a failure even though the list is left unchanged.
			if (onAsync != null) {
				if (success) {
					onAsync.notifySuccess(null);
				} else {
					onAsync.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
				}
			}
		}
	}

	/** 列表头：点一下重新拉第一页 */
	static final class RecommendListHeader implements VLListView.VLListHeaderFactory {
		private final RecommendPublicFragment fragment;

		RecommendListHeader(RecommendPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View onCreateHeader(LayoutInflater inflater, VLListView listView) {
			return AttentionPublicFragment.listRow(listView, "点击刷新", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.loadFirstPage(null);
				}
			});
		}
	}

	/** 列表尾：点一下从缓存里再取 30 个 */
	static final class RecommendListFooter implements VLListView.VLListFooterFactory {
		private final RecommendPublicFragment fragment;

		RecommendListFooter(RecommendPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View onCreateFooter(LayoutInflater inflater, VLListView listView) {
			return AttentionPublicFragment.listRow(listView, "加载更多", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (fragment.hosts != null) {
						// Appends to the same hosts list, then rebuilds every row from it.
						fragment.hosts.addAll(HostBeanMoreList.getMoreList(fragment.hosts.size(), 30, fragment.mTagId));
						fragment.refreshList();
					}
				}
			});
		}
	}
}
