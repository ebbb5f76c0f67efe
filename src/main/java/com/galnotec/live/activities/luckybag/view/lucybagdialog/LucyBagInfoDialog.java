/*
 * Shows lucky-bag progress and host statistics in a centered, full-width dialog. The constructor
 * inflates the layout and caches its views. Callers then fill them from a LucyBagInfoBean, either
 * through showInfo or through showProgress and showTexts separately, and may attach a click
 * handler to the detail view. Nothing is drawn from a bean until one of these is called.
 */
package com.galnotec.live.activities.luckybag.view.lucybagdialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotec.live.activities.luckybag.bean.LucyBagInfoBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class LucyBagInfoDialog extends WboDialogParent implements ILucyInfoVew {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView experienceView;
    private TextView luckyNumView;
    private TextView rankView;
    private TextView playDetailView;

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean cancelable) {
        // The cancelable argument is ignored; the window spans the screen width and wraps its
        // content height.
        super.applyWindowStyle(params, window, true);
        params.gravity = Gravity.CENTER;

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public LucyBagInfoDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_national_lucybag_info, null);
        progressBar = (ProgressBar) view.findViewById(R.id.lucy_bag_progress_bar);
        progressText = (TextView) view.findViewById(R.id.lucy_bag_process);
        rankView = (TextView) view.findViewById(R.id.lucy_bag_host_rank_tv);
        luckyNumView = (TextView) view.findViewById(R.id.get_lucy_num_tv);
        experienceView = (TextView) view.findViewById(R.id.host_exeperience_tv);
        // The detail view gets no click handler here; it does nothing until setPlayDetailListener
        // is called.
        playDetailView = (TextView) view.findViewById(R.id.palydetail);
        setContentView(view);
    }

    @Override
    public void showInfo(LucyBagInfoBean bean) {
        showProgress(bean);
        showTexts(bean);
    }

    @Override
    public void showTexts(LucyBagInfoBean bean) {
        experienceView.setText("主播累计获得经验：" + bean.getExperience());
        luckyNumView.setText("打跑小偷的次数：" + bean.getNumber() + "次");

        // The label and the rank value get separate colors: for rank 3 the text is "主播当前排名：3", the
        // label span covers 0 to 7 and the value span 7 to 8.
        String rankStr = "主播当前排名：";
        SpannableString spannableString = new SpannableString(rankStr + bean.getRank());
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)), 0, rankStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.global_up_color)), rankStr.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankView.setText(spannableString);
    }

    @Override
    public void showProgress(LucyBagInfoBean bean) {
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // amount 30 and total 100 the bar sits at 30 and the text reads "30/100".
        progressBar.setMax(bean.getTotal());
        progressBar.setProgress(bean.getAmount());
        progressText.setText(bean.getAmount() + "/" + bean.getTotal());
    }

    @Override
    public void setPlayDetailListener(View.OnClickListener listener) {
        playDetailView.setOnClickListener(listener);
    }

}
