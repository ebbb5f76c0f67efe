/*
 * Entry widget showing Children's Day progress as a bar and a current/threshold text, and opening
 * ChildrenMainDialog when tapped. It keeps the latest ChildrenBean, which setData replaces and the
 * update methods edit in place, and it shares that bean with the dialog, which is created lazily
 * on first need. Tapping does nothing until setData has supplied a bean.
 */
package com.galnotec.live.activities.childrensday.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotec.live.activities.childrensday.bean.ChildrenBean;
import com.rensano.android.activity.R;

public class ChildrenView extends LinearLayout implements View.OnClickListener, IChildrenView {
    private View rootView;
    private ProgressBar progressBar;
    private TextView progressText;
    private IChildrenMainView mainDialog;
    /**
     * Stays null until setData receives a non-null bean; until then the update methods only touch
     * the dialog.
     */
    private ChildrenBean childrenBean;

    public ChildrenView(Context context) {
        super(context);
        initViews();
        setListeners();
    }

    private void setListeners() {
        setOnClickListener(this);
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.children_view, this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.children_icon_progressbar);
        progressText = (TextView) rootView.findViewById(R.id.children_icon_pro_tv);
    }

    public void setData(ChildrenBean bean) {
        if (bean != null) {
            // setData also refreshes a dialog that already exists.
            childrenBean = bean;
            if (mainDialog != null) {
                mainDialog.setData(bean);
            }
            updateProgress();
        }
    }

    /**
     * @param current 本次捐赠数量
     * @param threshold 单次满值
     * @param total 总计捐赠数量
     */
    public void updateCount(int current, int threshold, int total) {
        // Runs before the null check, so the dialog is created even without data; it then shows
        // the new count but the bean and bar stay unchanged.
        getMainDialog().setCurrentCount(current);
        if (childrenBean != null) {
            childrenBean.setCurrent(current);
            childrenBean.setThreshold(threshold);
            childrenBean.setTotal(total);
            updateProgress();
        }
    }

    public void updateUser(long userId, String userAvatar, String nickname, int contribution) {
        getMainDialog().setUserInfo(userId, userAvatar, nickname, contribution);
        // User and rank updates leave the bar alone, as only current and threshold feed it.
        if (childrenBean != null) {
            childrenBean.setUserId(userId);
            childrenBean.setUserAvatar(userAvatar);
            childrenBean.setNickname(nickname);
            childrenBean.setContribution(contribution);
        }
    }

    public void updateRank(int integral, int rank, String frontNickname, int frontIntegral) {
        getMainDialog().setRankInfo(integral, rank, frontNickname, frontIntegral);
        if (childrenBean != null) {
            childrenBean.setIntegral(integral);
            childrenBean.setRank(rank);
            childrenBean.setFrontNickname(frontNickname);
            childrenBean.setFrontIntegral(frontIntegral);
        }
    }

    /**
     * The bar shows the current count against the threshold as its max, e.g. 9/10. Requires
     * childrenBean to be non-null. Every caller checks this first.
     */
    private void updateProgress() {
        progressBar.setMax(childrenBean.getThreshold());
        progressBar.setProgress(childrenBean.getCurrent());
        progressText.setText(childrenBean.getCurrent() + "/" + childrenBean.getThreshold());
    }

    private IChildrenMainView getMainDialog() {
        if (mainDialog == null) {
            mainDialog = new ChildrenMainDialog(getContext());
            // The new dialog starts from the stored bean, and a caller's setter then overrides
            // single fields; a null bean leaves the dialog blank.
            mainDialog.setData(childrenBean);
        }
        return mainDialog;
    }

    @Override
    public void onClick(View v) {
        // Before any data arrives, taps neither create nor show the dialog.
        if (childrenBean != null) {
            getMainDialog().display();
        }
    }

    public void hideMainDialog() {
        if (mainDialog != null) {
            // Only closes an existing dialog and never creates one.
            mainDialog.close();
        }
    }
}
