/*
 * Shows a list of charge options as a grid of inflated item views, one per ChargeValueList, and
 * tracks one selection through each item's isSelect flag. setData rebuilds every child in list
 * order, so child i matches list item i, which updateSelection and selectByMoney rely on. A tap
 * goes through MOnClickListener, which toggles the tapped item, redraws the check marks and then
 * notifies the registered OnItemClickListener. selectByMoney selects by amount without notifying
 * anyone. refreshFirstCharge only touches the first child and reads the current user from
 * UserModel.
 */
package com.galnotec.live.charge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.charge.model.ChargeValueList;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.WboGridView;
import com.rensano.android.activity.R;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeMoneyListView extends WboGridView implements IChargeMoneyView {

    /**
     * Set by setData and null until then; child views are built from it in the same order.
     */
    private List<ChargeValueList> chargeList;
    private OnItemClickListener itemClickListener;

    public ChargeMoneyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeMoneyListView(Context context) {
        super(context);
    }

    @Override
    public void setData(List<ChargeValueList> data) {
        // Every child is removed first so that child positions stay in step with list indices.
        this.chargeList = data;
        removeAllViews();
        if (this.chargeList != null) {
            int len = this.chargeList.size();
            for (int i = 0; i < len; ++i) {
                final View child = createItemView(this.chargeList.get(i), i);
                addView(child);
            }
        }
    }

    /**
     * Inflates without attaching (third argument false) so that setData can add the view itself.
     * The index becomes the view id, which the click handler later reports as the item index.
     */
    private View createItemView(final ChargeValueList chargeValue, int index) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_charge_value_item, this, false);
        view.setId(index);
        TextView cvMoney = (TextView) view.findViewById(R.id.money);
        TextView tvgiftValueText = (TextView) view.findViewById(R.id.giftValueText);
        View rightLine = view.findViewById(R.id.charge_right_line);
        // The right divider shows for even indices such as 0 and 2 and is gone for odd ones such
        // as 1 and 3.
        if (index % 2 == 0) {
            rightLine.setVisibility(View.VISIBLE);
        } else {
            rightLine.setVisibility(View.GONE);
        }
        // Groups digits by thousands, so a value of 12000 becomes 12,000 where the default locale
        // uses a comma.
        DecimalFormat df = new DecimalFormat("###,###");
        cvMoney.setText(chargeValue.getMoney() + "元");
        tvgiftValueText.setText(df.format(chargeValue.getXiubi()) + "秀币");
        // Any leftover selection flag is cleared, so a rebuilt list starts with nothing selected.
        if (chargeValue.getIsSelect()) {
            chargeValue.setIsSelect(false);
        }
        view.setOnClickListener(new MOnClickListener(chargeValue));
        return view;
    }

    /**
     * Walks the list and the children together by index. Every item except selectItem loses its
     * flag, and then each check mark follows its item's flag. selectItem keeps whatever flag it
     * has, so after a tap toggles it off, nothing is checked. Passing null clears every item.
     */
    private void updateSelection(ChargeValueList selectItem) {
        int len = chargeList.size();
        ChargeValueList temp;
        View childView;
        for (int i = 0; i < len; i++) {
            childView = getChildAt(i);
            temp = chargeList.get(i);
            if (selectItem != temp) {
                temp.setIsSelect(false);
            }
            childView.findViewById(R.id.charge_iv_checked).setVisibility(temp.getIsSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refreshFirstCharge(boolean isWithClick) {
        // Does nothing when no user is loaded or when the grid has no children.
        UserBean userInfo = UserModel.getInstance().getUser();
        if (userInfo == null){
            return;
        }
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (userInfo.isFirstCharge()) {
                // 显示首冲图标
                child.findViewById(R.id.charge_iv_sticker).setVisibility(View.VISIBLE);
                // 隐藏竖线
                child.findViewById(R.id.charge_right_line).setVisibility(View.GONE);
                // performClick runs MOnClickListener as a tap would, so it toggles item 0 and
                // notifies the listener.
                if (isWithClick){
                    child.performClick();//默认选中首充
                }
            } else {
                // 隐藏首冲图标
                child.findViewById(R.id.charge_iv_sticker).setVisibility(View.GONE);
                // 显示竖线
                child.findViewById(R.id.charge_right_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, so it holds only its item. It reaches the grid through the clicked view's parent,
     * which must be a ChargeMoneyListView. The NBSEventTraceEngine calls bracket the handler for
     * tracing.
     */
    @NBSInstrumented
    private static class MOnClickListener implements View.OnClickListener {
        ChargeValueList value;

        MOnClickListener(ChargeValueList value) {
            super();
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The flag is toggled first so that updateSelection sees the tapped item's new state.
            value.setIsSelect(!value.getIsSelect());
            final ChargeMoneyListView parent = (ChargeMoneyListView) v.getParent();
            parent.updateSelection(value);
            if (parent.itemClickListener != null) {
                parent.itemClickListener.onItemClick(v, value, v.getId());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Example: money 50 matching item 3 sets that item's flag and clears the others. If nothing
     * matches, every item is cleared. The item listener is not called here.
     */
    @Override
    public void selectByMoney(double money) {
        int index = findIndexByMoney(money);
        if (index == -1) {
            if (chargeList != null) {
                updateSelection(null);
            }
        } else {
            // Only selects when a child exists at that index, so the list and the children must be
            // in step.
            if (getChildCount() > index) {
                ChargeValueList chargeValue = chargeList.get(index);
                chargeValue.setIsSelect(true);
                updateSelection(chargeValue);
            }
        }
    }

    /**
     * Returns the index of the first item whose amount equals money exactly (double ==), or -1
     * when there is no match or no list.
     */
    private int findIndexByMoney(double money) {
        if (chargeList != null) {
            int len = chargeList.size();
            ChargeValueList temp;
            for (int i = 0; i < len; i++) {
                temp = chargeList.get(i);
                if (temp.getMoney() == money) {
                    return i;
                }
            }
        }
        return -1;
    }

}
