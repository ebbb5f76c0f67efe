/*
 * Renders a role-change system row and uses the same layout resource as the kick-out row. When the
 * bound item is a RoleManage, its target nickname and its display message are both colored with
 * the system color. They are joined by the base class's line break and set on the content view.
 * Items of other types leave the text as it was.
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
import com.galnotec.live.room.chat.chatbean.manage.RoleManage;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class RoomManageRender extends MsgItemRender {


    private TextView contentView;

    private RoleManage roleManage;

    public RoomManageRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup parent) {
        super(activity, adapter, parent);
        // The view is found once per row instance and reused for every later bind.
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
        if (item instanceof RoleManage) {
            roleManage = (RoleManage) item;

            // Both strings come from RoleManage accessors. The nickname names the affected user,
            // and the show message carries the notice text that appears under it.
            String nickName = roleManage.getTargetNickName();
            String context = roleManage.getShowMsg();


            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString nickNameSpanString = new SpannableString(nickName);
            SpannableString contextSpanString = new SpannableString(context);

            // Each span covers index 0 up to that string's own length. For example, a
            // five-character nickname is colored over indices 0 to 4, and nothing appended after
            // it is colored.
            nickNameSpanString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contextSpanString.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0, context.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The builder keeps the spans of each appended piece, so the two separately colored
            // parts survive the join.
            builder.append(nickNameSpanString).append(newLine).append(contextSpanString);
            contentView.setText(builder);

        }


    }


}
