/*
 * Shows the reward earned by a successful sign-in in a small centred dialog. showReward parses a
 * JSON string, fills the icon, type, remark and award text from it, and shows the dialog if it is
 * not already showing. Either of the two buttons dismisses it.
 */
package com.galnotec.live.signin.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

import org.json.JSONObject;

@NBSInstrumented
public class SignInSuccessDialog extends WboDialogParent implements View.OnClickListener{
    private ImageView rewardIcon;
    private TextView rewardText;
    private TextView rewardNameText;
    private TextView awardShowText;

    public SignInSuccessDialog(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean positionNotSet) {
        // True is passed up regardless of the incoming flag; the window is then centred and sized
        // from two dimension resources.
        super.applyWindowStyle(lp, window, true);
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        window.setLayout(VLResourceUtils.getDimen(R.dimen.dp492), VLResourceUtils.getDimen(R.dimen.dp368));
    }

    private void initView(Context context) {
        // The layout is inflated with no parent and set as content, so the views exist before
        // showReward fills them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.sign_in_success_dialog, null);
        rewardIcon = (ImageView) rootView.findViewById(R.id.sign_in_success_reward_ic);
        rootView.findViewById(R.id.sign_in_success_commit).setOnClickListener(this);
        rootView.findViewById(R.id.sign_in_success_finish).setOnClickListener(this);
        rewardText = (TextView) rootView.findViewById(R.id.sign_in_success_reward_tv);
        rewardNameText = (TextView) rootView.findViewById(R.id.sign_in_success_reward_name);
        awardShowText = (TextView) rootView.findViewById(R.id.sign_in_success_awardShow);

        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The commit and finish buttons share this handler, and the isShowing check skips dismiss
        // when the dialog is already gone.
        if (isShowing()) {
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void showReward(String s) {
        // Reads the keys awardShow, rewardType, remark and url; the url is passed through
        // getSignUrl before the icon is loaded.
        JSONObject object = VLJsonParseUtils.getJSONObject(s);
        String award = VLJsonParseUtils.getString(object, "awardShow");
        String rewardType = VLJsonParseUtils.getString(object, "rewardType");
        String remark = VLJsonParseUtils.getString(object, "remark");
        String url = VLJsonParseUtils.getString(object, "url");
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getSignUrl(url), rewardIcon);
        rewardNameText.setText(rewardType);
        rewardText.setText(remark);
        awardShowText.setText(award);
        // Showing here lets callers create the dialog and call showReward without a separate show
        // call.
        if (!isShowing()) {
            show();
        }
    }
}
