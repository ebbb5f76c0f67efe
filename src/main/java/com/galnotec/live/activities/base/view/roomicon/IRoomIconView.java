package com.galnotec.live.activities.base.view.roomicon;

import android.view.View;

/**
 * Description 星秀间公共的房间图标接口
 */

public interface IRoomIconView<T> {
    //是否正在显示
    boolean isShowing();
    //初始化控件信息
    void setInfo(T t);
    //获取控件信息
    T getInfo();
    //更新控件信息
    void updateInfo(T t);
    //设置点击事件监听回调
    void setOnClickListener2(View.OnClickListener listener);
    //设置tag
    void setTag(Object obj);

}
