/*
 * Centered dialog that shows the amount, the limit count and the count from a
 * GetXiuZuanSuccessBean in two text lines; setData fills them and the close image dismisses the
 * dialog.
 */
package com.galnotec.live.room.game.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.game.bean.GetXiuZuanSuccessBean;
import com.rensano.android.activity.R;

/**
 * 成功领取的秀钻后弹出的对话框
 *
 */
public class GetXiuZuanTipsDialog extends WboDialogParent implements IGetXiuZuanTipsDialog {

    private TextView infoTextView;
    private ImageView closeView;
    private TextView countTextView;

    public GetXiuZuanTipsDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * Always passes true to the parent, then centers the window at a height of 265 dp in pixels,
     * with the width wrapping the content.
     */
    @Override
    public void applyWindowStyle(WindowManager.LayoutParams wmlp, Window window, boolean isLandscape) {
        super.applyWindowStyle(wmlp, window, true);
        wmlp.gravity = Gravity.CENTER;
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, VLDensityUtils.dip2px(265.0F));
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dailog_get_xiuzuan_tips, null);
        infoTextView = (TextView) rootView.findViewById(R.id.get_xiuzuan_info_tv);
        closeView = (ImageView) rootView.findViewById(R.id.img_close_get_xiuzuan);
        countTextView = (TextView) rootView.findViewById(R.id.get_xiuzuan_count_tv);
        // Only dismisses; the texts remain until the next setData, which lets GetXiuZuanIconView
        // reuse a single instance.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setContentView(rootView);
    }

    /**
     * The count line places the amount between two fixed text pieces, and the info line places
     * limitCount and then count among three. The bean must not be null, because its getters are
     * called directly.
     */
    @Override
    public void setData(GetXiuZuanSuccessBean getXiuZuanSuccessBean) {
        countTextView.setText(VLTextUtils.strAppend("免费领取",String.valueOf(getXiuZuanSuccessBean.getAmount()),"活动秀钻"));
        String info = VLTextUtils.strAppend("每日领取",String.valueOf(getXiuZuanSuccessBean.getLimitCount()),"次，今日还可领取",String.valueOf(getXiuZuanSuccessBean.getCount()),"次");
        infoTextView.setText(info);
    }
}
