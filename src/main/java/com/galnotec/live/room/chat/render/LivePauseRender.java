/*
 * Renders a system notice that the live stream has paused: the localized system name, a separator,
 * then the pause text, both tinted with the chat_system color. The text comes only from string
 * resources, and no click listener is attached, because setRenderListener just calls the base
 * default.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.LivePause;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class LivePauseRender extends MsgItemRender {

    private TextView contentView;

    private LivePause livePause;

    public LivePauseRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup root) {
        super(activity, adapter, root);
        // contentView can only be looked up after super() returns, because the base constructor is
        // what inflates itemView from getLayoutId.
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_live_pause;
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        super.setRenderListener(listener);
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        // Items of any other type return early and leave the view's current text unchanged.
        if (!(item instanceof LivePause)) {
            return;
        }
        livePause = (LivePause) item;
        String systemName = activity.getString(R.string.msg_system_name);
        String pauseText = activity.getString(R.string.msg_live_pause);

        SpannableStringBuilder style = new SpannableStringBuilder();
        SpannableString nameText = new SpannableString(systemName);
        SpannableString pause = new SpannableString(pauseText);
        // Each part gets its own color span, from 0 to that string's length. The color therefore
        // stops exactly at the end of each part, and the separator between them carries no span.
        nameText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0,
				systemName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pause.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0,
                pauseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A single setText with the finished builder replaces whatever an earlier bind showed in
        // this row.
        style.append(nameText).append(newLine).append(pause);
        contentView.setText(style);
    }

}
