/*
 * Renders a charm-value gift row. When the item is a CharmValue, bindData builds text from the
 * sender's level icon, the optional noble icon, medals, nickname, a count sentence in the gift
 * colour and a fixed charm icon. It then sets that text on the content view. setRenderListener,
 * called after each bind, makes a tap on the text report the sender with chat limit 0 and the
 * user's role. The charmValue field carries the bound item from bindData to that click.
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
import com.galnotec.live.room.chat.chatbean.CharmValue;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class CharmMsgRender extends MsgItemRender {

    private TextView contentView;

    public CharmMsgRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_charm;
    }

    @Override
    public void setRenderListener(final IRenderListener listenner) {
        super.setRenderListener(listenner);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listenner != null) {
                    // Chat limit is always sent as 0 here, and the role comes from the user object
                    // rather than from the bean.
                    listenner.onUserClick(charmValue.user.getUserId(), 0, charmValue.user.getRole());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private CharmValue charmValue;

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof CharmValue) {
            charmValue = (CharmValue) item;

            // The sentence is the send string, the number, the count string and a fixed literal
            // suffix. With number 5 the middle reads "5", and the gift-colour span later covers 0
            // to contentText.length(), the whole sentence.
            String contentText = activity.getString(R.string.msg_gift_send) + charmValue.number + activity.getString(R.string.msg_gift_count) + "千纸鹤";
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Each one-space string is a slot that an image span replaces.
            SpannableString msgLevelIcon = new SpannableString(" ");
            SpannableString msgNobleIcon = new SpannableString(" ");
            SpannableString msgNickname = new SpannableString(charmValue.user.getNickName());
            SpannableString msgContent = new SpannableString(contentText);
            SpannableString gitfIcon = new SpannableString(" ");

            msgLevelIcon.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(charmValue.user.getLevel())), 0, " ".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*等级*/

            int nobleId = 0;
            // The noble icon and bold nickname are added only for a nonzero level whose icon
            // lookup returns a nonzero id.
            if (charmValue.user.getNobleLevel() != 0) {
                nobleId = MsgUtils.getNobleIconRes(charmValue.user.getNobleLevel());
                if (nobleId != 0) {
                    nicknameBold = true;
                    msgNobleIcon.setSpan(createNobleSpan(nobleId), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*贵族*/
                    msgNickname.setSpan(new StyleSpan(Typeface.BOLD), 0, charmValue.user.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*昵称加粗*/
                } else {
                    nicknameBold = false;
                }
            }

            msgNickname.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(charmValue.user.getNobleLevel()))), 0, charmValue.user.getNickName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*昵称*/
            msgContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_gift)), 0, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*内容*/
            // The charm icon is a local drawable, so it is set in the same pass and needs no image
            // loading.
            gitfIcon.setSpan(createIconSpan(R.drawable.icon_charmval), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*图标*/

            spannable.append(msgLevelIcon).append(newLine);
            if (nicknameBold) {
                spannable.append(msgNobleIcon).append(newLine);
            }
            appendMedals(spannable, charmValue.user.getMedals());
            // Final order: level icon, noble icon when bold, medals, nickname, sentence, charm
            // icon. newLine sits between the pieces.
            spannable.append(msgNickname).append(newLine).append(msgContent).append(newLine).append(gitfIcon);

            contentView.setText(spannable);
        }
    }

}
