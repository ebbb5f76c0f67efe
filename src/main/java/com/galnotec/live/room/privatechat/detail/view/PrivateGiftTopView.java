/*
 * Top bar of the private-chat gift panel, inflated into this LinearLayout with a chat button and a
 * hide button. Callers attach behavior through the two setters, which forward click listeners to
 * those buttons. Only the attribute constructor exists, so the bar is built from layout XML.
 */
package com.galnotec.live.room.privatechat.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensano.android.activity.R;

public class PrivateGiftTopView extends LinearLayout implements IPrivateGiftTopView {
    private ImageView chatButton;
    private ImageView hideButton;
    public PrivateGiftTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public void initView(){
        // With attachToRoot true the returned view is this layout itself, so the buttons are found
        // among its inflated children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.private_chat_gift_top, this,true);
        chatButton = (ImageView) contentView.findViewById(R.id.goft_to_chat_btn);
        hideButton = (ImageView) contentView.findViewById(R.id.gift_hide);
    }

    public void setOnChatClickListener(View.OnClickListener listener){
        // The chat dialog uses this to close both dialogs when the chat button is tapped.
        chatButton.setOnClickListener(listener);
    }

    public void setOnGiftHideListener(View.OnClickListener listener){
        // The gift dialog uses this to close only itself when the hide button is tapped.
        hideButton.setOnClickListener(listener);
    }

}
