/*
 * Bottom bar of the egg game that shows the user's diamond balances, a history button, a change
 * button and a hammer picker. The constructor inflates the layout, wires the clicks, then fills
 * the balances from the current user. setGoldEggList must be called before the hammer picker can
 * open, because it builds the drop-down and takes the first hammer as the default. Clicks on
 * history and change are forwarded to the listener set with setIBottomButtonBarListener, and the
 * chosen hammer id is read back through getHammerType.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.games.clickegg.bean.GoldEggListBean;
import com.galnotec.live.games.clickegg.bean.HammerBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 底部按钮条
 */
public class ClickEggBottomView extends LinearLayout implements IClickEggBottomView {

    private View changeContainer;
    private View historyButton;

    private TextView diamondText;
    private TextView activityDiamondText;

    private TextView hammerNumText;
    private ImageView arrowImage;
    private LinearLayout hammerSelectLayout;

    /**
     * Drop-down for choosing a hammer; it stays null until setGoldEggList first runs, so picker
     * taps before then do nothing.
     */
    private EggSelectNumView numSelectView;
    private IBottomButtonBarEvent buttonListener;

    private GoldEggListBean goldEggList;

    /**
     * Id of the currently chosen hammer; it is 0 until setGoldEggList sets it from the first
     * hammer in the list.
     */
    private int hammerType;

    public interface IBottomButtonBarEvent {
        void onHistoryClick();

        /**
         * Receives the diamond text exactly as currently displayed, not a parsed number.
         */
        void onChangeClick(String diamondNum);
    }

    public ClickEggBottomView(Context context) {
        this(context, null);
    }

    public ClickEggBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindListeners();
        // Balances are filled last because reset writes into the views that initViews has just
        // looked up.
        reset();
    }

    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_game_clickegg_bottom_bar, this, true);
        changeContainer = root.findViewById(R.id.change_container);
        historyButton = root.findViewById(R.id.history);
        diamondText = (TextView) root.findViewById(R.id.diamond);
        activityDiamondText = (TextView) root.findViewById(R.id.activity_diamond);
        hammerSelectLayout = (LinearLayout)root.findViewById(R.id.hammer_select);
        hammerNumText = (TextView) root.findViewById(R.id.zd_hammer_num);
        arrowImage = (ImageView) root.findViewById(R.id.zd_arrow);
    }

    private void bindListeners() {
        changeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket each click for event tracing; the real work
                // sits between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (buttonListener != null) {
                    buttonListener.onChangeClick(diamondText.getText().toString());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hammerSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (numSelectView != null) {
                    // The arrow points down while the drop-down is open; the dismiss listener set
                    // in setGoldEggList turns it back up.
                    arrowImage.setImageResource(R.drawable.zd_arrow_down);
                    numSelectView.setWidth(hammerSelectLayout.getWidth());
                    // The popup is matched to the picker's width and placed 420 pixels above the
                    // anchor's bottom edge instead of directly below it.
                    numSelectView.showAsDropDown(hammerSelectLayout, 0, -420);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        historyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (buttonListener != null) {
                    buttonListener.onHistoryClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setGoldEggList(GoldEggListBean goldEggList) {
        this.goldEggList = goldEggList;
        reset();

        // The hammer list must hold at least one entry; the first one becomes the default
        // selection, and its remark is shown as the label.
        List<HammerBean> hammerList = goldEggList.getHammerList();
        hammerType = hammerList.get(0).getHammerId();
        hammerNumText.setText(goldEggList.getHammerList().get(0).getRemark());

        // The popup and its listeners are created only on the first call; later calls reset the
        // default hammer but keep the popup built from the first list.
        if (numSelectView == null) {
            numSelectView = new EggSelectNumView(getContext(), goldEggList.getHammerList());
            numSelectView.setAnimationStyle(R.style.dialog_commen_anim);
            numSelectView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowImage.setImageResource(R.drawable.zd_arrow_up);
                }
            });
            numSelectView.setSelectGiftNumListener(new EggSelectNumView.SelectGiftNumListener() {
                @Override
                public void onNumSelected(HammerBean hammerBean) {
                    // A null selection leaves the current hammer id and label unchanged.
                    if(hammerBean != null) {
                        hammerNumText.setText(hammerBean.getRemark());
                        hammerType = hammerBean.getHammerId();
                    }
                }
            });
        }
    }

    @Override
    public void reset() {
        // With no logged-in user the balance texts are left as they are.
        if (UserModel.getInstance().getUser() == null) {
            return;
        }
        setActivityDiamonNubmer(UserModel.getInstance().getUser().getActivityBeans());
        diamondText.setText(UserModel.getInstance().getUser().getBeans() + "");
    }

    /**
     * Shows the activity balance in parentheses with a trailing space, so 5 becomes "(5) "; zero
     * or a negative value clears the text.
     */
    private void setActivityDiamonNubmer(long num) {
        StringBuffer sb = new StringBuffer();
        if (num > 0) {
            sb.append("(").append(num).append(") ");
            activityDiamondText.setText(sb.toString());
        } else {
            activityDiamondText.setText(sb.toString());
        }
    }

    public int getHammerType() {
        return hammerType;
    }

    public void setGrayStyle() {
        hammerSelectLayout.setBackgroundResource(R.drawable.zd_btn_bg_gray);
        arrowImage.setImageResource(R.drawable.zd_arrow_gray);
    }

    /**
     * Restores the picker's normal background and the upward arrow used while the drop-down is
     * closed.
     */
    public void setNormalStyle() {
        hammerSelectLayout.setBackgroundResource(R.drawable.zd_btn_bg);
        arrowImage.setImageResource(R.drawable.zd_arrow_up);
    }

    public void setIBottomButtonBarListener(IBottomButtonBarEvent buttonListener) {
        this.buttonListener = buttonListener;
    }
}
