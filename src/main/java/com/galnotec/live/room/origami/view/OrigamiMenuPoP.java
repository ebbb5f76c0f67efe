/*
 * Popup menu offering to send 1, 10 or 50 cranes. updateButtons enables only the buttons whose
 * amount fits within the given count. onClick maps the pressed button id to its amount and passes
 * it to actionListener. Click handling is wrapped in tracing enter and exit calls.
 */
package com.galnotec.live.room.origami.view;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

@NBSInstrumented
public class OrigamiMenuPoP extends PopupWindow implements View.OnClickListener, IOrigamiMenuView {

    private Button button50, button10, button1;
    private IOrigamiMenuActionListener actionListener;

    /**
     * The thresholds build on each other. Below 1, including negative counts, all three buttons
     * are disabled; 1 to 9 enables only the 1 button; 10 to 49 adds the 10 button; 50 or more
     * enables all three. For example, 37 enables 1 and 10 but leaves 50 disabled. Background and
     * enabled state are set together, so a disabled button also looks disabled.
     */
    public void updateButtons(long allNums) {
        if (allNums < 1) {
            button1.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button1.setEnabled(false);
            button10.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button10.setEnabled(false);
            button50.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button50.setEnabled(false);
        } else if (allNums >= 1 && allNums < 10) {
            button1.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button1.setEnabled(true);
            button10.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button10.setEnabled(false);
            button50.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button50.setEnabled(false);
        } else if (allNums >= 10 && allNums < 50) {
            button1.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button1.setEnabled(true);
            button10.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button10.setEnabled(true);
            button50.setBackgroundResource(R.drawable.bg_origami_menu_unable);
            button50.setEnabled(false);
        } else if (allNums >= 50) {
            button1.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button1.setEnabled(true);
            button10.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button10.setEnabled(true);
            button50.setBackgroundResource(R.drawable.room_origami_menu_selector);
            button50.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter call opens tracing for this click and the exit call at the end closes it, so
        // every path through the switch has to reach the exit call without returning early.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The count stays 0 for ids not listed, and the listener is then not called.
        int count = 0;
        switch (v.getId()) {
            case R.id.btn_origami_1:
                count = 1;
                if (actionListener != null) {
                    actionListener.onActionSelected(count);
                }
                break;
            case R.id.btn_origami_10:
                count = 10;
                if (actionListener != null) {
                    actionListener.onActionSelected(count);
                }
                break;
            case R.id.btn_origami_50:
                count = 50;
                if (actionListener != null) {
                    actionListener.onActionSelected(count);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
