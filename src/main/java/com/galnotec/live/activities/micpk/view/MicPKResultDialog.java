/*
 * Shows the outcome of a PK between a winner and a loser in a dialog that the back key cannot
 * close and that closes itself after a time taken from the result. showResult starts that timer,
 * then builds the title and two rows, winner first and loser second. A decisive result bolds the
 * winner's row and part of the title; a draw uses the tie texts and no emphasis. Every way of
 * closing removes the timer through the dismiss and cancel listeners. The rank button opens the
 * activity web page.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.frame.ILooperListener;
import com.android.frame.VLApplication;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.activities.micpk.bean.MICPKResultBean;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

@NBSInstrumented
public class MicPKResultDialog extends WboDialogParent implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, View.OnClickListener, IMicPKResultView {

    /**
     * Constructor context, used to read resources for the title and to start WebActivity.
     */
    private Context context;
    private TextView titleView;
    private MicPKResultItemView firstItemView, lastItemView;

    public MicPKResultDialog(Context context) {
        super(context);
        this.context = context;

        // The layout must be set before initViews, because findViewById there needs the inflated
        // views.
        setContentView(R.layout.mic_pk_result_dialog);
        initViews();
    }

    private void initViews() {
        // The back key and outside touches do not close the dialog; only the close and OK buttons
        // or the timer do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        setOnCancelListener(this);

        titleView = (TextView) findViewById(R.id.mMicPKResultTitle);
        firstItemView = (MicPKResultItemView) findViewById(R.id.mMicPKResultFirstItem);
        lastItemView = (MicPKResultItemView) findViewById(R.id.mMicPKResultLastItem);
        findViewById(R.id.mMicPKResultCloseBtn).setOnClickListener(this);
        findViewById(R.id.mMicPKResultOKBtn).setOnClickListener(this);
        findViewById(R.id.mMicPKResultSeeRankBtn).setOnClickListener(this);
    }

    /**
     * 开始结果框消失定时器
     */
    private void startDismissTimer(int time) {
        // Looper callback built with the given time; when it fires it dismisses this dialog.
        ILooperListener timerListener = new ILooperListener(time) {
            @Override
            public void onTrigger(Message msg) {
                dismiss();
            }
        };
        // Registered under key 8. cancelDismissTimer removes the listener by that same key, so the
        // two values must stay equal.
        VLApplication.getInstance().getLooperManager().addListener(timerListener, 8);
    }

    private void cancelDismissTimer() {
        VLApplication.getInstance().getLooperManager().removeListener(8);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean canTouchOutside) {
        // Always passes true for canTouchOutside, whatever the caller passed.
        super.applyWindowStyle(layoutParams, window, true);
    }

    /** 为外部提供显示 */
    public void showResult(MICPKResultBean resultBean) {
        if (resultBean != null) {
            // The dismiss timer is started before the views are filled, using the time carried by
            // the result bean.
            startDismissTimer(resultBean.getTime());

            IMicPKResultItemView.PKResultItemBean firstItemData, lastItemData;
            String firstItemNameTitle, lastItemNameTitle;
            CharSequence title;
            boolean isDraw = resultBean.isDraw();
            if (isDraw) {
                // 平局了
                firstItemNameTitle = VLResourceUtils.getString(R.string.mic_pk_result_tie_first_name_title);
                lastItemNameTitle = VLResourceUtils.getString(R.string.mic_pk_result_tie_last_name_title);
                // The tie title is formatted with the winner's nick first and the loser's nick
                // second.
                title = context.getResources().getString(R.string.mic_pk_result_tie_title, resultBean.getWinNick(), resultBean.getLoseNick());
                firstItemView.resetEmphasis();
                lastItemView.resetEmphasis();
            } else {
                // 没平局
                firstItemNameTitle = VLResourceUtils.getString(R.string.mic_pk_result_not_tie_first_name_title);
                lastItemNameTitle = VLResourceUtils.getString(R.string.mic_pk_result_not_tie_last_name_title);
                title = context.getResources().getString(R.string.mic_pk_result_not_tie_title, resultBean.getWinNick(), resultBean.getLoseNick());
                SpannableString buffer = new SpannableString(title);
                // The bold span is computed from the winner's nick length plus 3. For example,
                // nick "Ann" gives an end of 6, so characters 0 to 5 of the title are bold.
                buffer.setSpan(new StyleSpan(Typeface.BOLD), 0, 3 + resultBean.getWinNick().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title = buffer;
                // Only the first (winner) row is bolded. The draw branch resets both rows, so a
                // dialog shown again does not keep bold text from an earlier result.
                firstItemView.emphasize();
                lastItemView.resetEmphasis();
            }
            // Winner fields fill the first row and loser fields fill the second, passed as name
            // title, nick, PK value, score and total score.
            firstItemData = new IMicPKResultItemView.PKResultItemBean(firstItemNameTitle, resultBean.getWinNick(), resultBean.getWinPk(), resultBean.getWinScore(), resultBean.getWinAllScore());
            lastItemData = new IMicPKResultItemView.PKResultItemBean(lastItemNameTitle, resultBean.getLoseNick(), resultBean.getLosePk(), resultBean.getLoseScore(), resultBean.getLoseAllScore());

            titleView.setText(title);
            firstItemView.setData(firstItemData);
            lastItemView.setData(lastItemData);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close and OK both dismiss the dialog. See-rank opens the web page and leaves the dialog
        // open.
        switch (v.getId()) {
            case R.id.mMicPKResultCloseBtn:
            case R.id.mMicPKResultOKBtn:
                dismiss();
                break;
            case R.id.mMicPKResultSeeRankBtn:
                WebActivity.start(context, VLResourceUtils.getString(R.string.mic_pk_activity_detail_title), UrlHtmlConstants.playerKillUrl);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal by any path, the timer included, removes the looper listener so it cannot fire
        // later.
        cancelDismissTimer();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling removes the looper listener in the same way as dismissing.
        cancelDismissTimer();
    }

}
