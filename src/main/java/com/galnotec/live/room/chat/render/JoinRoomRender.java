/*
 * Renders a chat row announcing that a user joined the room, as one styled line in a TextView. The
 * base class inflates the layout, and bindData fetches the item; when it is a JoinRoom, bindData
 * builds a span string from the user's room info. The click listener installed by
 * setRenderListener reports that same user. The joinRoom field links the two: bindData writes it
 * and each click reads it.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.JoinRoom;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class JoinRoomRender extends MsgItemRender {

    private TextView contentView;

    private JoinRoom joinRoom;

    public JoinRoomRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup root) {
        super(activity, adapter, root);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_join_room;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        // The listener reads joinRoom when the click happens, not when it is installed, so it
        // reports the user of the last JoinRoom that bindData accepted.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onUserClick(joinRoom.getUserRoomInfo().getUserId(),
                            joinRoom.getUserRoomInfo().getChatLimit(),
                            joinRoom.getUserRoomInfo().getRoomRole());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        // Any other item type returns early, leaving both the view text and joinRoom as the
        // previous bind left them.
        if (!(item instanceof JoinRoom)) {
            return;
        }
        joinRoom = (JoinRoom) item;
        String text = activity.getString(R.string.msg_join_room);

        SpannableStringBuilder style = new SpannableStringBuilder();
        SpannableString levelIcon = new SpannableString(" ");
        SpannableString joinRoomText = new SpannableString(text);

        // The single space is a placeholder character that the level image span covers from 0 to
        // 1, so only the icon shows.
        levelIcon.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(joinRoom.getUserRoomInfo().getLevel())), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        joinRoomText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_content_color)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order is level icon, separator, the noble icon if any, separator, the medal icon
        // with its own separator if any, nickname, separator, join text. With noble level 0, the
        // two separators end up next to each other.
        style.append(levelIcon).append(newLine);
        appendNobleIcon(style, joinRoom.getUserRoomInfo().getNobleLevel());
        style.append(newLine);
        appendMedals(style, joinRoom.getUserRoomInfo().getMedals());
        appendNickname(style, joinRoom.getUserRoomInfo().getNickName(), joinRoom.getUserRoomInfo().getNobleLevel());
        style.append(newLine).append(joinRoomText);
        contentView.setText(style);
    }

}
