/*
 * Coordinates an in-room betting game. The first setGameInfo creates the game panel (SendohView),
 * places it in the container and wires its events. Later server updates for stages, bet totals,
 * coins and balances flow into that panel, and the user's bets and rebets go out through the game
 * chat connection. updateStage, updateBet, showBet, showSendohTip and setSendohList need
 * setGameInfo to have run first, while updateCoins, updateBalance, resetGame and dismissAll skip
 * when the panel is absent. The result, history, exchange, tip and bet-win dialogs are each
 * created on first use and reused afterwards.
 */
package com.galnotec.live.room.game.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.ILooperListener;
import com.android.frame.LooperManager;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLResourceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.AnimatorsUitls;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.game.presenter.GamePresenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.bottomcontainer.IGameContainer;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.game.bean.GameBetWinBean;
import com.galnotec.live.room.game.bean.GameBetWinUserBean;
import com.galnotec.live.room.game.bean.RoomActivityBeansBalance;
import com.galnotec.live.room.game.bean.RoomGameBean;
import com.galnotec.live.room.game.bean.RoomGameBetBean;
import com.galnotec.live.room.game.bean.RoomGameFruitBean;
import com.galnotec.live.room.game.bean.RoomGameInfoBean;
import com.galnotec.live.room.game.exchange.view.ExchangeDialog;
import com.galnotec.live.room.game.exchange.view.IExchangeView;
import com.galnotec.live.room.game.sendoh.view.SendohView;
import com.galnotec.live.room.game.view.GameBetWinHostDialog;
import com.galnotec.live.room.game.view.GameBetWinUserDialog;
import com.galnotec.live.room.game.view.GameHistoryDialog;
import com.galnotec.live.room.game.view.GameResultlDialog;
import com.galnotec.live.room.game.view.IGameBetWinHostDialog;
import com.galnotec.live.room.game.view.IGameBetWinUserDialog;
import com.galnotec.live.room.game.view.IGameResultDialog;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.rensano.android.activity.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameManager {
    private IGameContainer gameContainer;
    private View panelView;
    /**
     * When true, and an entry view exists, tapping the entry view opens the result dialog.
     */
    private boolean closeOnClick;
    private Context context;
    private SendohView sendohView;
    private IGameResultDialog resultDialog;
    private ExchangeDialog exchangeDialog;
    private RoomGameInfoBean infoBean;
    private GameHistoryDialog historyDialog;
    private IGameBetWinUserDialog betWinUserDialog;
    private IGameBetWinHostDialog betWinHostDialog;
    private View entryView;
    private Dialog tipDialog;
    private Dialog fruitDialog;
    /**
     * Display time taken from the latest fruit bean. It becomes the countdown for the fruit
     * dialog's automatic dismissal.
     */
    private int fruitTime;
    private ILooperListener looperListener;
    /**
     * Guards the one-time creation of the panel, so repeated setGameInfo calls only refresh data.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Only stores its arguments; nothing is built or shown until setGameInfo.
     */
    public GameManager(Context context, IGameContainer gameContainer, View entryView, View panelView, boolean closeOnClick) {
        this.panelView = panelView;
        this.closeOnClick = closeOnClick;
        this.context = context;
        this.gameContainer = gameContainer;
        this.entryView = entryView;

    }

    /**
     * Called once, right after sendohView is created. It links panel events to actions: a bet goes
     * to the chat connection, the bottom button opens the exchange in its non-special mode,
     * confirm opens the history dialog, and rebet resets the chat's join points.
     */
    private void bindEvents() {
        if (closeOnClick && entryView != null) {
            entryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showResultDialog();
                }
            });
        }
        sendohView.setIGameEvent(new SendohView.IGameEvent() {
            @Override
            public void onBetPlaced(int npcId, int money) {
                sendGameMessage(npcId, money);
            }

            @Override
            public void onBottomButtonClick(String dataJson) {
                showExchange(false);
            }

            @Override
            public void onConfirmClick() {
                getHistoryDialog().show();
            }

            @Override
            public void onRebet() {
                clearChatState();
            }
        });
    }


    public void setGameInfo(RoomGameInfoBean infoBean) {
        // getAndSet lets only the first call create the panel, even if calls overlap.
        if (!initialized.getAndSet(true)) {
            // The container is cast to FrameLayout, so the IGameContainer given to the constructor
            // must be one.
            sendohView = new SendohView(context, (FrameLayout) gameContainer);
            gameContainer.setTopView(sendohView);
            if (entryView != null) {
                entryView.setVisibility(View.VISIBLE);
            }
            bindEvents();
        }
        this.infoBean = infoBean;
        sendohView.updateGameInfo(infoBean);
    }

    /**
     * Stage numbers 1 to 5 each go to one panel method; any other stage is ignored.
     */
    public void updateStage(RoomGameBean gameBean) {
        switch (gameBean.getStage()) {
            case 1:
                sendohView.resetRound(gameBean);
                break;
            case 2:
                sendohView.onBetting(gameBean);
                break;
            case 3:
                sendohView.onSettling(gameBean);
                break;
            case 4:
                sendohView.startBetting(gameBean);
                break;
            case 5:
                sendohView.showResult(gameBean);
                // Each NPC whose win flag is 1 is added to the history dialog, which is created
                // here on first need.
                for (int i = 0; i < gameBean.getNpcList().size(); i++) {
                    if (gameBean.getNpcList().get(i).getWin() == 1) {
                        getHistoryDialog().addHistoryItem(gameBean.getNpcList().get(i).getNpcId());
                    }
                }
                break;
        }
    }

    public void hideGame() {
        gameContainer.removeTopView();
        if (entryView != null) {
            entryView.setVisibility(View.GONE);
        }
    }

    public void updateBet(RoomGameBetBean gameBetBean) {
        sendohView.showTotalBet(gameBetBean);
    }

    public void showBet(RoomGameBetBean gameBetBean) {
        sendohView.showMeBet(gameBetBean);
    }
    
    /**
     * The game chat connection is fetched on every call rather than kept.
     */
    public void sendGameMessage(int npcId, int money) {
        RoomChatModel.connectGameChat().placeGameBet(npcId, money);
    }

    public void clearChatState() {
        RoomChatModel.connectGameChat().initJoinPoints();
    }

    public void showSendohTip(String payload) {
        sendohView.showHint(payload);
    }

    public void updateCoins(long coins) {
        if (sendohView != null) {
            sendohView.setBottomTimer(coins);
        }
    }

    public void updateBalance(RoomActivityBeansBalance bean) {
        if (sendohView != null) {
            sendohView.updateBalance(bean);
        }
    }

    /**
     * Returns null before the panel exists. The bet-win animations use this to choose where the
     * reward icons fly.
     */
    public ImageView getXiuZuanIcon() {
        return sendohView == null ? null : sendohView.getmBottomXiuZuanIcon();
    }

    /**
     * The three result methods share one dialog, built by whichever of them is called first.
     */
    public void showBetWinUsers(List<GameBetWinUserBean> list) {
        if (resultDialog == null) {
            resultDialog = new GameResultlDialog(context);
        }
        resultDialog.updateWinUsers(list);
    }

    public void showResult(int resultTime) {
        if (resultDialog == null) {
            resultDialog = new GameResultlDialog(context);
        }
        resultDialog.startCountDown(resultTime);
    }

    public void showResultDialog() {
        if (resultDialog == null) {
            resultDialog = new GameResultlDialog(context);
        }
        resultDialog.show();
    }

    public void resetGame() {
        if (sendohView != null) {
            sendohView.enableRedown();
        }
    }

    /**
     * The tip dialog is built only once, so later calls show it again with the first message, not
     * the new msg.
     */
    public void showConfirmTip(String msg) {
        if (tipDialog == null) {
            String confirmStr;
            String cancelStr;
            // In a pending room the confirm label is empty and the cancel label uses a different
            // string.
            if (!RoomContext.getInstance().isPending()) {
                confirmStr = VLResourceUtils
                        .getString(R.string.commen_confim);
                cancelStr = VLResourceUtils
                        .getString(R.string.userhead_select_head_cancle_text);
            } else {
                confirmStr = "";
                cancelStr = VLResourceUtils
                        .getString(R.string.music_shut);
            }
            tipDialog = WboDialogUtils
                    .showConfirmDialog(context,
                            VLResourceUtils.getString(R.string.tip),
                            msg, confirmStr,
                            cancelStr, new WBoDialog.OnConfirmClickListener() {
                                @Override
                                public void onSure(Dialog dialog, int selectItem) {
                                    // The confirm button opens the game activity.
                                    GamePresenter.openGameActivity(context);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
        }
        tipDialog.show();
    }

    /**
     * Shows a reward notice only after its gift image loads. The text gets six leading spaces, and
     * an image span covers the first four of them (6 - 2). Only the completion callback is
     * overridden, so no dialog appears if loading fails.
     */
    public void showFruit(RoomGameFruitBean bean) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        String str = "      " + bean.getContent();
        // Set before the asynchronous load, so a second showFruit before the first image arrives
        // changes the countdown used by the first dialog as well.
        fruitTime = bean.getTime();
        final SpannableString spannable = new SpannableString(str);
        WboImageLoaderModel.getInstance().getImageLoader().loadImage(WboImageUrlUtils.getDomainUrl(bean.getGiftUrl()), options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                BitmapDrawable drawable = new BitmapDrawable(loadedImage);
                // The gift icon is drawn at a fixed 40 by 40 pixels inside the text.
                drawable.setBounds(0, 0, 40, 40);
                try {
                    // Any error while placing the span or showing the dialog is only printed, and
                    // no dialog appears.
                    spannable.setSpan(new VerticalImageSpan(drawable), 0, "      ".length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showFruitDialog(spannable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call builds and shows a new fruit dialog and registers a fresh countdown listener under
     * key 7 of the app's LooperManager. Both buttons and the countdown itself remove key 7, so
     * only the current dialog's timer stays registered.
     */
    private void showFruitDialog(SpannableString str) {
        final LooperManager looper = WboApplication.getInstance().getLooperManager();
        String confirmStr;
        String cancelStr;
        // In a pending room the try-now button label is left empty; the close label is the same in
        // both cases.
        if (!RoomContext.getInstance().isPending()) {
            confirmStr = VLResourceUtils
                    .getString(R.string.nowtry);
        } else {
            confirmStr = "";
        }
        cancelStr = VLResourceUtils
                .getString(R.string.game_close);
        fruitDialog = WboDialogUtils
                .showSpannableConfirmDialog(context,
                        VLResourceUtils.getString(R.string.get_fruit_str),
                        str, confirmStr,
                        cancelStr, new WBoDialog.OnConfirmClickListener() {
                            @Override
                            public void onSure(Dialog dialog, int selectItem) {
                                // Opens the mobile game page before closing the dialog and
                                // clearing its timer.
                                GamePresenter.openNinjaGame(context, UrlHtmlConstants.mobileGameUrl);
                                dialog.dismiss();
                                looper.removeListener(7);
                            }

                            @Override
                            public void onCancel(Dialog dialog, int which) {
                                dialog.dismiss();
                                looper.removeListener(7);
                            }
                        });
        fruitDialog.show();
        // Clears any earlier registration under key 7 before the new listener is added.
        looper.removeListener(7);
        looper.removeListener(7);
        // Built anew for each dialog, so its countdown starts from the full display time. It
        // dismisses whatever fruitDialog holds when it fires.
        looperListener = new ILooperListener(fruitTime) {
            @Override
            public void onTrigger(Message msg) {
                fruitDialog.dismiss();
                looper.removeListener(7);
            }
        };
        // Registered last, after the dialog is visible, so the countdown runs while the dialog is
        // on screen.
        looper.addListener(looperListener, 7);
    }

    /**
     * Created on first use with the info's game type, or 0 if no info has arrived yet. The win
     * list is copied in only at creation, so later setGameInfo calls do not refresh it.
     */
    private GameHistoryDialog getHistoryDialog() {
        if (historyDialog == null) {
            historyDialog = new GameHistoryDialog(
                    context, infoBean == null ? 0 : infoBean.getType());
            if (infoBean != null) {
                historyDialog.setHistoryList(infoBean.getWinList());
            }
        }
        return historyDialog;
    }

    /**
     * Reuses one exchange dialog. A completed exchange pushes the new purse balance to the panel
     * through updateCoins.
     */
    public void showExchange(boolean special) {
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(context);
            exchangeDialog.setOnExchangeListener(new IExchangeView.OnExchangeListener() {
                @Override
                public void onExchange(long purseBalance, long beanBalance) {
                    updateCoins(purseBalance);
                }
            });
        }
        // Without game info the dialog is told the balance is "0"; otherwise it gets the bean
        // count as text.
        exchangeDialog.setXiuzuanInfo(infoBean == null ? "0" : infoBean.getBeans() + "", special);
        exchangeDialog.show();
    }

    public void setSendohList(List<Integer> list) {
        sendohView.setBetData(list);
    }

    /**
     * Shows the user's win dialog, then schedules three reward icons at 100, 200 and 300 ms that
     * fly from the dialog's avatar to a target. The target is the panel's balance icon when it is
     * on screen, otherwise panelView when it exists and is visible. After 4000 ms the dialog is
     * closed if it is still showing.
     */
    public void showBetWinUser(final GameBetWinBean betWinBean) {
        if (betWinUserDialog == null) {
            betWinUserDialog = new GameBetWinUserDialog(context, RoomContext.getInstance().getUserId());
        }
        betWinUserDialog.setBetWinInfo(betWinBean);
        betWinUserDialog.show();
        final ImageView xiuzuanIcon = getXiuZuanIcon();
        // isShown is false when the icon or any of its ancestors is hidden or detached, so the
        // fallback target is also used while the game panel is off screen.
        if (xiuzuanIcon == null || !xiuzuanIcon.isShown()) {
            for (int i = 1; i <= 3; i++) {
                VLScheduler.instance.schedule(100 * i, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        // a watcher's room content has no side view (getSideView() is null there)
                        if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                            AnimatorsUitls.flyToTarget(context,
                                    R.drawable.img_win_reward_xiuzuan,
                                    betWinUserDialog.getAvatarView(),
                                    panelView,
                                    betWinUserDialog.dismiss2(),
                                    null
                            );
                        }
                    }
                });
            }
        } else {
            for (int i = 1; i <= 3; i++) {
                VLScheduler.instance.schedule(100 * i, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        AnimatorsUitls.flyToTarget(context,
                                R.drawable.img_win_reward_xiuzuan,
                                betWinUserDialog.getAvatarView(),
                                xiuzuanIcon,
                                betWinUserDialog.dismiss2(),
                                null
                        );
                    }
                });
            }
        }
        // A safety close in case the icon animations have not already dismissed the dialog.
        VLScheduler.instance.schedule(4000, 0, new VLBlock() {
            @Override
            protected void process(boolean mainThread) {
                if (betWinUserDialog.isShowing()) {
                    betWinUserDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as showBetWinUser for the host's dialog. In the fallback branch, panelView is only
     * checked for visibility, so it must be non-null there.
     */
    public void showBetWinHost(final GameBetWinBean betWinBean) {
        if (betWinHostDialog == null) {
            betWinHostDialog = new GameBetWinHostDialog(context);
        }
        betWinHostDialog.setBetWinInfo(betWinBean);
        betWinHostDialog.show();
        final ImageView xiuzuanIcon = getXiuZuanIcon();
        if (xiuzuanIcon == null || !xiuzuanIcon.isShown()) {
            for (int i = 1; i <= 3; i++) {
                VLScheduler.instance.schedule(100 * i, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        if (panelView.getVisibility() == View.VISIBLE) {
                            AnimatorsUitls.flyToTarget(context,
                                    R.drawable.img_win_reward_xiuzuan,
                                    betWinHostDialog.getAvatarView(),
                                    panelView,
                                    betWinHostDialog.dismiss2(),
                                    null
                            );
                        }
                    }
                });
            }
        } else {
            for (int i = 1; i <= 3; i++) {
                VLScheduler.instance.schedule(100 * i, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        AnimatorsUitls.flyToTarget(context,
                                R.drawable.img_win_reward_xiuzuan,
                                betWinHostDialog.getAvatarView(),
                                xiuzuanIcon,
                                betWinHostDialog.dismiss2(),
                                null
                        );
                    }
                });
            }
        }
        // Closes the host dialog after four seconds if it is still open.
        VLScheduler.instance.schedule(4000, 0, new VLBlock() {
            @Override
            protected void process(boolean mainThread) {
                if (betWinHostDialog.isShowing()) {
                    betWinHostDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only the result dialog is closed, through dismiss2, and the panel's timers are stopped; the
     * other dialogs are left as they are.
     */
    public void dismissAll() {
        if (resultDialog != null) {
            resultDialog.dismiss2();
        }
        if (sendohView != null) {
            sendohView.stopTimers();
        }
    }
}
