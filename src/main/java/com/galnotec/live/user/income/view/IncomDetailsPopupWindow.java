/*
 * Popup that shows three income totals from an IncomeBean. The constructor sets the window
 * properties first and then inflates the layout, so the three TextViews exist before setIncomeText
 * is called. measureContentSize measures the inflated content without parent limits and returns
 * its size to the caller.
 */
package com.galnotec.live.user.income.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotec.live.user.income.bean.IncomeBean;
import com.rensano.android.activity.R;

public class IncomDetailsPopupWindow extends PopupWindow {

    private TextView tvMonthlyIncome;
    private TextView tvPlatformBonus;
    private TextView tvMonthlyBonus;
    private Context context;

    private void initWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setTouchable(true);
        this.setOutsideTouchable(false);
        //修改气泡边框样式颜色
        applyBackground(this, true, 0xffffffff);
    }

    public void applyBackground(PopupWindow popupWindow, boolean modify, int bgColor) {
        if (modify) {
            //暂时没处理
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    public IncomDetailsPopupWindow(Context context) {
        super();
        this.context = context;
        initWindow();
        initViews();
    }


    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.income_details_menu, null);
        setContentView(view);
        tvMonthlyIncome = (TextView) view.findViewById(R.id.monthly_income);
        tvPlatformBonus = (TextView) view.findViewById(R.id.platform_bonus);
        tvMonthlyBonus = (TextView) view.findViewById(R.id.monthly_bonus);
    }

    public void setIncomeText(IncomeBean bean) {
        // Amounts are printed as raw longs after the currency sign, with no scaling or digit
        // grouping. The platform bonus view gets broadPlatformIngot and the monthly bonus view
        // gets broadFamilyIngot.
        tvMonthlyIncome.setText("￥" + bean.totalBroadIngot);
        tvPlatformBonus.setText("￥" + bean.broadPlatformIngot);
        tvMonthlyBonus.setText("￥" + bean.broadFamilyIngot);
    }


    public int[] measureContentSize() {
        int[] size = new int[2];
        int width = getContentView().getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        // Unspecified specs let the content report its natural size even when the popup has not
        // been shown yet.
        getContentView().measure(widthSpec, heightSpec);
        int height = getContentView().getMeasuredHeight();
        width = getContentView().getMeasuredWidth();

        // Index 0 holds the height and index 1 the width, and callers must read the array in that
        // order.
        size[0] = height;
        size[1] = width;

        return size;
    }
}
