/*
 * Draws the gift panel's bottom bar: gift and bag tabs, balance and bean labels, a charge or
 * wallet button, a quantity picker and the send button. Taps become calls on the
 * OnGiftBottomActionListener set by the owner. chargeType is kept in step with the active tab, so
 * the charge button opens either the charge screen or the wallet. The bar registers for message
 * types 1 and 2 when built and unregisters on detach, refreshing its labels when those messages
 * arrive. The chosen quantity exists only as selectNumText's text, which getGiftNum parses.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLMessageManager;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.charge.view.ChargeActivity;
import com.galnotec.live.gift.bean.GiftSelectBean;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.minemoney.presenter.MineMoneyPresenter;
import com.rensano.android.activity.R;

/**
 * 礼物页面底部bar
 */
public class GiftPageBottomBar extends RelativeLayout implements VLMessageManager.VLMessageHandler
        , IGiftBottomBar {
    private TextView balanceText;
    private TextView beansText;
    private TextView giftTab;
    private TextView bagTab;
    private TextView chargeButton;
    private RelativeLayout numContent;
    private ImageView numTipIcon;
    private OnGiftBottomActionListener actionListener;
    private GiftSelectNumView numSelectView;
    private TextView selectNumText;
    private Button sendButton;
    private LinearLayout sendArea;
    //0:充值,1:钱包
    private int chargeType = 0;

    public GiftPageBottomBar(Context context) {
        super(context);
        initViews();
    }

    public GiftPageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftPageBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_giftbottombar, this, true);
        giftTab = (TextView) findViewById(R.id.gift);
        bagTab = (TextView) findViewById(R.id.baggift);
        balanceText = (TextView) findViewById(R.id.accountBalanceText);
        beansText = (TextView) findViewById(R.id.accountXzText);
        chargeButton = (TextView) findViewById(R.id.chargeBtn);
        numContent = (RelativeLayout) findViewById(R.id.num_content_ll);
        selectNumText = (TextView) findViewById(R.id.select_gift_num_tv);
        numTipIcon = (ImageView) findViewById(R.id.gift_num_tip_iv);
        sendButton = (Button) findViewById(R.id.btnSend);
        sendArea = (LinearLayout) findViewById(R.id.sendArea);
        // The gift tab starts selected to match the initial chargeType of 0.
        giftTab.setSelected(true);

        bindListeners();

        // isInEditMode is true when the layout tools render the view. There the user and
        // application singletons are not touched.
        refreshBalances();

        // Registers for types 1 and 2, the two types onMessage acts on.
        registerMessageHandler();
    }

    private void bindListeners() {
        giftTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Switching tabs clears the owner's selection, so sending is disabled until a new
                // item is picked.
                setChargeBuonTextType(0);
                giftTab.setSelected(true);
                bagTab.setSelected(false);
                setSendBtnEnable(false);
                if (actionListener != null) {
                    actionListener.onSendClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bagTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                setChargeBuonTextType(1);
                bagTab.setSelected(true);
                giftTab.setSelected(false);
                setSendBtnEnable(false);
                if (actionListener != null) {
                    actionListener.onBagClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        chargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // chargeType, set by the tabs, chooses between the charge screen and the wallet.
                if (chargeType == 0) {
                    ChargeActivity.start(getContext());
                } else if (chargeType == 1) {
                    MineMoneyPresenter.startFromContext(getContext());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        numContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The quantity popup is built on first tap. The arrow points down while it is open
                // and is turned back up by the dismiss listener.
                if (numSelectView == null) {
                    initNumSelectView();
                }
                numTipIcon.setImageResource(R.drawable.icon_gift_number_jiantou_down);
                // The x offset moves the popup left of the label. Example: a 100 px wide label
                // puts the popup's left edge 80 px left of the label's left edge, 12 px below it.
                numSelectView.showAsDropDown(selectNumText,
                        -(selectNumText.getWidth() - 20), 12);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (actionListener != null) {
                    actionListener.onCloseClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void refreshBalances() {
        if (!isInEditMode()) {
            balanceText.setText("" + UserModel.getInstance().getUserAmount());
            beansText.setText("" + (UserModel.getInstance().getUser() == null ? 0 : UserModel.getInstance().getUser().getBeans()));
        }
    }

    private void registerMessageHandler() {
        if (!isInEditMode()) {
            WboApplication.getInstance().getMessageManager().register(this, new int[]{1, 2});
        }
    }

    private void initNumSelectView() {
        // The popup lists the preset quantities held by GiftModel.
        numSelectView = new GiftSelectNumView(getContext(),
                GiftModel.getInstance().getGiftSelects());
        numSelectView.setAnimationStyle(R.style.dialog_commen_anim);
        numSelectView.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                numTipIcon.setImageResource(R.drawable.icon_gift_number_jiantou_up);
            }
        });
        numSelectView
                .setListener(new GiftSelectNumView.SelectGiftNumListener() {

                    @Override
                    public void onGiftNumSelected(GiftSelectBean select) {
                        // An empty quantity is treated as a request for custom input and is passed
                        // to the owner through onNumberClick. A "0" entry is shown as 1.
                        if (!VLTextUtils.isEmpty(select.getGiftNumber())) {
                            if (!select.getGiftNumber().equals("0")) {
                                selectNumText.setText(select.getGiftNumber());
                            } else {
                                selectNumText.setText("1");
                            }
                        } else {
                            if (actionListener != null) {
                                actionListener.onNumberClick();
                            }
                        }
                    }

                });
    }

    public void setActionListener(OnGiftBottomActionListener l) {
        this.actionListener = l;
    }

    /**
     * The quantity picker is enabled and disabled together with the send button, and its arrow
     * icon shows which state it is in.
     */
    public void setSendBtnEnable(boolean enable) {
        sendButton.setEnabled(enable);
        numContent.setEnabled(enable);
        numContent.setClickable(enable);
        selectNumText.setEnabled(enable);
        if (enable) {
            numTipIcon.setImageResource(R.drawable.icon_gift_number_jiantou_up);
        } else {
            numTipIcon.setImageResource(R.drawable.icon_gift_number_jiantou_unenable);

        }
    }

    public void setSendBtnVisibility(int visible) {
        // Only a visible send area is clickable. INVISIBLE and GONE both turn clicks off.
        if (visible == VISIBLE) {
            sendArea.setClickable(true);
        } else {
            sendArea.setClickable(false);
        }
        sendArea.setVisibility(visible);
    }

    public void setSendBtnText(String text) {
        sendButton.setText(text);
    }

    public int getGiftNum() {
        // Text that does not parse as an integer counts as 1.
        return VLNumberUtils.valueOf2Integer(selectNumText.getText().toString(), 1);
    }

    public void setGiftNum(String num) {
        selectNumText.setText(num);
    }

    private void setChargeBuonTextType(int type) {
        chargeType = type;
        // Any type other than 0 or 1 updates chargeType but leaves the button's text as it was.
        if (chargeType == 0) {
            chargeButton.setText("充值");
        } else if (chargeType == 1) {
            chargeButton.setText("钱包");
        }
    }


    @Override
    public void onMessage(final int type, final Object data) {
        // The label update is scheduled through VLScheduler with zero delay instead of changing
        // the views inside the callback. Other message types change nothing.
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean p) {
                // 1: 余额更新, 2: 豆更新
                if (type == 1) {
                    balanceText.setText("" + UserModel.getInstance().getUserAmount());
                } else if (type == 2) {
                    beansText.setText("" + (UserModel.getInstance().getUser() == null ? 0 : UserModel.getInstance().getUser().getBeans()));
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the registration made while building the view, so the manager stops calling this
        // bar.
        WboApplication.getInstance().getMessageManager().unregister(this);
    }

}
