/*
 * Hosts the four bottom tabs (首页, 关注, 发现, 我的) in a non-swipeable VLPageFragment, driven by a
 * VLStatedButtonBar whose delegate switches pages and records currentTab. onCreate builds the
 * pages and the bar, then schedules work: one second later it opens the room of a host passed in
 * the intent extra "host", and when NoviceGuidanceUtils.isInRoom is true it offers a tip dialog
 * after a minute. Message id 983063 and the activity result (1, 983091) both check the first tab
 * again; the message also moves MainFragment to its index-1 page. Back presses open an exit dialog
 * instead of the default back handling.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Dialog;
import android.os.Bundle;

import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.attention.AttentionFragment;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.dialog.FirstEnterHomeDialog;
import com.rensano.android.discovery.DiscoveryFragment;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.room.RoomActivity;
import com.rensano.android.room.gift.gifteffect.GifGiftModel;
import com.rensano.android.user.UserFragment;
import com.rensano.android.utils.ActivateUtil;

/**
 * Main Activity, 为 BottomTab 的 Pager 的容器
 * 持有MainFragment,AttentionFragment,DiscoveryFragment,UserFragment四个Fragment
 */
public class MainActivity extends Xiu8Activity {

	/**
	 * pageFragment, buttonBar and mainFragment are read by the nested delegates and tasks, so
	 * onCreate must set them before any of those run.
	 */
	VLPageFragment pageFragment;
	VLStatedButtonBar buttonBar;
	MainFragment mainFragment;
	private AttentionFragment attentionFragment;
	private DiscoveryFragment discoveryFragment;
	private UserFragment userFragment; 
	int currentTab;
	
	/**
	 * Reads "isClick" (default true), writes false on the first read and returns the value it
	 * read, so only the first call ever returns true; commit writes synchronously, so a call right
	 * after already sees false.
	 */
	@SuppressLint("InlinedApi")
	final boolean consumeFirstClickFlag() {
		SharedPreferences sharedPreferences = getSharedPreferences("isFirstClick", Context.MODE_MULTI_PROCESS);
		boolean isClick = sharedPreferences.getBoolean("isClick", true);
		if(isClick) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("isClick", false);
			editor.commit();
		}
		return isClick;
	}

	/**
	 * 检查是否第一次去直播间，弹出提示
	 */
	final void showNoviceTipDialog() {
		// The tip is offered only while isInRoom holds; both dialog buttons share one
		// EnterRoomOnClickListener, which enters a room at most once.
		if (NoviceGuidanceUtils.isInRoom(this)){
			NoviceGuidanceUtils.setInRoom(this);
			DialogUtils.createHomePageTipDialog(this, "亲, 第一次看直播?", "听说有个直播间很劲爆哦!\n要不要先去试试?", "正有此意!", "就喜欢劲爆的!", new EnterRoomOnClickListener(this));
		}
	}

	/** 用于通过 Intent 启动 MainActivity*/
	public static final void startSelf(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing MainActivity
		// in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 983091 resets the bar to the first tab; any other
		// result is ignored here.
		if(requestCode==1 && resultCode==983091){
			buttonBar.setChecked(0);
		}
	}

	@Override
	public void onBackPressed() {
		DialogUtils.creatExitApplacationDialog(MainActivity.this).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title setting comes before setContentView, since window features must be
		// requested before content is set.
		setWindowNoTitle();
		ActivateUtil.clearDays(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);
		Utils_CensusBAndU.censusBAndU(this, "home");

		// 4个主tab的内容页,默认显示是首页
		mainFragment=MainFragment.newInstance();
		attentionFragment=AttentionFragment.newInstance();
		discoveryFragment=DiscoveryFragment.newInstance();
		userFragment=UserFragment.newInstance();
		pageFragment = (VLPageFragment)findViewById(R.id.main_activity_page_fragment);
		//不支持侧滑
		pageFragment.setScrollable(false);
		// Page order must match ButtonBarDelegate.NAMES, because a checked button's index is
		// passed straight to gotoPage.
		pageFragment.setPages(new VLFragmentInPager[]{mainFragment, attentionFragment, discoveryFragment, userFragment});
		//title
		buttonBar = (VLStatedButtonBar)this.findViewById(R.id.main_tile_bar_buttonbar);
		buttonBar.setStatedButtonBarDelegate(new ButtonBarDelegate(this));
		buttonBar.setChecked(0);

		registerMessageIds(983063);

		// 传入的主播信息
		HostBean host = (HostBean) getIntent().getSerializableExtra("host");
		// A null host is allowed here; StartupTask then does nothing when it fires after 1000 ms.
		VLScheduler.instance.schedule(1000, 0, new StartupTask(this, host));

		if(NoviceGuidanceUtils.isInRoom(this)){
			// Scheduled only when isInRoom is true at creation; showNoviceTipDialog checks
			// isInRoom again when the minute has passed.
			VLScheduler.instance.schedule(60000, 2, new NoviceGuideTask(this));
		}

		// 在Main中提前加载GIF礼物列表
		getModel(GifGiftModel.class).startDownloadGif();
	}

	@Override
	public void onMessage(int messageId, Object message) {
		super.onMessage(messageId, message);
		if (messageId == 983063){
			// The scheduler is given no delay, so MessageTask runs as soon as the scheduler picks
			// it up rather than inside onMessage.
			VLScheduler.instance.schedule(0, 0, new MessageTask(this));
		}
	}

	/** 首页提示框：两个按钮都进入一个热播主播的直播间，只有第一次点击有效 */
	static final class EnterRoomOnClickListener implements FirstEnterHomeDialog.OnMainConfirmClickListener {
		private final MainActivity activity;

		EnterRoomOnClickListener(MainActivity activity) {
			this.activity = activity;
		}

		/**
		 * The dialog is dismissed first; consumeFirstClickFlag runs before the host check, so the
		 * first click spends the flag even when RecommendHosts has no host to open.
		 */
		private void enterRoom(Dialog dialog) {
			dialog.dismiss();
			HostBean host = RecommendHosts.getHostBean();
			if (activity.consumeFirstClickFlag() && host != null) {
				RoomActivity.startSelf(activity, host);
			}
		}

		@Override
		public void cancel(Dialog dialog) {
			enterRoom(dialog);
		}

		@Override
		public void confirm(Dialog dialog) {
			enterRoom(dialog);
		}
	}

	/** 底部四个 tab：首页、关注、发现、我的 */
	static final class ButtonBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
		/**
		 * Button order defines tab indexes 0 to 3 and must match the page order set in onCreate.
		 */
		private static final String[] NAMES = {"首页", "关注", "发现", "我的"};
		private final MainActivity activity;

		ButtonBarDelegate(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onBind(VLStatedButtonBar bar) {
			for (String name : NAMES) {
				VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(activity);
				button.setStatedButtonDelegate(new StatedBarDelegate(name, 0, 0));
				// Each button gets weight 1, so the four buttons share the bar's width equally.
				bar.addButtonWithWeight(button, 1);
			}
		}

		@Override
		public void onCheckedChanged(VLStatedButtonBar bar, int index) {
			// Records the index in currentTab and shows the page with the same index.
			activity.currentTab = index;
			activity.pageFragment.gotoPage(index, false);
		}
	}

	/** 启动后：带主播信息时进入其直播间 */
	static final class StartupTask extends VLBlock {
		private final MainActivity activity;
		private final HostBean host;

		StartupTask(MainActivity activity, HostBean host) {
			this.activity = activity;
			this.host = host;
		}

		@Override
		protected void process(boolean cancelled) {
			// A cancelled task, or a launch without a "host" extra, skips opening a room.
			if (!cancelled && host != null) {
				RoomActivity.startSelf(activity, host);
			}
		}
	}

	/** 一分钟后提示新手去直播间看看 */
	static final class NoviceGuideTask extends VLBlock {
		private final MainActivity activity;

		NoviceGuideTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void process(boolean cancelled) {
			// Skips when cancelled or when the activity is finishing; runOnUiThread puts the
			// dialog on the main thread whichever thread process runs on.
			if (cancelled || activity.isFinishing()) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showNoviceTipDialog();
				}
			});
		}
	}

	/** 关注页“去看看”：回到首页的热门 */
	static final class MessageTask extends VLBlock {
		private final MainActivity activity;

		MessageTask(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void process(boolean cancelled) {
			// Puts the bottom bar back on the home tab, then moves MainFragment to its index-1
			// page.
			activity.buttonBar.setChecked(0);
			activity.mainFragment.gotoPage();
		}
	}
}
