/*
 * Shows red-bag results as a list with the current user's row first and, when that user has a
 * bean, a line naming their own rewards. The constructor reorders the given list and remembers the
 * user's bean, then builds the views from it, so moveSelfToFront must run before initView. The
 * intro view is hidden, and the dialog closes on back press or outside touch.
 */
package com.galnotec.live.activities.luckybag.view.redbag.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.luckybag.bean.RedBagInfoBean;
import com.galnotec.live.activities.moonfestival.view.result.IResultDialog;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

public class RedbagGiftResultDialog extends WboDialogParent implements IResultDialog {

    private List<RedBagInfoBean> bags;
    private ListView listView;
    private TextView introView;
    private TextView titleView;
    private TextView contentView;
    private RedBagInfoBean myBag;

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean fullScreen) {
        super.applyWindowStyle(lp, window, fullScreen);

        // Unlike the other dialogs, fullScreen is passed through unchanged; the window is fixed at
        // 280 by 440 dp.
        window.setLayout(VLDensityUtils.dip2px(280),VLDensityUtils.dip2px(440));
    }

    public RedbagGiftResultDialog(Context context, List<RedBagInfoBean> bagList) {
        super(context);

        this.bags = bagList;
        moveSelfToFront(bags);
        initView(context);
    }

    /**
     * Moves only the first bean whose user id matches the current user to index 0, changing the
     * caller's list in place. The break is needed because continuing a for-each loop after the
     * list has been changed would typically throw ConcurrentModificationException.
     */
    private void moveSelfToFront(List<RedBagInfoBean> bagList) {
        long userId = UserModel.getInstance().getUserId();
        for (RedBagInfoBean bean : bagList) {
            if (bean.getUserId() == userId) {
                bagList.remove(bean);
                bagList.add(0, bean);
                myBag = bean;
                break;
            }
        }
    }

    private void initView(Context mContext) {
        if (mContext == null) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.moon_gift_result_dialog, null);
        titleView = (TextView) view.findViewById(R.id.result_title);
        contentView = (TextView) view.findViewById(R.id.result_content);
        listView = (ListView) view.findViewById(R.id.moon_result_list);
        introView = (TextView) view.findViewById(R.id.intro_str);
        introView.setVisibility(View.GONE);

        // Without a bean for the current user, only the title shows; otherwise a content line
        // lists that user's rewards.
        if (myBag == null) {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            titleView.setText(R.string.redbag_package);
        } else {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);

            titleView.setText(mContext.getString(R.string.redbag));
            String content = mContext.getString(R.string.moon_giftbox_include);
            // Calling getAmount1 first here caches the rewards, so this bean's list row later
            // shows the same strings; with money 100 and key 2 the content gets "100秀币" and then
            // ",神秘钥匙*2".
            if (!VLTextUtils.isEmpty(myBag.getAmount1())) {
                content += myBag.getAmount1();
            }

            if (!VLTextUtils.isEmpty(myBag.getAmount2())) {
                content += ("," + myBag.getAmount2());
            }

            contentView.setText(content);
        }

        listView.setAdapter(new RedBagAdapter(mContext, bags));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(view);
    }

    @Override
    public void setIntroClickListener(View.OnClickListener listener) {
        introView.setOnClickListener(listener);
    }
}
