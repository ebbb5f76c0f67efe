/*
 * Bottom-anchored, full-width dialog that shows a progress bar, an "amount/total" label and an
 * experience line from a MammonBean. It also has a detail text whose clicks go to a listener the
 * caller supplies. Filling and opening are split: show(bean) only writes the views, update(bean)
 * writes them and then opens the dialog, and dismiss2 closes it. The views are inflated once, in
 * the constructor, so every binding call works on the same widgets.
 */
package com.galnotec.live.activities.mammon.tipview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotec.live.activities.mammon.bean.MammonBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class MammonTipView extends WboDialogParent implements IMammonTipView<MammonBean> {
    private ProgressBar progressBar;
    private TextView processText;
    private TextView expText;
    private TextView detailText;

    public MammonTipView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean touchCancel) {
        // The caller's touchCancel is ignored and true is passed on instead.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_caishen_tip, null);
        progressBar = (ProgressBar) view.findViewById(R.id.caishen_intro_progress);
        processText = (TextView) view.findViewById(R.id.caishen_intro_process_tv);
        expText = (TextView)view.findViewById(R.id.exp);
        detailText = (TextView)view.findViewById(R.id.palydetail);

        setContentView(view);
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public void show(MammonBean mammonBean) {
        // Max is set before progress so that the progress is not clamped to an older, smaller max;
        // for example, amount 30 and total 100 give a bar at 30 of 100 and the label "30/100".
        progressBar.setMax(mammonBean.getTotal());
        progressBar.setProgress(mammonBean.getAmount());
        processText.setText(mammonBean.getAmount() + "/" + mammonBean.getTotal());

        // The empty string turns + into string concatenation, because getText returns a
        // CharSequence, which cannot otherwise be added to a number.
        expText.setText(getContext().getText(R.string.caishen_exp) + "" + mammonBean.getExp());
    }

    @Override
    public void update(MammonBean mammonBean) {
        show(mammonBean);
        // Binds first, then opens through the dialog's own no-argument show, which the show(bean)
        // overload never calls.
        super.show();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        detailText.setOnClickListener(listener);
    }
}
