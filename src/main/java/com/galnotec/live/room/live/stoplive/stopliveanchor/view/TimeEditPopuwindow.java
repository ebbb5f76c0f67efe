/*
 * Bottom popup with five cyclic wheels for year, month, day, hour and minute, preset to the
 * current time. Each wheel's index maps to a value: year is index plus baseYear minus 10, month
 * and day are index plus one, and hour and minute are the index itself. When a wheel stops
 * scrolling, the day wheel is rebuilt for the selected month's length. On save, the wheels are
 * joined into a year-month-day hour:minute string. Only a time after now reaches the listener;
 * otherwise the wheels reset to now.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.live.stoplive.wheelview.OnWheelScrollListener;
import com.galnotec.live.room.live.stoplive.wheelview.WheelView;
import com.galnotec.live.room.live.stoplive.wheelview.adapter.NumericWheelAdapter;
import com.rensano.android.activity.R;

import java.util.Calendar;

/**
 * 下麦后设置下次直播时间窗口
 */
public class TimeEditPopuwindow extends PopupWindow {

    private View rootView;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private Button saveButton;

    private String selectedTime;
    /**
     * The year shown at wheel index 10. It is set in initWheels and used to turn year indexes back
     * into years.
     */
    private int baseYear;

    /**
     * 保存按钮点击事件监听接口定义
     */
    private ISaveBtn.onClickListener saveListener;

    /**
     * 滚动监听
     */
    OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheelView) {

        }

        @Override
        public void onScrollingFinished(WheelView wheelView) {
            // A scroll of any wheel, not only year or month, recomputes the day range.
            int n_year = yearWheel.getCurrentItem() + baseYear - 10;//年
            int n_month = monthWheel.getCurrentItem() + 1;//月
            updateDays(n_year, n_month);//设置对应天数
        }
    };

    /**
     * Builds no content; only the context constructor inflates the layout and fills the wheels.
     */
    public TimeEditPopuwindow(int width, int height) {
        super(width, height);
    }

    /**
     * setupWheel and updateDays need this to build adapters, so it is assigned before initView and
     * initWheels run.
     */
    private Context context;

    /**
     * 初始化各界面元素
     */
    public TimeEditPopuwindow(Context context, int w, int h) {
        this(w, h);
        this.context = context;
        initView(context);
        initWheels();
        bindSaveButton();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_stopliveanchor_time_edit, null);
        yearWheel = (WheelView) rootView.findViewById(R.id.fragment_stopliveanchor_wView_year);
        monthWheel = (WheelView) rootView.findViewById(R.id.fragment_stopliveanchor_wView_month);
        dayWheel = (WheelView) rootView.findViewById(R.id.fragment_stopliveanchor_wView_day);
        hourWheel = (WheelView) rootView.findViewById(R.id.fragment_stopliveanchor_wView_hours);
        minuteWheel = (WheelView) rootView.findViewById(R.id.fragment_stopliveanchor_wView_min);
        saveButton = (Button) rootView.findViewById(R.id.fragment_stopliveanchor_time_edit_save);
        setContentView(rootView);
    }

    /**
     * 初始化滚轮显示内容
     */
    private void initWheels() {
        //当前时间
        Calendar now = Calendar.getInstance();
        // Calling this again, as the save button does for a past time, recomputes baseYear and
        // moves every wheel back to now.
        baseYear = now.get(now.YEAR);
        int baseMonth = now.get(now.MONTH) + 1;
        int baseDay = now.get(now.DAY_OF_MONTH);
        int baseHour = now.get(now.HOUR_OF_DAY);
        int baseMinute = now.get(now.MINUTE);


        //年
        setupWheel(yearWheel, "年", baseYear - 10, baseYear + 10, null, 10);

        //月
        setupWheel(monthWheel, "月", 1, 12, "%02d", baseMonth - 1);

        //日
        setupWheel(dayWheel, "日", 1, daysInMonth(baseYear, baseMonth),
                "%02d", baseDay - 1);

        //小时
        setupWheel(hourWheel, "时", 0, 23, "%02d", baseHour);

        //分钟
        setupWheel(minuteWheel, "分", 0, 59, "%02d", baseMinute);
    }

    /**
     * 根据参数信息配置一个滚轮
     */
    private void setupWheel(WheelView wheel, String units, int start, int end, String pattern, int current) {
        // A null pattern leaves years unpadded, while "%02d" shows 5 as 05.
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, start, end, pattern);
        adapter.setLabel(units);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.addScrollingListener(wheelScrollListener);
        wheel.setVisibleItems(7);
        // current is an index, not a value: for the day wheel, day 15 is index 14.
        wheel.setCurrentItem(current);
    }

    /**
     * 保存按钮监听声明
     */

    private void bindSaveButton() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                updateSelectedTime();
                long selectedTimeL = VLTimeUtils.formatStringToLong(selectedTime);
                // Only a strictly future time is accepted; the popup dismisses and then delivers
                // the string.
                if (selectedTimeL > System.currentTimeMillis()) {
                    dismiss();
                    if (saveListener != null)
                        saveListener.onSave(selectedTime);
                } else {
                    // A past or current time resets the wheels to now and keeps the popup open.
                    initWheels();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 计算每月天数
     */
    private int daysInMonth(int year, int month) {
        int result;
        // && binds tighter than ||, so a year is leap when divisible by 4 and not by 100, or when
        // divisible by 400. A year divisible by 100 but not by 400 gets 28 days in February.
        boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0));
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                result = 31;
                break;
            case 2:
                result = isLeapYear ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            // Any month outside 1 to 12 falls through to 30 days.
            default:
                result = 30;
                break;
        }
        return result;
    }

    /**
     * 滚动日达到对应值
     */
    private void updateDays(int year, int month) {
        int n_days = daysInMonth(year, month);
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, 1, n_days, "%02d");
        adapter.setLabel("日");
        dayWheel.setViewAdapter(adapter);
        // If the kept index is past the new last day, the day resets to the 1st. For example, day
        // 31 (index 30) moved to February of a common year gives 28 days; 27 < 30, so the index
        // becomes 0.
        if (n_days - 1 < dayWheel.getCurrentItem())
            dayWheel.setCurrentItem(0);
    }

    /**
     * 更新选中时间
     */
    public void updateSelectedTime() {
        // Every part except the year is zero-padded to two digits. For example, year index 11,
        // month index 2, day index 4, hour 9 and minute 30 give (baseYear+1)-03-05 09:30.
        selectedTime = (yearWheel.getCurrentItem() + baseYear - 10) + "-" +
                ((monthWheel.getCurrentItem() + 1 >= 10) ? monthWheel.getCurrentItem() + 1 : "0" + (monthWheel.getCurrentItem() + 1)) + "-" +
                ((dayWheel.getCurrentItem() + 1) >= 10 ? (dayWheel.getCurrentItem() + 1) : ("0" + (dayWheel.getCurrentItem() + 1))) + " " +
                (hourWheel.getCurrentItem() >= 10 ? hourWheel.getCurrentItem() : ("0" + hourWheel.getCurrentItem())) + ":" +
                (minuteWheel.getCurrentItem() >= 10 ? minuteWheel.getCurrentItem() : ("0" + minuteWheel.getCurrentItem()));
    }

    /**
     * 保存按钮动作监听
     */
    public void setSaveListener(ISaveBtn.onClickListener listener) {
        this.saveListener = listener;
    }

}
