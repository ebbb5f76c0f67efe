/*
 * Hosts the gift panel: the gift grid, the bag grid, the bottom bar and the combo-send button, and
 * routes selections and send taps between them. The presenter is asked to load data while the view
 * is being built, and its results arrive through setGiftData and setBagData. bagMode is switched
 * by the bottom bar's tabs and decides which child's selection record sendSelected reads.
 * sendSelected checks the selection and the quantity, then sendGift either asks for confirmation
 * or calls the action listener at once. When the view is detached, the combo timer stops and the
 * presenter is destroyed.
 */
package com.galnotec.live.gift.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.gift.presenter.GiftPresenter;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.util.List;

public class GiftPage extends RelativeLayout implements IGiftPage, IGiftPageInner {
    private GiftChildView childView;
    private BagChildView bagView;
    private IGiftPage.OnGiftActionListener actionListener;
    private GiftPageBottomBar bottomBar;
    private ContinueSendGiftView continueSendView;
    private SelectGiftNumInputView numInputView;
    /**
     * Created in the field initializer, so it already exists when the constructor's initViews
     * calls loadGiftData.
     */
    private GiftPresenter presenter = new GiftPresenter(this);
    private boolean bagMode;

    public GiftPage(Context context) {
        super(context);
        initViews();
    }

    public GiftPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.giftpage, this, true);
        bottomBar = (GiftPageBottomBar) findViewById(R.id.giftBottomBar);
        continueSendView = (ContinueSendGiftView) findViewById(R.id.room_continue_btn);
        childView = (GiftChildView) findViewById(R.id.giftChildView);
        bagView = (BagChildView) findViewById(R.id.bagGiftChildView);
        // Sending stays disabled until a gift or bag item is selected.
        bottomBar.setSendBtnEnable(false);
        presenter.loadGiftData();
        bindListeners();
    }

    private void bindListeners() {
        bottomBar.setActionListener(new IGiftBottomBar.OnGiftBottomActionListener() {
            // Called by the bottom bar's gift tab. It shows the gift grid and drops any bag
            // selection, so a hidden selection cannot be sent.
            @Override
            public void onSendClick() {
                //礼物栏
                bagMode = false;
                childView.setVisibility(VISIBLE);
                bagView.setVisibility(GONE);
                bagView.clearSelection();
            }

            // Called by the bag tab. It hides the gift grid and clears its selection before the
            // bag grid is shown.
            @Override
            public void onBagClick() {
                //背包栏
                bagMode = true;
                childView.setVisibility(GONE);
                childView.clearSelection();
                bagView.setVisibility(VISIBLE);
            }

            @Override
            public void onNumberClick() {
                // The number input is created on first use and reused afterwards, with its
                // listener attached only once.
                if (numInputView == null) {
                    numInputView = new SelectGiftNumInputView(getContext());
                    numInputView.setOnViewActionListener(new ISelectNumInoutView.OnViewActionListener() {
                        @Override
                        public void onNumberSelected(String num) {
                            // Text that does not parse as an integer becomes 1.
                            bottomBar.setGiftNum("" + VLNumberUtils.valueOf2Integer(num, 1));
                            numInputView.dismiss();
                        }
                    });
                }
                numInputView.show();
            }

            @Override
            public void onCloseClick() {
                // The bottom bar's send button reports through onCloseClick, so this is the send
                // path.
                sendSelected();
            }
        });

        continueSendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The combo button sends the current selection again, with the quantity now shown
                // in the bottom bar.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                sendSelected();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        continueSendView.setTimerCancleListener(new ContinueSendGiftView.TimerHasCancleListener() {
            @Override
            public void onTimerCancel() {
                //连击逻辑结束后，发送显示出来
                bottomBar.setSendBtnVisibility(VISIBLE);
                continueSendView.setVisibility(GONE);
            }
        });

        childView.setGiftClickListener(new IChildView.OnGiftItemClickListener() {

            @Override
            public void onGiftItemClick(GiftChildView.CurrentSeleteData sel) {

                // Any gift tap ends a running combo: the send button returns and the combo timer
                // stops. Send is then enabled only if the tap left a gift selected.
                bottomBar.setSendBtnVisibility(VISIBLE);
                continueSendView.setVisibility(GONE);
                continueSendView.stop();
                // 是否可以发送
                if (sel.selected.get()) {
                    bottomBar.setSendBtnEnable(true);
                } else {
                    bottomBar.setSendBtnEnable(false);
                }
            }
        });

        bagView.setOnBagItemClickListener(new IChildView.OnBagItemClickListener() {
            @Override
            public void onBagItemClick(BagChildView.CurrentSeleteBagData sel) {
                // A selected bag item enables sending if it can be given or is a gift box, and a
                // box gets the open label. Items that are neither, and no selection at all,
                // disable sending with the send label.
                if (sel.hasSelection.get()) {
                    //有选中礼物
                    if (sel.bagInfo.isSend()) {
                        //是否可赠送
                        bottomBar.setSendBtnEnable(true);
                        bottomBar.setSendBtnText(VLResourceUtils.getString(R.string.send_text));
                    } else if (sel.bagInfo.isGiftBox()) {
                        //是否是礼物盒
                        bottomBar.setSendBtnEnable(true);
                        bottomBar.setSendBtnText(VLResourceUtils.getString(R.string.opengiftbox));
                    } else {
                        //都是不可赠送
                        bottomBar.setSendBtnEnable(false);
                        bottomBar.setSendBtnText(VLResourceUtils.getString(R.string.send_text));


                    }
                } else {
                    bottomBar.setSendBtnEnable(false);
                    bottomBar.setSendBtnText(VLResourceUtils.getString(R.string.send_text));

                }
            }
        });
    }

    private void sendSelected() {
        // The quantity is read once here, and the bag branch uses this value.
        int num = bottomBar.getGiftNum();
        if (bagMode) {
            BagChildView.CurrentSeleteBagData sel = bagView.getmPrevBagSelectData();
            if (sel.hasSelection.get()) {
                // A selected item that is neither sendable nor a gift box is ignored, with no
                // toast.
                if (sel.bagInfo.isSend() || sel.bagInfo.isGiftBox()) {    //可赠送或是礼物盒

                    //校验礼物
                    if (sel.bagInfo.getNumber() < num) {
                        //礼物背包数少于选择数
                        WboToastUtils.showRes(R.string.send_to_max);

                        // Example: the bag holds 3 and the picker says 5. A toast is shown, the
                        // picker is set to 3 and nothing is sent, so the user must press again. If
                        // the bag holds 0 or less, the picker is set to 1 instead.
                        if (sel.bagInfo.getNumber() <= 0) {
                            bottomBar.setGiftNum("1");
                        } else {
                            //数量设置为背包中该礼物的数量
                            bottomBar.setGiftNum("" + sel.bagInfo.getNumber());
                        }
                    } else {
                        // The item's type is passed on so that sendGift can choose a confirmation
                        // dialog.
                        sendGift(sel.bagInfo.getGoodsId(), num, true, sel.bagInfo.isGiftBox(), sel.bagInfo.getType());
                    }
                }
            } else {
                //无选中礼物
                WboToastUtils.showRes(R.string.has_nothing_to_send);
            }
        } else {
            GiftChildView.CurrentSeleteData sel = childView.getmPrevSelectData();

            // The grid gift is sent on every press, with isBagGift false and type 0, so grid gifts
            // never reach the dialogs. A series 1 gift also drives the combo button.
            if (sel.selected.get()) {
                // 显示下次继续按钮

                if (sel.gift.series == 1) {
                    //可连续礼物
                    bottomBar.setSendBtnVisibility(INVISIBLE);
                    // The first press shows the combo button and starts its timer. Presses while
                    // it is visible restart the timer. INVISIBLE keeps the send area's space in
                    // the layout.
                    if (continueSendView.getVisibility() != VISIBLE) {
                        continueSendView.setVisibility(VISIBLE);
                        //开始计时
                        continueSendView.start();
                    }else {
                        //重置计时
                        continueSendView.reset();

                    }
                }
                //赠送礼物
                sendGift(sel.gift.goodsId, bottomBar.getGiftNum(), false, false, 0);
            } else {
                //无选中礼物
                WboToastUtils.showRes(R.string.has_nothing_to_send);
            }
        }

    }


    /**
     * Checks run in order: a gift box goes to the two-argument listener call with no bag flag;
     * type 1 and type 2 send only after the user confirms; every other case sends at once with the
     * bag flag as 1 or 0. actionListener is called without a null check, so setGiftActionListener
     * must run before anything is sent.
     */
    private void sendGift(int goodId, int num, boolean isBagGift, boolean isGiftBox, int type) {
        if (isGiftBox) {
            //开礼物盒
            actionListener.onGiftAction(goodId, num);

        } else if (type == 1) {
            //推荐卡
            WboDialogUtils.showConfirmDialog(getContext(), "提示", "是否给当前直播间主播使用推荐卡，使用后主播将在首页TOP1展示10分钟", "确定", "取消"
                    , new WBoDialog.OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int id) {
                            // Sends only on confirm. Cancel just closes the dialog.
                            actionListener.onGiftAction(goodId, num, isBagGift ? 1 : 0);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog, int id) {
                            dialog.dismiss();


                        }
                    }
            ).show();


        } else if (type == 2) {
            //撑场
            WboDialogUtils.showConfirmDialog(getContext(), "提示", "是否给当前直播间主播撑场，撑场后10分钟内用户送礼将额外获得10%的财富经验", "确定", "取消"
                    , new WBoDialog.OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int id) {
                            // Same as the type 1 confirm: send, then close the dialog.
                            actionListener.onGiftAction(goodId, num, isBagGift ? 1 : 0);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog, int id) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        } else {
            // Plain gifts and ordinary bag items go straight to the listener.
            actionListener.onGiftAction(goodId, num, isBagGift ? 1 : 0);
        }


    }

    @Override
    public void setGiftData(List<GiftDetailBean> data) {
        // Passes the gift list to the grid, which rebuilds its pages.
        childView.setGiftData(data);
    }

    @Override
    public void setBagData(List<GiftBagInfoBean> bagData, boolean isSelf) {
        // isSelf is passed unchanged to the bag view.
        bagView.setData(bagData, isSelf);
    }


    public void setGiftActionListener(OnGiftActionListener l) {
        this.actionListener = l;
    }

    public void dismissNumInput() {
        // Does nothing if the number input was never opened or is already hidden.
        if (numInputView != null && numInputView.isShowing()) {
            numInputView.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the combo timer so it does not keep running after the view is gone, then destroys
        // the presenter.
        continueSendView.stop();
        presenter.destroy();
    }


}
