/*
 * Renders a bold, colored chat message and, when someone other than the current user sent it, a
 * reply button image after it. bindData builds the text from a MudMsgBean. The click handler from
 * setRenderListener applies the same sender check against UserModel before calling onShareClick
 * with the sender's id and nickname. Rows whose sender matches the current user therefore show no
 * button and ignore clicks.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.MudMsgBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

public class MudMsgRender extends MsgItemRender {

    private TextView contentView;

    private MudMsgBean mudMsg;

    public MudMsgRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup root) {
        super(activity, adapter, root);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_mud;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // mudMsg stays null until the first MudMsgBean is bound. The sender comparison
                // uses the user id that the UserModel singleton returns at click time.
                if (listener != null && mudMsg != null
                        && mudMsg.getPlayId() != UserModel.getInstance().getUserId()) {
                    listener.onShareClick(mudMsg.getPlayId(), mudMsg.getPlayNickName());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (!(item instanceof MudMsgBean)) {
            return;
        }
        mudMsg = (MudMsgBean) item;
        SpannableStringBuilder style = new SpannableStringBuilder();
        SpannableString contentSpannable = new SpannableString(mudMsg.getMsg());
        contentSpannable.setSpan(new ForegroundColorSpan(
                        VLResourceUtils.getColor(R.color.mud_public_chat)),
                0, contentSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color and the bold style both cover the whole message, from 0 to its length, and the
        // reply image after it carries neither.
        contentSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, contentSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.append(contentSpannable);

        if (mudMsg.getPlayId() != UserModel.getInstance().getUserId()) {
            SpannableString end = new SpannableString(" ");

            Drawable replyImg = activity.getResources().getDrawable(R.drawable.mud_publicchat_btn);
            // The reply image is drawn at fixed bounds of 85 by 32 rather than its intrinsic size,
            // unlike the icons built by loadDrawable in the base class.
            replyImg.setBounds(0, 0, 85, 32);

            end.setSpan(
                    new VerticalImageSpan(replyImg),
                    0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The separator keeps the button one space away from the message text.
            style.append(newLine).append(end);

        }
        contentView.setText(style);
    }

}
