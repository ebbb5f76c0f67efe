/*
 * Plain holder of one bubble's content, style and placement, filled by Noviceguide and read when
 * the window is built.
 */
package com.rensano.android.noviceguide;

import android.text.SpannableStringBuilder;
import android.view.View;

import java.io.Serializable;

public class NoviceBean implements Serializable {
    private static final long serialVersionUID = -4100248718850527791L;
    public long key;
    public View parent;//父容器
    public int layoutResId;//弹窗布局id
    public SpannableStringBuilder resText;//气泡框内容
    public boolean isShowBtn;//是否显示按钮
    public View.OnClickListener clickListener;//按钮点击事件
    public int btnBgColor;//按钮背景色
    public int dialogbgResId;//dialog背景
    /**
     * 4095 and 65521 select Noviceguide's custom placements; other values go to showAtLocation as
     * a Gravity.
     */
    public int gravity;//父窗口位置
    public SpannableStringBuilder btnRes;//按钮内容
    public int x;//气泡框偏移量
    public int y;//气泡框偏移量
    public boolean isSendMsg = true;
}
