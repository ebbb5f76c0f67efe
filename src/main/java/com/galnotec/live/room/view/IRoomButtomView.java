/*
 * Bottom button bar of a room. It gives callers its individual buttons, reports taps through
 * IRoomBottomButtonListener and switches which buttons show by state.
 */
package com.galnotec.live.room.view;

import android.view.View;
import android.widget.ImageView;

import com.galnotec.live.room.origami.view.ViewOrigami;
import com.galnotec.live.room.privatechat.iconview.IPrivateIcon;
import com.galnotec.live.share.view.IShareViewIcon;

public interface IRoomButtomView{
    void setRoomBottomButtonListener(IRoomBottomButtonListener listener);
    interface IRoomBottomButtonListener {
        void onShareClick();
        void onChatClick();
        /**
         * The state value passed here is chosen by the implementing bar.
         */
        void onStateClick(int state);
        void onGameClick();
        void onOrigamiClick();
        void onTabSelected(int index);
    }
    View getPublicChatImage();//公聊btn
    IPrivateIcon getPrivateView();//私聊btn
    ViewOrigami getOrigamiView();//折纸view

    IShareViewIcon getShareViewIcon();
    ImageView getGameImg();//游戏
    View getCameraView();//相机
    /**
     * In the official bar, states 3 and 4 change visibility and any other value has no effect.
     */
    void setState(int state);

    void showDefaultState();
    void showLiveState();
    void hideButtons();

    void showButtons();
}
