/*
 * Runs a live-stream room screen: it resolves a host from the launching intent (directly, or after
 * a login triggered by a view link), then `initRoomData` resets chat, loads host details and
 * status, fetches the audience list, opens the chat socket and starts video playback. Results come
 * back through small static callback classes that each hold the activity and update its fields and
 * views. Incoming chat socket messages flow through `ChatMsgHandler` into the chat view, the gift
 * notice queue or the fluxay layer. `onPause` stops the player and socket and sets `wasPause`, so
 * that `onResume` restarts them. The static `mHost` is shared by every method that builds request
 * ids, play URLs or socket targets.
 */
package com.rensano.android.activity;

import com.rensano.android.utils.AnimationEndListener;
import com.rensano.android.utils.ShowOnStartListener;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rensano.android.R;
import com.rensano.android.app.PhoneApplication;
import com.rensano.android.bean.AttentionHostBean;
import com.rensano.android.bean.FansBean;
import com.rensano.android.bean.Host_;
import com.rensano.android.bean.RoomUser;
import com.rensano.android.bean.User_;
import com.rensano.android.engine.AddAttentionHostEngine;
import com.rensano.android.engine.AttentionHostInfoEngine;
import com.rensano.android.engine.CancelAttentionEngine;
import com.rensano.android.engine.ChatUserListEngine;
import com.rensano.android.engine.HostDetailInfoEngine;
import com.rensano.android.engine.HostStatusEngine;
import com.rensano.android.engine.IWatcherEngine;
import com.rensano.android.engine.VideoStreamEngine;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.player.PlayerController;
import com.rensano.android.socket.ChatMsgSocket;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.ui.component.GiftPage;
import com.rensano.android.ui.component.HostInfoView;
import com.rensano.android.ui.interfaces.onChatViewClick;
import com.rensano.android.utils.DataUpdateUtils;
import com.rensano.android.utils.DecodeUtils;
import com.rensano.android.utils.DensityUtils;
import com.rensano.android.utils.LoginUtils;
import com.rensano.android.utils.NoviceGuidanceUtils;
import com.rensano.android.utils.RecommendHostUtils;
import com.rensano.android.utils.SaveUserInfoUtils;
import com.android.frame.ui.VLMarqueeTextView;
import com.rensano.android.views.AudienceView;
import com.rensano.android.views.ChatView;
import com.rensano.android.views.EmotionView;
import com.rensano.android.views.FluxayLayout;
import com.rensano.android.views.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.inputmethod.EditorInfo;
import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.ui.interfaces.onEmotionClick;
import com.rensano.android.views.FluxayView;

public class RoomActivity extends BaseActivity implements View.OnClickListener,onChatViewClick,MyRadioGroup.OnCheckedChangeListener{

	/**
	 * Current host, replaced on every intent; static, so it is shared across instances and read by
	 * the nested callbacks.
	 */
	public static Host_ mHost;
	/**
	 * 0 while the trimmed input is empty (send button opens gifts), 1 when there is text to send;
	 * set by `ChatInputWatcher`.
	 */
	int chatMode;
	CharSequence hintText;
	RoomUser mPrivateUser;
	private PlayerController mPlayController;
	private FrameLayout mLoading;
	private String playUrl;
	private ImageView mLoading_Img;
	RelativeLayout ll_ad_notice;
	TextView ll_noticeInfo;

	/** 送礼通知的布局 */
	RelativeLayout mGiftNotice;
	/** 送礼通知中滑入的内容布局 */
	RelativeLayout mGiftNoticeContent;
	/** 赠送礼物的用户昵称 */
	private TextView mSenderRealName;
	/**赠送礼物的数量*/
	private TextView mGiftCount;
	/**赠送礼物的名称*/
	private TextView mGiftName;
	/**
	 * When it equals 1, the gift notice is hidden while the top and bottom panels are shown and
	 * made visible again when they hide.
	 */
	int displayMode;
	private Animation mGiftAnimation;
	/**赠送礼物的图片*/
	private ImageView mGoodsImg;
	private ImageView mSenderIcon;

	/**
	 * 礼物通知消失任务
	 */
	Runnable dismissTask;
	/**
	 * Queue of pending gift notices; index 0 is the one on screen. Reset to empty in
	 * `pauseStatistics`.
	 */
	List<JSONObject> mGiftList;
	/**
	 * Target x of the gift slide-in animation, read from the sender icon's left edge in
	 * `onCreate`.
	 */
	private float startX;

	/** 每日名额 */
	private LinearLayout quotaLayout;
	private ImageView quotaImage;

	/**引导*/
	private RelativeLayout mChatGuide_Layout;
	private LinearLayout mGiftGuide_Layout;
	private RelativeLayout mAttentionGuide_Layout;

	ChatMsgSocket mChatMsgSocket;
	private RelativeLayout pannel_toggle;
	RelativeLayout bottomPannel;
	HostInfoView hostInfoView;
	private ImageView pannel_close;
	TextView pannel_action;
	private TextView des_title;
	/**
	 * True between `showBottomPannel` and `hideBottomPannel`; the panel toggle and the auto-hide
	 * handler both read it.
	 */
	boolean panelShown;
	boolean ready;
	private TranslateAnimation mShowTopPannel;
	private TranslateAnimation mShowBottomPannel;
	private TranslateAnimation mHideTopPannel;
	private TranslateAnimation mHideBottomPannel;
	private TextView mFansCount_Txt;
	private TextView mFansCount1_Txt;
	private RelativeLayout mFocusOn_Layout;
	private RelativeLayout mAttention_Layout;
	private HostDetailInfoEngine mHostInfoEngine;
	private RelativeLayout mRefresh_Layout;
	FluxayLayout mFluxayLayout;
	private View mFansInfo_Layout;
	private DataUpdateUtils mDataUpdateUtils;
	private long enterTime;
	private ChatUserListEngine mChatUserListEngine;
	private CallBack4List mCallBack4List;
	private MyRadioGroup mRadioGroup;
	private RelativeLayout mFollow_Layout;
	ImageView mRadioItem_ChatPrivage;
	VLMarqueeTextView mRadioItem_Rfresh;
	private LinearLayout mChatView_Main_Layout;
	public Handler handler;
	private LinearLayout mChat_Member_Layout;
	AudienceView mAudienceView;
	EmotionView faceView;
	ChatView mChatView;
	GiftPage giftPage;
	private LinearLayout mChatEmotion_Layout;
	private ImageView chat_emotion_btn;
	ImageView chat_send_btn;
	EditText chat_input_edittext;
	private LinearLayout mChatInput_Layout;
	private LinearLayout mChatGift_Layout;
	RelativeLayout chat_private_layout;
	TextView sid;
	private ImageView close;
	int statusCode;
	User_ user;
	/**
	 * Set when a private message arrives while the chat view's state is not 1; cleared on opening
	 * the private tab.
	 */
	boolean has_private;
	ArrayList<FansBean> mFansData = new ArrayList<FansBean>();

	private IWatcherEngine mWatchStatusEngine = new IWatcherEngine();

	AttentionHostBean mAttentionHostUser = new AttentionHostBean();

	/**
	 * Mirrors the last follow state shown, so the follow button knows whether to follow or
	 * unfollow.
	 */
	private boolean isFollow = false;

	/**
	 * Set by `onPause` so `onResume` restarts the socket and player only after a pause, not on the
	 * first resume, when `initRoomData` has already started them.
	 */
	private boolean wasPause = false;

	private DataUpdateUtils.OnEvent onEvent = new DataEventListener(this);

	/**
	 * Receives message 1, which the bottom panel schedules to auto-hide itself.
	 */
	Handler mHandler = new AutoHideHandler(this);
	private Handler mChatHandler = new ChatMsgHandler(this);

	/**
	 * True when the host carries a usable room id; switches socket target, user-list room id and
	 * play URL from the host's user id to the room form.
	 */
	boolean mUseRoomTage = false;
	
	/**
	 * Resets the gift queue to empty and, when a logged-in user and a host both exist, asks the
	 * watch status engine for this user/host pair. It runs at the start of `initRoomData`, so each
	 * new room starts with no queued gifts.
	 */
	private void pauseStatistics() {
		
		mGiftList = new ArrayList<JSONObject>();
		if (user != null && mHost != null) {
			mWatchStatusEngine.getWatchStatus(user.getUser_id(), mHost.getUserId());
		}

	}
	
	/**
	 * Maps a daily quota count to a banner: 200, 100 and 50 each pick their own image and show the
	 * quota layout, -1 shows a toast, and any other value changes nothing.
	 */
	private void showQuota(int num){
		if(num==200){
			quotaImage.setImageResource(R.drawable.room_200);
			quotaLayout.setVisibility(View.VISIBLE);
		}else if(num==100){
			quotaImage.setImageResource(R.drawable.room_100);
			quotaLayout.setVisibility(View.VISIBLE);
		}else if(num==50){
			quotaImage.setImageResource(R.drawable.room_50);
			quotaLayout.setVisibility(View.VISIBLE);
		}else if(num==-1){
			showToast("今日名额已满，明日再来吧");
		}
		
	}

    /**
     * A VIEW intent carries the host in its URI query (hostid, hostnick); the room is then set up
     * by `LoginCallback` once the open login finishes. Any other intent must carry a Serializable
     * "host" extra, and the room is set up immediately.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            mHost = new Host_();
            mHost.setUserId(uri.getQueryParameter("hostid"));
            mHost.setNick(uri.getQueryParameter("hostnick"));
            LoginUtils.loginOpenSource(RoomActivity.this,uri.getQueryParameter("openid"),uri.getQueryParameter("username"),new LoginCallback(this));
        }else{
    		mHost = (Host_) intent.getSerializableExtra("host");
    		initRoomData();
        }
    }

	/**
	 * 显示通知
	 * */
	final void slideInView(final View toShow,final int duration) {
		// The animation is built once and reused, so its start x comes from the first screen width
		// and `startX` in effect at that time.
		if(mGiftAnimation==null){
			mGiftAnimation = new TranslateAnimation(DensityUtils.getScreenWidth(this), startX, 0, 0);
		}
		mGiftAnimation.setDuration(1000);

		// The listener makes the notice content visible as the one-second slide starts.
		mGiftAnimation.setAnimationListener(new GiftSlideListener(this, duration, toShow));

		toShow.setAnimation(mGiftAnimation);
		mGiftAnimation.start();

	}

	/**
	 * 通知队列
	 * @throws JSONException
	 */
	private void queueGiftNotice(JSONObject gift) throws JSONException {
		// A single dismiss task is reused so `removeCallbacks` can cancel the pending one before a
		// replacement is posted.
		if (dismissTask == null) {
			dismissTask = new GiftDismissTask(this);
		}
		// The new gift is appended; the scan below compares every queued gift against this last
		// one.
		mGiftList.add(gift);
		// With nothing queued before, the gift is shown at once and dismissed after its display
		// time plus 2000 ms, e.g. a value of 1500 gives 2000 + 2000 = 4000 ms.
		if (mGiftList.size() == 1) {
			// 显示第一个通知
			showGiftNotice(mGiftList.get(0));
			mHandler.postDelayed(dismissTask, getGiftDuration(mGiftList.get(0))+2000);
			slideInView(mGiftNoticeContent,getGiftDuration(mGiftList.get(0)));
		} else {
			// Walks from the newest entry back to index 0 and drops each queued gift worth less
			// than the newest, so a costlier gift can jump the queue. Example: queue [A=100, B=50]
			// plus C=80: B is removed and A stays, giving [A, C]. If A had been 60, it would also
			// go and C would be shown at once.
			for (int i = mGiftList.size() - 1; i >= 0; i--) {
				// The newest gift compared with itself is never smaller, so it is never removed by
				// this check.
				if (getGiftValue(mGiftList.get(i)) < getGiftValue(mGiftList.get(mGiftList.size() - 1))) {
					// Index 0 is the gift on screen, so removing it means cancelling its pending
					// dismissal and showing the entry that moved up, which is the newest gift by
					// then.
					if (i == 0) {//第一个
						mHandler.removeCallbacks(dismissTask);
						mGiftList.remove(0);
						showGiftNotice(mGiftList.get(i));
						mHandler.postDelayed(dismissTask, getGiftDuration(mGiftList.get(i))+2000);
						slideInView(mGiftNoticeContent,getGiftDuration(mGiftList.get(i)));
					} else {
						 mGiftList.remove(i);
					}
				}
			}
		}
	}

	/**
	 * 获得当前礼物的总价
	 */
	private long getGiftValue(JSONObject gift) {
		// Value is price times count ("price" and "n"); a missing or non-numeric field logs the
		// exception and yields 0, which sorts lowest in the queue.
		long price = 0;
		try {
			int p = gift.getInt("price");
			int num = gift.getInt("n");
			price = p * num;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return price;
	}

	private void initQuotaViews() {
		quotaLayout = (LinearLayout) findViewById(R.id.quota_layout);
		quotaImage = (ImageView) findViewById(R.id.quota_img);

		// 初始化新手引导
		// 关注
		mAttentionGuide_Layout = (RelativeLayout) findViewById(R.id.attentionGuide_Layout);
		// 聊天
		mChatGuide_Layout = (RelativeLayout) findViewById(R.id.chatGuide_Layout);
		// 送礼
		mGiftGuide_Layout = (LinearLayout) findViewById(R.id.giftGuide_Layout);

		if (NoviceGuidanceUtils.isRoomAttention(this)) {
			mAttentionGuide_Layout.setVisibility(View.VISIBLE);
		} else if (NoviceGuidanceUtils.isRoomChat(this)) {
			mChatGuide_Layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化送礼界面
	 */
	private void initGiftPage() {
		if (giftPage != null)
			mChatGift_Layout.removeView(giftPage);
		giftPage = new GiftPage(this);
		mChatGift_Layout.addView(giftPage);
		mChatGift_Layout.setVisibility(View.GONE);
		giftPage.setOnGiftSendCLickListener(new GiftSendListener(this));
		giftPage.setOnGiftSendGeziCLickListener(new GiftSendGeziListener(this));

	}

	/**
	 * 显示送礼通知
	 * @throws JSONException 
	 * */
	final void showGiftNotice(JSONObject gift) throws JSONException {
		mGiftNotice.setVisibility(View.VISIBLE);
		JSONObject json = gift.getJSONObject("fuo");
		mSenderRealName.setText(DecodeUtils.decodeUnicode(json.getString("unn")));
		mGiftCount.setText(gift.getString("n"));
		mGiftName.setText(gift.getString("gn"));
		if(gift.has("sUrl")){
			ImageLoader.getInstance().displayImage("http://images.example/goods/"+gift.getString("sUrl"), mGoodsImg);
		}
			
	}

	/**
	 * Display time by value band: below 100000 gives 2000 ms, below 500000 gives 4000, below
	 * 1000000 gives 7000, and 1000000 or more gives 10000. For example, a price of 500 times 400
	 * is 200000, which gives 4000 ms.
	 */
	final int getGiftDuration(JSONObject gift) {
		int duration = 0;
		if (getGiftValue(gift) < 100000) {
			duration = 2000;
		} else if (getGiftValue(gift) < 500000) {
			duration = 4000;
		} else if (getGiftValue(gift) < 1000000) {
			duration = 7000;
		} else if (getGiftValue(gift) >= 1000000) {
			duration = 10000;
		}
		return duration;
	}

	/**
	 * 添加聊天界面的各类点击事件
	 */
	private void bindChatListeners() {
		// One DEL key-down event and the emotion size are built once here and shared by the
		// emotion listener for every click.
		final KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		final int emoteSize = (int) getResources().getDimension(R.dimen.def_emotion_height);
		close.setOnClickListener(this);
		chat_send_btn.setOnClickListener(this);
		chat_emotion_btn.setOnClickListener(this);
		chat_input_edittext.addTextChangedListener(new ChatInputWatcher(this));

		chat_input_edittext.setOnClickListener(new InputClickListener(this));
		chat_input_edittext.setOnFocusChangeListener(new InputFocusListener(this));
		chat_input_edittext.setOnEditorActionListener(new EditorActionListener(this));

		// Emotion clicks insert image spans sized to `def_emotion_height`; the delete button
		// replays the stored DEL key event.
		faceView.setonEmotionClick(new EmotionClickListener(this,emoteSize,key));

	}

	/**
	 * 绑定选项卡标示
	 */
	private void bindTabListeners() {
		
		mFollow_Layout.setOnClickListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);

	}

	/**
	 * Keeps the callback in `mCallBack4List` so the members tab and the periodic refresh reuse it.
	 */
	private void initUserList() {
		mCallBack4List = new UserListCallback(this);
		refreshUserList(mCallBack4List);
	}

	/**
	 * 初始化房间数据
	 */
	final void initRoomData() {
		// Login state is re-read here because the link login may have just changed it before this
		// runs.
		user = SaveUserInfoUtils.isUserLogin(this);
		// 开启统计监听
		pauseStatistics();
		// 打开房间进入默认聊天页面
		mRadioGroup.check(R.id.radioItem_Public);
		// 初始化聊天信息
		resetChatView();
		// A room id is considered only when it is non-empty and differs from the host's user id.
		if(!TextUtils.isEmpty(mHost.getRoomId())&&!mHost.getRoomId().equals(mHost.getUserId())){//异常数据处理
			if (DensityUtils.rangeInDefined(Integer.valueOf(mHost.getRoomId()), 9999, 100000)) {//如果是roomid
				mUseRoomTage = true;
			}
		}

		// Host details are requested in both modes; the live-status check below applies only to
		// host mode.
		loadHostDetail();
		
		// In room mode the title shows the host's family name instead of polling live status.
		if(!mUseRoomTage){//主播
			// 监听主播是否直播
			loadHostStatus();
		}else{//房间号
			String roomTage = mHost.getFamilyName();
			if(!TextUtils.isEmpty(roomTage)){
				des_title.setText(roomTage);
			}
		}


		// 初始化聊天列表
		initUserList();

		// 打开聊天服务器
		initChatSocket();

		// 播放视频
		startPlayback();
	}

	/**
	 * Any previous socket is stopped first so a new intent or resume never leaves two connections
	 * feeding `mChatHandler`.
	 */
	private void initChatSocket() {
		stopChatSocket();
		// Guests connect with empty user id and token; the target is the room id in room mode and
		// the host's user id otherwise.
		mChatMsgSocket = new ChatMsgSocket(this, "http://chat.example:81/chat",user == null ? "" : user.getUser_id(),
				mUseRoomTage?mHost.getRoomId() : mHost.getUserId(),
						user == null ? "" : SaveUserInfoUtils.getToken(this), mChatHandler);
		mChatMsgSocket.start();
	}

	private void stopChatSocket() {
		if (mChatMsgSocket != null) {
			mChatMsgSocket.stop();
			mChatMsgSocket = null;
		}
	}

	private void releasePlayer() {
		if (mPlayController != null) {
			mPlayController.releaseAll();
		}
	}

	private void VideoStream() {
		VideoStreamCallback mCallBack4Entity = new VideoStreamCallback(this);
		new VideoStreamEngine(mCallBack4Entity).getVideoStream();
	}

	/**
	 * 开始播放视频流
	 */
	final void startPlayback() {
		stopPlayer();
		// Without a known stream prefix it is fetched first; `VideoStreamCallback` stores it and
		// calls this method again.
		if (PhoneApplication.mRtmpUrl == null) {
			VideoStream();
		}else{
			if(!mUseRoomTage){//主播
				// Host mode appends the user id to the prefix; room mode appends "F-" plus the id,
				// skipping a host id of "0".
				playUrl = PhoneApplication.mRtmpUrl+mHost.getUserId();
			}else{//房间
				if(!mHost.getUserId().equals("0"))
					playUrl = PhoneApplication.mRtmpUrl+"F-"+mHost.getUserId();

			}
			startPlayer();
		}
	}

	private void startPlayer() {
		// The controller is created once and reused; `stopPlayer` and `releasePlayer` act on the
		// same instance.
		if(mPlayController==null){
			mPlayController = new PlayerController(this, new PlayerCallback(this));
		}
		mPlayController.start(playUrl);
	}

	/**
	 * 先停止播放.
	 */
	final void stopPlayer() {
		if (mPlayController != null) {
			mPlayController.stop();
		}
	}


	/**
	 * Shows both panels with slide-in animations, hides the ad notice and arranges auto-hide after
	 * 5 seconds.
	 */
	final void showBottomPannel() {
		panelShown = true;
		bottomPannel.setVisibility(View.VISIBLE);
		hostInfoView.setVisibility(View.VISIBLE);
		bottomPannel.startAnimation(mShowTopPannel);
		hostInfoView.startAnimation(mShowBottomPannel);
		ll_ad_notice.setVisibility(View.GONE);
		// 5秒后自动隐藏
		mHandler.removeMessages(1);
		mHandler.sendEmptyMessageDelayed(1, 5000);
		if (displayMode == 1) {
			mGiftNotice.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Views are set GONE only when the hide animations finish, in `TopPanelHideListener` and
	 * `BottomPanelHideListener`.
	 */
	final void hideBottomPannel() {
		panelShown = false;
		bottomPannel.startAnimation(mHideTopPannel);
		hostInfoView.startAnimation(mHideBottomPannel);
		if (displayMode == 1) {
			mGiftNotice.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each transition lasts 250 ms at linear speed: `bottomPannel` moves over 40 dp from above,
	 * and `hostInfoView` over 60 dp from below.
	 */
	private void initAnimation() {
		mShowTopPannel = new TranslateAnimation(0, 0, -DensityUtils.dip2px(this, 40), 0);
		mShowTopPannel.setInterpolator(new LinearInterpolator());
		mShowTopPannel.setDuration(250);
		mShowBottomPannel = new TranslateAnimation(0, 0, DensityUtils.dip2px(this, 60), 0);
		mShowBottomPannel.setInterpolator(new LinearInterpolator());
		mShowBottomPannel.setDuration(250);
		mHideTopPannel = new TranslateAnimation(0, 0, 0, -DensityUtils.dip2px(this, 40));
		mHideTopPannel.setInterpolator(new LinearInterpolator());
		mHideTopPannel.setDuration(250);
		mHideTopPannel.setAnimationListener(new TopPanelHideListener(this));

		mHideBottomPannel = new TranslateAnimation(0, 0, 0, DensityUtils.dip2px(this, 60));
		mHideBottomPannel.setInterpolator(new LinearInterpolator());
		mHideBottomPannel.setDuration(250);
		mHideBottomPannel.setAnimationListener(new BottomPanelHideListener(this));
	}

	/**
	 * 重置聊天界面
	 */
	private void resetChatView() {
		// The chat view is cleared and rebound to the current host and, when logged in, to the
		// user, so messages from a previous room are dropped.
		if (mChatView != null) {
			mChatView.reSet();
			mChatView.reSetHostId(mHost.getUserId());
			if (user != null) {
				mChatView.reSetUserId(user.getUser_id());
			}
		}
		ready = true;
	}

	/**
	 * Queries follow state and fan count for this host; when nobody is logged in the user id sent
	 * is "1". The result arrives in `AttentionInfoCallback`.
	 */
	final void loadAttentionInfo() {
		// 获取主页关注信息
		AttentionInfoCallback mCallBack4Entity = new AttentionInfoCallback(this);
		AttentionHostInfoEngine mAttentionHostInfoEngine = new AttentionHostInfoEngine(mCallBack4Entity);
		if (mHost != null) {
			mAttentionHostInfoEngine.getAttentionInfo(user == null ? "1" : user.getUser_id(), mHost.getUserId());
		}
	}

	/**
	 * Followed state: hides the follow button and fan info, shows the followed badge with the fan
	 * count.
	 */
	final void showFollowedState() {
		mFansInfo_Layout.setVisibility(View.GONE);
		mAttention_Layout.setVisibility(View.GONE);
		mFocusOn_Layout.setVisibility(View.VISIBLE);

		mFansCount_Txt.setText(mAttentionHostUser.getFanscount() + "");
		isFollow = true;

	}

	/**
	 * Unfollowed state: shows the follow button with the fan count in the second text view.
	 */
	final void showUnfollowedState() {
		mFansInfo_Layout.setVisibility(View.VISIBLE);
		mAttention_Layout.setVisibility(View.VISIBLE);
		mFocusOn_Layout.setVisibility(View.GONE);

		mFansCount1_Txt.setText(mAttentionHostUser.getFanscount() + "");
		isFollow = false;

	}

	private void loadHostDetail() {
		//加载主播的详细信息
		if (mHostInfoEngine == null) {
			mHostInfoEngine = new HostDetailInfoEngine(new HostDetailCallback(this));
		}
		mHostInfoEngine.getHostDetailInfo(mHost.getUserId());

	}

	private void loadHostStatus() {
		// 监听主播是否直播
		HostStatusCallback mCallBack4Entity = new HostStatusCallback(this);
		HostStatusEngine mHostStatusEngine = new HostStatusEngine(mCallBack4Entity);
		if (mHost != null) {
			mHostStatusEngine.getHostStatus(mHost.getUserId());
		}
	}

	final void loadRecommendHosts() {
		// 加载推荐主播
		new RecommendHostUtils(this).getRecommendHost();

	}

	/**
	 * The result goes to `AddAttentionCallback`, which updates the counts locally rather than
	 * reloading them.
	 */
	public void addAttention(Context mContext, String hostId) {
		// 添加关注
		AddAttentionCallback mCallBack4Entity = new AddAttentionCallback(this);
		new AddAttentionHostEngine(mCallBack4Entity).addAttentionHost(mContext, hostId);
	}


	/**
	 * Besides the panel, guide and quota clicks, this wires the tab and chat input listeners.
	 */
	@Override
	protected void addListener() {
		pannel_toggle.setOnClickListener(this);
		pannel_close.setOnClickListener(this);
		pannel_action.setOnClickListener(this);

		mRefresh_Layout.setOnClickListener(this);

		mAttentionGuide_Layout.setOnClickListener(this);
		mChatGuide_Layout.setOnClickListener(this);
		quotaLayout.setOnClickListener(this);
		mGiftGuide_Layout.setOnClickListener(this);

		bindTabListeners();
		bindChatListeners();
	}

	/**
	 * Unfollows `toUid` for `uid`; `CancelAttentionCallback` lowers the local fan count on
	 * success.
	 */
	public void cancelAttention(Context mContext, String uid, String toUid) {
		// 取消关注
		CancelAttentionCallback mCallBack4Entity = new CancelAttentionCallback(this);
		new CancelAttentionEngine(mCallBack4Entity).cancelAttentionHost(uid, toUid);
	}

	/**
	 * Looks up the layout views and adds the chat, audience and emotion views in code before
	 * quota, guide and animation setup.
	 */
	@Override
	protected void initUI() {
		pannel_toggle = (RelativeLayout) findViewById(R.id.pannel_toggle);

		bottomPannel = (RelativeLayout) findViewById(R.id.bottomPannel);
		hostInfoView = (HostInfoView) findViewById(R.id.top_hostinfoView);

		pannel_close = (ImageView) findViewById(R.id.pannel_close);
		pannel_action = (TextView) findViewById(R.id.pannel_action);
		des_title = (TextView) findViewById(R.id.pannel_country);

		mRadioGroup = (MyRadioGroup) findViewById(R.id.radioGroup);
		mFollow_Layout = (RelativeLayout) findViewById(R.id.follow_layout);
		mRadioItem_ChatPrivage = (ImageView) findViewById(R.id.radioItem_ChatPrivage);
		mRadioItem_Rfresh = (VLMarqueeTextView) findViewById(R.id.radioItem_Rfresh);
		mRefresh_Layout = (RelativeLayout) findViewById(R.id.radioItem_Rfresh_Layout);
		mChatView_Main_Layout = (LinearLayout) findViewById(R.id.chat_view_main_layout);
		mChat_Member_Layout = (LinearLayout) findViewById(R.id.chat_member_layout);
		// The chat view starts with host id "0"; `resetChatView` later rebinds it to the real
		// host.
		mChatView = new ChatView(this, "0", this);
		mChatView_Main_Layout.addView(mChatView);
		mAudienceView = new AudienceView(this);
		mChat_Member_Layout.addView(mAudienceView);
		
		// 聊天输入
		mChatInput_Layout = (LinearLayout) findViewById(R.id.chat_input_layout);
		mChatEmotion_Layout = (LinearLayout) findViewById(R.id.chat_emotion_layout);
		faceView = new EmotionView(this);
		mChatEmotion_Layout.addView(faceView);
		faceView.setVisibility(View.GONE);

		mChatGift_Layout = (LinearLayout) findViewById(R.id.chat_gift_layout);

		chat_emotion_btn = (ImageView) findViewById(R.id.chat_emotion_btn);

		chat_send_btn = (ImageView) findViewById(R.id.chat_send_btn);

		chat_input_edittext = (EditText) findViewById(R.id.chat_input_edittext);

		chat_private_layout = (RelativeLayout) findViewById(R.id.chat_private_layout);
		sid = (TextView) findViewById(R.id.chat_private_uid);
		close = (ImageView) findViewById(R.id.chat_close);

		mLoading = (FrameLayout) findViewById(R.id.fl_loading);
		mLoading_Img = (ImageView) findViewById(R.id.iv_loading);

		ll_ad_notice = (RelativeLayout) findViewById(R.id.ll_ad_notice);
		ll_noticeInfo = (TextView) findViewById(R.id.ll_noticeInfo);
		mGiftNotice = (RelativeLayout) findViewById(R.id.giftNotice);
		mSenderRealName = (TextView) findViewById(R.id.u_rname);
		mGoodsImg = (ImageView) findViewById(R.id.goodsImg);
		mSenderIcon = (ImageView) findViewById(R.id.sender_icon);
		mGiftName = (TextView) findViewById(R.id.gift_name);
		mGiftCount = (TextView) findViewById(R.id.gift_count);
		mGiftNoticeContent = (RelativeLayout) findViewById(R.id.gift_notice_content);


		mFocusOn_Layout = (RelativeLayout) findViewById(R.id.focusOn_layout);
		mAttention_Layout = (RelativeLayout) findViewById(R.id.attention_layout);
		mFansCount_Txt = (TextView) findViewById(R.id.fans_count_txt);
		mFansCount1_Txt = (TextView) findViewById(R.id.fans_count1_txt);

		mFluxayLayout = (FluxayLayout) findViewById(R.id.fluxay_layout);

		mFansInfo_Layout = findViewById(R.id.fans_info_layout);

		initQuotaViews();
		
		initAnimation();
	}

	/**
	 * Back closes an open gift page, then an open emotion panel, and only leaves the room when
	 * neither is showing.
	 */
	@Override
	public void onBackPressed() {
		if (giftPage != null && giftPage.isShown()) {
			giftPage.setVisibility(View.GONE);
		} else if (faceView != null && faceView.isShown()) {
			faceView.setVisibility(View.GONE);

		} else {
			super.onBackPressed();
		}
	}

	

	/**
	 * The three tabs toggle between chat list and audience list; switching also closes the emotion
	 * panel and keyboard and drops any pending private target.
	 */
	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioItem_Public:
			onEvent(RoomActivity.this, "room_chat_menu", "");
			mRefresh_Layout.setSelected(false);
			mChatView.setPublic();

			mChatView_Main_Layout.setVisibility(View.VISIBLE);
			mChat_Member_Layout.setVisibility(View.GONE);

			if (mChatInput_Layout.getVisibility() == View.GONE) {
				mChatInput_Layout.setVisibility(View.VISIBLE);
			}
			if (chat_private_layout.getVisibility() == View.VISIBLE) {
				chat_private_layout.setVisibility(View.GONE);
				mPrivateUser = null;
			}
			mRadioItem_Rfresh.setTextColor(getResources().getColor(R.color.black57));

			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}
			break;
		// Opening the private tab clears the unread-private badge set by `ChatMsgHandler`.
		case R.id.radioItem_ChatPrivate:
			onEvent(RoomActivity.this, "room_chat_private_menu", "");
			mRefresh_Layout.setSelected(false);
			mChatView.setPrivate();

			mRadioItem_ChatPrivage.setVisibility(View.GONE);
			mChatView_Main_Layout.setVisibility(View.VISIBLE);
			mChat_Member_Layout.setVisibility(View.GONE);
			
			if (has_private) {
				mRadioItem_ChatPrivage.setVisibility(View.GONE);
				has_private = false;
			}

			if (chat_private_layout.getVisibility() == View.VISIBLE) {
				chat_private_layout.setVisibility(View.GONE);
				mPrivateUser = null;
			}

			if (mChatInput_Layout.getVisibility() == View.GONE) {
				mChatInput_Layout.setVisibility(View.VISIBLE);
			}
			mRadioItem_Rfresh.setTextColor(getResources().getColor(R.color.black57));
			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}
			break;
		// The members tab reloads the audience list each time it is selected and hides the input
		// bar, which only applies to chat.
		case R.id.refresh:
			onEvent(RoomActivity.this, "room_chat_members_menu", "");
			mRefresh_Layout.setSelected(true);
			mRadioItem_Rfresh.setTextColor(getResources().getColor(R.color.red));
			refreshUserList(mCallBack4List);

			mChatView_Main_Layout.setVisibility(View.GONE);
			mChat_Member_Layout.setVisibility(View.VISIBLE);


			if (mChatInput_Layout.getVisibility() == View.VISIBLE) {
				mChatInput_Layout.setVisibility(View.GONE);
			}

			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A dispatcher for every view bound to this listener, keyed by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pannel_close:
			finish();
			break;
		case R.id.chat_emotion_btn:
			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			} else if (faceView.getVisibility() == View.GONE) {
				faceView.setVisibility(View.VISIBLE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}

			mChatView.ScrollToBottom();
			onEvent(RoomActivity.this, "emotion", "");

			break;
		case R.id.chat_close:
			chat_private_layout.setVisibility(View.GONE);
			mPrivateUser = null;
			break;
		case R.id.chat_send_btn:
			
			// Guests get a login prompt instead of sending chat or opening gifts.
			if (user == null) {
				show2LoginDialog();
				break;
			}
			// Empty input turns the send button into a gift button; the gift page exists only
			// after a logged-in `onResume`.
			if (chatMode == 0) {
				if (giftPage != null) {
					giftPage.setVisibility(View.VISIBLE);
					mChatGift_Layout.setVisibility(View.VISIBLE);
					giftPage.setVisible();
					onEvent(RoomActivity.this, "gift_click", "");
				}
				if (NoviceGuidanceUtils.isGiftAttention(this)) {
					mGiftGuide_Layout.setVisibility(View.VISIBLE);
				}
			} else if (chatMode == 1) {
				// `isPub` 0 sends to public chat, optionally addressed to the tapped user; 1 sends
				// privately to the tapped user or, with no target, to the host.
				if (mChatMsgSocket != null && user != null) {
					if (mChatView.isPub == 0) {
						if (mPrivateUser != null) {
							mChatMsgSocket.sendPubMsg(chat_input_edittext.getText().toString(),mPrivateUser.getUid());
							mPrivateUser = null;
						} else {
							mChatMsgSocket.sendPubMsg(chat_input_edittext.getText().toString(), "");
						}
						PhoneApplication.censusEngine.sendChat("public",mHost.getUserId());
						onEvent(RoomActivity.this,"chat", "public");

					} else if (mChatView.isPub == 1) {
						// Private messages count toward the host's chat statistics only when
						// addressed to the host.
						if (mPrivateUser != null) {
							String toSid = mPrivateUser.getUid();
							mChatMsgSocket.sendPrivateMsg(chat_input_edittext.getText().toString(),toSid);
							if (mPrivateUser.getUid().equals(mHost.getUserId())) {
								PhoneApplication.censusEngine.sendChat("private",mHost.getUserId());
							}
							mPrivateUser = null;
						} else {
							mChatMsgSocket.sendPrivateMsg(chat_input_edittext.getText().toString(),mHost.getUserId());
							PhoneApplication.censusEngine.sendChat("private",mHost.getUserId());
						}
						onEvent(RoomActivity.this, "chat", "private");
					}
					chat_input_edittext.invalidate();
					chat_input_edittext.setText("");
					if (chat_private_layout.getVisibility() == View.VISIBLE) {
						chat_private_layout.setVisibility(View.GONE);
						mPrivateUser = null;
					}
				}
			}

			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}
			break;
		case R.id.pannel_toggle:
			// 点击上下区域显示隐藏标签
			if (faceView.getVisibility() == View.VISIBLE) {
				faceView.setVisibility(View.GONE);
			}

			if (getCurrentFocus() != null) {
				hideSoftInputFromWindow();
			}

			if (panelShown) {
				hideBottomPannel();
			} else {
				showBottomPannel();
			}

			break;
		case R.id.radioItem_Rfresh_Layout:
			mRadioGroup.check(R.id.refresh);
			mRefresh_Layout.setSelected(true);
			break;
		case R.id.follow_layout:
			// A guest sees the login prompt, but the follow calls below still require a user, so
			// nothing is sent.
			if (user == null) {
				show2LoginDialog();
			}
			// A room whose host id is "0" has no one to follow.
			if(mUseRoomTage&&mHost.getUserId().equals("0")){
				showToast("房间没有主播");
			}else {
				// 关注or取关接口
				if (isFollow) {
					if (user != null && mHost != null) {
						cancelAttention(RoomActivity.this, user.getUser_id(), mHost.getUserId());
					}
				} else {
					if (user != null && mHost != null) {
						addAttention(RoomActivity.this, mHost.getUserId());
					}
				}
				onEvent(RoomActivity.this, "follow", "");
			}


			break;
		// Guides appear in sequence: dismissing the attention guide records it and shows the chat
		// guide if that one has not been seen.
		case R.id.attentionGuide_Layout:
			NoviceGuidanceUtils.setRoomAttention(this);
			if (NoviceGuidanceUtils.isRoomChat(this)) {
				mChatGuide_Layout.setVisibility(View.VISIBLE);
			}
			mAttentionGuide_Layout.setVisibility(View.GONE);
			break;
		case R.id.chatGuide_Layout:
			NoviceGuidanceUtils.setRoomChat(this);
			mChatGuide_Layout.setVisibility(View.GONE);
			break;
		case R.id.giftGuide_Layout:
			mGiftGuide_Layout.setVisibility(View.GONE);
			NoviceGuidanceUtils.setGiftAttention(this);
			break;
		case R.id.quota_layout:
			quotaLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * `startX` is read from the sender icon here, before the room is set up through
	 * `handleIntent`.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ready = true;
		enterTime = System.currentTimeMillis();
		startX = mSenderIcon.getLeft();
		mDataUpdateUtils = new DataUpdateUtils(onEvent);
		
		handleIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onEvent(RoomActivity.this, "room_quit", "");
		stopChatSocket();
		// The quit report includes the time spent in the room in milliseconds, e.g. leaving 90
		// seconds after `onCreate` sends 90000.
		PhoneApplication.censusEngine.sendRoomQuit(mHost.getUserId(),(System.currentTimeMillis()-enterTime));
		releasePlayer();
	}

	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * The player and socket are stopped on every pause; `wasPause` tells `onResume` to bring them
	 * back.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		wasPause = true;
		stopPlayer();
		stopChatSocket();
		if (mDataUpdateUtils != null) {
			mDataUpdateUtils.onPause();
		}
	}

	/**
	 * Tapping a chat message makes its sender the target for the next send and shows the target
	 * bar with the decoded nickname.
	 */
	@Override
	public void onChatMessageClick(RoomUser user) {
		if (chat_private_layout.getVisibility() == View.GONE) {
			chat_private_layout.setVisibility(View.VISIBLE);
		}
		sid.setText(DecodeUtils.decodeUnicode(user.getUnn()));
		mPrivateUser = user;
	}



	/**
	 * Login state may have changed while away, so the user, follow info and gift page are
	 * refreshed on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SaveUserInfoUtils.getUserPaperCranceNum(this);
		user = SaveUserInfoUtils.isUserLogin(this);
		loadAttentionInfo();
		if (user != null) {
			mChatView.reSetUserId(user.getUser_id());
			initGiftPage();
		}

		// Restarts only what `onPause` stopped; the socket is reopened with the possibly updated
		// user and token.
		if (wasPause) {
			initChatSocket();
			startPlayer();
			wasPause = false;
		}
		if (mDataUpdateUtils != null) {
			mDataUpdateUtils.OnResume();
		}
		resetChatView();
	}
	
	/**
	 * Requests the audience of the current room, keyed by room id in room mode and by host user id
	 * otherwise, sending the stored token.
	 */
	public void refreshUserList(CallBack4List callBack) {
		BasicNameValuePair fromId = new BasicNameValuePair("fromId", "6");
		// In room mode the request and socket both use the room id, so they target the same room.
		BasicNameValuePair rid = new BasicNameValuePair("roomId", mUseRoomTage?mHost.getRoomId() : mHost.getUserId());
		BasicNameValuePair tok = new BasicNameValuePair("xiubaToken", SaveUserInfoUtils.getToken(this));
		List params = new ArrayList();
		params.add(fromId);
		params.add(rid);
		params.add(tok);
		// The engine is created on first use with that call's callback and reused afterward.
		if (mChatUserListEngine == null) {
			mChatUserListEngine = new ChatUserListEngine(callBack);
		}
		mChatUserListEngine.getUserList(params);
		mAudienceView.setFansdata(mFansData);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.act_xroom_play);
	}

	/**
	 * 隐藏加载图
	 */
	public void setLoadingGone() {
		// The spinner animation is cleared before hiding so it does not keep running behind a GONE
		// view.
		mLoading_Img.clearAnimation();
		mLoading.setVisibility(View.GONE);
	}

	/**
	 * 显示加载图
	 */
	public void setLoadingVisible() {
		// Each call loads a fresh rotation and starts it on the loading image.
		mLoading.setVisibility(View.VISIBLE);
		Animation operatingAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_loading);
		mLoading_Img.startAnimation(operatingAnim);
	}

	/**
	 * Tapping a system message cancels any private target.
	 */
	@Override
	public void onChatSystemClick() {
		chat_private_layout.setVisibility(View.GONE);
		mPrivateUser = null;
	}

	/** 引擎回调里不关心的几项：开始时、服务器的错误说明和错误码，提示一下 */
	abstract static class RoomCallback implements CallBack4Object {
		final RoomActivity activity;

		RoomCallback(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void start() {
		}

		@Override
		public void handleErrorMsg(String code, String message) {
			if (!TextUtils.isEmpty(message))
				activity.showToast(message);
		}

		@Override
		public void error(int code) {
		}
	}

	/** 面板打开 5 秒后（消息 1）自动收起 */
	static class AutoHideHandler extends Handler {
		private final RoomActivity activity;

		AutoHideHandler(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Hides only when the panel is still open, since the user may have closed it before
			// the 5 seconds ran out.
			if (msg.what == 1 && activity.panelShown)
				activity.hideBottomPannel();
		}
	}

	/** 聊天服务器的消息：聊天进公聊或私聊，礼物进公聊并出送礼通知，进场进公聊，溜达出流光 */
	static class ChatMsgHandler extends Handler {
		private final RoomActivity activity;

		ChatMsgHandler(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 carrying a JSONObject is handled; the "fc" field selects the kind,
			// and unknown kinds are ignored.
			if (msg.what != 1 || !(msg.obj instanceof JSONObject))
				return;
			JSONObject json = (JSONObject) msg.obj;
			String fc = json.optString("fc");
			if ("c".equals(fc)) {
				if (json.optInt("type") == 1) {
					activity.mChatView.addPublicMessage(json);
				} else {
					activity.mChatView.addPrivateMessage(json);
					// The private-message badge is shown only when the chat view is not in state
					// 1.
					if (activity.mChatView.getState() != 1) {
						activity.has_private = true;
						activity.mRadioItem_ChatPrivage.setVisibility(View.VISIBLE);
					}
				}
			} else if ("g".equals(fc)) {
				activity.mChatView.addPublicMessage(json);
				try {
					activity.queueGiftNotice(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("l".equals(fc)) {
				activity.mChatView.addPublicMessage(json);
			} else if ("glt".equals(fc)) {
				// Each "glt" message adds a new FluxayView to the fluxay layout.
				FluxayView view = new FluxayView(activity);
				view.setFluxayData(json);
				activity.mFluxayLayout.addView(view);
			}
		}
	}

	/** 定时：刷新观众列表 */
	static class DataEventListener implements DataUpdateUtils.OnEvent {
		private final RoomActivity activity;

		DataEventListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onEvent() {
			// Skips refreshes that arrive before a host or the audience view exists.
			if (activity.mHost != null && activity.mAudienceView != null)
				activity.refreshUserList(activity.mCallBack4List);
		}
	}

	/** 外部链接带来的登录：登没登上都进房间（没登上就是游客） */
	static class LoginCallback extends RoomCallback {
		LoginCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			// Room setup continues on success, a server error or a failure, so a failed login
			// still enters the room as a guest.
			activity.initRoomData();
		}

		@Override
		public void handleErrorMsg(String code, String message) {
			super.handleErrorMsg(code, message);
			activity.initRoomData();
		}

		@Override
		public void error(int code) {
			activity.initRoomData();
		}
	}

	/** 送礼通知滑进来时显出来 */
	static class GiftSlideListener extends ShowOnStartListener {
		/**
		 * The duration argument is accepted but only the view is passed on; the view is shown when
		 * the animation starts.
		 */
		GiftSlideListener(RoomActivity activity, int duration, View view) {
			super(view);
		}
	}

	/** 一条送礼通知到时：换下一条，没有了就藏起通知 */
	static class GiftDismissTask implements Runnable {
		private final RoomActivity activity;

		GiftDismissTask(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Drops the notice that just expired; an empty queue hides the notice area and ends
			// the chain.
			if (!activity.mGiftList.isEmpty())
				activity.mGiftList.remove(0);
			if (activity.mGiftList.isEmpty()) {
				activity.mGiftNotice.setVisibility(View.GONE);
				return;
			}
			JSONObject next = activity.mGiftList.get(0);
			try {
				activity.showGiftNotice(next);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reposts itself for the next gift's display time plus 2000 ms, so the queue drains
			// one notice at a time.
			activity.mHandler.postDelayed(this, activity.getGiftDuration(next) + 2000);
			activity.slideInView(activity.mGiftNoticeContent, activity.getGiftDuration(next));
		}
	}

	/** 礼物页点赠送：经聊天服务器送给主播，收起礼物页 */
	static class GiftSendListener implements GiftPage.OnGiftSendCLickListener {
		private final RoomActivity activity;

		GiftSendListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void send(String name, String id, String num) {
			// The gift is sent over the chat socket to the host's user id; without a socket
			// nothing is sent, but the gift panel still closes.
			if (activity.mChatMsgSocket != null)
				activity.mChatMsgSocket.sendGift(id, num, activity.mHost.getUserId(), false);
			activity.mChatGift_Layout.setVisibility(View.GONE);
		}
	}

	/** 礼物页的格子按钮：收起礼物页 */
	static class GiftSendGeziListener implements GiftPage.OnGiftSendGeziCLickListener {
		private final RoomActivity activity;

		GiftSendGeziListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void send() {
			activity.mChatGift_Layout.setVisibility(View.GONE);
		}
	}

	/** 输入框有字时发送键发言，没字时送礼 */
	static class ChatInputWatcher implements TextWatcher {
		private final RoomActivity activity;

		ChatInputWatcher(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as empty, e.g. "  " gives mode 0, so the send button
			// then opens gifts.
			activity.chatMode = s.toString().trim().length() > 0 ? 1 : 0;
			activity.chat_send_btn.setSelected(activity.chatMode == 1);
		}
	}

	/** 点输入框：收起表情和礼物 */
	static class InputClickListener implements View.OnClickListener {
		private final RoomActivity activity;

		InputClickListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.faceView.setVisibility(View.GONE);
			activity.mChatGift_Layout.setVisibility(View.GONE);
		}
	}

	/** 输入框得到焦点：收起表情 */
	static class InputFocusListener implements View.OnFocusChangeListener {
		private final RoomActivity activity;

		InputFocusListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus)
				activity.faceView.setVisibility(View.GONE);
		}
	}

	/** 键盘上的发送：有字就发 */
	static class EditorActionListener implements TextView.OnEditorActionListener {
		private final RoomActivity activity;

		EditorActionListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the IME send action with text present sends; returning false otherwise leaves
			// other actions to default handling.
			if (actionId != EditorInfo.IME_ACTION_SEND || activity.chatMode != 1)
				return false;
			activity.chat_send_btn.performClick();
			return true;
		}
	}

	/** 表情：以 "/1:名字" 插进输入框、显示成图；删除键删一格 */
	static class EmotionClickListener implements onEmotionClick {
		private final RoomActivity activity;
		private final int size;
		private final KeyEvent deleteKey;

		EmotionClickListener(RoomActivity activity, int size, KeyEvent deleteKey) {
			this.activity = activity;
			this.size = size;
			this.deleteKey = deleteKey;
		}

		@Override
		public void onEmotionItemClick(String content, int drawableIndex) {
			Drawable drawable = VLResourceUtils.getDrawable(drawableIndex);
			if (drawable == null)
				return;
			drawable.setBounds(0, 0, size, size);
			// The "/1:" + name text is inserted but drawn as the emotion image, because the span
			// covers the whole inserted string.
			SpannableString text = new SpannableString("/1:" + content);
			text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.chat_input_edittext.append(text);
		}

		@Override
		public void onDeleteClick() {
			// Replays a DEL key-down, so the input's own key handling removes what precedes the
			// cursor.
			activity.chat_input_edittext.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKey);
		}
	}

	/** 观众列表到了 */
	static class UserListCallback implements CallBack4List {
		private final RoomActivity activity;

		UserListCallback(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void start() {
		}

		@Override
		@SuppressWarnings("unchecked")
		public void result(List<?> list) {
			// The list is cast to RoomUser unchecked and passed along with the current user.
			activity.mAudienceView.setUserData((List<RoomUser>) list, 0, activity.user);
		}

		@Override
		public void handleErrorMsg(String code, String message) {
		}

		@Override
		public void error(int code) {
		}
	}

	/** 直播流的地址前缀到了：记下，开始播放 */
	static class VideoStreamCallback extends RoomCallback {
		VideoStreamCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			// A null result leaves the prefix unset and playback does not start.
			if (object == null)
				return;
			PhoneApplication.mRtmpUrl = object.toString();
			activity.startPlayback();
		}
	}

	/** 播放器：开播去掉加载图；播不了就去掉加载图，推荐别的主播 */
	static class PlayerCallback implements PlayerController.PlayerListener {
		private final RoomActivity activity;

		PlayerCallback(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPlayStart() {
			activity.setLoadingGone();
		}

		@Override
		public void onPlayError(int what) {
			// A playback error hides the spinner and offers other hosts in place of retrying.
			activity.setLoadingGone();
			activity.loadRecommendHosts();
		}
	}

	/** 上面板收起的动画放完：藏起 */
	static class TopPanelHideListener extends AnimationEndListener {
		private final RoomActivity activity;

		TopPanelHideListener(RoomActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Sets `bottomPannel` GONE only after its slide-out finishes, so the animation is
			// visible.
			activity.bottomPannel.setVisibility(View.GONE);
		}
	}

	/** 主播信息栏收起的动画放完：藏起 */
	static class BottomPanelHideListener extends TopPanelHideListener {
		private final RoomActivity activity;

		BottomPanelHideListener(RoomActivity activity) {
			super(activity);
			this.activity = activity;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Overrides the parent so this listener hides `hostInfoView` instead of
			// `bottomPannel`.
			activity.hostInfoView.setVisibility(View.GONE);
		}
	}

	/** 是否已关注、粉丝数 */
	static class AttentionInfoCallback extends RoomCallback {
		AttentionInfoCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			if (!(object instanceof AttentionHostBean))
				return;
			activity.mAttentionHostUser = (AttentionHostBean) object;
			// `isfavorite` equal to 1 means followed; any other value shows the unfollowed state.
			if (activity.mAttentionHostUser.getIsfavorite() == 1)
				activity.showFollowedState();
			else
				activity.showUnfollowedState();
		}
	}

	/** 主播详情：填进主播信息栏 */
	static class HostDetailCallback extends RoomCallback {
		HostDetailCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			if (object instanceof Host_)
				activity.hostInfoView.setData((Host_) object);
		}
	}

	/** 主播是否在播：不在播就停播放，推荐别的主播 */
	static class HostStatusCallback extends RoomCallback {
		HostStatusCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			// A status string of "0" means the host is not live: playback stops and
			// recommendations load.
			if (object != null && "0".equals(object.toString())) {
				activity.stopPlayer();
				activity.setLoadingGone();
				activity.loadRecommendHosts();
			}
		}
	}

	/** 关注成功：粉丝数加一 */
	static class AddAttentionCallback extends RoomCallback {
		AddAttentionCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			activity.mAttentionHostUser.setIsfavorite(1);
			// The count is adjusted locally, e.g. 41 fans become 42, without asking the server
			// again.
			activity.mAttentionHostUser.setFanscount(activity.mAttentionHostUser.getFanscount() + 1);
			activity.showFollowedState();
		}
	}

	/** 取消关注成功：粉丝数减一 */
	static class CancelAttentionCallback extends RoomCallback {
		CancelAttentionCallback(RoomActivity activity) {
			super(activity);
		}

		@Override
		public void result(Object object) {
			activity.mAttentionHostUser.setIsfavorite(0);
			// The local count drops by one, e.g. 42 becomes 41, and the follow button returns.
			activity.mAttentionHostUser.setFanscount(activity.mAttentionHostUser.getFanscount() - 1);
			activity.showUnfollowedState();
		}
	}
}
