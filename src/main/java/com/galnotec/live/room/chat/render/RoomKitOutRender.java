/*
 * Renders the chat row announcing that a user was removed from the room. When the bound item is a
 * KitOut, it styles the user's nickname and a fixed message in the manage color, joins them with
 * the base class's line break, and shows the result in the content view. Items of any other type
 * leave the view's text unchanged.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.KitOut;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class RoomKitOutRender extends MsgItemRender {

    private TextView contentView;

    private KitOut kitOut;

    public RoomKitOutRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup parent) {
        super(activity, adapter, parent);
        // The view is looked up once when the row is built, so each later bind only replaces its
        // text.
        contentView = (TextView) viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_chat_manage;
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        super.setRenderListener(listener);
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof KitOut) {
            kitOut = (KitOut) item;
            // The nickname is taken from the KitOut's other field and becomes the first line of
            // the row.
            String nickName = kitOut.other.nickName;

            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString nickNameSpanString = new SpannableString(nickName);
            // The fixed message text is repeated below so that its length bounds the span, which
            // then covers every character.
            SpannableString stringManage = new SpannableString("\u88ab\u7ba1\u7406\u5458\u8e22\u51fa\u623f\u95f4");

            // Each span runs from 0 to its own string's length and is exclusive at both ends. Text
            // appended next to it by the builder therefore does not pick up the color.
            nickNameSpanString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_manage_color)), 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringManage.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_manage_color)), 0,
                    "\u88ab\u7ba1\u7406\u5458\u8e22\u51fa\u623f\u95f4".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The row shows the nickname, then the line break, then the message, so the name sits
            // on its own line above the notice.
            builder.append(nickNameSpanString).append(newLine).append(stringManage);
            contentView.setText(builder);
        }
    }


}
