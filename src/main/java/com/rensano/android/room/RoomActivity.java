/*
 * Runs the live-room screen. It enters a host's room, plays the stream into a container, and
 * layers chat, gifts, headlines, broadcasts, red bags and host recommendations over the video.
 * Room state lives in RoomModel. The models broadcast numbered messages, and onMessage maps each
 * handled ID to a small task that calls back into this activity's private methods; most of these
 * tasks are queued through VLScheduler rather than run inline. Listeners, callbacks and tasks are
 * mostly static nested classes that hold the activity and read or write its package-visible
 * fields. onCreate must find views and register message IDs before handleIntent enters the room.
 * onStop, onRestart and onDestroy stop playback, re-enter the room or release models.
 */
package com.rensano.android.room;

import com.rensano.android.utils.AnimationEndListener;
import com.rensano.android.utils.ShowOnStartListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.app.Xiu8VitamioModel;
import com.rensano.android.app.switchs.SwichtsModel;
import com.rensano.android.attention.HostBean;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.dialog.LoginDialog;
import com.rensano.android.listener.OnDBClickListener;
import com.rensano.android.main.MainModel;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.main.event.ActivityRoomListBean;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.noviceguide.Noviceguide;
import com.rensano.android.reward.sign.SignDialog;
import com.rensano.android.room.fluxay.FluxayGBALayout;
import com.rensano.android.room.fluxay.FluxayGBAView;
import com.rensano.android.room.fluxay.FluxayLayout;
import com.rensano.android.room.fluxay.FluxayView;
import com.rensano.android.room.gift.GiftModel;
import com.rensano.android.room.gift.GiftPage;
import com.rensano.android.room.gift.ViewOrigami;
import com.rensano.android.room.gift.gifteffect.DownLoadGifService;
import com.rensano.android.room.gift.gifteffect.GifDownLoadBean;
import com.rensano.android.room.gift.gifteffect.GifGiftModel;
import com.rensano.android.room.gurad.GuardFragment;
import com.rensano.android.room.headlinearea.ControlStringLengthUtils;
import com.rensano.android.room.headlinearea.HeadLineLayout;
import com.rensano.android.room.headlinearea.HeadLineView;
import com.rensano.android.room.headlinearea.RunWayLayout;
import com.rensano.android.room.headlinearea.RunWayView;
import com.rensano.android.room.headlinearea.WorldTalkLayout;
import com.rensano.android.room.headlinearea.WorldTalkView;
import com.rensano.android.room.newbag.NewBagDialog;
import com.rensano.android.room.newbag.TimerTextView_newBag;
import com.rensano.android.room.redbag.RedBagBean;
import com.rensano.android.room.redbag.RedBagDialog;
import com.rensano.android.room.redbag.RedBagModel;
import com.rensano.android.room.redbag.RoomMenu;
import com.galnotec.live.room.vehicle.VehicleLayout;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.SpannableStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.AdapterView;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.rensano.android.dialog.Xiu8Dialog;
import com.rensano.android.room.gift.GiftBean;
import com.rensano.android.room.redbag.RedBagDialogSend;
import io.vov.vitamio.MediaPlayer;

/**
 * Implements View.OnClickListener so the close, back, private-chat, root and new-bag views wired
 * in onCreate all share the single onClick switch below.
 */
@SuppressLint("HandlerLeak")
public class RoomActivity extends Xiu8Activity implements View.OnClickListener
{
    // -- const
    
    public static final String KEY_HOST = "host";
    
    // -- data
    
	boolean isActive = true;
    /**
     * Stays true until the first showPanel call. That call uses it to schedule the one-time
     * auto-hide message that RoomHandler acts on.
     */
    boolean firstShow = true;
    /**
     * Set to a RoomHandler in the constructor. It runs HeadLineRunnable and the auto-hide message,
     * and onDestroy clears everything pending on it.
     */
    Handler uiHandler;
    /**
     * Collects every message whose rTime is at least 1. Each new HeadLineView is given the whole
     * list, not just the newest message.
     */
    private List<ChatMessage> headLineList;

    // -- ui
    
    RelativeLayout rootLayout;        // 根布局
    FluxayLayout fluxayLayout;
    private FluxayGBALayout fluxayGbaLayout;
    VehicleLayout vehicleLayout;
    private HeadLineLayout headLineLayout;
    RunWayLayout runWayLayout;    // 跑马灯
    private WorldTalkLayout worldTalkLayout;
    
    LinearLayout giftBarLayout;

    private RelativeLayout privateChatLayout; // 私聊头部
    private ImageView privateChatButton;      // 返回公聊按钮
    private LinearLayout publicChatLayout;    // 公聊内容页面

    private VLPageFragment privateChatPager;  // 私聊content pager
    private TextView privateChatTitle;        // 私聊标题

    private RedBagDialog redBagDialog;        // 红包
    TextView recommendTitle; // 推荐主播标题

    private TranslateAnimation showAnimation; // 聊天面板动画
    private TranslateAnimation hideAnimation;

    Xiu8VitamioModel videoModel;             // 视频模块
    FrameLayout playerContainer;      // 播放器容器
    private FrameLayout loadingLayout;        // 加载中页面
    private ImageView loadingImage;           // 加载中图片
    
    private LinearLayout giftContainer;   // 礼物容器
    GiftPage giftPage;                        // 礼物页
    
    VLPageFragment mainPager;         // 公聊、观众、档案页面
    ViewOrigami origami;
    
    /**
     * Reset on every handleIntent call. onDestroy reports the current time minus this value as the
     * length of the stay.
     */
    long enterTime;

    LinearLayout recommendLayout;             // 推荐主播
    GridView recommendGrid;                   // 推荐主播列表
    
    private FragmentManager fragmentManager;
    private GuardFragment guardFragment;
    
    ChatEditView chatEditView;                    // 聊天编辑栏
    
    BaoXiangBean treasureBean; // 宝箱Bean
    ChestsDialog chestsDialog; // 宝箱对话框
    
    LinearLayout newBagLayout; // 新人礼包
    TimerTextView_newBag newBagTimer; // 倒计时
    
    private RegisterRemindModel registerRemindModel;
    
    RoomExerciseDialog exerciseDialog; // 房间活动对话框
    private ImageView exerciseImage; // 房间活动按钮
    RoomArchiveFragment archiveFragment;
    AudienceFragment audienceFragment;
    GifImageView giftEffectView;
    GifImageView secondGiftEffectView; // 第二个礼物效果
    GifDrawable giftDrawable;
    /**
     * Declared with package visibility so the nested listener and task classes can reach it
     * through their activity field, like the other unmarked fields here.
     */
    String pendingUrl;

    // status
    
    RoomModel roomModel;
    private Xiu8ImageLoaderModel imageLoaderModel;
    
    VLStatedButtonBar statedButtonBar;        // 控制面板   
    LinearLayout chatEditLayout;              // 聊天编辑框
    RoomUser roomUser;                        // 当前点击者
    RelativeLayout headLineInfoLayout;
    RelativeLayout headLineSlideLayout;
    private TextView headLineText;
    private Animation slideAnimation;
    private ImageView headLineGiftIcon;
    private ImageView slideStartView;
    /**
     * Queue of headlines whose first element is the one on screen. showHeadLines appends to it and
     * HeadLineRunnable pops it. It is created in onCreate, so it is null until then.
     */
    List<ChatMessage> headLineMessages;
    Runnable headLineRunnable;
    /**
     * Starts at 0 and is set to 1 by the first refreshHeadLines call. Both values lead to the same
     * display call afterwards.
     */
    int headLineState;
    /**
     * First read in onCreate. slideInView reads it again from slideStartView when it builds the
     * slide animation, so the animation uses the view's position at that time.
     */
    private float slideStartX;
    
    RoomMenu roomMenu;                        // 控制菜单
    AttentionButton attentionButton;          // 关注按钮
        
    // panel
    
    RelativeLayout chatPanel;
    private ImageView closeButton;            // 关闭按钮
    TextView hostNameText; // 主播名称控件
    TextView hostIdText; // 主播id号
	/**
	 * True between showPanel and hidePanel. RoomHandler checks it so the delayed auto-hide does
	 * nothing if the user already closed the panel.
	 */
	boolean panelOpen;
    // toolbar
    
    LinearLayout toolbarLayout;
    private ImageView backButton;             // 关闭按钮
    
    /**
     * Broadcast-bar messages, only ever appended to here. Each new RunWayView receives the whole
     * list, and WorldTalkGoneListener uses a non-empty list to bring the run-way bar back.
     */
    private List<ChatMessage> runWayList;
    
    /**
     * The recommend grid's adapter is built over this exact list. RecommendHostsCallback refills
     * it in place so a clicked grid position indexes the same hosts.
     */
    List<HostBean> recommendHosts;

    //-------------------------------------------------------------------------------------------------------------------------

    private OnDBClickListener doubleClickListener;

    //-------------------------------------------------------------------------------------------------------------------------
    
    public RoomActivity()
    {
    	// Collections, the archive listener and the handler are created at construction. This
    	// happens before onCreate, where the listener is attached and where the first messages may
    	// need these objects.
    	headLineList = new ArrayList<>();
        runWayList = new ArrayList<>();
        
        recommendHosts = new ArrayList<HostBean>();
        doubleClickListener = new ArchiveDoubleClickListener(this);
    	// The no-argument Handler constructor binds to the looper of the constructing thread. For
    	// an activity that the system instantiates, this is the main thread.
    	uiHandler = new RoomHandler(this);
    }

    final void showNoviceAttention()
    {
        // The attention guide is scheduled (delay 500, type 2) only when NoviceGuidanceUtils
        // reports it is still due. The guide itself is shown by NoviceAttentionTask on the UI
        // thread.
        if (NoviceGuidanceUtils.isHomeRecommendAttention(this))
        {
            VLScheduler.instance.schedule(500, 2, new NoviceAttentionTask(this));
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    // 更新宝箱
    private void updateTreasure(JSONObject object)
    {
        // The parsed bean is stored even when no dialog is open, so a chests dialog opened later
        // can read the latest progress. If parsing yields null, an open dialog keeps its old
        // figures.
        treasureBean = JsonParseUtils.json2Obj(object.toString(), BaoXiangBean.class);
        if (chestsDialog != null && chestsDialog.isShowing())
        {
            if (treasureBean != null)
            {
                chestsDialog.updateUI(treasureBean);
            }
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    // logic 第三方登陆
    
    // 处理启动意图，支持通过外部链接进入房间
    private void handleIntent(Intent intent)
    {
        // Reset here rather than in onCreate so that onNewIntent, which also calls this method,
        // restarts the stay timer for the new room.
        enterTime = System.currentTimeMillis();
        // A VIEW intent means the room was opened from a link. Host and room IDs come from the
        // URI's hostid and roomid query parameters instead of the serialized extra.
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW))
        {
            Uri uri = intent.getData();
            HostBean host = new HostBean();
            host.userId = uri.getQueryParameter("hostid");
            host.roomId = uri.getQueryParameter("roomid");
            // The room is entered before the link login completes. On success TiebaLoginCallback
            // calls refreshRoom, which re-enters the same host so the session uses the new login.
            enterRoom(host);
            
            UserModel userModel = getModel(UserModel.class);
            userModel.loginFromTieba(
            						 uri.getQueryParameter("openid"), 
            						 uri.getQueryParameter("username"),
                                     new TiebaLoginCallback(this, this, 0)
                                    );
            
        }
        else
        {
            // Normal entry: reads back the HostBean that getStartIntent stored under KEY_HOST.
            enterRoom((HostBean)intent.getSerializableExtra(KEY_HOST));
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    final void slideInView(View view, int showTime)
    {
        // The TranslateAnimation is built once and then reused. It runs from the screen's right
        // edge (x = screen width) to slideStartX, with no vertical movement.
        if (slideAnimation == null)
        {
            slideStartX = slideStartView.getLeft();
            slideAnimation =
            new TranslateAnimation(
            					   VLDensityUtils.getScreenWidth(),
            					   slideStartX,
                                   0, 
                                   0
                                  );
        }
        // Animation durations are in milliseconds, so each headline takes one second to slide in.
        // The listener is replaced on every call so it gets the current view.
        slideAnimation.setDuration(1000);
        // The listener receives the view being slid; showTime is passed along but
        // SlideInAnimationListener does not store it.
        slideAnimation.setAnimationListener(new SlideInAnimationListener(this, showTime, view));
        view.setAnimation(slideAnimation);
        slideAnimation.start();
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    // 进入房间
    private void enterRoom(HostBean host)
    {
    	// Resets the toolbar to its first tab (public chat) and shows the loading overlay before
    	// the model starts entering. This way the UI for the previous room is cleared first,
    	// whether entry comes from an intent, a recommendation click or RestartTask.
    	statedButtonBar.setChecked(0);
    	setLoadingVisible();
    	
    	// Broadcasts the same "FANS_CLEAR" payload under two message IDs, with null data, so
    	// listeners on either ID drop fan data from the previous room.
    	broadcastMessage(983044, "FANS_CLEAR", null);
    	broadcastMessage(983106, "FANS_CLEAR", null);
        
        roomModel.enterRoom(host);
    }
    
    // 显示头部公告
    private void showWorldTalk(ChatMessage message)
    {
        // A world broadcast takes the top bar from the run-way bar. WorldTalkGoneListener gives
        // the bar back once the broadcast layout goes away.
        worldTalkLayout.setVisibility(View.VISIBLE);
        runWayLayout.setVisibility(View.GONE);

        WorldTalkView view = new WorldTalkView(this);
        view.setWorldTalkData(message);
        worldTalkLayout.addChild(view);
    }

    //-------------------------------------------------------------------------------------------------------------------------
    // logic 动图
    
    // 显示礼物动图
    private void showGiftEffect(GifDownLoadBean bean)
    {
    	try
    	{
	    	// The view is made visible first, then given a GifDrawable read from the downloaded
	    	// local file. The listener added to it plays the next queued effect or hides the view
	    	// when playback completes.
	    	giftEffectView.setVisibility(View.VISIBLE);
	    	giftDrawable=new GifDrawable(bean.localUrl);
	    	giftEffectView.setImageDrawable(giftDrawable);
	    	giftDrawable.addAnimationListener(new GiftEffectAnimationListener(this));
    	}
    	catch (IOException e)
    	{
    		e.printStackTrace();
    	}
    }

    
    //-------------------------------------------------------------------------------------------------------------------------
    
    // 红包动画后得数据
    private void showRedBagResult(RedBagBean bagBean)
    {
        // actType "info" opens the red-bag dialog, created lazily if onStop or earlier code has
        // not made one yet. "award" shows the grab result as a toast. Any other actType does
        // nothing.
        if ("info".equals(bagBean.actType))
        {
            if (redBagDialog == null)
            {
                redBagDialog = new RedBagDialog(this);
            }
            redBagDialog.showDialog();
        }
        else if ("award".equals(bagBean.actType))
        {
            String message = null;
            if (bagBean.awardMsg != null)
            {
                // Only the first award entry is read. When its tLx is "x", the toast reports its
                // xiubi amount; for example, xiubi 50 gives a message containing 50. Any other tLx
                // gives an empty toast text.
                if ("x".equals(bagBean.awardMsg.get(0).tLx))
                {
                    message = ("恭喜! 抢到" + bagBean.awardMsg.get(0).xiubi + "秀币");
                }
                else
                {
                    message = "";
                }
            }
            else
            {
                // A null awardMsg means nothing was won, so the "too slow" message is shown.
                message = "很遗憾,手慢了!";
            }
            showToast(message);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    private void showConfirmDialog(Object message)
    {
        // A single-button notice: the cancel label is an empty string and NoticeConfirmListener
        // dismisses the dialog on either button. The message object is converted with toString, so
        // the caller must not pass null.
        DialogUtils.createConfirmDialog(
									    this,
									    "秀吧提示",
									    message.toString(),
									    "确定",
									    "",
									    new NoticeConfirmListener(this)
                                       ).show();
    }

    // 显示错误信息并退出房间
    private void exitWithMessage(String error)
    {
        String message = null;
        // A null error becomes an empty toast. Otherwise the text goes through stringUnicodeEncode
        // before display, as the other server strings here do.
        if (error != null)
        {
            message = VLTextUtils.stringUnicodeEncode(error);
        }
        else
        {
            message = "";
        }
        showToast(message);
        
        // Playback is stopped before finish so the stream does not keep running while the activity
        // winds down. The exit uses the room slide-down animation with no enter animation (0).
        videoModel.stop();
        finish();
        overridePendingTransition(0, R.anim.room_slide_down);
    }

    // 发送红包
    final void sendRedBag2(String actfrom, String bagType, String confirm)
    {
    	RoomModel roomModeln = Xiu8Application.instance().getModel(RoomModel.class);
    	HostBean host = roomModeln.getHost();
        if (host != null)
        {
        	// Rooms without their own roomId fall back to the host's userId. When there is no
        	// current host, nothing is sent and no toast appears.
        	String roomId = VLTextUtils.isEmpty(host.roomId) ? host.userId : host.roomId;
        	String userId = getModel(UserModel.class).getUserInfo().userId;
        	
            RedBagModel redBagModel =Xiu8Application.instance().getModel(RedBagModel.class);
            // The three arguments are forwarded unchanged, together with the logged-in user's ID;
            // SendRedBagCallback toasts the result.
            redBagModel.sendRedBag(roomId, actfrom, bagType, confirm, userId, new SendRedBagCallback(this, this, 0));
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
	private void showHeadLines(List<ChatMessage> message)
    {
        // The runnable is created lazily and then reused, so removeCallbacks below can cancel the
        // exact instance that is pending on uiHandler.
        if (headLineRunnable == null)
        {
            headLineRunnable = new HeadLineRunnable(this);
        }

        headLineMessages.addAll(message);
        // A size of one means the queue was empty, so the new headline starts at once. It is
        // shown, scheduled to advance after its show time plus 2000 ms, and slid in.
        if (headLineMessages.size() == 1)
        {
            showHeadLine(headLineMessages.get(0));
            uiHandler.postDelayed(headLineRunnable, roomModel.getHeadLineShowTime(headLineMessages.get(0)) + 2000);
            slideInView(headLineSlideLayout, roomModel.getHeadLineShowTime(headLineMessages.get(0)));
        }
        else
        {
            // A non-empty queue is cut back to a single new headline, which replaces the current
            // one at once. Example: with A showing and [B] added, the queue [A,B] becomes [B] and
            // B is shown. With [B,C] added, the queue [A,B,C] becomes [B], because the loop's i--
            // removal drops C.
            for (int i = 0; i < headLineMessages.size(); i++)
            {
                if (i == 0)
                {
                    // Cancels the pending advance for the old head before removing it. Otherwise
                    // HeadLineRunnable would fire early and pop the headline that replaced it.
                    uiHandler.removeCallbacks(headLineRunnable);
                    headLineMessages.remove(0);
                    showHeadLine(headLineMessages.get(i));
                    uiHandler.postDelayed(headLineRunnable, roomModel.getHeadLineShowTime(headLineMessages.get(i)) + 2000);
                    slideInView(headLineSlideLayout, roomModel.getHeadLineShowTime(headLineMessages.get(i)));
                }
                else
                {
                    headLineMessages.remove(i--);
                }
            }
        }
    }
    
    private void showFluxay(JSONObject object)
    {
    	
    	// Every call adds a new FluxayView to the layout. This method itself never removes views.
    	FluxayView view = new FluxayView(this);
        view.setFluxayData(object);
        fluxayLayout.addView(view);
    }

    // 显示菜单
    private void setMenuVisible(boolean show)
    {
        if (show)
        {
            roomMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            roomMenu.setVisibility(View.GONE);
        }

    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    private boolean checkLoginForAction(int types)
    {
        boolean showLogin = false;
        // 未登录 弹出登录
        if (roomModel.getUser() == null)
        {
        	// Returns true when the user is not logged in and a login dialog has been shown;
        	// callers then skip the action. Type 0 logs a gift source, type 1 logs a chat source,
        	// and any other type (2 is used elsewhere) shows the dialog without a census event.
        	showLogin = true;
            if (types == 0)
            {
                Utils_CensusBAndU.censusBAndU(this, "from_gift");
            }
            else if (types == 1)
            {
                Utils_CensusBAndU.censusBAndU(this, "from_chat");
            }
            DialogUtils.createLoginDialog(this).show();
        }
        return showLogin;
    }
    
    // 播放视频
    final void startPlayer()
    {
        // Starts playback of the model's current host and play URL into playerContainer.
        // Message983153Task and RefreshOnStartTask call it once the model has a URL or the screen
        // is active again.
        videoModel.start(roomModel.getHost(), roomModel.getPlayUrl(), playerContainer);
    }
    
    // 统计聊天菜单
    private void censusChatMenu(int types)
    {
        // Receives a main-pager page index from MainPageChangedListener: 0, 1 and 2 each log their
        // own event, and any other index logs nothing.
        if (types == 0)
        {
            Utils_CensusBAndU.censusBAndU(this, "room_chat_menu");
        }
        else if (types == 1)
        {
            Utils_CensusBAndU.censusBAndU(this, "room_chat_private_menu");
        }
        else if (types == 2)
        {
            Utils_CensusBAndU.censusBAndU(this, "room_chat_members_menu");
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    // 显示走马灯
    private void showRunWay(ChatMessage message)
    {
        // The run-way bar is shown only when no world broadcast is visible. If a broadcast is up,
        // the run-way view is still added and appears once WorldTalkGoneListener reveals the bar.
        if (worldTalkLayout.getVisibility() == View.VISIBLE)
        {
            runWayLayout.setVisibility(View.GONE);
            worldTalkLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            runWayLayout.setVisibility(View.VISIBLE);
            worldTalkLayout.setVisibility(View.GONE);
        }
        
        // The message is appended before the view is built, so the new RunWayView receives every
        // run-way message so far, including this one.
        runWayList.add(message);
        RunWayView view = new RunWayView(this);

        view.setRunWayData(runWayList);
        runWayLayout.addView(view);
    }
    
    // 新手任务奖励提示
    private void showNoviceTip(JSONObject response)
    {

        // amount is read as a string and converted to an integer. A positive amount with feature
        // code ngtChat or ngtGift (case-insensitive) opens the matching success popup, and -1
        // shows the quota-full toast. Zero, other negatives, or a positive amount with another
        // code do nothing.
        int amount = VLNumberUtils.valueOf2Integer(JsonParseUtils.getString(response, "amount"));
        String featureCode = JsonParseUtils.getString(response, "fc");
        // 新手奖励
        if (amount > 0 && "ngtChat".equalsIgnoreCase(featureCode))
        {
            Noviceguide.getInstanceNoviceguide().createChatSuccessPopWindow(this, rootLayout);
        }
        // 送出礼物
        else if (amount > 0 && "ngtGift".equalsIgnoreCase(featureCode))
        {
            Noviceguide.getInstanceNoviceguide().createSendGiftSuccessPopWindow(this, rootLayout);
        }
        // 表示名额已满
        else if (amount == -1)
        {
            showToast("今日名额已满，明日再来吧");
        }
    }

    // 显示提示对话框
    private void showConfirmText(String content)
    {
        DialogUtils.createConfirmDialog(
									    this,
									    "秀吧提示",
                                        content,
									    "确定",
									    "",
									    new TextConfirmListener(this)
                                       ).show();
    }

	// 打开聊天面板
    final void showPanel()
    {
        // Both the panel and the toolbar become visible before the slide-down animation starts,
        // because the hide path sets both to GONE.
        chatPanel.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        chatPanel.startAnimation(showAnimation);
        // Only the first opening posts message 1 with a 5000 ms delay. RoomHandler then closes the
        // panel if it is still open.
        if (firstShow)
        {
            uiHandler.sendEmptyMessageDelayed(1, 5 * 1000);
            firstShow = false;
        }
        // The headline info bar is hidden while the panel is open. This uses INVISIBLE, so it
        // keeps its layout space.
        if (headLineInfoLayout.isShown())
        {
            headLineInfoLayout.setVisibility(View.INVISIBLE);
        }
        // panelOpen is set last; onClick on the root layout reads it to choose between showPanel
        // and hidePanel.
        guardFragment.setVisibility(View.VISIBLE);
        panelOpen = true;
    }
    
    // 按停留时间显示头条或跑马灯
    private void showMessage(ChatMessage message)
    {
        // The rTime threshold decides the destination. For example, rTime 3 adds the message to
        // the headline list, and rTime 0 sends it down the same run-way path as showRunWay.
        if (message.rTime >= 1)
        {
            headLineList.add(message);
            HeadLineView view = new HeadLineView(this);
            view.setHeadLineData(headLineList);
            headLineLayout.addView(view);
        }
        else
        {
            // The same world-broadcast precedence and list-append order as in showRunWay.
            if (worldTalkLayout.getVisibility() == View.VISIBLE)
            {
                runWayLayout.setVisibility(View.GONE);
                worldTalkLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                runWayLayout.setVisibility(View.VISIBLE);
                worldTalkLayout.setVisibility(View.GONE);
            }

            runWayList.add(message);
            RunWayView view = new RunWayView(this);

            view.setRunWayData(runWayList);
            runWayLayout.addView(view);
        }
    }
    
    // 礼物被送出
    private void showGiftSuccess(String message)
    {
        showGiftToast(message);
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    // 被踢
    private void showKickedDialog(JSONObject response)
    {
        // The kicked user's ID is kept for KickedConfirmListener, which removes that user from the
        // audience only when the confirm button is pressed.
        String messgae = JsonParseUtils.getString(response, "msg");
        final String uid = JsonParseUtils.getString(response, "kitedUid");

        DialogUtils.createConfirmDialog(
									    this,
									    "秀吧提示",
                                        messgae,
									    "确定",
									    "",
									    new KickedConfirmListener(this, uid)
                                       ).show();
    }
 
  //-------------------------------------------------------------------------------------------------------------------------

    final void hidePanel()
    {
        // The flag is cleared before the animation, so a tap during the 250 ms hide already counts
        // as closed. HidePanelAnimationListener sets the views to GONE when the animation ends.
        panelOpen = false;
        chatPanel.startAnimation(hideAnimation);
        guardFragment.setVisibility(View.GONE);
        // The red-bag guide appears only when the pager is on page 0 and the menu holds the
        // red-bag item added by Message983141Task. isCanShowNovice also dismisses any open login
        // dialog as a side effect.
        if (isCanShowNovice() && roomMenu.contains(R.drawable.room_btn_redpack_off))
        {
            Noviceguide.getInstanceNoviceguide().createRedBagNovicePopWindow(this, roomMenu);
        }
    }

    private void showHeadLine(ChatMessage message)
    {
        // Hidden only for rTime values below 1 other than -1. For example, 0 hides the bar, while
        // -1 and 2 show it.
        if (message.rTime != -1 && message.rTime < 1)
        {
            headLineInfoLayout.setVisibility(View.GONE);
        }
        else
        {
	        headLineInfoLayout.setVisibility(View.VISIBLE);
	        // Sender, receiver and gift names are each decoded with stringUnicodeEncode and then
	        // cut with ControlStringLengthUtils at the SIX setting before being joined into the
	        // line.
	        String senderName = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.fuo.unn), ControlStringLengthUtils.SIX);
	        String receiverName = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.ruo.unn), ControlStringLengthUtils.SIX);
	        String giftName = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.gn), ControlStringLengthUtils.SIX);
	        headLineText.setText(senderName + " 给 " + receiverName + " 送了 " + message.n + "个" + giftName);
	        // The icon is loaded only when sUrl is non-empty (isEmpty also treats null as empty).
	        // Otherwise the previous headline's icon stays in the view.
	        if (message.sUrl != null && !TextUtils.isEmpty(message.sUrl))
	        {
	            imageLoaderModel.displayImage(Xiu8ImageUrlUtils.getGiftUrl(message.sUrl), headLineGiftIcon);
	        }
        }
    }
    
    private void showFluxayGba(JSONObject object)
    {
        // Like showFluxay, but for the GBA layout. Each call adds one more view to
        // fluxayGbaLayout.
        FluxayGBAView view = new FluxayGBAView(this);
        view.setFluxayData(object);
        fluxayGbaLayout.addView(view);
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    final void refreshHeadLines()
    {
        // The first call only sets headLineState to 1. Both branches then hand the model's
        // buffered headlines to showHeadLines when there are any.
        if (headLineState == 1)
        {
            if (roomModel.getHeadLine().size() > 0)
            {
                showHeadLines(roomModel.getHeadLine());
            }
        }
        else
        {
            headLineState = 1;
            if (roomModel.getHeadLine().size() > 0)
            {
                showHeadLines(roomModel.getHeadLine());
            }
        }
        // The buffer is cleared after showHeadLines has copied the entries into headLineMessages
        // with addAll, so clearing it here loses no headline already queued.
        roomModel.clearHeadMessage();
    }

    
    //-------------------------------------------------------------------------------------------------------------------------

    private void sendChat(String message)
    {
        // An empty or null message only shows a toast; nothing is sent.
        if (TextUtils.isEmpty(message))
        {
            showToast("发言不能为空");
        }
        else
        {
            // With no roomUser selected, the target is the empty string, which sends to the room.
            // Otherwise it is that user's uid as a string.
            String toUserId = "";
            
            if (roomUser != null)
            {
                toUserId = "" + roomUser.uid;
            }
                
            // Sending to yourself is refused. The comparison is against the model's current user
            // ID.
            if (toUserId.equals(roomModel.getUserId()))
            {
                showToast("您不能与自己聊天");
            }
            else
            {
                // The boolean passed to the model is true only when the main pager is on page 0,
                // the public-chat page.
                if (mainPager.getPagePosition() == 0)
                {
                    roomModel.sendMessage(message, toUserId, true);
                }
                else
                {
                    roomModel.sendMessage(message, toUserId, false);
                }

                // The keyboard is hidden only when some view holds focus.
                if (getCurrentFocus() != null)
                {
                    hideKeyboard();
                }
            }
        }
    }
    
	private void refreshRoom()
	{
		// Re-entering the room is deferred: RestartTask runs after a delay of 500 (type 0) and
		// re-enters with whatever host the model holds at that time.
		VLScheduler.instance.schedule(
							          500,    
							          0, 
							          new RestartTask(this)
                                     );
	}

    //-------------------------------------------------------------------------------------------------------------------------

    // 显示礼物页
    final void showGiftPage()
    {
        // The keyboard is hidden before the page opens. The GiftPage is created and added to
        // giftContainer only the first time; later calls reuse it and the listener set on
        // creation.
        hideKeyboard();
        if (giftPage == null)
        {
            giftPage = new GiftPage(this);
            giftContainer.addView(giftPage);
            giftPage.setOnGiftSendClickListener(new GiftSendClickListener(this));
        }
        giftPage.setVisibility(View.VISIBLE);
        giftPage.showGiftPage();
        Utils_CensusBAndU.censusBAndU(this, "gift_click");
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
	public static final Intent getStartIntent(Context context, HostBean host)
    {
        // The host is stored under KEY_HOST, which handleIntent reads back for non-link entries,
        // so HostBean has to be Serializable.
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(KEY_HOST, host);
        return intent;
    }

    // 初始化聊天面板动画
    private void initAnimations()
    {
        // The open animation slides the panel down from 40 dp above its place to its place in 250
        // ms, at a linear rate. The close animation is its exact reverse.
        showAnimation =
        new TranslateAnimation(
        					   0, 
        					   0,
                               -VLDensityUtils.dip2px(40), 
                               0
                              );
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(250);

        hideAnimation =
        new TranslateAnimation(
        					   0, 
        					   0,
                               0, 
                               -VLDensityUtils.dip2px(40)
                              );
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(250);

        // Only the close animation has a listener; it sets the panel and toolbar to GONE once they
        // have slid away.
        hideAnimation.setAnimationListener(new HidePanelAnimationListener(this));
    }
    
	//-------------------------------------------------------------------------------------------------------------------------

    // 加载推荐主播
    private void loadRecommendHosts()
    {
        Utils_CensusBAndU.censusBAndU(this, "star_online");
        // The next-live-time request runs on every call. The recommended host list is fetched only
        // when the layout was not yet visible, and the layout is made visible before the request,
        // so repeated calls do not fetch it again.
        roomModel.getHostNextLiveTime(new NextLiveTimeCallback(this, this, 0));
        if (recommendLayout.getVisibility() != View.VISIBLE)
        {
            recommendLayout.setVisibility(View.VISIBLE);
            MainModel mainModel = getModel(MainModel.class);
            mainModel.refreshRecommendHosts(new RecommendHostsCallback(this, this, 0));
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        // Each back press closes one layer, in this order: gift page, emotion panel, guard
        // fragment. Only when none is open does it stop playback and leave with the slide-down
        // animation.
        if (giftPage != null && giftPage.isShown())
        {
            giftPage.setVisibility(View.GONE);
        }
        else if (chatEditView.currentState())
        {
            chatEditView.hideEmotionView();
        }
        else if (guardFragment.isVisible())
        {
            guardFragment.setVisibility(View.GONE);
        }
        else
        {
            videoModel.stop();
            finish();
            overridePendingTransition(0, R.anim.room_slide_down);
            super.onBackPressed();
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view)
    {
        // The close and back buttons do the same thing: stop playback, finish, slide down and log
        // the same close event.
        switch (view.getId())
        {
        case R.id.close_button:
            videoModel.stop();
            finish();
            overridePendingTransition(0, R.anim.room_slide_down);
            Utils_CensusBAndU.censusBAndU(this, "close_click");
            break;
        case R.id.back_button:
            videoModel.stop();
            finish();
            overridePendingTransition(0, R.anim.room_slide_down);
            Utils_CensusBAndU.censusBAndU(this, "close_click");
            break;

        // Leaving private chat restores the public layout, hides the edit bar and jumps without
        // animation to main-pager page 2, the archive fragment in the order set in onCreate.
        case R.id.private_button:
            publicChatLayout.setVisibility(View.VISIBLE);
            privateChatLayout.setVisibility(View.GONE);
            privateChatPager.setVisibility(View.GONE);
            chatEditLayout.setVisibility(View.GONE);
            mainPager.gotoPage(2, false);
            break;
        // A tap on the root layout first closes the emotion panel if it is open. Otherwise it
        // hides the keyboard and toggles the chat panel according to panelOpen.
        case R.id.root_layout:
            if (chatEditView.currentState())
            {
                chatEditView.hideEmotionView();
            }
            else
            {
                hideKeyboard();
                if (panelOpen)
                {
                    hidePanel();
                }
                else
                {
                    showPanel();
                }
            }
            break;
        case R.id.ll_new_bag:
            // The new-user gift needs a logged-in user; otherwise the login dialog opens. With no
            // new-bag data from the model, a tap does nothing.
            if (getModel(UserModel.class).getUserInfo() != null)
            {
                if (roomModel.getNewBagData() != null)
                {
                    // While the countdown runs, only a toast is shown. After it stops,
                    // NewBagDialog opens with the model's data, and NewBagCallback claims that
                    // round.
                    if (newBagTimer.isRun())
                    {
                        showToast("倒计时结束后可领取超值奖励哦!");
                    }
                    else
                    {
                        NewBagDialog dialog = new NewBagDialog(
															   this, 
															   roomModel.getNewBagData(), 
															   new NewBagCallback(this)
                                                              );
                        dialog.show();
                    }
                }
            }
            else
            {
                DialogUtils.createLoginDialog(this).show();
            }
            break;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        NoviceGuidanceUtils.setInRoom(this);
        // Keeps the screen on for as long as the room window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.room_activity);
        
        // The player listener is attached before any room is entered, so prepare, start, error and
        // complete callbacks reach this activity from the first play onward. onDestroy clears it.
        videoModel = getModel(Xiu8VitamioModel.class);
        videoModel.setListener(
							   new VideoPlayerListener(this)
                              );

        fragmentManager = getSupportFragmentManager();
        // The guard panel is a fragment declared in the layout and looked up through the support
        // fragment manager. showPanel, hidePanel and onBackPressed toggle its visibility.
        guardFragment = (GuardFragment) fragmentManager.findFragmentById(R.id.guard_fragment);
        
        roomModel = getModel(RoomModel.class);
        playerContainer = (FrameLayout)findViewById(R.id.player_container);
        
        imageLoaderModel = getModel(Xiu8ImageLoaderModel.class);
        mainPager = (VLPageFragment) findViewById(R.id.main_page);
        statedButtonBar = (VLStatedButtonBar) findViewById(R.id.tool_bar);

        // 编辑栏布局与聊天编辑控件是同一个视图
        chatEditLayout = (LinearLayout) findViewById(R.id.ll_edit);
        chatEditView = (ChatEditView) findViewById(R.id.ll_edit);
        origami = chatEditView.getViewOrigami();
        chatEditView.setChatEditViewClickListener(new ChatEditClickListener(this));

        headLineInfoLayout = (RelativeLayout) findViewById(R.id.include_head_line);
        headLineText = (TextView) findViewById(R.id.tv_head_line_text);
        headLineGiftIcon = (ImageView) findViewById(R.id.iv_head_line_gift_pic);
        slideStartView = (ImageView) findViewById(R.id.iv_slide_start_view);
        headLineSlideLayout = (RelativeLayout) findViewById(R.id.rl_head_line_slide_layout);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        
        rootLayout.setOnClickListener(this);
        
        chatPanel = (RelativeLayout) findViewById(R.id.room_content_layout);
        toolbarLayout = (LinearLayout) findViewById(R.id.room_toolbar_layout);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        fluxayLayout = (FluxayLayout) findViewById(R.id.fluxay_layout);
        fluxayGbaLayout = (FluxayGBALayout) findViewById(R.id.fluxay_gba_layout);
        vehicleLayout = (VehicleLayout)findViewById(R.id.vehicle_layout);
        headLineLayout = (HeadLineLayout)findViewById(R.id.head_line_layout);
        runWayLayout = (RunWayLayout) findViewById(R.id.run_way_layout);
        worldTalkLayout = (WorldTalkLayout) findViewById(R.id.world_talk_layout);
        worldTalkLayout.setWhenGoneListener(new WorldTalkGoneListener(this));
        
        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);

        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        loadingImage = (ImageView) findViewById(R.id.loading_image);

        giftContainer = (LinearLayout) findViewById(R.id.ll_gift_icon);

        privateChatLayout = (RelativeLayout) findViewById(R.id.private_chat_layout);
        privateChatLayout.setVisibility(View.GONE);
        privateChatButton = (ImageView) findViewById(R.id.private_button);
        privateChatButton.setOnClickListener(this);
        publicChatLayout = (LinearLayout) findViewById(R.id.public_chat_layout);

        privateChatPager = (VLPageFragment) findViewById(R.id.private_chat_page);
        privateChatTitle = (TextView) findViewById(R.id.private_chat_title);

        hostNameText = (TextView) findViewById(R.id.tv_host_name);
        hostIdText = (TextView) findViewById(R.id.tv_host_id);
        attentionButton = (AttentionButton) findViewById(R.id.attention_button_room);

        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        recommendGrid = (GridView) findViewById(R.id.gv_recommend);
        recommendTitle = (TextView) findViewById(R.id.tv_recommend);

        giftEffectView = (GifImageView)findViewById(R.id.gif_image_view);
        secondGiftEffectView=(GifImageView)findViewById(R.id.gif_image_view_second);
        
        newBagLayout = (LinearLayout) findViewById(R.id.ll_new_bag);
        newBagTimer = (TimerTextView_newBag) findViewById(R.id.tv_new_bag_timer);
        newBagLayout.setOnClickListener(this);
        newBagLayout.setVisibility(View.GONE);
        
        roomMenu = (RoomMenu) findViewById(R.id.menu_bar);
        
        // The invite item is added to the menu only when the BAOXIAO_FLAGE switch is on.
        if (SwichtsModel.getSwitichFlag(SwichtsModel.BAOXIAO_FLAGE))
        {
            roomMenu.addItem(R.drawable.room_btn_invitequestion,
                             new RoomMenuItemListener(this));
        }
        
        attentionButton.setOnAttentionButtonClickListener(new AttentionClickListener(this));
        // Read here, before any layout pass has happened. slideInView reads the position again
        // when it first builds its animation.
        slideStartX = slideStartView.getLeft();
        headLineMessages = new ArrayList<>();
        statedButtonBar.setStatedButtonBarDelegate(
								        		   new ToolBarDelegate(this)
								                  );

        archiveFragment = RoomArchiveFragment.newInstance();
        audienceFragment = AudienceFragment.newInstance();

        archiveFragment.setOnClickListener(doubleClickListener);
        // Page order matters: toolbar and page-change mappings elsewhere assume 0 is public chat,
        // 1 is the audience and 2 is the archive.
        mainPager.setPages(
					        new VLFragmentInPager[] 
      						{
					            PublicChatFragment.newInstance(),
					            audienceFragment,
					            archiveFragment
      						}
      	                  );
        // The private-chat pager has a single page and starts hidden; showChatPrivate reveals it.
        mainPager.gotoPage(0, false);
        
        privateChatPager.setPages(
        							new VLFragmentInPager[] 
        							{
        							  PrivateChatFragment.newInstance()
        							}
                                 );
        privateChatPager.setVisibility(View.GONE);

        // Keeps the toolbar in step with swipes. MainPageChangedListener maps pages back to
        // toolbar indexes around the private-chat tab.
        mainPager.setPageChangedListener(
							        	 new MainPageChangedListener(this)
						        	    );

        //-------------------------------------------------------------------------------------------------------------------------
        // 注册消息
        registerMessageIds(983042);
        // Registration happens before handleIntent enters the room, so messages the model sends
        // during entry reach onMessage.
        registerMessageIds(983041);
        registerMessageIds(983043);
        registerMessageIds(983045);
        registerMessageIds(983046);
        registerMessageIds(983047);
        registerMessageIds(983048);
        registerMessageIds(983057);
        registerMessageIds(983059);
        registerMessageIds(983060);
        registerMessageIds(983058);
        registerMessageIds(983077);
        registerMessageIds(983080);
        registerMessageIds(983079);
        registerMessageIds(983095);
        registerMessageIds(983096);
        registerMessageIds(983097);
        registerMessageIds(983108);
        registerMessageIds(983109);
        registerMessageIds(983113);
        registerMessageIds(983111);
        registerMessageIds(983112);
        registerMessageIds(983122);
        registerMessageIds(983123);
        registerMessageIds(983125);
        registerMessageIds(983128);
        registerMessageIds(983129);
        registerMessageIds(983136);
        registerMessageIds(983137);
        registerMessageIds(983138);
        registerMessageIds(983139);
        registerMessageIds(983141);
        registerMessageIds(983143);
        registerMessageIds(983144);
        registerMessageIds(983152);
        registerMessageIds(983153);
        registerMessageIds(983145);
        registerMessageIds(983154);
        registerMessageIds(983155);
        registerMessageIds(983156);
        registerMessageIds(983157);
        registerMessageIds(983159);
        
        giftBarLayout = (LinearLayout) findViewById(R.id.fl_chat_gift_bar);

        // The panel animations are built before any click can call showPanel or hidePanel.
        initAnimations();

        // handleIntent runs after all views are bound because enterRoom uses the toolbar, the
        // loading overlay and the recommend layout. The online-dialog and room-activity setup
        // follow it.
        handleIntent(getIntent());
        onLineDialogInit();
        roomExerciseInit();
        //-------------------------------------------------------------------------------------------------------------------------
        redBagDialog = new RedBagDialog(this);

        // Gives RoomModel the bean collection held by GifGiftModel, so the room model can look up
        // downloaded gift effects.
        roomModel.mDownBeanMap= getModel(GifGiftModel.class).getBeanList();
    }

    @Override
    protected void onDestroy()
    {
        // The stay duration is reported only if a host was set. It is measured from enterTime, the
        // last time handleIntent ran.
        Utils_CensusBAndU.censusBAndU(this, "room_quit");
        if (roomModel.getHost() != null)
        {
            CensusHttpModel model = getModel(CensusHttpModel.class);
            model.sendRoomQuit(roomModel.getHostUserId(), System.currentTimeMillis() - enterTime);
        }
        // Leaves the room in the model before the remind model, Tencent resources and the GIF
        // download service are released.
        roomModel.exitRoom();
        if (registerRemindModel != null)
        {
        	registerRemindModel.exitRoom();
        }
        if (UserModel.mTencent != null)
        {
            UserModel.mTencent.releaseResource();
        }
        stopService(new Intent(RoomActivity.this, DownLoadGifService.class));  //关闭服务
        // A null token removes every pending callback and message. This cancels HeadLineRunnable
        // and the auto-hide message so they cannot touch the views after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        // Detaches this activity from the shared player model so late player callbacks do not call
        // into a destroyed activity.
        videoModel.setListener(null);
        super.onDestroy();
    }
    
    public void onLineDialogInit()
    {
        // The periodic login reminder exists only when the ROOM_ONLINEDIALOG switch is on;
        // otherwise registerRemindModel stays null, which onDestroy checks for. The second
        // argument is 30 * 1000, that is 30000.
        if (SwichtsModel.getSwitichFlag(SwichtsModel.ROOM_ONLINEDIALOG))
        {
        	registerRemindModel = Xiu8Application.instance().getModel(RegisterRemindModel.class);
        	
        	registerRemindModel.enterRoom(new RegisterRemindCallback(this), 30 * 1000);
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onMessage(int message, final Object response)
    {

        // Dispatches on the message ID. Most branches wrap the work in a task scheduled on
        // VLScheduler with delay 0 and type 0. Branches 983058, 983128 and 983159 act directly in
        // this method, and IDs with no branch are ignored.
        if (message == 983047)
        {
            VLScheduler.instance.schedule(
								          0, 
								          0, 
								          new Message983047Task(this)
                                         );
        }
        else if (message == 983042)
        {
            VLScheduler.instance.schedule(
								          0, 
								          0, 
								          new Message983042Task(this)
                                         );
        }
        else if (message == 983043)
        {
            VLScheduler.instance.schedule(
								          0, 
								          0, 
								          new Message983043Task(this, response)
                                         );
        }
        else if (message == 983046)
        {
            VLScheduler.instance.schedule(
								          0,
								          0, 
								          new Message983046Task(this)
                                         );
            
        }
        else if (message == 983048)
        {
        	
            VLScheduler.instance.schedule(
								          0, 
								          0, 
								          new Message983048Task(this, response)
                                         );
        }
        else if (message == 983057)
        {
        	VLScheduler.instance.schedule(
        								  0,
        								  0,
                                          new Message983057Task(this)
                                         );

        }
        else if (message == 983059)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new Message983059Task(this, response)
                                         );
            
        }
        else if (message == 983060)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new Message983060Task(this, response)
                                         );
            
        }
        else if (message == 983058)
        {
            // The package-gift refresh is started directly, with no scheduled task.
            GiftModel giftModel = getModel(GiftModel.class);
            giftModel.refreshPackageGift();
        }
        else if (message == 983077)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new Message983077Task(this, response)
                                         );
            
        }
        else if (message == 983080)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new Message983080Task(this, response)
                                         );
            
        }
        else if (message == 983088)
        {
        	// The response is cast to Integer. Value 1 schedules a room re-entry, 2 schedules the
        	// mobile-data toast, and any other value does nothing.
        	if ((Integer) response == 1)
            {
            	VLScheduler.instance.schedule(
            								  0, 
            								  0, 
            								  new Message983088FirstTask(this)
                                             );
                
            }
            else if ((Integer) response == 2)
            {
            	VLScheduler.instance.schedule(
            								  0, 
            								  0, 
            								  new Message983088SecondTask(this)
                                             );
                
            }
        }
        else if (message == 983079)
        {
            VLScheduler.instance.schedule(
								          0, 
								          0,
                                          new Message983079Task(this, response)
                                         );
        }
        else if (message == 983095)
        {
        	VLScheduler.instance.schedule(
								          0,
								          0, 
								          new Message983095Task(this)
                                         );
        }
        else if (message == 983096)
        {
            VLScheduler.instance.schedule(
								          0,
								          0, 
								          new Message983096Task(this, response)
                                         );
        }
        else if (message == 983097)
        {
            VLScheduler.instance.schedule(
								          0,
								          0, 
								          new Message983097Task(this, response)
                                         );
        }
        else if (message == 983108)
        {
            VLScheduler.instance.schedule(
								          0, 
								          0, 
                                          new Message983108Task(this, response)
                                         );

        }
        else if (message == 983109)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new Message983109Task(this, response)
        						         );
        }
        else if (message == 983113)
        {
            VLScheduler.instance.schedule(
            							  0, 
            							  0, 
            							  new Message983113Task(this, response)
                                         );
        }
        else if (message == 983111 || message == 983112)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983111Task(this, response)
                                         );

        }
        else if (message == 983122)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983122Task(this, response)
                                         );
        }
        else if (message == 983123)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983123Task(this, response)
                                         );
        }
        else if (message == 983125)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983125Task(this, response)
                                         );
        }
        else if (message == 983128)
        {
        	// Resumes playback only if StopTask has already marked the activity inactive;
        	// refreshOnStart checks that flag.
        	refreshOnStart();
        }
        else if (message == 983129)
        {
        	VLScheduler.instance.schedule(
									      0,
									      0, 
									      new Message983129Task(this, response)
                                         );
        }
        else if (message == 983136)
        {
        	VLScheduler.instance.schedule(
									      0,
									      0, 
									      new Message983136Task(this, response)
                                         );
        }
        else if (message == 983137)
        {
            VLScheduler.instance.schedule(
            							  0,
            							  0,
                                          new Message983137Task(this)
                                         );
        }
        else if (message == 983138)
        {
            VLScheduler.instance.schedule(
            							  0, 
            							  0, 
            							  new Message983138Task(this, response)
                                         );
        }
        else if (message == 983139)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983139Task(this, response)
                                         );
        }
        else if (message == 983141)
        {
            VLScheduler.instance.schedule(
									      0, 
									      0, 
									      new Message983141Task(this, response)
                                         );
        }
        else if (message == 983143)
        {
        	VLScheduler.instance.schedule(
									  0, 
									  0, 
									  new Message983143Task(this, response)
                                     );
        }
        else if (message == 983144)
        {
        	VLScheduler.instance.schedule(
									  0, 
									  0, 
									  new Message983144Task(this)
                                     );
        }
        else if(message==983152)
        {
            VLScheduler.instance.schedule(
                                            0,
                                            0,
                                            new Message983152Task(this)
                                         );
        }
        else if(message==983153)
        {
            VLScheduler.instance.schedule(
                                            0,
                                            0,
                                            new Message983153Task(this)
                                         );
        }
        else if (message == 983145)
        {
            VLScheduler.instance.schedule(
                                              0,
                                              0,
                                              new Message983145Task(this, response)
                                         );
        }
        else if (message == 983154)
        {
            VLScheduler.instance.schedule(
                                            0,
                                            0,
                                            new Message983154Task(this, response)
                                         );
        }
        else if (message == 983155)
        {
            VLScheduler.instance.schedule(
                                            0,
                                            0,
                                            new Message983155Task(this, response)
                                         );
        }
        else if (message == 983156)
        {
            VLScheduler.instance.schedule(
                                            0,
                                            0,
                                            new Message983156Task(this)
                                         );
        }
        else if (message == 983159)
        {
            // Updates the host name text straight from the model's current host, without a
            // scheduled task.
            hostNameText.setText(roomModel.getHost().nick);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------------------------

    @Override
	protected void onNewIntent(android.content.Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent reuses this activity. handleIntent resets the stay timer and enters the
        // room from the new link or extra.
        handleIntent(intent);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Returning from the stopped state re-enters the current host's room after RestartTask's
        // delay.
        refreshRoom();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // On stop, the new-bag countdown stops, any red-bag dialog is dismissed, the model's red
        // bags are cleared and the paper-crane view stops.
        newBagTimer.stopRun();
        if (redBagDialog != null)
        {
            redBagDialog.dismiss();
        }
        roomModel.clearRedBagList();
        origami.stop();
        // StopTask runs after a delay of 500. It stops playback and clears isActive only if the
        // window still has no focus then.
        VLScheduler.instance.schedule(
								      500,
								      0,
								      new StopTask(this)
                                     );
    }

    //----------------------------------------------------------------------------------------------------------------------

    public void roomExerciseInit()
    {
        List<ActivityRoomListBean> roomActivityList = null;
        exerciseImage = (ImageView) findViewById(R.id.iv_exercise);
        // The activity icon is hidden when the ROOM_ACTIVITY switch is off, or when the model has
        // no room activities.
        if (!SwichtsModel.getSwitichFlag(SwichtsModel.ROOM_ACTIVITY))
        {
            exerciseImage.setVisibility(View.GONE);
        }
        else
        {
            ActivityListModel model = getModel(ActivityListModel.class);
            roomActivityList = model.getRoomActivityLists();
            // Only the first activity in the list is used, for both the icon and the page URL. The
            // dialog is created once here and reused on every click.
            if (roomActivityList != null && roomActivityList.size() >= 1)
            {
                final ActivityRoomListBean data = roomActivityList.get(0);
                imageLoaderModel.displayImage(
											  data.icoUrl,
											  exerciseImage
                                             );
                exerciseDialog = new RoomExerciseDialog(this);
                exerciseDialog.setWebLoadFinishListener(
									        		   new ExerciseLoadFinishListener(this)
                                                     );
                exerciseImage.setOnClickListener(new ExerciseClickListener(this, data));
                exerciseImage.setVisibility(View.VISIBLE);
            }
            else
            {
                VLDebug.logI("roomActivityList == null");
                exerciseImage.setVisibility(View.GONE);
            }
        }
    }
    public void setLoadingGone()
    {
        // The loading animation is cleared along with hiding the overlay, so the animation is not
        // left running on a hidden view.
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    public void setLoadingVisible()
    {
        // The isShown guard stops repeated calls, such as each onPlayPrepare, from restarting the
        // loading animation. Showing the overlay also hides the recommend layout.
        if (!loadingLayout.isShown())
        {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
            recommendLayout.setVisibility(View.GONE);
        }
    }

    public void showChatPrivate()
    {
        // Swaps the public chat for the private pager and edit bar. The title names the model's
        // current host, so a host must be set.
        publicChatLayout.setVisibility(View.GONE);
        privateChatPager.setVisibility(View.VISIBLE);
        privateChatTitle.setText("正在与 " + roomModel.getHost().nick + " 进行私聊");
        privateChatLayout.setVisibility(View.VISIBLE);
        chatEditLayout.setVisibility(View.VISIBLE);
    }
    
    
    public static final void startSelf(Context context, HostBean host)
    {
        // Builds the intent with getStartIntent and starts it from the caller's context.
        context.startActivity(getStartIntent(context, host));
    }
    
    final void showRecommend()
    {
        // Playback stops and loading is hidden before the recommend layout is shown.
        videoModel.stop();
        setLoadingGone();
        // Hiding the layout first makes loadRecommendHosts see it as not visible, so every
        // showRecommend call fetches the host list again.
        if (recommendLayout.getVisibility() == View.VISIBLE)
        {
            recommendLayout.setVisibility(View.GONE);
        }
        loadRecommendHosts();
    }
    
    final void refreshOnStart()
    {
        // Acts only after StopTask has cleared isActive. RefreshOnStartTask then sets the flag
        // again and restarts the player.
        if (!isActive)
        {
        	VLScheduler.instance.schedule(
        								  0, 
        								  0, 
        								  new RefreshOnStartTask(this)
                                         );
        }
    }
    
    public boolean isCanShowNovice()
    {
        boolean isShow = false;
        // Returns true only on main-pager page 0. In that case it also dismisses any open login
        // dialog, so the guide popup does not appear under it.
        int page = mainPager.getPagePosition();
        if (page == 0)
        {
            if(LoginDialog.getLogInDialog() != null)
            {
                LoginDialog.getLogInDialog().dismiss();
            }
            isShow = true;
        }
        return isShow;
    }
    
    public void sign()
    {
    	// SignCallback is handed to the sign dialog; it refreshes the package gifts when invoked.
    	SignDialog.startSelf(this, new SignCallback(this));
    }
    
    // 顶部显示赠送成功的提示
	private void showGiftToast(String message)
    {
        // Joins three spans at size 13: the "sent" prefix, a space and the gift message, with a
        // different color for each span.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder, "成功赠送了", -1, 13);
        SpannableStringUtils.addColorText(builder, " ", 0, 13);
        SpannableStringUtils.addColorText(builder, message, -1978345, 13);
        // The toast uses a custom inflated TextView instead of the default toast layout, so that
        // the styled text can be shown.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(2130903242, null);
        textView.setText(builder);
        Toast toast = new Toast(this);
        toast.setView(textView);
        // Placed at the top center. The vertical offset is a dimension value minus 35 dp.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (getResources().getDimension(2131099678) - VLDensityUtils.dip2px(35)));
        toast.show();
    }

    //-------------------------------------------------------------------------------------------------------------------------
    // 点击、回调与消息任务

    /** 档案页四个按钮：关注、送礼、私聊、分享 */
    static class ArchiveDoubleClickListener extends OnDBClickListener {
        private final RoomActivity activity;

        ArchiveDoubleClickListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDBClick(View v) {
            // The ID picks the action. The gift and private-chat buttons go through
            // checkLoginForAction first, with types 0 and 1, and do nothing beyond the login
            // dialog when the user is not logged in.
            int id = v.getId();
            if (id == R.id.rbtn_action1)
                activity.attentionButton.getAttTab().performClick();
            else if (id == R.id.rbtn_action2 && !activity.checkLoginForAction(0))
                activity.showGiftPage();
            else if (id == R.id.rbtn_action3 && !activity.checkLoginForAction(1))
                activity.showChatPrivate();
            else if (id == R.id.rbtn_action4)
                activity.roomModel.showShare(activity);
        }
    }

    /** 第一次打开聊天面板 5 秒后（消息 1）自动收起 */
    static class RoomHandler extends Handler {
        private final RoomActivity activity;

        RoomHandler(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Handles only message 1, which showPanel posts on its first opening. The panelOpen
            // check avoids closing a panel the user already closed.
            if (msg.what == 1 && activity.panelOpen)
                activity.hidePanel();
        }
    }

    /** 新手：指一下关注按钮 */
    static class NoviceAttentionTask extends VLBlock {
        private final RoomActivity activity;

        NoviceAttentionTask(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void process(boolean cancelled) {
            // runOnUiThread runs at once on the UI thread and posts otherwise, so the popup is
            // created on the UI thread whichever thread the scheduler used for process.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Noviceguide.getInstanceNoviceguide().createAttentionNovicePopWindow(activity, activity.attentionButton);
                }
            });
        }
    }

    /** 从贴吧链接进来时的登录：登上了就重进房间 */
    static class TiebaLoginCallback extends VLAsyncHandler<Object> {
        private final RoomActivity activity;

        TiebaLoginCallback(RoomActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handle(boolean success) {
            // Only a successful link login triggers re-entry. A failure leaves the user in the
            // room that handleIntent already entered.
            if (success)
                activity.refreshRoom();
        }
    }

    /** 头条横幅滑进来时显出来 */
    static class SlideInAnimationListener extends ShowOnStartListener {
        SlideInAnimationListener(RoomActivity activity, int showTime, View view) {
            // Only the view reaches the parent listener; showTime and the activity are not kept.
            super(view);
        }
    }

    /** 一段礼物动图放完：放下一段，没有了就藏起来 */
    static class GiftEffectAnimationListener implements pl.droidsonroids.gif.AnimationListener {
        private final RoomActivity activity;

        GiftEffectAnimationListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationCompleted() {
            // The shared queue's head is the effect that just finished. Example: with [a,b], a is
            // removed and b plays; with [a], the queue becomes empty, and the drawable is cleared
            // and the view hidden.
            List<GifDownLoadBean> queue = activity.roomModel.mGifDownBeanList;
            if (queue != null && !queue.isEmpty())
                queue.remove(0);
            if (queue != null && !queue.isEmpty()) {
                activity.showGiftEffect(queue.get(0));
            } else {
                activity.giftEffectView.setImageDrawable(null);
                activity.giftEffectView.setVisibility(View.GONE);
            }
        }
    }

    /** 只有“确定”的提示框：点了就关 */
    static class NoticeConfirmListener implements Xiu8Dialog.OnConfirmClickListener {
        NoticeConfirmListener(RoomActivity activity) {
        }

        @Override
        public void cancel(Dialog dialog, int id) {
            // Both buttons only dismiss. Subclasses override confirm when the confirm button must
            // do more.
            dialog.dismiss();
        }

        @Override
        public void confirm(Dialog dialog, int id) {
            dialog.dismiss();
        }
    }

    /** 同上 */
    static class TextConfirmListener extends NoticeConfirmListener {
        TextConfirmListener(RoomActivity activity) {
            super(activity);
        }
    }

    /** 踢人成功的提示：确定后把那人从观众里去掉 */
    static class KickedConfirmListener extends NoticeConfirmListener {
        private final RoomActivity activity;
        private final String uid;

        KickedConfirmListener(RoomActivity activity, String uid) {
            super(activity);
            this.activity = activity;
            this.uid = uid;
        }

        @Override
        public void confirm(Dialog dialog, int id) {
            dialog.dismiss();
            activity.roomModel.rmUserFromList(uid);
        }
    }

    /** 发红包的结果 */
    static class SendRedBagCallback extends VLAsyncHandler<String> {
        private final RoomActivity activity;

        SendRedBagCallback(RoomActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handle(boolean success) {
            // On failure, the server's error text is preferred; the generic failure text is used
            // only when that message is empty.
            activity.showToast(success ? "红包已发出" : TextUtils.isEmpty(getErrorMessage()) ? "红包发送失败" : getErrorMessage());
        }
    }

    /** 头条展示时间到：换下一条，没有了就收起头条栏 */
    static class HeadLineRunnable implements Runnable {
        private final RoomActivity activity;

        HeadLineRunnable(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            List<ChatMessage> messages = activity.headLineMessages;
            // Pops the headline that just finished. With nothing left, the bar is hidden and no
            // further run is posted.
            if (!messages.isEmpty())
                messages.remove(0);
            if (messages.isEmpty()) {
                activity.headLineInfoLayout.setVisibility(View.GONE);
                return;
            }
            activity.showHeadLine(messages.get(0));
            // Re-posts itself for the next headline's show time plus 2000 ms, the same timing
            // showHeadLines uses.
            activity.uiHandler.postDelayed(this, activity.roomModel.getHeadLineShowTime(messages.get(0)) + 2000);
        }
    }

    /** 回到前台半秒后：按当前主播重进房间 */
    static class RestartTask extends VLBlock {
        private final RoomActivity activity;

        RestartTask(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void process(boolean cancelled) {
            // Re-enters with the host the model holds when the task runs. Without a host, nothing
            // happens.
            if (activity.roomModel.getHost() != null)
                activity.enterRoom(activity.roomModel.getHost());
        }
    }

    /** 礼物页点“赠送”：送给当前主播（或选中的人） */
    static class GiftSendClickListener implements GiftPage.OnGiftSendClickListener {
        private final RoomActivity activity;

        GiftSendClickListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void send(GiftBean gift, int count, String targetUser, boolean isPackageGift) {
            // An empty target means the gift goes to the current host. The gift ID and count are
            // sent as strings, with a flag for package gifts.
            String receiver = TextUtils.isEmpty(targetUser) ? activity.roomModel.getHostUserId() : targetUser;
            activity.roomModel.sendGift(receiver, String.valueOf(gift.id), String.valueOf(count), isPackageGift);
        }
    }

    /** 聊天面板收起的动画放完：面板和工具栏藏起 */
    static class HidePanelAnimationListener extends AnimationEndListener {
        private final RoomActivity activity;

        HidePanelAnimationListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Sets the panel and toolbar to GONE only after the slide finishes, so the close
            // animation stays visible.
            activity.chatPanel.setVisibility(View.GONE);
            activity.toolbarLayout.setVisibility(View.GONE);
        }
    }

    /** 主播下次开播时间：写在推荐标题里 */
    static class NextLiveTimeCallback extends VLAsyncHandler<String> {
        private final RoomActivity activity;

        NextLiveTimeCallback(RoomActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handle(boolean success) {
            // The title changes only on success with a non-empty result; otherwise it keeps its
            // previous text.
            if (success && !TextUtils.isEmpty(getResult()))
                activity.recommendTitle.setText("主播下次开播: " + getResult());
        }
    }

    /** 推荐主播到了：铺进格子，点一格就进那位主播的房间 */
    static class RecommendHostsCallback extends VLAsyncHandler<List<HostBean>> {
        private final RoomActivity activity;

        RecommendHostsCallback(RoomActivity activity, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.activity = activity;
        }

        @Override
        protected void handle(boolean success) {
            // On failure or a null result, the grid keeps whatever it showed before.
            if (!success || getResult() == null)
                return;
            // The list is cleared and refilled in place, and a new adapter is set on it, so click
            // positions index the fresh hosts.
            activity.recommendHosts.clear();
            activity.recommendHosts.addAll(getResult());
            activity.recommendGrid.setAdapter(new RecommendGridViewAdapter(activity, activity.recommendHosts));
            activity.recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hides the recommendations and enters the chosen host's room, which resets
                    // the toolbar and shows loading.
                    activity.recommendLayout.setVisibility(View.GONE);
                    activity.enterRoom(activity.recommendHosts.get(position));
                }
            });
        }
    }

    /** 领新人礼包：关掉对话框，向聊天服务器领这一轮 */
    static class NewBagCallback implements NewBagDialog.OnNewBagConfirmClickListener {
        private final RoomActivity activity;

        NewBagCallback(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(Dialog dialog) {
            // The dialog closes first. The award request is sent only if new-bag data is still
            // present, using that round's ID and the user's ID.
            dialog.dismiss();
            if (activity.roomModel.getNewBagData() != null)
                activity.roomModel.newPackAward(activity.roomModel.getUserId(), activity.roomModel.getNewBagData().roundId);
        }
    }

    /** 播放器：开始播放时去掉加载中，出错或播完就显示推荐主播 */
    static class VideoPlayerListener implements Xiu8VitamioModel.VLVitamioListener {
        private final RoomActivity activity;

        VideoPlayerListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPlayPrepare() {
            // Prepare shows the loading overlay, start hides it, and error or completion both fall
            // back to the host recommendations.
            activity.setLoadingVisible();
        }

        @Override
        public void onPlayStart() {
            activity.setLoadingGone();
        }

        @Override
        public void onPlayError(MediaPlayer mp, int what, int extra) {
            activity.showRecommend();
        }

        @Override
        public void onPlayComplete() {
            activity.showRecommend();
        }
    }

    /** 聊天栏：发言和送礼先要登录；纸鹤送给主播 */
    static class ChatEditClickListener implements ChatEditView.ChatEditViewClickListener {
        private final RoomActivity activity;

        ChatEditClickListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSendChat(String text) {
            // Chat uses login type 1. Paper cranes and the gift page use type 0, so they log the
            // gift source when a login is needed.
            if (!activity.checkLoginForAction(1))
                activity.sendChat(text);
        }

        @Override
        public void onOrigami() {
            if (!activity.checkLoginForAction(0))
                activity.roomModel.SendPaperCrane(activity.roomModel.getHostUserId());
        }

        @Override
        public void onShowGiftPage() {
            if (!activity.checkLoginForAction(0))
                activity.showGiftPage();
        }

        @Override
        public void onHideKeyboard() {
            // Forwards the edit bar's request to the activity's hideKeyboard.
            activity.hideKeyboard();
        }
    }

    /** 广播栏收起：有跑马灯就接着显示 */
    static class WorldTalkGoneListener implements WorldTalkLayout.WhenGone {
        private final RoomActivity activity;

        WorldTalkGoneListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGone() {
            // When the world broadcast goes away, the run-way bar returns only if it has messages.
            if (!activity.runWayList.isEmpty())
                activity.runWayLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 菜单里的邀请：分享这个直播间 */
    static class RoomMenuItemListener implements View.OnClickListener {
        private final RoomActivity activity;

        RoomMenuItemListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The invite menu item opens the share flow that the archive page's fourth button also
            // uses.
            activity.roomModel.showShare(activity);
        }
    }

    /** 关注按钮：先要登录；已关注就取消，未关注就关注 */
    static class AttentionClickListener implements AttentionButton.OnAttentionButtonClickListener {
        private final RoomActivity activity;

        AttentionClickListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnAttentionButtonClick(View v, boolean isFavorite) {
            // Type 2 shows the login dialog without a census event. An already-followed host is
            // unfollowed, otherwise followed; the button changes state only on success.
            if (activity.checkLoginForAction(2))
                return;
            if (isFavorite) {
                activity.roomModel.cancelAttention(new VLAsyncHandler<Boolean>(activity, 0) {
                    @Override
                    protected void handle(boolean success) {
                        if (success)
                            activity.attentionButton.cancelAttentionSucceed();
                    }
                });
            } else {
                activity.roomModel.addAttention(new VLAsyncHandler<AddAttentionBean>(activity, 0) {
                    @Override
                    protected void handle(boolean success) {
                        if (success)
                            activity.attentionButton.addAttentionSucceed();
                    }
                });
            }
        }
    }

    /** 底部工具栏：公聊、私聊、观众、档案 */
    static class ToolBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        /**
         * The bar has four buttons: public chat, private chat, audience, archive. The main pager
         * has only three pages because private chat is its own pager.
         */
        private static final String[] TABS = {"公聊", "私聊", "观众", "档案"};
        private final RoomActivity activity;

        ToolBarDelegate(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            for (String tab : TABS) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(activity);
                button.setStatedButtonDelegate(new GiftPage.TabButtonDelegate(tab));
                bar.addButton(button);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int index) {
            // Tab 1 opens private chat. Other tabs map to pager pages: 0 goes to page 0, 2 goes to
            // page 1 and 3 goes to page 2.
            if (index == 1) {
                activity.showChatPrivate();
                return;
            }
            activity.publicChatLayout.setVisibility(View.VISIBLE);
            activity.privateChatLayout.setVisibility(View.GONE);
            activity.privateChatPager.setVisibility(View.GONE);
            activity.mainPager.gotoPage(index == 0 ? 0 : index - 1, true);
        }
    }

    /** 滑到另一页：工具栏跟着走，并记一次菜单点击 */
    static class MainPageChangedListener implements VLPageFragment.VLPageChangedListener {
        private final RoomActivity activity;

        MainPageChangedListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageChanged(int page) {
            // The reverse of the toolbar mapping, skipping the private tab: page 0 checks tab 0,
            // page 1 checks tab 2, page 2 checks tab 3.
            activity.statedButtonBar.setChecked(page == 0 ? 0 : page + 1);
            activity.censusChatMenu(page);
        }
    }

    /** 注册提醒：弹出登录框，关掉后由提醒模型排下一次 */
    static class RegisterRemindCallback implements RegisterRemindModel.Show {
        private final RoomActivity activity;

        RegisterRemindCallback(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void show(DialogInterface.OnDismissListener listener, int showTimes) {
            // No dialog is shown when the user is already logged in or the activity is finishing.
            // Otherwise the model's dismiss listener is attached so the model learns when the
            // reminder closes.
            if (activity.roomModel.getUser() != null || activity.isFinishing())
                return;
            Dialog dialog = DialogUtils.createLoginDialog(activity);
            dialog.setOnDismissListener(listener);
            dialog.show();
        }
    }

    /** 离开半秒后还在后台：停播放，记下不在前台 */
    static class StopTask extends VLBlock {
        private final RoomActivity activity;

        StopTask(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void process(boolean cancelled) {
            // The missing focus check stands for still being in the background once the delay has
            // passed. Only then is playback stopped and isActive cleared, the flag refreshOnStart
            // relies on.
            if (!activity.hasWindowFocus()) {
                activity.videoModel.stop();
                activity.isActive = false;
            }
        }
    }

    /** 活动页加载完：把房间号交给网页 */
    static class ExerciseLoadFinishListener implements RoomExerciseDialog.WebLoadFinishListener {
        private final RoomActivity activity;

        ExerciseLoadFinishListener(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onWebFinish() {
            // Builds a JSON object with the room's host room ID and the user ID, and passes its
            // text to the page's script call.
            JSONObject args = new JSONObject();
            JsonParseUtils.putValue(args, "roomId", activity.roomModel.getRoomHostRoomId());
            JsonParseUtils.putValue(args, "userId", activity.roomModel.getUserId());
            activity.exerciseDialog.loadJSUrl(args.toString());
        }
    }

    /** 点房间活动图标：打开活动页 */
    static class ExerciseClickListener implements View.OnClickListener {
        private final RoomActivity activity;
        private final ActivityRoomListBean data;

        ExerciseClickListener(RoomActivity activity, ActivityRoomListBean data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // The dialog loads the model's room URL built from the activity's webUrl each time the
            // icon is tapped, then shows.
            activity.exerciseDialog.loadBaseUrl(activity.roomModel.getRoomActUrl(data.webUrl));
            activity.exerciseDialog.show();
        }
    }

    /** 回到前台：接着播放 */
    static class RefreshOnStartTask extends VLBlock {
        private final RoomActivity activity;

        RefreshOnStartTask(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void process(boolean cancelled) {
            // Marks the activity active again before restarting the player, so a second 983128
            // message does not schedule another restart.
            activity.isActive = true;
            activity.startPlayer();
        }
    }

    /** 签到框上的按钮：关掉签到框，刷新礼物包裹 */
    static class SignCallback implements View.OnClickListener {
        private final RoomActivity activity;

        SignCallback(RoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the package-gift refresh happens here; the sign dialog's own code handles
            // everything else.
            activity.getModel(GiftModel.class).refreshPackageGift();
        }
    }

    /** 带房间的消息任务：process 里在主线程照消息办 */
    abstract static class RoomTask extends VLBlock {
        /**
         * Subclasses reach the activity through this field. Tasks for messages without a payload
         * pass null as the response.
         */
        final RoomActivity activity;
        final Object response;

        RoomTask(RoomActivity activity, Object response) {
            this.activity = activity;
            this.response = response;
        }
    }

    /** 983047：房间人数 */
    static class Message983047Task extends RoomTask {
        Message983047Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            HostBean host = activity.roomModel.getHost();
            // Nothing changes without a host. Otherwise the text shows the host's userId and the
            // model's user count.
            if (host != null)
                activity.hostIdText.setText("ID:" + host.userId + "  人数:" + activity.roomModel.getUserNum());
        }
    }

    /** 983042：来了私聊，私聊页没开时提示一下 */
    static class Message983042Task extends RoomTask {
        Message983042Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            List<ChatMessage> messages = activity.roomModel.getPriMsg();
            // The toast appears only when the model holds private messages and the private pager
            // is not visible.
            if (messages != null && !messages.isEmpty() && activity.privateChatPager.getVisibility() != View.VISIBLE)
                activity.showToast("你有新的私聊消息");
        }
    }

    /** 983043：提示一句话 */
    static class Message983043Task extends RoomTask {
        Message983043Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // A null response shows nothing. Otherwise its text is decoded with
            // stringUnicodeEncode before the toast.
            if (response != null)
                activity.showToast(VLTextUtils.stringUnicodeEncode(response.toString()));
        }
    }

    /** 983046：有了新头条 */
    static class Message983046Task extends RoomTask {
        Message983046Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            activity.refreshHeadLines();
        }
    }

    /** 983048：溜达的流光 */
    static class Message983048Task extends RoomTask {
        Message983048Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // The instanceof check also filters out null and any payload that is not a JSON
            // object.
            if (response instanceof JSONObject)
                activity.showFluxay((JSONObject) response);
        }
    }

    /** 983057：重进房间 */
    static class Message983057Task extends RoomTask {
        Message983057Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            activity.refreshRoom();
        }
    }

    /** 983059：被踢或进不了房间：提示后退出 */
    static class Message983059Task extends RoomTask {
        Message983059Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // A null response is passed on as null, which exitWithMessage turns into an empty
            // toast before leaving.
            activity.exitWithMessage(response == null ? null : response.toString());
        }
    }

    /** 983060：新手任务的奖励 */
    static class Message983060Task extends RoomTask {
        Message983060Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only JSON object payloads reach showNoviceTip; anything else is ignored.
            if (response instanceof JSONObject)
                activity.showNoviceTip((JSONObject) response);
        }
    }

    /** 983077：宝箱进度 */
    static class Message983077Task extends RoomTask {
        Message983077Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only JSON object payloads update the chests; other payloads are dropped without a
            // change.
            if (response instanceof JSONObject)
                activity.updateTreasure((JSONObject) response);
        }
    }

    /** 983080：有身份的用户进场 */
    static class Message983080Task extends RoomTask {
        Message983080Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // The toast reads the "unn" field, decodes it and appends the entered-room text.
            if (response instanceof JSONObject)
                activity.showToast(VLTextUtils.stringUnicodeEncode(JsonParseUtils.getString((JSONObject) response, "unn")) + " 进入直播间");
        }
    }

    /** 983088（1）：网络连上了，重进房间 */
    static class Message983088FirstTask extends RoomTask {
        Message983088FirstTask(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // The same delayed re-entry as onRestart and a successful link login.
            activity.refreshRoom();
        }
    }

    /** 983088（2）：在用流量 */
    static class Message983088SecondTask extends RoomTask {
        Message983088SecondTask(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            activity.showToast("正在使用移动网络观看，请注意流量");
        }
    }

    /** 983079：活动消息，以流光显示 */
    static class Message983079Task extends Message983048Task {
        /**
         * Inherits process, so this message also adds a FluxayView when the payload is a JSON
         * object.
         */
        Message983079Task(RoomActivity activity, Object response) {
            super(activity, response);
        }
    }

    /** 983095：余额不足，去充值 */
    static class Message983095Task extends RoomTask {
        Message983095Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Opens the charge dialog built by DialogUtils; the payload is not read.
            DialogUtils.createChargeDialog(activity).show();
        }
    }

    /** 983096：头条消息（停留时间够的上头条，否则走跑马灯） */
    static class Message983096Task extends RoomTask {
        Message983096Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Messages go to showMessage, whose rTime check picks the headline list or the run-way
            // bar.
            if (response instanceof ChatMessage)
                activity.showMessage((ChatMessage) response);
        }
    }

    /** 983097：比当前头条便宜的，走跑马灯 */
    static class Message983097Task extends RoomTask {
        Message983097Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Goes straight to the run-way bar, with no rTime check.
            if (response instanceof ChatMessage)
                activity.showRunWay((ChatMessage) response);
        }
    }

    /** 983108：自己送出了礼物 */
    static class Message983108Task extends RoomTask {
        Message983108Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // The payload's text is passed on as the gift description shown in the top toast.
            if (response != null)
                activity.showGiftSuccess(response.toString());
        }
    }

    /** 983109：高级礼物（动图还没下好时），以流光显示 */
    static class Message983109Task extends RoomTask {
        Message983109Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only JSON object payloads are shown on the GBA layout.
            if (response instanceof JSONObject)
                activity.showFluxayGba((JSONObject) response);
        }
    }

    /** 983113：世界广播 */
    static class Message983113Task extends RoomTask {
        Message983113Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only ChatMessage payloads become world broadcasts.
            if (response instanceof ChatMessage)
                activity.showWorldTalk((ChatMessage) response);
        }
    }

    /** 983111/983112：禁言结果；自己被禁言时关上输入，被解禁时打开 */
    static class Message983111Task extends RoomTask {
        Message983111Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // String.valueOf turns a null payload into the text "null", which matches neither
            // check but is still shown.
            String text = String.valueOf(response);
            // The more specific unmute wording is tested first, because it also starts with the
            // mute prefix. Any other text only opens the dialog.
            if (text.startsWith("你被") && text.endsWith("取消禁言"))
                activity.chatEditView.reChat();
            else if (text.startsWith("你被"))
                activity.chatEditView.setMute();
            activity.showConfirmText(text);
        }
    }

    /** 983122：红包（来了红包，或抢红包的结果） */
    static class Message983122Task extends RoomTask {
        Message983122Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only RedBagBean payloads reach showRedBagResult; its actType then chooses between
            // the dialog and the toast.
            if (response instanceof RedBagBean)
                activity.showRedBagResult((RedBagBean) response);
        }
    }

    /** 983123：踢人成功 */
    static class Message983123Task extends RoomTask {
        Message983123Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only JSON object payloads open the kicked dialog, which reads "msg" and "kitedUid".
            if (response instanceof JSONObject)
                activity.showKickedDialog((JSONObject) response);
        }
    }

    /** 983125：踢人、禁言失败的说明 */
    static class Message983125Task extends RoomTask {
        Message983125Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // A null or empty payload opens no dialog.
            if (response != null && !TextUtils.isEmpty(response.toString()))
                activity.showConfirmDialog(response);
        }
    }

    /** 983129：是否已关注、粉丝数：关注按钮和档案页 */
    static class Message983129Task extends RoomTask {
        Message983129Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Payloads that are not AttentionHostBean are ignored. Otherwise the attention button
            // is always updated.
            if (!(response instanceof AttentionHostBean))
                return;
            AttentionHostBean bean = (AttentionHostBean) response;
            activity.attentionButton.setAttentionState(bean);
            // The archive texts are updated only once the fragment's fansText view exists.
            // isfavorite 0 shows not followed, and any other value shows followed.
            if (activity.archiveFragment.fansText != null) {
                activity.archiveFragment.fansText.setText(String.valueOf(bean.fanscount));
                activity.archiveFragment.followText.setText(bean.isfavorite == 0 ? "未关注" : "已关注");
            }
        }
    }

    /** 983136：有新人礼包可领 */
    static class Message983136Task extends RoomTask {
        Message983136Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Shows the entry, stops the countdown and shows the claim label in place of the
            // timer.
            activity.newBagLayout.setVisibility(View.VISIBLE);
            activity.newBagTimer.stopRun();
            activity.newBagTimer.setText("领取礼包");
        }
    }

    /** 983137：新人礼包领到了 */
    static class Message983137Task extends RoomTask {
        Message983137Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Hides the entry once claimed and refreshes the package gifts so the new items
            // appear.
            activity.newBagLayout.setVisibility(View.GONE);
            activity.showToast("礼包已放入包裹");
            activity.getModel(GiftModel.class).refreshPackageGift();
        }
    }

    /** 983138：礼物动图下好了，开始放 */
    static class Message983138Task extends RoomTask {
        Message983138Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Plays the effect straight from the message payload. GiftEffectAnimationListener then
            // continues through the model's queue.
            if (response instanceof GifDownLoadBean)
                activity.showGiftEffect((GifDownLoadBean) response);
        }
    }

    /** 983139：领礼包失败的说明 */
    static class Message983139Task extends Message983043Task {
        Message983139Task(RoomActivity activity, Object response) {
            // Inherits the toast behavior of Message983043Task.
            super(activity, response);
        }
    }

    /** 983141：红包活动开始或结束：菜单里加上或去掉发红包 */
    static class Message983141Task extends RoomTask {
        Message983141Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Anything other than Boolean.TRUE, null included, removes the red-bag item. TRUE adds
            // it with a handler that requires login (type 2) and opens the send dialog.
            if (!Boolean.TRUE.equals(response)) {
                activity.roomMenu.removeItem(R.drawable.room_btn_redpack_off);
                return;
            }
            activity.roomMenu.addItem(R.drawable.room_btn_redpack_off, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.checkLoginForAction(2))
                        return;
                    new RedBagDialogSend(activity, activity.getModel(RedBagModel.class).getRedBag(),
                            new RedBagDialogSend.OnRedBagConfirmClickListener() {
                                @Override
                                public void onConfirm(Dialog dialog, ArrayList<String> counts, ArrayList<String> amounts,
                                        ArrayList<String> types) {
                                    // Confirm does nothing, and the dialog stays open, while any
                                    // of the three lists is empty. Otherwise only the first
                                    // element of each list is passed on.
                                    if (counts.isEmpty() || amounts.isEmpty() || types.isEmpty())
                                        return;
                                    dialog.dismiss();
                                    activity.sendRedBag2(counts.get(0), amounts.get(0), types.get(0));
                                }
                            }).show();
                }
            });
        }
    }

    /** 983143：活动的说明 */
    static class Message983143Task extends RoomTask {
        Message983143Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // The payload's text is parsed as JSON. Its "result" field is shown when non-empty;
            // otherwise the raw payload text is shown.
            JSONObject json = JsonParseUtils.getJSONObject(String.valueOf(response));
            String text = json == null ? null : JsonParseUtils.getString(json, "result");
            activity.showConfirmText(TextUtils.isEmpty(text) ? String.valueOf(response) : text);
        }
    }

    /** 983144：纸鹤活动，重新领纸鹤 */
    static class Message983144Task extends RoomTask {
        Message983144Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Starts the paper-crane view again; onStop stops it.
            activity.origami.start();
        }
    }

    /** 983152：直播结束，显示推荐主播 */
    static class Message983152Task extends RoomTask {
        Message983152Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Shows the recommendations, which stops playback and hides loading.
            activity.showRecommend();
        }
    }

    /** 983153：有了直播地址，开始播放 */
    static class Message983153Task extends RoomTask {
        Message983153Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Hides any recommendations before playback starts, then schedules the attention guide
            // if it is still due.
            activity.recommendLayout.setVisibility(View.GONE);
            activity.startPlayer();
            activity.showNoviceAttention();
        }
    }

    /** 983145：提示框 */
    static class Message983145Task extends RoomTask {
        Message983145Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Any non-null payload is shown through showConfirmDialog, which uses its toString.
            if (response != null)
                activity.showConfirmDialog(response);
        }
    }

    /** 983154：是否公共房间：公共房间不显示菜单 */
    static class Message983154Task extends RoomTask {
        Message983154Task(RoomActivity activity, Object response) {
            super(activity, response);
        }

        @Override
        protected void process(boolean cancelled) {
            // Only Boolean.TRUE hides the menu. Any other payload, null included, shows it.
            activity.setMenuVisible(!Boolean.TRUE.equals(response));
        }
    }

    /** 983155：提示一句话 */
    static class Message983155Task extends Message983043Task {
        Message983155Task(RoomActivity activity, Object response) {
            // Inherits the toast behavior of Message983043Task.
            super(activity, response);
        }
    }

    /** 983156：签到 */
    static class Message983156Task extends RoomTask {
        Message983156Task(RoomActivity activity) {
            super(activity, null);
        }

        @Override
        protected void process(boolean cancelled) {
            // Opens the sign dialog through sign; the message carries no payload.
            activity.sign();
        }
    }
}
