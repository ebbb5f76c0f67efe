/*
 * Dialog for the standard format that offers only a link to the activity details and a close
 * button. Its layout is added with addContentView. The detail link opens the web page under the
 * activity title. bindActivity ignores the bean it is given, so this dialog shows the same content
 * for every activity.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.micpk.bean.MicPKActivityBean;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

/**
 * 标准赛制
 */
public class PKGameBasisDialog extends WboDialogParent implements IPKGameView {

    private TextView detailView;
    private ImageView closeView;
    /**
     * Constructor context, used to start WebActivity from the detail link.
     */
    private Context context;

    public PKGameBasisDialog(Context context) {
        super(context);
        this.context = context;

        initViews();
        bindListeners();
    }

    private void initViews() {
        //载入xml布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pkgamebasis, null);

        detailView = (TextView) view.findViewById(R.id.pkgame_detail_tv);
        closeView = (ImageView) view.findViewById(R.id.pkgame_close_iv);

        // The inflated layout is added to the dialog at full width and with wrapped height.
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindListeners() {
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens the activity detail page; the dialog stays open.
                WebActivity.start(context,VLResourceUtils.getString(R.string.mic_pk_activity_detail_title), UrlHtmlConstants.playerKillUrl);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean canTouchOutside) {
        // Always passes true for canTouchOutside, whatever the caller passed.
        super.applyWindowStyle(layoutParams, window, true);
    }

    /**
     * Has an empty body, so the updates sent from MicPKMainIcon change nothing shown here.
     */
    @Override
    public void bindActivity(MicPKActivityBean activityBean) {

    }
}
