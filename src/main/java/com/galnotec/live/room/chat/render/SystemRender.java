/*
 * Renders system notices as a single line of system-colored text and makes the line clickable
 * according to the message's click type. Type 1 opens a web page with the message's title and url.
 * Type 2 enters another live room. Type 3 opens an activity named by the message, first emitting a
 * tracking call when the message's numeric value is positive. Type 4 launches a game from the url.
 * Type 0 and any other value do nothing. The click handler uses whichever SystemMsg was bound
 * last.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.census.annotation.PointMsgTrace;
import com.galnotec.live.games.ninja.presenter.NinjaPresenter;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.SystemMsg;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

public class SystemRender extends MsgItemRender {

    private TextView contentView;
    /**
     * This field is set in bindData and read by the click handler. Its value is the last SystemMsg
     * bound to this row.
     */
    private SystemMsg systemMsg;

    public SystemRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup parent) {
        super(activity, adapter, parent);
        contentView = (TextView) viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_live_pause;
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        super.setRenderListener(listener);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click type is re-read on every tap, so the action follows the currently
                // bound message.
                if (systemMsg.getClickType() == 0) {
                    // not clickable
                } else if (systemMsg.getClickType() == 1) {
                    WebActivity.start(activity, systemMsg.getTitle(), systemMsg.getUrl());
                } else if (systemMsg.getClickType() == 2) {
                    // Types 2, 3 and 4 all act only when canJump is true.
                    if (systemMsg.canJump()) {
                        RoomPresenter.startRoom(activity, systemMsg.getUserId(), systemMsg.getRoomId(), systemMsg.getAvatar());
                    } else {
                        // If the room cannot be jumped to and isIn reports true, a toast says the
                        // user is already in this live room. Otherwise the tap is silent.
                        if (systemMsg.isIn()) {
                            WboToastUtils.show(VLResourceUtils.getString(R.string.has_in_this_live));
                        }
                    }
                } else if (systemMsg.getClickType() == 3) {
                    if (systemMsg.canJump()) {
                        // Only positive values are tracked. For example, a value of 7 becomes the
                        // string "7" passed to firstChargeTj, while 0 skips tracking but still
                        // opens the activity.
                        if (systemMsg.getMsg() > 0) {
                            firstChargeTj(systemMsg.getMsg() + "");
                        }
                        startActivityByClassName(activity, systemMsg.getNameSpace());
                    }
                } else if (systemMsg.getClickType() == 4) {
                    if (systemMsg.canJump()) {
                        NinjaPresenter.openGame(systemMsg.getUrl(), activity);
                    }
                }
            }
        });
    }

    // The tracking work is woven in by the census aspect.
    @PointMsgTrace(en = "12118", pt = "12000")
    private void firstChargeTj(String msg) {
    }

    /**
     * The target activity is resolved by its fully qualified class name inside the given context's
     * package and started with the app's default transition. Any exception thrown while building
     * or starting the intent is caught and dropped, and then no screen opens.
     */
    public void startActivityByClassName(Context context, String classname) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, classname);
            IntentUtils.startActivityWithDefaultAnim(context, intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof SystemMsg) {
            systemMsg = (SystemMsg) item;
            String content = systemMsg.getContent();

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The whole content string gets one color span from 0 to its length, and it is the
            // only piece in the builder.
            SpannableString contentSpanString = new SpannableString(content);

            contentSpanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)),
                    0, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(contentSpanString);

            contentView.setText(builder);

        }

    }
}
