/*
 * Centered pop-up that invites the user into the charge-back activity. The constructor builds the
 * content view right away. The join button opens ChargeBackActivity and then dismisses the dialog,
 * while the close image only dismisses it. applyWindowStyle overrides the parent's window setup to
 * force decor on, center the window and size it to its content.
 */
package com.galnotec.live.activities.chargeback.tips.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.chargeback.bean.ChargeBackConfig;
import com.galnotec.live.activities.chargeback.view.ChargeBackActivity;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class ChargeBackTipDialog extends WboDialogParent {

    private Button goToJoinButton;
    private ImageView closeImage;

    public ChargeBackTipDialog(Context context, ChargeBackConfig config) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean decor) {
        // The caller's decor flag is ignored; the parent always receives true.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.CENTER;
        // Wrap-content on both axes lets the window size itself to the inflated layout instead of
        // filling the screen.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inflates the dialog layout and wires up its buttons.
     */
    private void initView(final Context context) {
        // The view is inflated with no parent and becomes the dialog content only at
        // setContentView below, after both listeners are attached.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_charge_back, null);
        goToJoinButton = (Button) view.findViewById(R.id.go_to_join);
        closeImage = (ImageView) view.findViewById(R.id.charge_back_tip_close_img);

        goToJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The activity is started from the context passed to the constructor, before the
                // dialog closes.
                ChargeBackActivity.start(context);
                ChargeBackTipDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls wrap the dismissal, so any added click work
                // belongs between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ChargeBackTipDialog.this.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(view);
    }
}
