package com.rensano.android.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.DensityUtils;
import com.rensano.android.views.PullListView;

import java.util.ArrayList;

public class RankListActivity extends BaseActivity {

	public static final String TYPE = "type";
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
	
	private int[] tabIds = new int[] { R.id.rank_first_tab, R.id.rank_second_tab };
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	public void anchor_bz_rank() {
		HostDayCallBack callBack = new HostDayCallBack(this);
		new RankHostEngine(callBack).getHostDay();
		anchorAdapter = new AnchorListViewAdapter(this, anchorRanks);
	}
	
	public void anchor_sz_rank() {
		HostWeekCallBack callBack = new HostWeekCallBack(this);
		new RankHostEngine(callBack).getHostWeek();
	}

	public void gethostInfo(String hostId) {
		HostInfoCallBack callBack = new HostInfoCallBack(this);
		new HostInfoEngine(callBack).getHostInfo(hostId);
	}

	public void gift_bz_rank() {
		GiftBzWeekCallBack callBack = new GiftBzWeekCallBack(this);
		new RankGiftEngine(callBack).getGiftBZWeek();
		giftAdapter = new GiftListItemAdapter(this, giftRanks, currentPage);
	}
	
	public void gift_sz_rank() {
		GiftUpWeekCallBack callBack = new GiftUpWeekCallBack(this);
		new RankGiftEngine(callBack).getGiftUpWeek();
	}
	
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
		for (int index = 0; tabLayout != null && index < tabIds.length; index++) {
			TextView view = (TextView) tabLayout.findViewById(tabIds[index]);
			if (view != null) {
				tabViews.add(view);
			}
		}
		highlightTab(R.id.rank_first_tab);
		qStar_bz_rank();
	}
	

	@Override
	protected void setContentView() {
		setContentView(R.layout.rank_list_activity);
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

}
