/*
 * Renders a user chat message as one clickable spannable. It shows the level icon, optional noble
 * icon, medals and nickname, then the bold message; for other users' flagged messages a share
 * button image follows. bindData stores the message and builds the text. ClickableSpans report
 * user or share clicks through the listener kept by setRenderListener, and they read that listener
 * when tapped, not when built. LinkMovementMethod delivers taps to the spans, and the finished
 * text goes to the emoji helper last.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.expressing.SplitEmojiContentUtils;
import com.galnotec.live.room.chat.chatbean.ChatMsg;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

public class ChatMsgRender extends MsgItemRender {

    private TextView contentView;
    /**
     * Kept here because the spans are built in bindData, before the adapter hands over the
     * listener; the spans read this field at tap time.
     */
    private IRenderListener renderListener;

    public ChatMsgRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_chat;
    }

    @Override
    public void setRenderListener(IRenderListener listenner) {
        super.setRenderListener(listenner);
        this.renderListener = listenner;
    }

    private ChatMsg chatMsg;

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof ChatMsg) {
            chatMsg = (ChatMsg) item;
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Each one-space string is a slot that an image span replaces.
            SpannableString msgLevelIcon = new SpannableString(" ");
            SpannableString msgNobleIcon = new SpannableString(" ");
            SpannableString msgNickname = new SpannableString(this.chatMsg.user.getNickName());
            SpannableString msgContent = new SpannableString(this.chatMsg.msg);

            msgLevelIcon.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(this.chatMsg.user.getLevel())), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*等级*/
            int nobleId = 0;
            // The noble icon and bold nickname appear only for a nonzero level whose icon lookup
            // returns a nonzero id.
            if (this.chatMsg.user.getNobleLevel() != 0) {
                nobleId = MsgUtils.getNobleIconRes(this.chatMsg.user.getNobleLevel());
                if (nobleId != 0) {
                    nicknameBold = true;
                    msgNobleIcon.setSpan(createNobleSpan(nobleId), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*贵族图片*/
                    msgNickname.setSpan(new StyleSpan(Typeface.BOLD), 0, this.chatMsg.user.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*昵称加粗*/
                } else {
                    nicknameBold = false;
                }

            }
            msgNickname.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(chatMsg.user.getNobleLevel()))), 0, chatMsg.user.getNickName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*昵称颜色*/

            // Bold and the content colour both cover the whole message string.
            msgContent.setSpan(new StyleSpan(Typeface.BOLD), 0, this.chatMsg.msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);/*内容加粗*/
            msgContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_content_color)), 0, this.chatMsg.msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*内容颜色*/

            spannable.append(msgLevelIcon).append(newLine);
            if (nicknameBold) {
                spannable.append(msgNobleIcon).append(newLine);
            }
            appendMedals(spannable, this.chatMsg.user.getMedals());
            // Computed before the nickname is appended: the current length plus the nickname
            // length is where the nickname will end once added. It marks the split between the
            // header region and the message.
            int nicknameEnd = spannable.length() + msgNickname.length();

            // The share button is shown only for flagged messages whose sender id differs from the
            // signed-in user's id.
            if (this.chatMsg.getPlayFlag() == 1 && this.chatMsg.user.getUserId() != UserModel.getInstance().getUserId()) {
                SpannableString arrorw = new SpannableString(" ");
                Drawable drawable = activity.getResources().getDrawable(R.drawable.mud_publicchat_btn);
                // The bounds fix the button's drawn size at 85 by 32 pixels, whatever the
                // drawable's own size.
                drawable.setBounds(0, 0, 85, 32);
                arrorw.setSpan(new VerticalImageSpan(drawable), 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(msgNickname).append(newLine).append(msgContent).append(newLine).append(arrorw);
                // The message span stops before the button. With a total length of 20 and a
                // one-char button it covers nicknameEnd..19, and the share span covers 19..20.
                spannable.setSpan(new ClickableSpan() {
                    // The empty updateDrawState drops ClickableSpan's default link colour and
                    // underline, so the message keeps the bold and colour set above.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if (renderListener != null) {
                            renderListener.onUserClick(chatMsg.user.getUserId(),chatMsg.user.getChatLimit(),chatMsg.user.getRoomRole());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, nicknameEnd, spannable.length() - arrorw.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This span keeps the default link drawing, and it covers only the button's
                // placeholder char.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if (renderListener != null) {
                            renderListener.onShareClick(chatMsg.user.getUserId(), chatMsg.user.getNickName());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, spannable.length() - arrorw.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.append(msgNickname).append(newLine).append(msgContent);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }

                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        if (renderListener != null) {
                            renderListener.onUserClick(chatMsg.user.getUserId(),chatMsg.user.getChatLimit(),chatMsg.user.getRoomRole());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, nicknameEnd, spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Without this movement method the TextView does not pass taps to the ClickableSpans.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

            // nicknameEnd ends the icon-and-nickname region. If newLine is one character, the
            // nickname is "Amy" and there are no medals, it is 7 with a noble icon and 5 without.
            spannable.setSpan(new ClickableSpan() {
                // Here updateDrawState paints the header region in the nickname colour instead of
                // leaving the styling alone. The icons, medals and name then act as one tap target
                // for the user.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(activity.getResources().getColor(getNicknameColor(chatMsg.user.getNobleLevel())));
                }

                @Override
                public void onClick(View widget) {
                    NBSEventTraceEngine.onClickEventEnter(widget, this);
                    if (renderListener != null) {
                        renderListener.onUserClick(chatMsg.user.getUserId() ,chatMsg.user.getChatLimit(),chatMsg.user.getRoomRole());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, 0, nicknameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // setText comes first; the emoji helper then receives the same builder, the view and
            // the plain text of the row.
            contentView.setText(spannable);
            SplitEmojiContentUtils.setEmojiText(spannable, activity, contentView, spannable.toString());
        }
    }

}
