/*
 * Shows the charge items as a grid, with one extra "Other (please enter)" entry at the end.
 * setData rebuilds every child, so list index, child position and view id are the same number.
 * Taps go through MOnClickListener to the registered ChargeClickListener. selectItem reads
 * getChildAt for each list entry, so it needs setData to have run first.
 */
package com.galnotec.live.market.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.market.vip.bean.VIPChargeItemBean;
import com.galnotec.live.view.WboGridView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ChargeItemGridView extends WboGridView implements IChargeNobilityView {
    protected List<VIPChargeItemBean> chargeItems = new ArrayList<>();
    private ChargeClickListener clickListener;

    public ChargeItemGridView(Context context) {
        super(context);
    }

    public ChargeItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置vip充值项目
     */
    public void setData(List<VIPChargeItemBean> items) {
        // The list is replaced with a fresh copy, so later changes to the caller's list do not
        // reach the grid.
        chargeItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            chargeItems.addAll(items);
        }
        // The placeholder entry is added even when items is null or empty, so after setData the
        // grid always has at least one child.
        VIPChargeItemBean otherItem = new VIPChargeItemBean();
        otherItem.setIsSelect(false);
        otherItem.setIsDiscount(0);
        otherItem.setIsHot(0);
        otherItem.setRemark("其他(请输入)");
        chargeItems.add(otherItem);
        removeAllViews();
        int size = chargeItems.size();
        for (int i = 0; i < size; i++) {
            View view = createItemView(chargeItems.get(i), i);
            addView(view);
        }
    }

    /**
     * 创建视图
     */
    private View createItemView(VIPChargeItemBean bean, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_nobility_charge,
                this, false);
        view.setId(position);
        TextView month = (TextView) view.findViewById(R.id.month);
        TextView tagTx = (TextView) view.findViewById(R.id.tag);
        month.setText(bean.getRemark());
        // HOT takes priority over discount. If the tag is shown but neither flag is 1, its text
        // stays as the layout default.
        if (!bean.isShowTag()) {
            tagTx.setVisibility(View.GONE);
        } else {
            tagTx.setVisibility(View.VISIBLE);
            if (bean.getIsHot() == 1) {
                tagTx.setText("HOT");
            } else if (bean.getIsDiscount() == 1) {
                float data = bean.getDiscount();
                // The discount is divided by 10 as a float: 85 shows "8.5折" and 80 shows "8.0折".
                tagTx.setText(data / 10 + "折");
            }
        }
        if (bean.getIsSelect()) {
            month.setBackgroundResource(R.drawable.month_bg_p);
        } else {
            month.setBackgroundResource(R.drawable.month_bg_n);
        }
        int size = chargeItems.size() - 1;
        // Only the trailing placeholder gets grey text and hands its tag view to the listener; all
        // other items pass null for tagView.
        if (position == size) {
            month.setTextColor(VLResourceUtils.getColor(R.color._7c7c7c));
            view.setOnClickListener(new MOnClickListener(bean, position, month, tagTx));
        } else {
            view.setOnClickListener(new MOnClickListener(bean, position, month, null));
        }
        return view;
    }

    /**
     * 选择
     */
    public void selectItem(int index) {
        int size = chargeItems.size();
        int lastIndex = size - 1;
        // Before any setData the list is empty, lastIndex is -1, and every index is rejected.
        if (index < 0 || index > lastIndex) {
            return;
        }
        // The target is marked first and the loop clears every other entry, so exactly one item
        // ends up selected.
        chargeItems.get(index).setIsSelect(true);
        for (int i = 0; i < size; i++) {
            VIPChargeItemBean item = chargeItems.get(i);
            View view = getChildAt(i);
            TextView month = (TextView) view.findViewById(R.id.month);
            TextView tag = (TextView) view.findViewById(R.id.tag);
            if (i != index) {
                item.setIsSelect(false);
            }
            // When the placeholder is not selected, its hidden tag, grey colour and prompt text
            // are restored, so any text written into it earlier is replaced.
            if (i == lastIndex && !item.getIsSelect()) {
                tag.setVisibility(View.GONE);
                month.setTextColor(VLResourceUtils.getColor(R.color._7c7c7c));
                month.setText("其他(请输入)");
                month.setBackgroundResource(R.drawable.month_bg_n);
            }

            // Unselected ordinary items keep their current text colour; only the background is
            // reset.
            if (item.getIsSelect()) {
                month.setTextColor(VLResourceUtils.getColor(R.color.global_black));
                month.setBackgroundResource(R.drawable.month_bg_p);
            } else {
                month.setBackgroundResource(R.drawable.month_bg_n);
            }
        }
    }

    /**
     * 添加充值项目点击事件
     */
    public void setOnItemClickListener(ChargeClickListener listener) {
        clickListener = listener;
    }

    public void clickItem(int position) {
        // Positions at or past the child count are ignored. performClick sends the tap through the
        // same MOnClickListener path as a real touch.
        if (position < getChildCount()) {
            View view = getChildAt(position);
            view.performClick();
        }
    }

    public interface ChargeClickListener {
        void onItemClick(VIPChargeItemBean bean, int
                position, TextView
                                 textView, TextView tagView);
    }


    private static class MOnClickListener implements View.OnClickListener {
        private VIPChargeItemBean bean;
        private TextView titleView;
        private TextView tagView;
        int position;

        MOnClickListener(VIPChargeItemBean bean, int position, TextView titleView, TextView tagView) {
            this.bean = bean;
            this.position = position;
            this.tagView = tagView;
            this.titleView = titleView;
        }

        @Override
        public void onClick(View v) {
            // The cast works because setData adds each item view directly to this grid.
            ChargeItemGridView parant = (ChargeItemGridView) v.getParent();
            if (parant.clickListener != null) {
                parant.clickListener.onItemClick(bean, position, titleView, tagView);
            }
        }
    }

}
