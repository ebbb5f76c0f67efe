/*
 * Shows one of the three host lists, chosen by the type argument set in newInstance. onResume
 * calls refresh, which shows a login prompt when no user is signed in. Otherwise it fills hosts
 * from AttentionModel.refreshFirstPage and rebuilds the rows, and FirstPageLoadHandler rebuilds
 * them again when a non-null network result arrives. updateList always starts with a BlankType
 * row, then lays out guard hosts one per row with unexpired ones first, or other hosts two per
 * row. Messages 983064 and 983090 refresh the guard and attention lists, and on the attention list
 * the back key leaves delete mode by broadcasting 983065.
 */
package com.rensano.android.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionPublicFragment extends VLFragmentInPager implements
		View.OnClickListener {
	static AttentionPublicFragment newInstance(String type) {
		AttentionPublicFragment fragment = new AttentionPublicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Read from the arguments in onCreate; later code calls type.equals, so the argument must be
	 * present.
	 */
	String type;

	AttentionModel model;
	private VLListView listView;

	/**
	 * Replaced whole on refresh and appended to on load-more; updateList rebuilds every row from
	 * it each time.
	 */
	List<HostBean> hosts = new ArrayList<HostBean>();

	/**
	 * 重新拉取远程数据刷新界面
	 */
	final void refresh() {
		loadFirstPage(null);
	}

	private Button loginButton;

	private Button actionButton;
	private LinearLayout emptyView;
	private LinearLayout blankView;

	/**
	 * 加载首页
	 */
	private void loadFirstPage(final VLAsyncHandler<Object> handler){
		// Not signed in: only the login prompt shows, and hosts keeps whatever it held before.
		if(model.mUserModel.getUserInfo() == null){ //没登录
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			blankView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.GONE);
			// hosts takes the list parsed right away by refreshFirstPage; FirstPageLoadHandler may
			// replace it when the response arrives.
			hosts = model.refreshFirstPage(type, new FirstPageLoadHandler(this, this, 0, handler));
			updateList();
		}
		
	}

	/**
	 * 清空更新列表
	 */
	final void updateList() {
		listView.dataClear();
		BlankType.BlankTypeData blankTypeData = new BlankType.BlankTypeData();
		// The blank row is added before the size check, so even an empty list holds one row.
		listView.dataAddTail(BlankType.class, blankTypeData);
		if (hosts.size() == 0) {
			listView.setVisibility(View.GONE);
			blankView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			blankView.setVisibility(View.GONE);
		}
		if (type.equals(AttentionModel.TYPE_GUARD)) {
			// Unexpired hosts are added to the list right away, and expired ones are collected
			// here to be added after them.
			List<HostBean> Host_list_expiring = new ArrayList<HostBean>();
			List<HostBean> Host_list_latter = new ArrayList<HostBean>();
			for (int i = 0; i < hosts.size(); i++) {
				GuardHostType.GuardHostTypeData guardAttention = new GuardHostType.GuardHostTypeData();
				HostBean hostBean = hosts.get(i);
				long currentTime = Xiu8Application.getServerSystemCurrentTime();
				// Whole days left, truncated toward zero. With 36 hours left this gives 1 and the
				// host counts as unexpired; with 20 hours it gives 0 and the host goes to the
				// later group.
				long dateDiff = (hostBean.endDate - currentTime)/24/60/60/1000;
				if (dateDiff >0) { // 未过期
					Host_list_expiring.add(hostBean);
					guardAttention.mHost = hostBean;
					listView.dataAddTail(GuardHostType.class, guardAttention);
				} else {
					Host_list_latter.add(hostBean);
				}
			}
			// The IntervalType separator appears only when both groups are non-empty.
			if (Host_list_latter.size() > 0) {
				if (Host_list_expiring.size() > 0) {
					IntervalType.IntervalData blankTypeData1 = new IntervalType.IntervalData();
					listView.dataAddTail(IntervalType.class, blankTypeData1);
				}
				for (int i = 0; i < Host_list_latter.size(); i++) {
					GuardHostType.GuardHostTypeData liveFriendsData = new GuardHostType.GuardHostTypeData();
					liveFriendsData.mHost = Host_list_latter.get(i);
					listView.dataAddTail(GuardHostType.class, liveFriendsData);
				}
			}
		} else {
			// Pairs hosts left and right; 5 hosts give rows (0,1), (2,3) and (4, empty).
			for (int i = 0; i < hosts.size(); i += 2) {
				AttentionHostType.AttentionHostTypeData liveFriendsData = new AttentionHostType.AttentionHostTypeData();
				liveFriendsData.mLeftHost = hosts.get(i);
				if ((i + 1 < hosts.size())) {
					liveFriendsData.mRightHost = hosts.get(i + 1);
				}
				liveFriendsData.mType = type;
				listView.dataAddTail(AttentionHostType.class, liveFriendsData);
			}
		}
		listView.dataCommit(VLListView.VLListCommitKeepPosition);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When restored with isConflict true the method returns before any view lookup, leaving
		// listView and the other views null.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false)) {
			return;
		}

		listView = (VLListView) getView().findViewById(R.id.vllistview);
		loginButton = (Button) getView().findViewById(R.id.btn_disconnected);
		actionButton = (Button) getView().findViewById(R.id.attention_action_button);
		emptyView = (LinearLayout) getView().findViewById(R.id.attention_empty_view);
		blankView = (LinearLayout) getView().findViewById(R.id.blank_layout);
		loginButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		listView.listView().setSelector(android.R.color.transparent);
		listView.listView().setDivider(null);
		// 守护时隐藏action_button
		if(type.equals(AttentionModel.TYPE_GUARD)){
			actionButton.setVisibility(View.GONE);
		}
		listView.setListHeader(new ListHeaderFactory(this));
		// Watched lists get only the refresh header, with no load-more footer.
		if (!type.equals(AttentionModel.TYPE_WATCHED)) {
			listView.setListFooter(new ListFooterFactory(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attention_action_button:
			broadcastMessage(983063, null, null);
			break;

		case R.id.btn_disconnected:
			//点击登录跳转到登录页面
			getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
		}
		model = getModel(AttentionModel.class);

		// Both ids are registered at creation; onMessage then schedules the matching refresh on
		// the scheduler.
		registerMessageIds(983064);
		registerMessageIds(983090);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.attention_public_layout,
				container, false);

		return view;
	}

	@Override
	public void onMessage(int messageId, Object messageObject) {
		super.onMessage(messageId, messageObject);

		if (messageId == 983064) {
			// Each runnable checks its own list type, so only the matching page reloads.
			VLScheduler.instance.schedule(0, 0, new GuardRefreshRunnable(this));
		}
		if (messageId == 983090) {
			VLScheduler.instance.schedule(0, 0, new FollowRefreshRunnable(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the login screen shows the list.
		refresh();
		// Only the attention page installs the back-key listener, and it requests focus so key
		// events reach the view.
		if (type.equals(AttentionModel.TYPE_ATTENTION)) {
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			getView().setOnKeyListener(new BackKeyListener(this));
		}
	}


	/** 第一页到达：换上新列表，再告诉调用者 */
	static final class FirstPageLoadHandler extends VLAsyncHandler<List<HostBean>> {
		private final AttentionPublicFragment fragment;
		private final VLAsyncHandler<Object> handler;

		FirstPageLoadHandler(AttentionPublicFragment fragment, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
			super(holder, schedulerType);
			this.fragment = fragment;
			this.handler = handler;
		}

		@Override
		protected void handle(boolean success) {
			// A failed or null result leaves the current rows as they are, but the caller's
			// handler is still told the outcome.
			if (success && getParam() != null) {
				fragment.hosts = getParam();
				fragment.updateList();
			}
			if (handler != null) {
				if (success) {
					handler.notifySuccess(null);
				} else {
					handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
				}
			}
		}
	}

	/** 列表头、尾用的一行可点的字 */
	public static TextView listRow(VLListView listView, String text, View.OnClickListener listener) {
		TextView row = new TextView(listView.getContext());
		row.setText(text);
		row.setGravity(android.view.Gravity.CENTER);
		// 20 pixels above and below the text.
		row.setPadding(0, 20, 0, 20);
		row.setOnClickListener(listener);
		return row;
	}

	/** 列表头：点一下重新拉取 */
	static final class ListHeaderFactory implements VLListView.VLListHeaderFactory {
		private final AttentionPublicFragment fragment;

		ListHeaderFactory(AttentionPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View onCreateHeader(LayoutInflater inflater, VLListView listView) {
			return listRow(listView, "点击刷新", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.refresh();
				}
			});
		}
	}

	/** 列表尾：点一下加载下一页 */
	static final class ListFooterFactory implements VLListView.VLListFooterFactory {
		private final AttentionPublicFragment fragment;

		ListFooterFactory(AttentionPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public View onCreateFooter(LayoutInflater inflater, VLListView listView) {
			return listRow(listView, "加载更多", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Keeps loadMorePage's assertion that at least one host is held.
					if (fragment.hosts.isEmpty()) {
						return;
					}
					fragment.model.loadMorePage(fragment.type, fragment.hosts,
							new VLAsyncHandler<List<HostBean>>(fragment, 0) {
								@Override
								protected void handle(boolean success) {
									if (success && getParam() != null) {
										// Appends the next page, then rebuilds every row from the
										// combined list; a failed load changes nothing.
										fragment.hosts.addAll(getParam());
										fragment.updateList();
									}
								}
							});
				}
			});
		}
	}

	/** 守护列表变化时重新拉取 */
	static final class GuardRefreshRunnable extends VLBlock {
		private final AttentionPublicFragment fragment;

		GuardRefreshRunnable(AttentionPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void process(boolean cancelled) {
			// listView is null if onActivityCreated returned early, so the refresh is skipped
			// then.
			if (!cancelled && AttentionModel.TYPE_GUARD.equals(fragment.type) && fragment.listView != null) {
				fragment.refresh();
			}
		}
	}

	/** 关注变化时重新拉取 */
	static final class FollowRefreshRunnable extends VLBlock {
		private final AttentionPublicFragment fragment;

		FollowRefreshRunnable(AttentionPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void process(boolean cancelled) {
			if (!cancelled && AttentionModel.TYPE_ATTENTION.equals(fragment.type) && fragment.listView != null) {
				fragment.refresh();
			}
		}
	}

	/** 删除模式下按返回键：退出删除模式 */
	static final class BackKeyListener implements View.OnKeyListener {
		private final AttentionPublicFragment fragment;

		BackKeyListener(AttentionPublicFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Returns false, leaving the key to others, unless it is back pressed during delete
			// mode.
			if (keyCode != KeyEvent.KEYCODE_BACK || !fragment.model.mIsAttentionDelete) {
				return false;
			}
			// Acts only on the up event but consumes the down event too, so nothing else handles
			// that back press.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				fragment.model.mIsAttentionDelete = false;
				// Each registered AttentionHostType schedules a list recommit on 983065, so rows
				// drop the shake style.
				fragment.broadcastMessage(983065, null, null);
			}
			return true;
		}
	}
}
