/*
 * First bottom-tab page: a title bar whose centre holds a three-button bar (活动, 热门, 分类) bound to a
 * VLPageFragment of the event list, hot and classify fragments. TabBarDelegate moves the pager
 * when a tab is checked, and PageChangeListener checks the matching tab when the page changes.
 * onCreateView builds this on index 1 and wires the rank and search icons. It also offers the
 * daily sign dialog once per calendar day to a logged-in user, makes the quick-login button
 * visible when logged out, asks ActivityListModel whether an origami gift can be claimed, and
 * sends a home-open statistic. Message id 983158 and MainActivity's MessageTask both return the
 * pager to index 1 through gotoPage.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brarario.android.vl.VLDateUtils;
import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.main.classify.ClassifyFragment;
import com.rensano.android.main.event.ActivityListFragment;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.main.event.DialogGetOrigamiSuccess;
import com.rensano.android.rank.RankActivity;
import com.rensano.android.reward.sign.SignDialog;
import com.galnotec.live.search.SearchActivity;
import com.rensano.android.user.UserLoginActivity;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.SharePreferenceUtils;

import java.util.Date;

/**
 * 用于 MainActivity 中的 Fragment 之一
 * 包含：活动、热门、分类，三个子Fragment
 */
@SuppressLint("SimpleDateFormat")
public class MainFragment extends VLFragmentInPager {
	public VLStatedButtonBar mMainTopBar;
	VLStatedButtonBar tabBar;
	VLPageFragment pageFragment;
	/**
	 * Order gives the tab indexes 0 to 2 and must match the pages passed to setPages in
	 * onCreateView.
	 */
	String[] tabNames = { "活动", "热门", "分类"};
	UserModel userModel;
	ImageButton loginButton;

	// 新手引导
	private NoviceListener noviceListener = null;

	/**
	 * Same strings as the section keys MainModel.parseStickyListItems looks for in the hot-tab
	 * response.
	 */
	public static final String TAG_CHOICE = "choiceArea";
	public static final String TAG_HOT = "hotArea";
	public static final String TAG_NEW = "newArea";
	public static final String TAG_ALL = "allArea";
	
	static MainFragment newInstance() {
		MainFragment fragment = new MainFragment();
		return fragment;
	}
	
	public MainFragment() {
		userModel = this.getModel(UserModel.class);
	}

	/**
	 * Sends a statistic named for the page index: position 0 goes through its own if, positions 1
	 * to 4 through the else-if chain, and any other position sends nothing; with three pages only
	 * 0 to 2 arrive, so page 2 sends "tag_goddess".
	 */
	final void reportTabCensus(int position) {
		if (position == 0) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "tag_hot");
		}
		if (position == 1) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "tag_mingren");
		} else if (position == 2) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "tag_goddess");
		} else if (position == 3) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "tag_idol");
		} else if (position == 4) {
			Utils_CensusBAndU.censusBAndU(getActivity(), "tag_xuemei");
		}
	}
	
	/**
	 * Checks the middle tab and shows page 1 (热门); tabBar and pageFragment are only set in
	 * onCreateView, so a call before the view exists throws a NullPointerException.
	 */
	public void gotoPage(){
		tabBar.setChecked(1);
		pageFragment.gotoPage(1, false);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registers for message 983158 each time the view is created; onMessage answers it by
		// returning to index 1 two seconds later.
		registerMessageIds(983158);
		View src = inflater.inflate(R.layout.main_fragment, container, false);

		// 标题栏
		VLTitleBar titleBar = (VLTitleBar)src.findViewById(R.id.main_title_bar);
		Xiu8TitleBar.init(titleBar, "");
		//导航栏
		tabBar = new VLStatedButtonBar(this.getActivity());
		tabBar.setStatedButtonBarDelegate(new TabBarDelegate(this));
		//三个主要的内容模块
		pageFragment = (VLPageFragment)src.findViewById(R.id.main_fragment_page_fragment);
		pageFragment.setPages(new VLFragmentInPager[]{ActivityListFragment.newInstance(), HotFragment.newInstance(), ClassifyFragment.newInstance()});
		LinearLayout linearLayout = titleBar.getContainer(VLTitleBar.VLTitleBarPos.TitleBarCenter);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(tabBar);
		pageFragment.setPageChangedListener(new PageChangeListener(this));
		//默认选中
		tabBar.setChecked(1);
		pageFragment.gotoPage(1, true);
		//右上图标
		Xiu8TitleBar.setRightIcon(titleBar, R.drawable.topic_search_bg, new RightIconListener(this));
		
		Xiu8TitleBar.setLeftIconSearch(titleBar, R.drawable.home_page_search, new SearchIconListener(this));

		// 每日签到
		String dateString = VLDateUtils.timeMillisToString(new Date(), "yyyy年MM月dd日");
		// The day's string in the "yyyy年MM月dd日" pattern is saved right before the dialog opens, so
		// it appears at most once per calendar day; a logged-out user does not use up the day,
		// because the date is saved only when getUserInfo is non-null.
		if (!SharePreferenceUtils.getString(getActivity(), "reward_file_string", "reward_file_string").equals(dateString)
				&& getModel(UserModel.class).getUserInfo() != null) {
			SharePreferenceUtils.saveString(getActivity(), "reward_file_string", "reward_file_string", dateString);
			SignDialog.startSelf(getActivity(), new SignDialogCallback(this));
		}
		
		loginButton = (ImageButton) src.findViewById(R.id.app_id); 
		// Only the logged-out case sets the button visible; a logged-in user keeps whatever
		// visibility the layout gives it.
		if (getModel(UserModel.class).getUserInfo() == null) {
			loginButton.setVisibility(View.VISIBLE);
		}
		// OrigamiCallback keeps getActivity() as the context it later uses to build the claim
		// dialog.
		getModel(ActivityListModel.class).canHomeOrigami(new OrigamiCallback(this, getActivity(), 0));

		// 快速登录
		loginButton.setOnClickListener(new ClickListener(this));

		// 首页打开统计
		if (SharePreferenceUtils.getBoolean(getActivity(), "IsMain", "isFirstMain", 0) || !UtilsFiles.isFirstOpen()) {
			// 不是第一次打开
			getModel(CensusHttpModel.class).sendHome();
			VLDebug.logD("clll", "firstno------");
		} else {
			// 第一次打开
			SharePreferenceUtils.saveBoolean(getActivity(), "IsMain", "isFirstMain", true, 0);
			// The first-open flag is saved before sending, so later views take the sendHome
			// branch.
			getModel(CensusHttpModel.class).sendHomeFirst();
			VLDebug.logD("clll", "first------");
		}
		return src;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMessage(int messageId, Object message) {
		super.onMessage(messageId, message);
		if (messageId == 983158) {
			// The 2000 ms delay goes through DelayedTask, which checks cancellation and that the
			// tab bar exists before moving the pager.
			VLScheduler.instance.schedule(2000, 0, new DelayedTask(this));
		}
	}

	@Override
	public void onResumeInPage() {
		super.onResumeInPage();
		// The novice listener fires at most once: it is cleared right after the call, so the next
		// resume only notifies if setNoviceInterface sets a new one.
		if (noviceListener != null) {
			noviceListener.onPageResumed();
			noviceListener = null;
		}
	}

	public void setNoviceInterface(NoviceListener s) {
		this.noviceListener = s;
	}

	/** 新手引导：本页回到前台时通知一次 */
	public interface NoviceListener {
		void onPageResumed();
	}

	/** 顶部 tab：活动、热门、分类 */
	static final class TabBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
		private final MainFragment fragment;

		TabBarDelegate(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onBind(VLStatedButtonBar bar) {
			// Buttons follow tabNames order, so button index i drives page i.
			for (String name : fragment.tabNames) {
				VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(fragment.getActivity());
				button.setStatedButtonDelegate(new StatedBarDelegate(name, 0, 0));
				bar.addButton(button);
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			// Moves the pager to the same index as the checked tab.
			fragment.pageFragment.gotoPage(index, false);
		}
	}

	/** 翻页时 tab 跟着走，并统计 */
	static final class PageChangeListener implements VLPageFragment.VLPageChangedListener {
		private final MainFragment fragment;

		PageChangeListener(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageChanged(int page) {
			// Keeps the tab bar in step with the pager, then passes the page index to
			// reportTabCensus.
			fragment.tabBar.setChecked(page);
			fragment.reportTabCensus(page);
		}
	}

	/** 右上图标：排行榜 */
	static final class RightIconListener implements View.OnClickListener {
		private final MainFragment fragment;

		RightIconListener(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.startActivity(new Intent(fragment.getActivity(), RankActivity.class));
		}
	}

	/** 左上图标：搜索 */
	static final class SearchIconListener implements View.OnClickListener {
		private final MainFragment fragment;

		SearchIconListener(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
		}
	}

	/** 未登录时点签到：去登录 */
	static final class SignDialogCallback implements View.OnClickListener {
		private final MainFragment fragment;

		SignDialogCallback(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Passed to SignDialog.startSelf; whatever click the dialog forwards opens the login
			// screen.
			UserLoginActivity.startSelf(fragment.getActivity());
		}
	}

	/** 首页纸鹤：可以领时弹出领取框，确认后领取 */
	static final class OrigamiCallback extends VLAsyncHandler<Integer> {
		private final MainFragment fragment;
		private final Context context;

		OrigamiCallback(MainFragment fragment, Context context, int schedulerType) {
			super(context, schedulerType);
			this.fragment = fragment;
			this.context = context;
		}

		@Override
		protected void handle(boolean success) {
			// The dialog appears only on success with a non-null count above zero; confirming
			// calls getHomeOrigami with a null handler, so its outcome is not observed here.
			if (success && getParam() != null && getParam() > 0) {
				new DialogGetOrigamiSuccess(context, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.getModel(ActivityListModel.class).getHomeOrigami(null);
					}
				}).show();
			}
		}
	}

	/** 快速登录 */
	static final class ClickListener implements View.OnClickListener {
		private final MainFragment fragment;

		ClickListener(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			UserLoginActivity.startSelf(fragment.getActivity());
		}
	}

	/** 延时回到热门 */
	static final class DelayedTask extends VLBlock {
		private final MainFragment fragment;

		DelayedTask(MainFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		protected void process(boolean cancelled) {
			// The tabBar check covers a message that arrives before onCreateView has built the
			// view that gotoPage needs.
			if (!cancelled && fragment.tabBar != null) {
				fragment.gotoPage();
			}
		}
	}
}
