/*
 * Renders a follow notice as one styled chat row. bindData builds the text only when the adapter
 * item is an Attention: level icon, then the optional noble icon, medals, nickname and a fixed
 * message in the system colour. setRenderListener, which the adapter calls after bindData, makes a
 * tap anywhere on the text report the bound user through the listener. The attention field links
 * the two, so a click reads whichever item was bound last.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.Attention;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

/**
 * 关注
 */
public class AttentionRender extends MsgItemRender {

    private TextView contentView;

    public AttentionRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        // Looked up once per render; the same TextView is reused each time the recycled row is
        // rebound.
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_attention;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        // A fresh click listener replaces the previous one on every call and captures this call's
        // listener, so a null listener leaves taps without effect.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onUserClick(attention.userId, attention.chatLimit, attention.roomRole);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private Attention attention;

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof Attention) {
            attention = (Attention) item;
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Single spaces are placeholders: each image span set below replaces exactly that one
            // character, since " ".length() is 1.
            SpannableString levelIcon = new SpannableString(" ");
            SpannableString msgNobleIcon = new SpannableString(" ");
            SpannableString msgNickname = new SpannableString(attention.user.getNickName());
            SpannableString msgContent = new SpannableString(activity.getString(R.string.msg_attention));

            levelIcon.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(attention.user.getLevel())), 0, " ".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*等级*/

            int nobleId = 0;
            // The noble icon and bold nickname appear only for a nonzero level whose icon lookup
            // returns a nonzero drawable id; a nonzero level that maps to 0 sets nicknameBold
            // false and shows neither.
            if (attention.user.getNobleLevel() != 0) {
                nobleId = MsgUtils.getNobleIconRes(attention.user.getNobleLevel());
                if (nobleId != 0) {
                    nicknameBold = true;
                    msgNobleIcon.setSpan(createNobleSpan(nobleId), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*贵族*/
                    msgNickname.setSpan(new StyleSpan(Typeface.BOLD), 0, attention.user.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*昵称加粗*/
                } else {
                    nicknameBold = false;
                }

            }

            // The colour comes from the noble level even when no noble icon was found, and it
            // covers the whole nickname whether bold or not.
            msgNickname.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(attention.user.getNobleLevel()))), 0, attention.user.getNickName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*昵称颜色*/
            msgContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0, activity.getString(R.string.msg_attention).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*内容颜色*/

            // The pieces always join in this order: level icon, noble icon when nicknameBold is
            // set, medals, nickname, then the message, with newLine after each icon and after the
            // nickname.
            spannable.append(levelIcon).append(newLine);
            if (nicknameBold) {
                spannable.append(msgNobleIcon).append(newLine);
            }
            appendMedals(spannable, attention.user.getMedals());
            spannable.append(msgNickname).append(newLine).append(msgContent);
            contentView.setText(spannable);
        }
    }

}
