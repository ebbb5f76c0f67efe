/*
 * Renders a moderation notice as one sentence: nickname A, the character 被, nickname B and the
 * operation text. Both nicknames are shown in the nickname colour. No click handling is added;
 * setRenderListener only forwards to the base render.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.manage.PermissionsBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class ChatManageRender extends MsgItemRender {

    private TextView contentView;

    public ChatManageRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_chat_manage;
    }

    @Override
    public void setRenderListener(IRenderListener listenner) {
        super.setRenderListener(listenner);
    }

    private PermissionsBean permissions;

    @Override
    public void bindData(int position) {
        super.bindData(position);

        // The cast has no type check, so the adapter must create this render only for
        // PermissionsBean items; any other item throws, and getView prints the exception.
        permissions = (PermissionsBean) item;
        String nickNameA = permissions.getNickName();/*第一个人的昵称*/
        String nickNameB = permissions.getUserName();/*第二个人的昵称*/
        String contentText = nickNameA + "被" + nickNameB + permissions.getOperate();
        SpannableString spanContent = new SpannableString(contentText);
        spanContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_nickname_color)), 0, nickNameA.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*第一个人昵称颜色*/

        // B starts one past A's end because 被 is a single char. With A "ab" and B "cd" the spans
        // are 0..2 and 3..5, and the operation text after them keeps the default colour.
        spanContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_nickname_color)), (nickNameA.length() + 1),
                (nickNameA.length() + 1 + nickNameB.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*第二个人昵称颜色*/

        contentView.setText(spanContent);
    }

}
