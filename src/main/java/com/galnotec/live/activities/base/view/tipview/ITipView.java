/*
 * Contract for a tip view that is shown and updated with data of type T, hidden through dismiss2,
 * and clickable.
 */
package com.galnotec.live.activities.base.view.tipview;

import android.view.View;

public interface ITipView<T> {
    //是否正在显示
    boolean isShowing();
    //隐藏
    void dismiss2();
    //初始化控件信息
    void show(T t);
    //更新
    void update(T t);
    //设置点击事件监听
    void setOnClickListener(View.OnClickListener listener);

}
