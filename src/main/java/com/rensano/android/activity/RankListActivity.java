/*
 * Shows one of three ranking lists (QStar, gift and anchor), each with a this-week and a last-week
 * tab. rankType and currentPage are the shared state. The title popup switches the type and
 * returns to the first tab, the tabs switch the page, and each combination calls one of six rank
 * methods that start an engine request. The answer arrives in a RankListCallBack subclass, which
 * refills a shared row list in place (QStar and gift both use giftRanks) and sets the adapter on
 * rankListView. The page starts on the QStar list for this week.
 */
package com.rensano.android.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.adapter.AnchorListViewAdapter;
import com.rensano.android.adapter.GiftListItemAdapter;
import com.rensano.android.adapter.QStarListItemAdapter;
import com.rensano.android.bean.AnchorRank;
import com.rensano.android.bean.GiftRank;
import com.rensano.android.engine.HostInfoEngine;
import com.rensano.android.engine.RankGiftEngine;
import com.rensano.android.engine.RankHostEngine;
import com.rensano.android.engine.RankQStarEngine;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.net.ScreenCallback;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.DensityUtils;
import com.rensano.android.views.PullListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {

	public static final String TYPE = "type";
	/**
	 * These values are compared with equals against rankType to choose the request and the popup
	 * items.
	 */
	public static final String QSTAR = "qstar";
	public static final String GIFT = "gift";
	public static final String ANCHOR = "anchor";

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(tabClickListener);
		titleText.setOnClickListener(tabClickListener);
		filterImage.setOnClickListener(tabClickListener);
		tabFirst.setOnClickListener(tabClickListener);
		tabSecond.setOnClickListener(tabClickListener);
	}
	
	/**
	 * Inflates and shows a new popup on every title or filter click, 120 by 127 dp, dropped below
	 * the title and moved 20 dp left. The item for the current type is hidden, so only the other
	 * two types are offered.
	 */
	final void pauseStatistics(){
		View popupView = getLayoutInflater().inflate(R.layout.rank_filter_popup,
				null);
		popupItemFirst = (LinearLayout) popupView
				.findViewById(R.id.method_first);
		popupItemFirst
				.setOnClickListener(new RankPopupItemClickListener(this));
		popupItemSecond = (LinearLayout) popupView
				.findViewById(R.id.method_second);
		popupItemSecond
				.setOnClickListener(new RankPopupItemClickListener(this));
		popupItemThird = (LinearLayout) popupView
				.findViewById(R.id.method_third);
		popupItemThird
				.setOnClickListener(new RankPopupItemClickListener(this));

		popupWindow = new PopupWindow(popupView, DensityUtils.dip2px(this, 120),
				DensityUtils.dip2px(this, 127)); // 创建PopupWindow实例

		popupWindow.setTouchable(true);

		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置允许在外点击消失
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(titleText,
				-DensityUtils.dip2px(this, 20), 0);

		// rankType is set in initUI before any click can reach here, so equals always has a value.
		if (rankType.equals(QSTAR)) {
			popupItemFirst.setVisibility(View.GONE);
			popupItemSecond.setVisibility(View.VISIBLE);
			popupItemThird.setVisibility(View.VISIBLE);
		} else if (rankType.equals(GIFT)) {
			popupItemFirst.setVisibility(View.VISIBLE);
			popupItemSecond.setVisibility(View.GONE);
			popupItemThird.setVisibility(View.VISIBLE);
		} else if (rankType.equals(ANCHOR)) {
			popupItemFirst.setVisibility(View.VISIBLE);
			popupItemSecond.setVisibility(View.VISIBLE);
			popupItemThird.setVisibility(View.GONE);
		}

		popupWindow.setOnDismissListener(new RankPopupDismissListener(this));
	}
	
	/**
	 * Only the first two tabs are collected, so only they take part in highlighting.
	 */
	private int[] tabIds = new int[] { R.id.rank_first_tab, R.id.rank_second_tab };
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	/**
	 * A new adapter over anchorRanks replaces anchorAdapter here, and AnchorCallBack returns
	 * whichever adapter the field holds when the answer arrives.
	 */
	public void anchor_bz_rank() {
		HostDayCallBack callBack = new HostDayCallBack(this);
		new RankHostEngine(callBack).getHostDay();
		anchorAdapter = new AnchorListViewAdapter(this, anchorRanks);
	}
	
	public void anchor_sz_rank() {
		HostWeekCallBack callBack = new HostWeekCallBack(this);
		new RankHostEngine(callBack).getHostWeek();
	}

	/**
	 * Fetches one host; HostInfoCallBack then opens RoomActivity with the answer.
	 */
	public void gethostInfo(String hostId) {
		HostInfoCallBack callBack = new HostInfoCallBack(this);
		new HostInfoEngine(callBack).getHostInfo(hostId);
	}

	/**
	 * The new adapter captures currentPage at the moment it is built; gift_sz_rank builds none and
	 * reuses the current one.
	 */
	public void gift_bz_rank() {
		GiftBzWeekCallBack callBack = new GiftBzWeekCallBack(this);
		new RankGiftEngine(callBack).getGiftBZWeek();
		giftAdapter = new GiftListItemAdapter(this, giftRanks, currentPage);
	}
	
	public void gift_sz_rank() {
		GiftUpWeekCallBack callBack = new GiftUpWeekCallBack(this);
		new RankGiftEngine(callBack).getGiftUpWeek();
	}
	
	/**
	 * The matching tab turns orange and every other collected tab gets the normal color; an id not
	 * in tabViews leaves none highlighted.
	 */
	final void highlightTab(int tabId) {
		for (int index = 0; index < tabViews.size(); index++) {
			TextView view = tabViews.get(index);
			if (view.getId() == tabId) {
				view.setTextColor(getResources().getColor(R.color.orange_text));
			} else {
				view.setTextColor(getResources().getColor(R.color.tab_text));
			}
		}
	}

	@Override
	protected void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleText = (TextView) findViewById(R.id.text_title);
		tabFirst = (TextView) findViewById(R.id.rank_first_tab);
		tabSecond = (TextView) findViewById(R.id.rank_second_tab);
		rankListView = (PullListView) findViewById(R.id.rank_list_view);
		tabThird = (TextView) findViewById(R.id.rank_third_tab);
		tabFourth = (TextView) findViewById(R.id.rank_fourth_tab);
		arrowImage = (ImageView) findViewById(R.id.toread_pop_image);
		filterImage = (ImageView) findViewById(R.id.rank_tab_filter);

		titleText.setText("抢星达人榜");
		rankType = QSTAR;
		LinearLayout tabLayout = (LinearLayout) findViewById(R.id.rank_tabs_layout);
		// Skips everything when the tab layout is missing and drops any tab not found, so tabViews
		// may hold fewer than two views.
		for (int index = 0; tabLayout != null && index < tabIds.length; index++) {
			TextView view = (TextView) tabLayout.findViewById(tabIds[index]);
			if (view != null) {
				tabViews.add(view);
			}
		}
		// Highlights the first tab and loads the QStar list after rankType is set, matching the
		// starting title.
		highlightTab(R.id.rank_first_tab);
		qStar_bz_rank();
	}
	

	@Override
	protected void setContentView() {
		setContentView(R.layout.rank_list_activity);
		// Sends the QStar event whenever the layout is set, since QStar is the starting type.
		onEvent(this,"ranklist", "rank_by_star");
	}

	TextView titleText;
	private RelativeLayout backLayout;
	// tab参数
	TextView tabFirst;
	TextView tabSecond;
	TextView tabThird;
	TextView tabFourth;
	PullListView rankListView;
	// 挂载在上面的箭头图片
	ImageView arrowImage;
	// 挂载在上面的popup选择项
	
	private LinearLayout popupItemFirst;
	private LinearLayout popupItemSecond;
	private LinearLayout popupItemThird;
	private ImageView filterImage;
	PopupWindow popupWindow;
	// 缓存QStar列表的结构
	ArrayList<GiftRank> giftRanks = new ArrayList<GiftRank>();

	/**
	 * Filled in place by AnchorCallBack, so an adapter that already holds this list shows the new
	 * rows.
	 */
	ArrayList<AnchorRank> anchorRanks = new ArrayList<AnchorRank>();
	// 绑定qStar的adapter
	QStarListItemAdapter qStarAdapter;
	
	// 绑定礼物的adapter
	GiftListItemAdapter giftAdapter;
	
	// 绑定主播adapter
	AnchorListViewAdapter anchorAdapter;

	// 翻页，默认显示第几页
	int currentPage = 0;
	// 页面的类型：QStar、gift或anchor排行榜
	String rankType;

	/**
	 * Created by a field initializer and attached to the back button, title, filter image and both
	 * tabs in addListener.
	 */
	View.OnClickListener tabClickListener = new RankTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void qStar_bz_rank() {
		QStarBzWeekCallBack callBack = new QStarBzWeekCallBack(this);
		new RankQStarEngine(callBack).getQStarBZWeek();
		qStarAdapter = new QStarListItemAdapter(this, giftRanks, currentPage);
	}

	public void qStar_sz_rank() {
		QStarUpWeekCallBack callBack = new QStarUpWeekCallBack(this);
		new RankQStarEngine(callBack).geQStarUpWeek();
	}


	/** 返回、标题（弹出榜单菜单）和两个 tab（本周 / 上周） */
	static final class RankTabClickListener implements View.OnClickListener {
		private final RankListActivity activity;

		RankTabClickListener(RankListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.back_layout) {
				activity.finish();
			} else if (id == R.id.text_title || id == R.id.rank_tab_filter) {
				activity.pauseStatistics();
			} else if (id == R.id.rank_first_tab || id == R.id.rank_second_tab) {
				// The first tab is this week, page 0, and the second is last week, page 1.
				boolean thisWeek = id == R.id.rank_first_tab;
				activity.highlightTab(id);
				activity.currentPage = thisWeek ? 0 : 1;
				if (activity.rankType.equals(QSTAR)) {
					if (thisWeek) activity.qStar_bz_rank(); else activity.qStar_sz_rank();
				} else if (activity.rankType.equals(GIFT)) {
					if (thisWeek) activity.gift_bz_rank(); else activity.gift_sz_rank();
				} else {
					if (thisWeek) activity.anchor_bz_rank(); else activity.anchor_sz_rank();
				}
			}
		}
	}

	/** 菜单里每种榜单隐藏自己那一项：第一项抢星达人榜，第二项礼物榜，第三项主播榜 */
	static final class RankPopupItemClickListener implements View.OnClickListener {
		private final RankListActivity activity;

		RankPopupItemClickListener(RankListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Choosing any type closes the menu and returns to the first tab and page 0 before
			// loading.
			activity.popupWindow.dismiss();
			activity.highlightTab(R.id.rank_first_tab);
			activity.currentPage = 0;
			// Compared by identity with the items built by the latest pauseStatistics call, which
			// the fields hold.
			if (v == activity.popupItemFirst) {
				activity.rankType = QSTAR;
				activity.titleText.setText("抢星达人榜");
				activity.qStar_bz_rank();
			} else if (v == activity.popupItemSecond) {
				activity.rankType = GIFT;
				activity.titleText.setText("礼物榜");
				activity.gift_bz_rank();
			} else {
				activity.rankType = ANCHOR;
				activity.titleText.setText("主播榜");
				activity.anchor_bz_rank();
			}
		}
	}

	/** 菜单收起时箭头朝下 */
	static final class RankPopupDismissListener implements PopupWindow.OnDismissListener {
		private final RankListActivity activity;

		RankPopupDismissListener(RankListActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDismiss() {
			activity.arrowImage.setImageResource(R.drawable.icon_bottom_arrow);
		}
	}

	/**
	 * Base of the rank list callbacks: the list that arrives replaces the rows and its adapter is
	 * put on the list view.
	 */
	abstract static class RankListCallBack implements CallBack4List {
		final RankListActivity activity;

		RankListCallBack(RankListActivity activity) {
			this.activity = activity;
		}

		abstract BaseAdapter fill(List<?> list);

		@Override
		public void start() {
		}

		@Override
		public void result(List<?> list) {
			// A null list leaves the current rows and adapter as they are.
			if (list != null) {
				activity.rankListView.setAdapter(fill(list));
			}
		}

		@Override
		public void handleErrorMsg(String code, String message) {
			// Server error codes go to the activity's handler; network failures show a fixed
			// toast.
			activity.handleErrorInfo(code, message);
		}

		@Override
		public void error(int code) {
			activity.showToast("网络错误，请稍后再试");
		}
	}

	static class AnchorCallBack extends RankListCallBack {
		AnchorCallBack(RankListActivity activity) {
			super(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		BaseAdapter fill(List<?> list) {
			// Cleared and refilled in place; an adapter is created only when anchorAdapter is
			// still null.
			activity.anchorRanks.clear();
			activity.anchorRanks.addAll((List<AnchorRank>) list);
			if (activity.anchorAdapter == null) {
				activity.anchorAdapter = new AnchorListViewAdapter(activity, activity.anchorRanks);
			}
			return activity.anchorAdapter;
		}
	}

	/**
	 * Adds nothing to AnchorCallBack, so day and week answers fill the list the same way.
	 */
	static final class HostDayCallBack extends AnchorCallBack {
		HostDayCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	/**
	 * Same handling as the day list.
	 */
	static final class HostWeekCallBack extends AnchorCallBack {
		HostWeekCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	static class GiftCallBack extends RankListCallBack {
		GiftCallBack(RankListActivity activity) {
			super(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		BaseAdapter fill(List<?> list) {
			activity.giftRanks.clear();
			activity.giftRanks.addAll((List<GiftRank>) list);
			if (activity.giftAdapter == null) {
				activity.giftAdapter = new GiftListItemAdapter(activity, activity.giftRanks, activity.currentPage);
			}
			return activity.giftAdapter;
		}
	}

	/**
	 * Adds nothing to GiftCallBack, so both weeks fill the list the same way.
	 */
	static final class GiftBzWeekCallBack extends GiftCallBack {
		GiftBzWeekCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	static final class GiftUpWeekCallBack extends GiftCallBack {
		GiftUpWeekCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	static class QStarCallBack extends RankListCallBack {
		QStarCallBack(RankListActivity activity) {
			super(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		BaseAdapter fill(List<?> list) {
			// QStar rows share giftRanks with the gift list, so switching types refills the same
			// list.
			activity.giftRanks.clear();
			activity.giftRanks.addAll((List<GiftRank>) list);
			if (activity.qStarAdapter == null) {
				activity.qStarAdapter = new QStarListItemAdapter(activity, activity.giftRanks, activity.currentPage);
			}
			return activity.qStarAdapter;
		}
	}

	/**
	 * Adds nothing to QStarCallBack; both weeks go through the same fill.
	 */
	static final class QStarBzWeekCallBack extends QStarCallBack {
		QStarBzWeekCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	static final class QStarUpWeekCallBack extends QStarCallBack {
		QStarUpWeekCallBack(RankListActivity activity) {
			super(activity);
		}
	}

	/** 主播信息到达后进其直播间 */
	static final class HostInfoCallBack extends ScreenCallback<RankListActivity> {
		HostInfoCallBack(RankListActivity activity) {
			// Passes no waiting text, only the failure text.
			super(activity, null, "网络错误，请稍后再试");
		}

		@Override
		protected void onResult(Object object) {
			Intent intent = new Intent(activity, RoomActivity.class);
			// The answer goes in as the host extra, so a non-Serializable answer fails at this
			// cast.
			intent.putExtra("host", (Serializable) object);
			activity.startActivity(intent);
		}
	}
}
