/*
 * Row view for one invited user: an avatar, a nickname-and-id line, an income label and one
 * button. setData chooses the mode. Type 1 shows a bind button and the bound-user count, type 2 an
 * unbind button with income, and type 3 the same plus a level icon drawn inline in the text. A
 * button press is routed by that stored type to the InviteBindClickListener, so setData and the
 * listener together decide what a press means.
 */
package com.galnotec.live.invite;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.galnotec.live.view.AvatarView;
import com.rensano.android.activity.R;

/**
 * 邀约抽成item
 */
public class InviteItemView extends RelativeLayout {

    private AvatarView avatarView;
    private TextView infoView;
    private Button unbindButton;
    private TextView incomeView;
    /**
     * The last user given to setData. The click handler reads its id, so a setData call with a
     * non-null user must come before any press.
     */
    private BindUser bindUser;
    /**
     * The mode from setData. Any value other than 1, 2 or 3 leaves the button without an action
     * and adds only the nickname-and-id line.
     */
    private int bindType;
    private InviteBindClickListener bindClickListener;


    public InviteItemView(Context context) {
        this(context, null);
    }

    public InviteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.invite_item, this, true);
        avatarView = (AvatarView) findViewById(R.id.avatar);
        infoView = (TextView) findViewById(R.id.nick_id_num);
        unbindButton = (Button) findViewById(R.id.unBind);
        incomeView = (TextView)findViewById(R.id.income);
        unbindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (bindClickListener != null) {
                    // Type 1 asks to bind the user. Types 2 and 3 both unbind, passing 1 or 2
                    // respectively as the unbind type.
                    if (bindType == 1) {
                        bindClickListener.onClickBindUser(bindUser.getUserId());
                    } else if (bindType == 2) {
                        bindClickListener.onClickUnbind(bindUser.getUserId(), 1);
                    }else if(bindType == 3){
                        bindClickListener.onClickUnbind(bindUser.getUserId(), 2);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    // type: 1 绑定按钮, 2 解绑按钮和收入, 3 解绑按钮、收入和等级图标
    public void setData(BindUser user, int type) {
        // A null user is ignored, keeping the previous type, user and texts.
        if (user != null) {
            this.bindType = type;
            this.bindUser = user;
            WboImageLoaderModel.getInstance().displayImage(bindUser.getAvatar(), avatarView);
            SpannableStringBuilder builder = new SpannableStringBuilder("" +
                    bindUser.getNickName() + "" + bindUser.getUserId() + "\n");
            if (bindType == 1) {
                unbindButton.setText(R.string.invite_item_bind);
                builder.append("已绑定用户：" + bindUser.getNumber());
                // Income is hidden only in bind mode. Types 2 and 3 make it visible again, which
                // matters because the same view may be set again with another type.
                incomeView.setVisibility(GONE);
            } else if (bindType == 2) {
                incomeView.setVisibility(VISIBLE);
                unbindButton.setText(R.string.invite_item_unbind);
                builder.append("已绑定用户：" + bindUser.getNumber());
                incomeView.setText("" + bindUser.getIncome());
            }else if(bindType == 3){
                incomeView.setVisibility(VISIBLE);
                unbindButton.setText(R.string.invite_item_unbind);
                incomeView.setText("" + bindUser.getIncome());
                builder.append("");
                // The level maps to a drawable resource. The drawable gets fixed 99 by 44 pixel
                // bounds, so the span has a size to lay out.
                Drawable drawable = getResources().getDrawable(WboImageUrlUtils.getLevelResId(bindUser.getLevel()));
                drawable.setBounds(0,0, 99, 44);
                // The image span covers only the builder's final character (one character, the
                // length of a single space), so that character is drawn as the level icon.
                builder.setSpan(new VerticalImageSpan(drawable),
                        builder.length() - " ".length(), builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            infoView.setText(builder);
        }
    }

    public void setInviteBindClickListener(InviteBindClickListener listener) {
        this.bindClickListener = listener;
    }

    public interface InviteBindClickListener {
        void onClickBindUser(long userId);
        void onClickUnbind(long userId, int bindType);
    }
}
