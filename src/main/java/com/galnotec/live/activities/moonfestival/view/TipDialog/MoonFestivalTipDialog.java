/*
 * Centered, full-width dialog showing festival progress: a rounded progress bar with an
 * amount/total caption, two pairs of coloured total and rank lines, and a badge with the user's
 * own count. updateProgress refreshes all of these from one MoonBoxProgressBean, while
 * updateBoxProgress, updateGiftStats, updateLoveStats and setUserAmount each refresh one part.
 * Views are looked up once in the constructor and reused by every update. The send button and the
 * play-detail text forward taps to the OnViewActionListener when one is set.
 */
package com.galnotec.live.activities.moonfestival.view.TipDialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.moonfestival.bean.MoonBoxProgressBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

public class MoonFestivalTipDialog extends WboDialogParent implements ImoonFestivalTipView {

    private RoundCornerProgressBar progressBar;
    private TextView processText;
    private TextView boxNumText;
    private TextView boxRankText;
    private TextView moonNumText;
    private TextView moonRankText;
    private TextView userMoonNumText;
    private TextView playDetailText;
    private Button sendButton;


    private OnViewActionListener actionListener;

    /**
     * Badge size from the inflated layout, kept so setUserAmount can shrink the badge back after a
     * count above 99.
     */
    private int userMoonNumWidth;
    private int userMoonNumHeight;

    public MoonFestivalTipDialog(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean isBack) {
        // Parent styling is applied first, with true, so the gravity and size set afterwards win:
        // -1 is a MATCH_PARENT width and -2 a WRAP_CONTENT height.
        super.applyWindowStyle(params, window, true);
        params.gravity = Gravity.CENTER;
        window.setLayout(-1, -2);
    }

    private void initView(Context context) {
        // Inflated with no parent; the child views still get params from their own parents in the
        // layout, and that is where the badge size is read.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog__moon_festival_tip, null);
        progressBar = (RoundCornerProgressBar) root.findViewById(R.id.moon_box_progressbar);
        processText = (TextView) root.findViewById(R.id.moon_box_process);
        boxNumText = (TextView) root.findViewById(R.id.moon_box_num_tv);
        boxRankText = (TextView) root.findViewById(R.id.moon_box_rank_tv);
        moonNumText = (TextView) root.findViewById(R.id.moon_num_tv);
        moonRankText = (TextView) root.findViewById(R.id.moon_rank_tv);
        userMoonNumText = (TextView) root.findViewById(R.id.user_moon_number_tv);
        userMoonNumWidth = userMoonNumText.getLayoutParams().width;
        userMoonNumHeight = userMoonNumText.getLayoutParams().height;
        playDetailText = (TextView) root.findViewById(R.id.palydetail);
        sendButton = (Button) root.findViewById(R.id.send_moon_cake);

        // Both listeners read actionListener at tap time, so it may be set or replaced after the
        // dialog is built.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls wrap the click for event tracing.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (actionListener != null) {
                    actionListener.onSendClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        playDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (actionListener != null) {
                    actionListener.onPlayDetailClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(root);
    }

    @Override
    public void updateProgress(MoonBoxProgressBean moonBoxProgressBean) {
        progressBar.setMax(moonBoxProgressBean.getTotal());
        progressBar.setProgress(moonBoxProgressBean.getAmount());
        // The caption mirrors the bar as amount/total, so amount 30 and total 100 give "30/100".
        processText.setText(moonBoxProgressBean.getAmount() + "/" + moonBoxProgressBean.getTotal());
        updateGiftStats(moonBoxProgressBean);
        updateLoveStats(moonBoxProgressBean);
        // setUserAmount also resizes the badge, so a full update can change the badge's size.
        setUserAmount(moonBoxProgressBean.getUserAmount());
    }

    @Override
    public void updateBoxProgress(MoonBoxProgressBean moonBoxProgressBean) {
        progressBar.setMax(moonBoxProgressBean.getTotal());
        progressBar.setProgress(moonBoxProgressBean.getAmount());
        processText.setText(moonBoxProgressBean.getAmount() + "/" + moonBoxProgressBean.getTotal());
    }

    @Override
    public void updateGiftStats(MoonBoxProgressBean moonBoxProgressBean) {
        // Three colour spans split the line at fixed offsets: the 7-character label, then the
        // digits of the amount, then the trailing unit. With an amount of 128 the spans cover 0–7,
        // 7–10 and 10–11.
        String giftStats = "秀吧礼盒总计：" + moonBoxProgressBean.getGiftAmount() + "个";
        SpannableString spannableString = new SpannableString(giftStats);
        // The label and tail use the _3f3f3f colour resource and the number uses global_up_color;
        // every offset is computed from a repeated copy of the label literal, so a label change
        // must be made in each copy.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                0, "秀吧礼盒总计：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.global_up_color)),
                "秀吧礼盒总计：".length(), "秀吧礼盒总计：".length() + String.valueOf(moonBoxProgressBean.getGiftAmount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                "秀吧礼盒总计：".length() + String.valueOf(moonBoxProgressBean.getGiftAmount()).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boxNumText.setText(spannableString);

        // Rank line: the 5-character label, then the rank digits, then the space and opening
        // parenthesis in grey, the prize note in the literal 0xffff9302 colour, and the closing
        // parenthesis in grey. With rank 3 the spans are 0–5, 5–6, 6–8, 8 up to the last
        // character, and the last character.
        spannableString = new SpannableString("当前排名：" + moonBoxProgressBean.getGiftRank() + " ( 榜1奖品IPhone7+一部 )");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                0, "当前排名：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.global_up_color)),
                "当前排名：".length(), "当前排名：".length() + String.valueOf(moonBoxProgressBean.getGiftRank()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                "当前排名：".length() + String.valueOf(moonBoxProgressBean.getGiftRank()).length(), "当前排名：".length() + 2 + String.valueOf(moonBoxProgressBean.getGiftRank()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xffff9302),
                "当前排名：".length() + 2 + String.valueOf(moonBoxProgressBean.getGiftRank()).length(), spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boxRankText.setText(spannableString);
    }

    @Override
    public void updateLoveStats(MoonBoxProgressBean moonBoxProgressBean) {
        // Same span layout as the gift line, fed by the love amount and rank into moonNumText and
        // moonRankText.
        String loveStats = "秀吧月饼总计：" + moonBoxProgressBean.getLoveAmount() + "个";
        SpannableString spannableString = new SpannableString(loveStats);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                0, "秀吧月饼总计：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.global_up_color)),
                "秀吧月饼总计：".length(), "秀吧月饼总计：".length() + String.valueOf(moonBoxProgressBean.getLoveAmount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                "秀吧月饼总计：".length() + String.valueOf(moonBoxProgressBean.getLoveAmount()).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moonNumText.setText(spannableString);

        // The last two spans are measured from the end of the string, so they fit this prize note
        // even though its length differs from the gift line's.
        spannableString = new SpannableString("当前排名：" + moonBoxProgressBean.getLoveRank() + " ( 榜1奖品IPhone7一部 )");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                0, "当前排名：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.global_up_color)),
                "当前排名：".length(), "当前排名：".length() + String.valueOf(moonBoxProgressBean.getLoveRank()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                "当前排名：".length() + String.valueOf(moonBoxProgressBean.getLoveRank()).length(), "当前排名：".length() + 2 + String.valueOf(moonBoxProgressBean.getLoveRank()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xffff9302),
                "当前排名：".length() + 2 + String.valueOf(moonBoxProgressBean.getLoveRank()).length(), spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color._3f3f3f)),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moonRankText.setText(spannableString);

    }

    @Override
    public void setUserAmount(int amount) {
        // Zero or negative counts get key_num_bg, and positive ones get key_num_bg_red.
        if (amount <= 0) {
            userMoonNumText.setBackgroundResource(R.drawable.key_num_bg);
        } else {
            userMoonNumText.setBackgroundResource(R.drawable.key_num_bg_red);
        }
        // Three-digit counts get a 30 dp badge. Smaller amounts get the inflated size back.
        ViewGroup.LayoutParams params = userMoonNumText.getLayoutParams();
        if (amount > 99) {
            params.width = VLDensityUtils.dip2px(30);
            params.height = VLDensityUtils.dip2px(30);
        } else {
            params.width = userMoonNumWidth;
            params.height = userMoonNumHeight;
        }
        // The params object was changed in place, so setting it again is what makes the view
        // request a new layout.
        userMoonNumText.setLayoutParams(params);
        // Concatenation selects setText(CharSequence); the bare int would be taken as a string
        // resource id.
        userMoonNumText.setText("" + amount);
    }

    @Override
    public void setViewActionListener(OnViewActionListener listener) {
        this.actionListener = listener;
    }
}
