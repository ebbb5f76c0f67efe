/*
 * Dialog that only shows the click-egg game rules from a fixed layout and closes when its close
 * icon is tapped. Its window styling always passes true to the parent, whatever flag the caller
 * gives.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

@NBSInstrumented
public class ClickEggGameRuleDialog extends WboDialogParent implements View.OnClickListener {

    public ClickEggGameRuleDialog(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams congfig, Window window, boolean isSet) {
        super.applyWindowStyle(congfig, window, true);
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_game_click_egg_rule, null, false);
        contentView.findViewById(R.id.dialog_iv_close).setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The close icon is the only view wired to this listener.
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
