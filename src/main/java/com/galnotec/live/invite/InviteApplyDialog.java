/*
 * Centered, title-less dialog that shows a user's nickname, a prompt and a bind-limit note, with a
 * close button and a bind button. The window is set up once in the constructor, and showInfo then
 * fills the texts and shows it, so one instance can be shown again with new data. Pressing bind
 * only notifies the listener and leaves the dialog open; closing is left to the close button or
 * the caller.
 */
package com.galnotec.live.invite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

public class InviteApplyDialog extends Dialog {
    private Context context;
    private OnBindClickListener listener;
    private ImageView closeButton;
    private TextView tipsView;
    private TextView nickView;
    private Button bindButton;
    private TextView bindLimitView;

    public InviteApplyDialog(@NonNull Context context, OnBindClickListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // This must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width is four fifths of the screen width, e.g. 1080 px gives 864 px, and height follows
        // the content.
        window.setLayout(4 * VLDensityUtils.getScreenWidth() / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_commen_anim);
        // Clears the default window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invite_apply, null);
        setContentView(view);
        closeButton = (ImageView) view.findViewById(R.id.close);
        tipsView = (TextView) view.findViewById(R.id.tips);
        nickView = (TextView) view.findViewById(R.id.nick);
        bindButton = (Button) view.findViewById(R.id.bind);
        bindLimitView = (TextView) view.findViewById(R.id.bindLimit);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null listener is allowed, and the click then does nothing.
                if (listener != null) {
                    listener.onBindClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * All three texts are replaced on every call before show, so a reused dialog shows no earlier
     * values.
     */
    public void showInfo(String nick, String tips, String bindLimit) {
        nickView.setText(nick);
        tipsView.setText(tips);
        bindLimitView.setText(bindLimit);
        show();
    }

    public interface OnBindClickListener {
        void onBindClick();
    }
}
