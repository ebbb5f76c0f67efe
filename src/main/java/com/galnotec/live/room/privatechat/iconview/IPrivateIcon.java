/*
 * Contract for the private-chat button: click handling, icon style, clickability, and the unread
 * badge's text and visibility.
 */
package com.galnotec.live.room.privatechat.iconview;

import android.view.View;

/**
 * 底部操作栏的私聊按钮，带未读数角标
 */
public interface IPrivateIcon {

    void setOnClick(View.OnClickListener listener);

    void setOrientationStyle(int resId);

    void setClickable(boolean clickable);

    void showUnreadCount();

    void hideUnreadCount();

    void setmUnReadCount(String count);
}
