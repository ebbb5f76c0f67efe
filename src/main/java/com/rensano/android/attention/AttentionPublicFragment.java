package com.rensano.android.attention;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One list page; the type argument picks attention, guard or watched.
 */
public class AttentionPublicFragment extends VLFragmentInPager implements
		View.OnClickListener {
	static AttentionPublicFragment newInstance(String type) {
		AttentionPublicFragment fragment = new AttentionPublicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	String type;

	AttentionModel model;
	private VLListView listView;

	List<HostBean> hosts = new ArrayList<HostBean>();

	/**
	 * 重新拉取远程数据刷新界面
	 */
	final void refresh() {
		// The null handler means no caller is told when loading finishes.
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
		// Without user info, the login view is shown and both the list and the blank view are
		// hidden.
		if(model.mUserModel.getUserInfo() == null){ //没登录
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			blankView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.GONE);
			// hosts is replaced by the list parsed at once, and updateList redraws from it.
			hosts = model.refreshFirstPage(type, new FirstPageLoadHandler(this, this, 0, handler));
			updateList();
		}
		
	}

	/**
	 * 清空更新列表
	 */
	final void updateList() {
		// A BlankType row always comes first, even when there are no hosts.
		listView.dataClear();
		BlankType$BlankTypeData blankTypeData = new BlankType$BlankTypeData();
		listView.dataAddTail(BlankType.class, blankTypeData);
		if (hosts.size() == 0) {
			listView.setVisibility(View.GONE);
			blankView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			blankView.setVisibility(View.GONE);
		}
		if (type.equals(AttentionModel.TYPE_GUARD)) {
			List<HostBean> Host_list_expiring = new ArrayList<HostBean>();
			List<HostBean> Host_list_latter = new ArrayList<HostBean>();
			for (int i = 0; i < hosts.size(); i++) {
				GuardHostType$GuardHostTypeData guardAttention = new GuardHostType$GuardHostTypeData();
				HostBean hostBean = hosts.get(i);
				long currentTime = Xiu8Application.getServerSystemCurrentTime();
				// Days left are truncated toward zero: 36 hours gives 1, and 20 hours gives 0. A
				// guard ending within a day is grouped with the expired ones.
				long dateDiff = (hostBean.endDate - currentTime)/24/60/60/1000;
				if (dateDiff >0) { // 未过期
					Host_list_expiring.add(hostBean);
					guardAttention.mHost = hostBean;
					listView.dataAddTail(GuardHostType.class, guardAttention);
				} else {
					Host_list_latter.add(hostBean);
				}
			}
			// The interval row appears only when both groups are non-empty. Unexpired guards come
			// first, then expired ones, each in list order.
			if (Host_list_latter.size() > 0) {
				if (Host_list_expiring.size() > 0) {
					IntervalType$IntervalData blankTypeData1 = new IntervalType$IntervalData();
					listView.dataAddTail(IntervalType.class, blankTypeData1);
				}
				for (int i = 0; i < Host_list_latter.size(); i++) {
					GuardHostType$GuardHostTypeData liveFriendsData = new GuardHostType$GuardHostTypeData();
					liveFriendsData.mHost = Host_list_latter.get(i);
					listView.dataAddTail(GuardHostType.class, liveFriendsData);
				}
			}
		} else {
			// Two hosts per row, so 5 hosts make 3 rows and the last right half is empty.
			for (int i = 0; i < hosts.size(); i += 2) {
				AttentionHostType$AttentionHostTypeData liveFriendsData = new AttentionHostType$AttentionHostTypeData();
				liveFriendsData.mLeftHost = hosts.get(i);
				if ((i + 1 < hosts.size())) {
					liveFriendsData.mRightHost = hosts.get(i + 1);
				}
				liveFriendsData.mType = type;
				listView.dataAddTail(AttentionHostType.class, liveFriendsData);
			}
		}
		listView.dataCommit(2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When saved state sets isConflict, no views or listeners are bound.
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
		// The watched list gets a header but no footer.
		if (!type.equals(AttentionModel.TYPE_WATCHED)) {
			listView.setListFooter(new ListFooterFactory(this));
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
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

	/**
	 * type must come from newInstance, because later methods call type.equals.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
		}
		model = getModel(AttentionModel.class);

		// Messages 983064 and 983090 schedule refreshes in onMessage.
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
			VLScheduler.instance.schedule(0, 0, new GuardRefreshRunnable(this));
		}
		if (messageId == 983090) {
			VLScheduler.instance.schedule(0, 0, new FollowRefreshRunnable(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page.
		refresh();
		if (type.equals(AttentionModel.TYPE_ATTENTION)) {
			getView().setFocusableInTouchMode(true);
			getView().requestFocus();
			// Only the attention list takes the back-key listener.
			getView().setOnKeyListener(new BackKeyListener(this));
		}
	}

}
