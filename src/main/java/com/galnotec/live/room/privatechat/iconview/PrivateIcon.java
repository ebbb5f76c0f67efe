/*
 * Inflates an icon image and an unread-count text into itself and maps the IPrivateIcon calls onto
 * those two views.
 */
package com.galnotec.live.room.privatechat.iconview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

/**
 * 私聊按钮：图标加未读数，布局里以 id privateChat 放在底部操作栏
 */
public class PrivateIcon extends RelativeLayout implements IPrivateIcon {
    private ImageView icon;
    private TextView unreadText;

    public PrivateIcon(Context context) {
        this(context, null);
    }

    public PrivateIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.room_bottom_private_icon_view, this);
        icon = (ImageView) view.findViewById(R.id.private_icon_image);
        unreadText = (TextView) view.findViewById(R.id.private_unread_text);
    }

    /**
     * Only the image gets the listener; setClickable is inherited from View and acts on this
     * layout instead.
     */
    @Override
    public void setOnClick(OnClickListener listener) {
        icon.setOnClickListener(listener);
    }

    @Override
    public void setOrientationStyle(int resId) {
        icon.setImageResource(resId);
    }

    @Override
    public void showUnreadCount() {
        unreadText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUnreadCount() {
        // Uses GONE rather than INVISIBLE, so the badge takes no layout space while hidden.
        unreadText.setVisibility(View.GONE);
    }

    @Override
    public void setmUnReadCount(String count) {
        // Changes only the text; visibility is left to showUnreadCount and hideUnreadCount.
        unreadText.setText(count);
    }
}
