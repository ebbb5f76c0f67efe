/*
 * Maps wheel indexes to the numbers from minValue to maxValue inclusive, formats each one and
 * appends an optional label.
 */
package com.galnotec.live.room.live.stoplive.wheelview.adapter;

import android.content.Context;

/**
 * 数字滚轮的数据：从 minValue 到 maxValue，按 format 格式化，后面接单位
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        // The range is inclusive: 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        // Out-of-range indexes yield an empty string, which WheelView relies on for blank rows at
        // the non-cyclic ends.
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }
}
