/*
 * Bottom dialog that shows a host's nickname and medium avatar. When its confirm button is
 * pressed, it closes itself and then calls the registered attention listener. The constructor
 * inflates the layout and wires the button, so subclasses can adjust the protected views in their
 * own constructors and override bindHost to fill them differently.
 */
package com.galnotec.live.room.watch.content.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.main.HostBean;
import com.rensano.android.activity.R;

@NBSInstrumented
public class RoomAttentionTipsDialog extends WboDialogParent implements View
        .OnClickListener, IRoomAttentionTipsDialog {

    protected TextView nameText;
    protected Button sureButton;
    protected VLRoundImageView avatarView;
    protected TextView hintText;
    /**
     * Protected so subclasses can register it directly; it may stay null, in which case a confirm
     * only dismisses the dialog.
     */
    protected IRoomAttentionTipsDialog.OnAttentionClickListener attentionClickListener;

    public RoomAttentionTipsDialog(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setAttentionClickListener(OnAttentionClickListener attentionClickListener) {
        this.attentionClickListener = attentionClickListener;
    }

    @Override
    public void bindHost(HostBean hostModel) {
        nameText.setText(hostModel.getNickName());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(hostModel.getAvatar()), avatarView);
    }

    private void initViews() {
        // Inflated without a parent; size and position come from applyWindowStyle.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attention_tips, null);
        nameText = (TextView) view.findViewById(R.id.dialog_attention_tips_aname);
        avatarView = (VLRoundImageView) view.findViewById(R.id.dialog_attention_tips_avatar);
        sureButton = (Button) view.findViewById(R.id.surebtn);
        hintText = (TextView) view.findViewById(R.id.attention_hint);

        // Only the confirm button is wired, so onClick handles just that id.
        sureButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        switch (id) {
            case R.id.surebtn:
                // Dismissed before the callback, so the dialog closes even if no listener is set.
                dismiss();

                if (attentionClickListener != null) {
                    attentionClickListener.onAttentionClick();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean showAbove) {
        // Ignores the caller's showAbove and passes true; the dim, bottom gravity and full-width,
        // content-height size are set after super so they override the parent's settings.
        super.applyWindowStyle(layoutParams, window, true);
        window.setDimAmount(0.3f);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
