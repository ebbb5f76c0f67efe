/*
 * Bottom gift panel for a private chat: it inflates a GiftPage under a PrivateGiftTopView and
 * sends the chosen gifts through RoomChatModel to the target id that the owning chat dialog sets.
 * The hide button on the top bar closes only this panel, while the owning dialog attaches the
 * chat-button listener through getTopView.
 */
package com.galnotec.live.room.privatechat.detail.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.gift.view.GiftPage;
import com.galnotec.live.gift.view.IGiftPage;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.rensano.android.activity.R;

public class PrivateChatDetailGiftDialog extends WboDialogParent {

    private GiftPage giftPage;
    private PrivateGiftTopView topView;
    private long targetUserId;
    public PrivateChatDetailGiftDialog(Context context){
        super(context);
        initViews();
        initListeners();
        initData();
    }
    /**
     * Must be set before a gift is sent; otherwise gifts go to id 0, the field's default.
     */
    public void setTargetUserId(long targetUserId){
        this.targetUserId = targetUserId;
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean backable) {
        // Full screen width and 300 dp tall, pinned to the bottom with no dimming of the chat
        // behind; the backable argument is replaced by true.
        params.width = VLDensityUtils.getScreenWidth();
        params.height = VLDensityUtils.dip2px(300.0F);
        params.dimAmount=0.0f;
        params.gravity= Gravity.BOTTOM;
        super.applyWindowStyle(params, window, true);

    }

    private void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.private_chat_gift_view, null);
        giftPage = (GiftPage) view.findViewById(R.id.giftPage);
        topView = (PrivateGiftTopView) view.findViewById(R.id.private_chat_gift_top);
        setContentView(view);
    }

    private void initListeners(){
        giftPage.setGiftActionListener(new IGiftPage.OnGiftActionListener() {
            @Override
            public void onGiftAction(int giftCount, int giftId, int senderType) {
                // Reads the target id when the gift is sent, so retargeting between gifts takes
                // effect at once.
                RoomChatModel.connectGameChat().sendGift(targetUserId, giftCount, giftId,senderType);
            }

            @Override
            public void onGiftAction(int giftId, int boxId) {
                // Opening a box does not involve the target user.
                RoomChatModel.connectGameChat().openBox(giftId, boxId);
            }
        });
        topView.setOnGiftHideListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The qualified this is needed because a plain this here refers to the click
                // listener.
                PrivateChatDetailGiftDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void initData(){
    }
    public PrivateGiftTopView getTopView() {
        return topView;
    }
}
