/*
 * Shows the end-of-round result as a fixed-size dialog with a title, an optional prize summary and
 * a list of every award. The constructor moves the current user's entry to the top of the shared
 * list, remembers it as myAward, and builds the list with ResultAdapter. showResult picks a
 * success or sold-out title depending on whether myAward was found, shows the dialog, and closes
 * it on a Timer after 5 seconds. A detached window also dismisses it.
 */
package com.galnotec.live.activities.redbagbase.view.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.redbagbase.bean.AwardBean;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ResultDialog extends WboDialogParent implements IResultDialog {


    private List<AwardBean> awards;
    private TextView titleView;
    private TextView contentView;
    private ListView listView;
    private TextView introView;
    /**
     * Null when the current user is not in the award list. This choice decides the sold-out branch
     * in showResult.
     */
    private AwardBean myAward;


    public ResultDialog(Context context, List<AwardBean> data) {
        super(context);
        this.awards = data;
        // This runs before the adapter is created, so the user's own row is already first when the
        // list is drawn.
        moveSelfToTop(data);
        initDialog(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean isFullScreen) {
        super.applyWindowStyle(lp, window, isFullScreen);
        // 280 by 440 dp, converted to pixels for the current density.
        window.setLayout(VLDensityUtils.dip2px(280), VLDensityUtils.dip2px(440));
    }


    private void moveSelfToTop(List<AwardBean> awards) {
        long selfId = UserModel.getInstance().getUserId();
        //遍历在一圈数据中找出自己的奖励 然后移动到列表的第一位
        for (AwardBean awardBean : awards) {
            if (awardBean.getUserId() == selfId) {
                // The loop breaks right after changing the list. Going on with the for-each
                // iterator after remove and add would fail.
                awards.remove(awardBean);
                awards.add(0,awardBean);
                myAward = awardBean;
                break;
            }
        }
    }


    private void initDialog(Context context) {
        if (null != context) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .moon_gift_result_dialog, null);
            titleView = (TextView) view.findViewById(R.id.result_title);
            contentView = (TextView) view.findViewById(R.id.result_content);
            listView = (ListView) view.findViewById(R.id.moon_result_list);
            introView = (TextView) view.findViewById(R.id.intro_str);
            introView.setVisibility(View.GONE);
            ResultAdapter adapter = new ResultAdapter(context, awards);
            listView.setAdapter(adapter);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(view);
        }
    }

    public void showResult(String title) {
        // For example, a title of X shows "X被抢光了" when the user is absent, and "恭喜!抢到1个X" with the
        // prize summary when the user has an award.
        if (null == myAward) {
            setResultText(title + "被抢光了", false);
        } else {
            setResultText("恭喜!抢到1个" + title, true);
        }

        show();

        // The dismiss runs on the Timer's own thread after 5000 ms. Cancelling afterwards ends
        // that thread, because this timer has only the one task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, 5000);
    }


    private void setResultText(String str, boolean containMoonCake) {
        if (containMoonCake) {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            titleView.setText(str);
            String contentStr = getContext().getString(R.string.moon_giftbox_include);


            // Called only on the success path, where myAward is known to be set. For example,
            // award texts A and B give the include text followed by "A,B".
            String awardOne = myAward.getAwardOne();
            if (!VLTextUtils.isEmpty(awardOne)) {

                contentStr += awardOne;
            }
            String awardTwo = myAward.getAwardTwo();
            if (!VLTextUtils.isEmpty(awardTwo)) {

                // The comma is added even when the first award is empty, so only B gives the
                // include text followed by ",B".
                contentStr += "," + awardTwo;
            }
            contentView.setText(contentStr);
        } else {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            titleView.setText(str);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
    }
}
