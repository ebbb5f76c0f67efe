/*
 * Renders the "room shared" row as three lines: a level badge, the sharer's bold colored nickname,
 * and a share message read from string resources. Tapping the text passes the sharer's user id,
 * chat limit and room role to the render listener. The click handler reads the roomShare field
 * only when the tap happens. bindData must therefore have run first, and a tap always reports the
 * item most recently bound to this row.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.RoomShare;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class RoomShareRender extends MsgItemRender {

    private TextView contentView;

    private RoomShare roomShare;

    public RoomShareRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup parent) {
        super(activity, adapter, parent);

        contentView = (TextView) viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_room_share;
    }

    @Override
    public void setRenderListener(final IRenderListener listener) {
        super.setRenderListener(listener);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The values are read from roomShare at tap time and not at registration. A
                    // recycled row therefore reports whichever item it currently shows.
                    listener.onUserClick(roomShare.userId, roomShare.chatLimit, roomShare.roomRole);
                }
            }
        });
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof RoomShare) {
            roomShare = (RoomShare) item;
            String nickName = roomShare.nickName;
            // The share message comes from resources. Only the nickname and the level differ
            // between share rows.
            String shareContent = activity.getString(R.string.msg_room_share);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The single space is a one-character placeholder. The span from createLevelSpan is
            // attached to it, using the drawable id that WboImageUrlUtils maps from the sharer's
            // level.
            SpannableString grade = new SpannableString(" ");
            SpannableString nickNameSpanString = new SpannableString(nickName);
            SpannableString contentSpanString = new SpannableString(shareContent);

            grade.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(roomShare.getLevel())), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold style and the color are two separate spans over the same range, 0 to the
            // nickname's length, so both apply together.
            nickNameSpanString.setSpan(new StyleSpan(Typeface.BOLD), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickNameSpanString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_nickname_color)), 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentSpanString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_content_color)), 0, shareContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The order is badge, break, nickname, break, message, so each piece sits on its own
            // line.
            builder.append(grade).append(newLine).append(nickNameSpanString).append(newLine).append(contentSpanString);
            contentView.setText(builder);

        }


    }
}
