/*
 * Turns the host treasure box dialog into a viewer version. It hides the open button, shows a
 * send-key area with a key counter, and passes send-key taps to an optional listener. Calling
 * setKeyNumber recolours the counter and enables the send button only when the count is positive.
 * The refresh of box progress is inherited from HostBoxView.
 */
package com.galnotec.live.room.box.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

public class BoxView extends HostBoxView implements View.OnClickListener, IBoxView {


    private SendKeyListener sendKeyListener;

    public Button sendKeyButton;

    public TextView keyNumber;

    public BoxView(Context context) {
        super(context);
    }

    /**
     * This runs inside the HostBoxView constructor, before BoxView's own field initializers. The
     * fields assigned here must therefore stay without initializers, or those initializers would
     * overwrite the views after construction.
     */
    @Override
    public void onContentInflated(View contentView) {
        openBoxButton = (TextView) contentView.findViewById(R.id.openbox_btn);
        openBoxButton.setVisibility(View.GONE);
        contentView.findViewById(R.id.sendkey_container).setVisibility(View.VISIBLE);
        keyNumber = (TextView) contentView.findViewById(R.id.key_number);
        sendKeyButton = (Button) contentView.findViewById(R.id.send_key);
        sendKeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap before any listener is set is ignored.
                if (sendKeyListener != null) {
                    sendKeyListener.onSendKey();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Counts of zero or below get the plain background and any positive count gets the red one.
     * For example, 0 shows "0" on key_num_bg and 3 shows "3" on key_num_bg_red.
     */
    private void updateKeyNumber(int num) {
        if (num <= 0) {
            keyNumber.setBackgroundResource(R.drawable.key_num_bg);
        } else {
            keyNumber.setBackgroundResource(R.drawable.key_num_bg_red);
        }
        keyNumber.setText("" + num);
    }

    @Override
    public void setKeyNumber(int num) {
        updateKeyNumber(num);
        setSendKeyEnabled(num > 0);
    }

    @Override
    public void setSendKeyListener(IBoxView.SendKeyListener listener) {
        this.sendKeyListener = listener;
    }

    private void setSendKeyEnabled(boolean enable) {
        sendKeyButton.setEnabled(enable);
    }

    @Override
    public void dismiss2() {
        super.dismiss2();
    }
}
