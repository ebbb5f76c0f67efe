/*
 * Draws one round of a three-seat betting card game and moves it through its stages as its owner
 * calls resetRound, onBetting, startBetting, onSettling and showResult. Each seat sits at the same
 * index in six parallel lists, while a bet on a seat goes out through IGameEvent with a 1-based
 * seat number. The countdown field is shared by two looper listeners: key 6 only counts it down on
 * screen, and key 5 deals the seats' cards as it passes 6, 4 and 1. Each of the two starts removes
 * both keys, so only one of them runs. The initialized flag makes sure the bet areas are drawn
 * even when the view first sees a round part-way through.
 */
package com.galnotec.live.room.game.sendoh.view;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.utils.AnimatorsUitls;
import com.galnotec.live.room.game.bean.BetBean;
import com.galnotec.live.room.game.bean.BrandBean;
import com.galnotec.live.room.game.bean.RoomActivityBeansBalance;
import com.galnotec.live.room.game.bean.RoomGameBean;
import com.galnotec.live.room.game.bean.RoomGameBetBean;
import com.galnotec.live.room.game.bean.RoomGameInfoBean;
import com.galnotec.live.room.game.gameintro.GameIntroDialog;
import com.galnotec.live.room.game.view.BetView;
import com.galnotec.live.room.game.view.BottomButtonbar;
import com.galnotec.live.room.game.view.BrandView;
import com.galnotec.live.room.game.view.IBetView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SendohView extends RelativeLayout {

    /**
     * Index 0, 1 and 2 mean the same seat in every one of these lists, and loops elsewhere take
     * the size of one list as the bound for all the others.
     */
    private List<BetView> betViews = new ArrayList<>(3);
    private List<BrandView> brandViews = new ArrayList<>(3);
    private List<View> avatarViews = new ArrayList<>(3);
    private List<View> nameViews = new ArrayList<>(3);
    private List<View> avatarBgViews = new ArrayList<>(3);
    private List<View> brandBgViews = new ArrayList<>(3);

    private View brandStartContainer;
    private View betContainer;
    private View brandContainer;

    private View betBg;
    private View brandBg;

    private ImageView redownIcon;
    private ImageView cancelRedownIcon;
    private LinearLayout redownLayout;

    private BottomButtonbar bottomButtonBar;

    private GameIntroDialog introDialog;

    private TextView countdownText;

    private TextView hintText;

    private IGameEvent gameEvent;


    private FrameLayout parentLayout;


    private View helpView;

    private View secondHelpView;



    /**
     * Shared by both looper listeners and decremented by whichever one is registered. It is
     * reloaded from the bean at each startCountdown and startBetting.
     */
    private int countdown;
    private ILooperListener countdownListener;


    private ILooperListener stageListener;

    private List<Integer> betData;


     private RoomGameBean gameBean;

    /**
     * Countdown values at which the first, second and third seat's cards are dealt. They must stay
     * in falling order for the range checks in dealByCountdown to work.
     */
    private ArrayList<Integer> timeThresholds = new ArrayList<>(3);


    public SendohView(Context context) {
        super(context);
        initViews();
        initListeners();
        timeThresholds.add(6);
        timeThresholds.add(4);
        timeThresholds.add(1);

    }


    public SendohView(Context context, FrameLayout pLayout) {
        this(context);
        this.parentLayout = pLayout;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Inflating with this as the root attaches the layout to the view itself, which is why
        // later lookups can use either view or this.
        View view = View.inflate(getContext(), R.layout.view_game_sendoh,
                this);
        avatarViews.add(view.findViewById(R.id.sendoh_xq));
        avatarViews.add(view.findViewById(R.id.sendoh_by));
        avatarViews.add(view.findViewById(R.id.sendoh_jpr));
        nameViews.add(view.findViewById(R.id.sendoh_name_xq));
        nameViews.add(view.findViewById(R.id.sendoh_name_by));
        nameViews.add(view.findViewById(R.id.sendoh_namejpr));
        bottomButtonBar = (BottomButtonbar) view
                .findViewById(R.id.bottombuttonbar);
        betViews.add((BetView) view.findViewById(R.id.sendoh_bet_xq));
        betViews.add((BetView) view.findViewById(R.id.sendoh_bet_by));
        betViews.add((BetView) view.findViewById(R.id.sendoh_bet_jpr));
        betViews.get(0).setLinearLayoutParams(
                -VLDensityUtils.dip2px(15.5f));
        betViews.get(1).setLinearLayoutParams(
                -VLDensityUtils.dip2px(15.5f));
        betViews.get(2).setLinearLayoutParams(
                -VLDensityUtils.dip2px(15.5f));
        brandViews.add((BrandView) view.findViewById(R.id.brand_xq));
        brandViews.add((BrandView) view.findViewById(R.id.brand_by));
        brandViews.add((BrandView) view.findViewById(R.id.brand_jpr));
        avatarBgViews.add(view.findViewById(R.id.bg_xq));
        avatarBgViews.add(view.findViewById(R.id.bg_by));
        avatarBgViews.add(view.findViewById(R.id.bg_jpr));
        brandBgViews.add(view.findViewById(R.id.brand_bg_xq));
        brandBgViews.add(view.findViewById(R.id.brand_bg_by));
        brandBgViews.add(view.findViewById(R.id.brand_bg_jpr));
        betBg = this.findViewById(R.id.bet_bg);
        brandBg = this.findViewById(R.id.brand_bg);
        //游戏规则
        helpView = view.findViewById(R.id.game_hlep);
        secondHelpView = view.findViewById(R.id.game_hlep1);
        brandStartContainer = view.findViewById(R.id.brand_startcontaier);
        brandContainer = view.findViewById(R.id.sendoh_brand_container);
        betContainer = view.findViewById(R.id.sendoh_bet_rl_container);

        // All three containers start hidden, and the round-stage methods switch them on.
        brandStartContainer.setVisibility(View.GONE);
        betContainer.setVisibility(View.GONE);
        brandContainer.setVisibility(View.GONE);

        countdownText = new TextView(getContext());
        // 下方重下按钮栏通过此id排在倒计时下面
        countdownText.setId(16);
        countdownText.setTextColor(0xFF592C00);
        countdownText.setTextSize(16.0f);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setPadding(0, 0, VLDensityUtils.dip2px(1.0f),
                VLDensityUtils.dip2px(5.0f));
        countdownText.setBackgroundResource(R.drawable.game_timedown);
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
                VLDensityUtils.dip2px(52f), VLDensityUtils.dip2px(52f));
        textLp.leftMargin = VLDensityUtils.dip2px(20);
        textLp.rightMargin = VLDensityUtils.dip2px(20);
        textLp.topMargin = VLDensityUtils.dip2px(17);
        countdownText.getPaint().setFakeBoldText(true);
        textLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        // The countdown is added in code after the inflated children, so it is drawn above them.
        // It stays invisible until startCountdown.
        addView(countdownText, textLp);
        countdownText.setVisibility(INVISIBLE);

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.addRule(RelativeLayout.BELOW,
                16);
        layoutParams.topMargin = -VLDensityUtils.dip2px(5);

        redownLayout = new LinearLayout(getContext());
        redownLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(redownLayout, layoutParams);

        redownIcon = new ImageView(getContext());
        redownIcon.setImageResource(R.drawable.bet_redown_img);
        cancelRedownIcon = new ImageView(getContext());
        cancelRedownIcon.setImageResource(R.drawable.bet_cancel_redown_img);
        // The same params object is reused for both icons. Each icon hides the whole bar when
        // clicked.
        redownLayout.addView(redownIcon, layoutParams);
        redownLayout.addView(cancelRedownIcon, layoutParams);
        redownLayout.setVisibility(View.GONE);
        hintText = new TextView(getContext());
        hintText.setTextColor(0xFFFFC425);
        hintText.setTextSize(14.0f);
        hintText.setGravity(Gravity.CENTER);
        hintText.setBackgroundResource(R.drawable.sendoh_bg_hint);

        LayoutParams hintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = VLDensityUtils
                .dip2px(20.0f);
        hintParams.rightMargin = VLDensityUtils
                .dip2px(20.0f);
        hintParams.topMargin = VLDensityUtils
                .dip2px(76.0f);
        addView(hintText, hintParams);
        hintText.setVisibility(GONE);

    }


    /**
     * 初始化事件
     */
    private void initListeners() {
        // Passes bottom-bar clicks to the current gameEvent. A history click is reported as
        // onConfirmClick, and clicks are dropped while no listener is set.
        bottomButtonBar
                .setIBottomButtonBarEventOberver(new BottomButtonbar.IBottomButtonBarEvent() {

                    @Override
                    public void onChangeClick(String id) {
                        if (SendohView.this.gameEvent != null) {
                            SendohView.this.gameEvent.onBottomButtonClick(id);
                        }
                    }

                    @Override
                    public void onHistoryClick() {
                        if (SendohView.this.gameEvent != null) {
                            SendohView.this.gameEvent.onConfirmClick();
                        }
                    }

                });

        helpView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showIntro();

            }
        });

        secondHelpView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showIntro();

            }
        });

        // Each bet view gets its own listener carrying the seat number i + 1, so seat numbers run
        // 1 to 3 while list indexes run 0 to 2.
        int size = betViews.size();
        for (int i = 0; i < size; i++) {
            betViews.get(i).setBetListener(new BetViewListener(i + 1));
        }

        // Re-betting asks the owner to repeat the last bet and then hides the bar, so it appears
        // again only if enableRedown and a new betting stage turn it back on.
        redownIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (gameEvent != null) {
                    gameEvent.onRebet();
                }
                redownLayout.setVisibility(GONE);
            }
        });
        cancelRedownIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                redownLayout.setVisibility(GONE);
            }
        });

    }


    /**
     * New game info goes to the bottom bar and hides the bet and card areas until the next stage
     * shows them again.
     */
    public void updateGameInfo(RoomGameInfoBean gameInfo) {
        bottomButtonBar.setGameInfo(gameInfo);

        betContainer.setVisibility(View.GONE);
        brandContainer.setVisibility(View.GONE);

    }

    /**
     * Callback from this view to its owner. onBetPlaced receives the 1-based seat number and the
     * amount selected in the bottom bar.
     */
    public interface IGameEvent {
        void onBetPlaced(int houseIdx, int amount);

        void onConfirmClick();

        /**
         * 重下事件
         */
        void onRebet();

        void onBottomButtonClick(String id);
    }

    /**
     * Runs when a seat's bet animation ends and turns that animation into an actual bet.
     */
    private final class BetViewListener implements
            IBetView.BetAnimatorListener {



        private int betIndex;

        public BetViewListener(int betIndex) {
            this.betIndex = betIndex;
        }

        @Override
        public void onAnimatorFinished() {
            // The amount is read before the affordability check, and onBetPlaced is sent whether
            // or not the fly-to-seat icon animation played.
            int number = bottomButtonBar.getSelectedBetNumber();
            if (gameEvent != null) {
                // betIndex is 1-based, so the bottom bar and betViews lists are reached with
                // betIndex - 1.
                if (bottomButtonBar.canAfford(betIndex - 1)) {
                    Context context = getContext();
                    AnimatorsUitls.flyToTarget(context,
                            R.drawable.sendoh_bet_icon,
                            bottomButtonBar.getSelectedView(),
                            betViews.get(betIndex - 1).getmTotalBet(),
                            SendohView.this, null);

                }

                gameEvent.onBetPlaced(betIndex, number);
            }
        }
    }

    /**
     * Counts the seats already dealt, from 0 to 3. The stage listener deals a seat only when this
     * matches, so a seat dealt early by dealByCountdown is not dealt again.
     */
    private int dealStep = 0;
    /**
     * Records whether the bet and card areas have been drawn for this view. onBetting, onSettling,
     * startBetting and showResult each set it, and the last three call showBetAreas the first
     * time.
     */
    private boolean initialized = false;

    /**
     * 开局
     */
    public void resetRound(RoomGameBean gameBean) {
        // Pending amounts from setBetData go to the bottom bar at most once. Clearing the list
        // makes later resets skip this step until new data is set.
        if (betData != null && betData.size() > 0) {
            bottomButtonBar.setBetData(betData);
            betData.clear();
        }
        // Shows the start container, which onBetting reads as its cue that the opening animation
        // is still due.
        brandStartContainer.setVisibility(View.VISIBLE);
        betContainer.setVisibility(View.GONE);
        brandContainer.setVisibility(View.GONE);

        betBg.setVisibility(View.GONE);
        brandBg.setVisibility(View.GONE);
        int size = avatarViews.size();
        // Clears every seat's bet labels, icons, card type and highlight, and turns bet clicks off
        // until betting opens.
        for (int i = 0; i < size; i++) {
            nameViews.get(i).setVisibility(View.VISIBLE);
            avatarViews.get(i).setVisibility(View.VISIBLE);
            betViews.get(i).getMeBetView().setText("");
            betViews.get(i).getmTotalBet().setText("");
            betViews.get(i).getmBetIcon().setVisibility(View.INVISIBLE);
            betViews.get(i).getmBetMeIcon().setVisibility(View.INVISIBLE);
            betViews.get(i).setEnableListener(false);
            brandViews.get(i).hideBrandType();
            avatarBgViews.get(i).setVisibility(View.INVISIBLE);
            brandBgViews.get(i).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < size; i++) {
            AnimatorsUitls.playPulseScale(avatarViews.get(i), 500L, 0.9f, 0.95f);
        }
        // Needs a non-null gameBean, which is read only for its stage name.
        showHint(gameBean.getStageName());
    }


    /**
     * Opens betting. If the start container is still showing, the avatars shrink first and the bet
     * areas appear after that. Otherwise the bet areas are shown straight away.
     */
    public void onBetting(RoomGameBean gameBean) {
        initialized = true;
        // The start container is visible only after resetRound, so this tells a fresh round apart
        // from a view joining during betting.
        boolean isLogoShown = brandStartContainer.getVisibility() == View.VISIBLE;
        int size = nameViews.size();
        // 背景框默认是不显示的
        betBg.setVisibility(View.GONE);
        brandBg.setVisibility(View.GONE);
        if (isLogoShown) {
            for (int i = 0; i < size; i++) {
                avatarBgViews.get(i).setVisibility(View.INVISIBLE);
                brandBgViews.get(i).setVisibility(View.INVISIBLE);
                nameViews.get(i).setVisibility(View.INVISIBLE);
                // Bet clicks are enabled only on this fresh-round path. The join-during-betting
                // path leaves them as they were.
                betViews.get(i).setEnableListener(true);
            }
            // The shrink animation plays only when the parent frame is visible. Otherwise the
            // screen switches at once with the same steps.
            if (parentLayout != null && parentLayout.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < size; i++) {
                    final int index = i;
                    AnimatorsUitls.playShrink(avatarViews.get(i), 1000, new AnimatorsUitls.AfterAnim() {
                        @Override
                        public void onFinished() {
                            // 最后一个动画结束后才切换界面
                            if (index == size - 1) {
                                brandStartContainer.setVisibility(View.GONE);
                                betContainer.setVisibility(View.VISIBLE);
                                brandContainer.setVisibility(View.VISIBLE);
                                setupNpcs(gameBean);
                                // The bean's countdown is lowered by one before startCountdown
                                // reads it. For example, 10 becomes 9 and the number shown starts
                                // at 9. This changes the caller's bean too.
                                gameBean.setCountdown(gameBean.getCountdown() - 1);
                                startCountdown(gameBean);
                                // 播放stage id
                                showHint(gameBean.getStageName());
                                updateRedownVisibility();
                            }
                        }
                    });
                }
            } else {
                brandStartContainer.setVisibility(View.GONE);
                betContainer.setVisibility(View.VISIBLE);
                brandContainer.setVisibility(View.VISIBLE);
                setupNpcs(gameBean);
                gameBean.setCountdown(gameBean.getCountdown() - 1);
                startCountdown(gameBean);
                // 播放stage id
                showHint(gameBean.getStageName());
                updateRedownVisibility();
            }
        } else {
            // Joining during betting: the bean's countdown is used unchanged and no shrink
            // animation plays.
            showBetAreas(gameBean);
            startCountdown(gameBean);
            showHint(gameBean.getStageName());
            updateRedownVisibility();
        }
    }

    /**
     * Shows the re-bet bar only when enableRedown has been called since the last startBetting
     * reset the flag.
     */
    private void updateRedownVisibility() {
        if (redownShown.get()) {
            redownLayout.setVisibility(View.VISIBLE);
        } else {
            redownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current count and then registers the display-only listener under key 6. Removing
     * keys 5 and 6 first stops any dealing ticks and avoids a second copy of this listener.
     */
    private void startCountdown(RoomGameBean gameBean) {
        countdown = gameBean.getCountdown();
        countdownText.setVisibility(VISIBLE);
        countdownText.setText("" + countdown);
        final LooperManager looperManager = WboApplication.getInstance().getLooperManager();
        looperManager.removeListener(6);
        looperManager.removeListener(5);
        // The listener is created once and reused. It reads the countdown field on each trigger,
        // so a new start only needs to reset that field.
        if (countdownListener == null) {
            countdownListener = new ILooperListener(
                    1) {

                @Override
                public void onTrigger(Message msg) {
                    // Each trigger shows the value and then decrements it. Starting from 3, the
                    // ticks show 3, 2 and 1, the count reaches 0, "0" is shown and key 6 removes
                    // itself.
                    countdownText.setText("" + countdown);
                    countdown--;
                    if (countdown <= 0) {
                        countdownText.setText("0");
                        looperManager.removeListener(6);
                    }
                }
            };
        }

        looperManager.addListener(countdownListener, 6);
    }

    /**
     * 显示下注界面
     */
    private void showBetAreas(RoomGameBean gameBean) {
        // Reveals the bet and card areas and fills them from the bean, without any animation or
        // countdown.
        betContainer.setVisibility(View.VISIBLE);
        brandContainer.setVisibility(View.VISIBLE);
        setupNpcs(gameBean);

    }


    /**
     * The bean's npc list must hold at least as many entries as there are bet views, otherwise
     * get(i) throws.
     */
    private void setupNpcs(RoomGameBean gameBean) {
        int size = betViews.size();
        for (int i = 0; i < size; i++) {
            betViews.get(i).updateDoll(gameBean.getType(),
                    gameBean.getNpcList().get(i));
            brandViews.get(i).setBrands(
                    gameBean.getNpcList().get(i).getPokerList(),
                    gameBean.getType(), gameBean.getNpcList().size());
        }
    }

    /**
     * Settling hides the re-bet bar, countdown and highlights, and turns bet clicks off.
     */
    public void onSettling(RoomGameBean gameBean) {
        redownLayout.setVisibility(View.GONE);
        countdownText.setText("");
        betBg.setVisibility(View.GONE);
        brandBg.setVisibility(View.GONE);
        countdownText.setVisibility(INVISIBLE);
        int size = betViews.size();
        for (int i = 0; i < size; i++) {
            avatarBgViews.get(i).setVisibility(View.INVISIBLE);
            brandBgViews.get(i).setVisibility(View.INVISIBLE);
            betViews.get(i).setEnableListener(false);
        }
        // A view that first appears at settling still draws the seats once.
        if (!initialized) {
            initialized = true;
            showBetAreas(gameBean);
        }

        showHint(gameBean.getStageName());
    }

    /**
     * Starts the dealing phase. The bean is kept in a field because the reused stage listener
     * deals from it on later ticks.
     */
    public void startBetting(RoomGameBean gameBean) {
        this.gameBean = gameBean;
        // dealStep is reset before dealByCountdown so that the catch-up deals can raise it again.
        dealStep = 0;
        betBg.setVisibility(View.VISIBLE);
        brandBg.setVisibility(View.VISIBLE);
        int betViewSize = betViews.size();
        for (int i = 0; i < betViewSize; i++) {
            betViews.get(i).setEnableListener(false);
        }
        countdown = gameBean.getCountdown();
        if (!initialized) {
            initialized = true;
            showBetAreas(gameBean);
        }
        // Catches up on deals the count has already passed. With 3 left, seats one and two are
        // dealt now, dealStep becomes 2, and only seat three waits for the tick at 1.
        dealByCountdown(countdown, gameBean);
        final LooperManager manager = WboApplication.getInstance().getLooperManager();
        manager.removeListener(5);
        manager.removeListener(6);
        // Created once and reused. It reads this.gameBean and the countdown field, both of which
        // are refreshed on each call.
        if (stageListener == null) {
            stageListener = new ILooperListener(
                    1) { // 发牌

                @Override
                public void onTrigger(Message msg) {
                    // Compares with equality, so a seat is dealt only on the tick whose count
                    // matches its threshold exactly, and only if the earlier seats are done.
                    int count = countdown;
                    if (count == timeThresholds.get(0)) {
                        if (dealStep == 0) {
                            dealFirstNpc(SendohView.this.gameBean);
                        }
                    } else if (count == timeThresholds.get(1)) {
                        if (dealStep == 1) {
                            dealSecondNpc(SendohView.this.gameBean);
                        }
                    } else if (count == timeThresholds.get(2)) {
                        if (dealStep == 2) {
                            dealThirdNpc(SendohView.this.gameBean);
                            // The win highlight is applied 500 ms after the third seat is dealt.
                            VLScheduler.instance.schedule(500, 0, new VLBlock() {
                                @Override
                                protected void process(boolean asyncBlock) {
                                    updateWinHighlight(SendohView.this.gameBean);
                                }
                            });
                        }
                    }
                    // The count drops on every tick, even after all seats are dealt, because this
                    // listener does not remove itself.
                    countdown--;
                }

            };
        }


        manager.addListener(stageListener, 5);


        // The re-bet flag is cleared at each dealing stage, so enableRedown must be called again
        // to show the bar in the next betting stage.
        redownShown.set(false);
    }

    /**
     * Draws the seats and the winners only when the view has not been initialized. An initialized
     * view gets its highlight from the dealing steps instead.
     */
    public void showResult(RoomGameBean gameBean) {
        if (!initialized) {
            initialized = true;
            showBetAreas(gameBean);
            updateWinHighlight(gameBean);
        }

    }

    /**
     * 播发第1个庄家发牌动画
     */
    private void dealFirstNpc(RoomGameBean gameBean) {
        // dealStep is set before the cards are drawn, so the tick at 4 can move on to the second
        // seat.
        dealStep = 1;
        BetBean betBean = gameBean.getNpcList().get(0);
        List<BrandBean> brandBeans = betBean.getPokerList();
        brandViews.get(0).setBrands(brandBeans, gameBean.getType(),
                gameBean.getNpcList().size());
        brandViews.get(0).showBrandType(gameBean.getType(),
                betBean.getPokerPicId());
    }

    /**
     * 播发第2个庄家发牌动画
     */
    private void dealSecondNpc(RoomGameBean gameBean) {
        dealStep = 2;
        BetBean betBean = gameBean.getNpcList().get(1);
        List<BrandBean> brandBeans = betBean.getPokerList();
        brandViews.get(1).setBrands(brandBeans, gameBean.getType(),
                gameBean.getNpcList().size());
        brandViews.get(1).showBrandType(gameBean.getType(),
                betBean.getPokerPicId());
    }

    /**
     * 播发第3个庄家发牌动画
     */
    private void dealThirdNpc(RoomGameBean gameBean) {
        final BetBean betBean = gameBean.getNpcList().get(2);
        List<BrandBean> brandBeans = betBean.getPokerList();
        brandViews.get(2).setBrands(brandBeans, gameBean.getType(),
                gameBean.getNpcList().size());
        brandViews.get(2).showBrandType(gameBean.getType(),
                betBean.getPokerPicId());
        // Setting dealStep to 3 matches no check in the stage listener, so no seat is dealt again
        // this round.
        dealStep = 3;

    }

    /**
     * Seats beyond the number of highlight views are skipped. A seat is highlighted only when its
     * win value is 2, and every other value clears it.
     */
    private void updateWinHighlight(RoomGameBean gameBean) {
        List<BetBean> npcList = gameBean.getNpcList();
        for (int i = 0; i < npcList.size(); i++) {
            if (i < avatarBgViews.size() && i >= 0) {
                int win = npcList.get(i).getWin();
                if (win == 2) {
                    avatarBgViews.get(i).setVisibility(View.VISIBLE);
                    brandBgViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    avatarBgViews.get(i).setVisibility(View.INVISIBLE);
                    brandBgViews.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Picks the deals already due from where the count starts. 7 or more deals nothing, 5 or 6
     * deals seat one, 2 to 4 deals seats one and two, and 1 or less deals all three and schedules
     * the highlight.
     */
    private void dealByCountdown(int countdown, RoomGameBean gameBean) {
        if (countdown <= timeThresholds.get(0)
                && countdown > timeThresholds.get(1)) { // 发第1张牌
            dealFirstNpc(gameBean);
        } else if (countdown <= timeThresholds.get(1)
                && countdown > timeThresholds.get(2)) { // 发第2张牌
            dealFirstNpc(gameBean);
            dealSecondNpc(gameBean);
        } else if (countdown <= timeThresholds.get(2)) { // 发第3张牌
            dealFirstNpc(gameBean);
            dealSecondNpc(gameBean);
            dealThirdNpc(gameBean);

            VLScheduler.instance.schedule(500, 0, new VLBlock() {

                @Override
                protected void process(boolean asyncBlock) {
                    updateWinHighlight(gameBean);
                }
            });

        }
    }

    /**
     * Stores the list as given. resetRound later passes it to the bottom bar and clears it.
     */
    public void setBetData(List<Integer> betData) {
        this.betData = betData;
    }

    public void setIGameEvent(IGameEvent gameEvent) {
        this.gameEvent = gameEvent;
    }

    /**
     * 玩家自己此时次集合的总注
     */

    public void showMeBet(RoomGameBetBean betBean) {
        // The bean carries a 1-based npc id, so 1 to 3 map to the three bet views, and any other
        // id throws.
        int npcId = betBean.getNpcId() - 1;
        betViews.get(npcId).getmBetMeIcon().setVisibility(View.VISIBLE);
        betViews.get(npcId).setMeBetNumber(betBean.getAmount());

    }

    /**
     * 显示此时本集合中大家的总下注数
     */

    public void showTotalBet(RoomGameBetBean betBean) {
        int npcId = betBean.getNpcId() - 1;
        betViews.get(npcId).getmBetIcon().setVisibility(View.VISIBLE);
        betViews.get(npcId).setTotalBetNumber(betBean.getAmount());
    }

    /**
     * For stage id display
     */
    public void showHint(String msg) {
        // Shows the text with a 500 ms bounce, then after 2000 ms scales it out over 500 ms and
        // hides it.
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(msg);
        AnimatorsUitls.playScaleBounce(hintText, 500, new AnimatorsUitls.AfterAnim() {
            @Override
            public void onFinished() {
                hideHintDelayed(2000);
            }
        });
    }

    private void hideHintDelayed(long duration) {
        AnimatorsUitls.playScaleOutWithDelay(hintText, 500, duration,
                new AnimatorsUitls.AfterAnim() {

                    @Override
                    public void onFinished() {
                        hintText.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The first click creates the dialog and opens its rules page through showRule(1), and later
     * clicks reopen the same dialog with show().
     */
    private void showIntro() {
        if (introDialog != null) {
            introDialog.show();
        } else {
            introDialog = new GameIntroDialog(getContext());
            introDialog.showRule(1);
        }
    }

    public ImageView getmBottomXiuZuanIcon() {
        return bottomButtonBar.getmBottomXiuZuanIcon();
    }

    public void setBottomTimer(long time) {
        bottomButtonBar.updateBeans(time);
    }

    public void updateBalance(RoomActivityBeansBalance balanceBean) {
        bottomButtonBar.updateActivityBeans(balanceBean.getBalance());
    }

    /**
     * Stops both the dealing and the countdown listeners. The countdown text is left as it is.
     */
    public void stopTimers() {
        final LooperManager manager = WboApplication.getInstance().getLooperManager();
        manager.removeListener(5);
        manager.removeListener(6);
    }

    /**
     * Set by enableRedown, cleared in startBetting, and read only when onBetting decides whether
     * to show the re-bet bar.
     */
    private AtomicBoolean redownShown = new AtomicBoolean(false);

    public void enableRedown() {
        redownShown.set(true);
    }

}
