/*
 * Tells whether a touch fell outside an EditText, so the caller can hide the keyboard.
 */
package com.rensano.android.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class IsHideKeyBoard {
    /**
     * Compares the touch against the view's window rectangle with strict bounds. For example, a
     * field at (100, 200) sized 300 by 80 keeps touches with x in 101..399 and y in 201..279;
     * edges count as outside. Null or non-EditText views return false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
