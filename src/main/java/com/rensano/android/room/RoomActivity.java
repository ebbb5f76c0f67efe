package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rensano.android.room.vehicle.VehicleLayout;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.SpannableStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressLint("HandlerLeak")
public class RoomActivity extends Xiu8Activity implements View.OnClickListener
{
    // -- const
    
    public static final String KEY_HOST = "host";
    
    // -- data
    
	boolean isActive = true;
    boolean firstShow = true;
    Handler uiHandler;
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
    List<ChatMessage> headLineMessages;
    Runnable headLineRunnable;
    int headLineState;
    private float slideStartX;
    
    RoomMenu roomMenu;                        // 控制菜单
    AttentionButton attentionButton;          // 关注按钮
        
    // panel
    
    RelativeLayout chatPanel;
    private ImageView closeButton;            // 关闭按钮
    TextView hostNameText; // 主播名称控件
    TextView hostIdText; // 主播id号
	boolean panelOpen;
    // toolbar
    
    LinearLayout toolbarLayout;
    private ImageView backButton;             // 关闭按钮
    
    private List<ChatMessage> runWayList;
    
    List<HostBean> recommendHosts;

    //-------------------------------------------------------------------------------------------------------------------------

    private OnDBClickListener doubleClickListener;

    //-------------------------------------------------------------------------------------------------------------------------
    
    public RoomActivity()
    {
    	headLineList = new ArrayList<>();
        runWayList = new ArrayList<>();
        
        recommendHosts = new ArrayList<HostBean>();
        doubleClickListener = new ArchiveDoubleClickListener(this);
    	uiHandler = new RoomHandler(this);
    }

    final void showNoviceAttention()
    {
        if (NoviceGuidanceUtils.isHomeRecommendAttention(this))
        {
            VLScheduler.instance.schedule(500, 2, new NoviceAttentionTask(this));
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    // 更新宝箱
    private void updateTreasure(JSONObject object)
    {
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
        enterTime = System.currentTimeMillis();
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW))
        {
            Uri uri = intent.getData();
            HostBean host = new HostBean();
            host.userId = uri.getQueryParameter("hostid");
            host.roomId = uri.getQueryParameter("roomid");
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
            enterRoom((HostBean)intent.getSerializableExtra(KEY_HOST));
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    final void slideInView(View view, int showTime)
    {
        if (slideAnimation == null)
        {
            slideAnimation =
            new TranslateAnimation(
            					   VLDensityUtils.getScreenWidth(),
            					   slideStartX,
                                   0, 
                                   0
                                  );
        }
        slideAnimation.setDuration(1000);
        slideAnimation.setAnimationListener(new SlideInAnimationListener(this, showTime, view));
        view.setAnimation(slideAnimation);
        slideAnimation.start();
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    // 进入房间
    private void enterRoom(HostBean host)
    {
    	statedButtonBar.setChecked(0);
    	setLoadingVisible();
    	
    	broadcastMessage(983044, "FANS_CLEAR", null);
    	broadcastMessage(983106, "FANS_CLEAR", null);
        
        roomModel.enterRoom(host);
    }
    
    // 显示头部公告
    private void showWorldTalk(ChatMessage message)
    {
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
                message = "很遗憾,手慢了!";
            }
            showToast(message);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------
    
    private void showConfirmDialog(Object message)
    {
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
        if (error != null)
        {
            message = VLTextUtils.stringUnicodeEncode(error);
        }
        else
        {
            message = "";
        }
        showToast(message);
        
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
        	String roomId = VLTextUtils.isEmpty(host.roomId) ? host.userId : host.roomId;
        	String userId = getModel(UserModel.class).getUserInfo().userId;
        	
            RedBagModel redBagModel =Xiu8Application.instance().getModel(RedBagModel.class);
            redBagModel.sendRedBag(roomId, actfrom, bagType, confirm, userId, new SendRedBagCallback(this, this, 0));
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
	private void showHeadLines(List<ChatMessage> message)
    {
        if (headLineRunnable == null)
        {
            headLineRunnable = new HeadLineRunnable(this);
        }

        headLineMessages.addAll(message);
        if (headLineMessages.size() == 1)
        {
            showHeadLine(headLineMessages.get(0));
            uiHandler.postDelayed(headLineRunnable, roomModel.getHeadLineShowTime(headLineMessages.get(0)) + 2000);
            slideInView(headLineSlideLayout, roomModel.getHeadLineShowTime(headLineMessages.get(0)));
        }
        else
        {
            for (int i = 0; i < headLineMessages.size(); i++)
            {
                if (i == 0)
                {
                    uiHandler.removeCallbacks(headLineRunnable);
                    headLineMessages.remove(0);
                    showHeadLine(headLineMessages.get(i));
                    uiHandler.postDelayed(headLineRunnable, roomModel.getHeadLineShowTime(headLineMessages.get(i)) + 2000);
                    slideInView(headLineSlideLayout, roomModel.getHeadLineShowTime(headLineMessages.get(i)));
                }
                else
                {
                    headLineMessages.remove(i);
                }
            }
        }
    }
    
    private void showFluxay(JSONObject object)
    {
    	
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
        videoModel.start(roomModel.getHost(), roomModel.getPlayUrl(), playerContainer);
    }
    
    // 统计聊天菜单
    private void censusChatMenu(int types)
    {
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
    
    // 新手任务奖励提示
    private void showNoviceTip(JSONObject response)
    {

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
        chatPanel.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        chatPanel.startAnimation(showAnimation);
        if (firstShow)
        {
            uiHandler.sendEmptyMessageDelayed(1, 5 * 1000);
            firstShow = false;
        }
        if (headLineInfoLayout.isShown())
        {
            headLineInfoLayout.setVisibility(View.INVISIBLE);
        }
        guardFragment.setVisibility(View.VISIBLE);
        panelOpen = true;
    }
    
    // 按停留时间显示头条或跑马灯
    private void showMessage(ChatMessage message)
    {
        if (message.rTime >= 1)
        {
            headLineList.add(message);
            HeadLineView view = new HeadLineView(this);
            view.setHeadLineData(headLineList);
            headLineLayout.addView(view);
        }
        else
        {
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
        panelOpen = false;
        chatPanel.startAnimation(hideAnimation);
        guardFragment.setVisibility(View.GONE);
        if (isCanShowNovice() && roomMenu.contains(R.drawable.room_btn_redpack_off))
        {
            Noviceguide.getInstanceNoviceguide().createRedBagNovicePopWindow(this, roomMenu);
        }
    }

    private void showHeadLine(ChatMessage message)
    {
        if (message.rTime != -1 && message.rTime < 1)
        {
            headLineInfoLayout.setVisibility(View.GONE);
        }
        else
        {
	        headLineInfoLayout.setVisibility(View.VISIBLE);
	        String fuo  = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.fuo.unn), 6);
	        String fuo1 = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.ruo.unn), 6);
	        String fuo2 = ControlStringLengthUtils.controlStringLength(VLTextUtils.stringUnicodeEncode(message.gn), 6);
	        headLineText.setText(fuo + " 给 " + fuo1 + " 送了 " + message.n + "个" + fuo2);
	        if (message.sUrl != null && !TextUtils.isEmpty(message.sUrl))
	        {
	            imageLoaderModel.displayImage(Xiu8ImageUrlUtils.getGiftUrl(message.sUrl), headLineGiftIcon);
	        }
        }
    }
    
    private void showFluxayGba(JSONObject object)
    {
        FluxayGBAView view = new FluxayGBAView(this);
        view.setFluxayData(object);
        fluxayGbaLayout.addView(view);
    }
    
    //-------------------------------------------------------------------------------------------------------------------------
    
    final void refreshHeadLines()
    {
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
        roomModel.clearHeadMessage();
    }

    
    //-------------------------------------------------------------------------------------------------------------------------

    private void sendChat(String message)
    {
        if (TextUtils.isEmpty(message))
        {
            showToast("发言不能为空");
        }
        else
        {
            String toUserId = "";
            
            if (roomUser != null)
            {
                toUserId = "" + roomUser.uid;
            }
                
            if (toUserId.equals(roomModel.getUserId()))
            {
                showToast("您不能与自己聊天");
            }
            else
            {
                if (mainPager.getPagePosition() == 0)
                {
                    roomModel.sendMessage(message, toUserId, true);
                }
                else
                {
                    roomModel.sendMessage(message, toUserId, false);
                }

                if (getCurrentFocus() != null)
                {
                    hideKeyboard();
                }
            }
        }
    }
    
	private void refreshRoom()
	{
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
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(KEY_HOST, host);
        return intent;
    }

    // 初始化聊天面板动画
    private void initAnimations()
    {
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

        hideAnimation.setAnimationListener(new HidePanelAnimationListener(this));
    }
    
	//-------------------------------------------------------------------------------------------------------------------------

    // 加载推荐主播
    private void loadRecommendHosts()
    {
        Utils_CensusBAndU.censusBAndU(this, "star_online");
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

        case R.id.private_button:
            publicChatLayout.setVisibility(View.VISIBLE);
            privateChatLayout.setVisibility(View.GONE);
            privateChatPager.setVisibility(View.GONE);
            chatEditLayout.setVisibility(View.GONE);
            mainPager.gotoPage(2, false);
            break;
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
            if (getModel(UserModel.class).getUserInfo() != null)
            {
                if (roomModel.getNewBagData() != null)
                {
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.room_activity);
        
        videoModel = getModel(Xiu8VitamioModel.class);
        videoModel.setListener(
							   new VideoPlayerListener(this)
                              );

        fragmentManager = getSupportFragmentManager();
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
        
        if (SwichtsModel.getSwitichFlag(16))
        {
            roomMenu.addItem(R.drawable.room_btn_invitequestion,
                             new RoomMenuItemListener(this));
        }
        
        attentionButton.setOnAttentionButtonClickListener(new AttentionClickListener(this));
        slideStartX = slideStartView.getLeft();
        headLineMessages = new ArrayList<>();
        statedButtonBar.setStatedButtonBarDelegate(
								        		   new ToolBarDelegate(this)
								                  );

        archiveFragment = RoomArchiveFragment.newInstance();
        audienceFragment = AudienceFragment.newInstance();

        archiveFragment.setOnClickListener(doubleClickListener);
        mainPager.setPages(
					        new VLFragmentInPager[] 
      						{
					            PublicChatFragment.newInstance(),
					            audienceFragment,
					            archiveFragment
      						}
      	                  );
        mainPager.gotoPage(0, false);
        
        privateChatPager.setPages(
        							new VLFragmentInPager[] 
        							{
        							  PrivateChatFragment.newInstance()
        							}
                                 );
        privateChatPager.setVisibility(View.GONE);

        mainPager.setPageChangedListener(
							        	 new MainPageChangedListener(this)
						        	    );

        //-------------------------------------------------------------------------------------------------------------------------
        // 注册消息
        registerMessageIds(983042);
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

        initAnimations();

        handleIntent(getIntent());
        onLineDialogInit();
        roomExerciseInit();
        //-------------------------------------------------------------------------------------------------------------------------
        redBagDialog = new RedBagDialog(this);

        roomModel.mDownBeanMap= getModel(GifGiftModel.class).getBeanList();
    }

    @Override
    protected void onDestroy()
    {
        Utils_CensusBAndU.censusBAndU(this, "room_quit");
        if (roomModel.getHost() != null)
        {
            CensusHttpModel model = getModel(CensusHttpModel.class);
            model.sendRoomQuit(roomModel.getHostUserId(), System.currentTimeMillis() - enterTime);
        }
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
        super.onDestroy();
    }
    
    public void onLineDialogInit()
    {
        if (SwichtsModel.getSwitichFlag(64))
        {
        	registerRemindModel = Xiu8Application.instance().getModel(RegisterRemindModel.class);
        	
        	registerRemindModel.enterRoom(new RegisterRemindCallback(this), 30 * 1000);
        }
    }
    
    //-------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onMessage(int message, final Object response)
    {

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
            hostNameText.setText(roomModel.getHost().nick);
        }
    }
    
    //-----------------------------------------------------------------------------------------------------------------------------------------------

    @Override
	protected void onNewIntent(android.content.Intent intent)
    {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onRestart()
    {
        super.onStart();
        refreshRoom();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        newBagTimer.stopRun();
        if (redBagDialog != null)
        {
            redBagDialog.dismiss();
        }
        roomModel.clearRedBagList();
        origami.stop();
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
        if (!SwichtsModel.getSwitichFlag(32))
        {
            exerciseImage.setVisibility(View.GONE);
        }
        else
        {
            ActivityListModel model = getModel(ActivityListModel.class);
            roomActivityList = model.getRoomActivityLists();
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
        loadingImage.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    public void setLoadingVisible()
    {
        if (!loadingLayout.isShown())
        {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
            recommendLayout.setVisibility(View.GONE);
        }
    }

    public void showChatPrivate()
    {
        publicChatLayout.setVisibility(View.GONE);
        privateChatPager.setVisibility(View.VISIBLE);
        privateChatTitle.setText("正在与 " + roomModel.getHost().nick + " 进行私聊");
        privateChatLayout.setVisibility(View.VISIBLE);
        chatEditLayout.setVisibility(View.VISIBLE);
    }
    
    
    public static final void startSelf(Context context, HostBean host)
    {
        context.startActivity(getStartIntent(context, host));
    }
    
    final void showRecommend()
    {
        videoModel.stop();
        setLoadingGone();
        if (recommendLayout.getVisibility() == View.VISIBLE)
        {
            recommendLayout.setVisibility(View.GONE);
        }
        loadRecommendHosts();
    }
    
    final void refreshOnStart()
    {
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
    	SignDialog.startSelf(this, new SignCallback(this));
    }
    
    // 顶部显示赠送成功的提示
	private void showGiftToast(String message)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder, "成功赠送了", -1, 13);
        SpannableStringUtils.addColorText(builder, " ", 0, 13);
        SpannableStringUtils.addColorText(builder, message, -1978345, 13);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(2130903242, (ViewGroup) null);
        textView.setText(builder);
        Toast toast = new Toast(this);
        toast.setView(textView);
        // 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
        toast.setGravity(49, 0, (int) (getResources().getDimension(2131099678) - VLDensityUtils.dip2px(35)));
        toast.show();
    }

}
