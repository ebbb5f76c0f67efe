/*
 * Renders a certification prompt row. When the bound item is a Certification, bindData shows its
 * message in the system colour, then newLine and its action text in the nickname colour. Tapping
 * the text opens the auth screen for the hosting activity. The listener passed to
 * setRenderListener only goes to the base render and plays no part in that click.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.chat.chatbean.Certification;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.galnotec.live.user.auth.presenter.AuthPresenter;
import com.rensano.android.activity.R;

public class CertificationRender extends MsgItemRender {

    private TextView contentView;

    public CertificationRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup viewGroup) {
        super(activity, adapter, viewGroup);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_live_pause;
    }

    @Override
    public void setRenderListener(IRenderListener listenner) {
        super.setRenderListener(listenner);
        // Reset each time the adapter calls this. The handler reads no bound item, so it does the
        // same thing whatever bindData found.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AuthPresenter.startAuthActivity(activity);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private Certification certification;

    @Override
    public void bindData(int position) {
        super.bindData(position);
        if (item instanceof Certification) {
            certification = (Certification) item;

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            SpannableString msgContent = new SpannableString(certification.getMessage());
            SpannableString action = new SpannableString(certification.getAction());
            // Spans are set on each piece over its full length before joining, so each keeps its
            // colour at its new offset in the builder.
            msgContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_system)), 0, certification.getMessage().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            action.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.chat_nickname_color)), 0, certification.getAction().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); /*点击颜色*/

            spannable.append(msgContent).append(newLine).append(action);

            contentView.setText(spannable);
        }
    }


}
