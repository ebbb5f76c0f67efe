/*
 * Shows the in-room PK panel for two rooms: avatars, nicknames, contribution counts, a countdown
 * and a box icon that slides between the sides by their count ratio. bindPanel stores a
 * MicPKPanelBean and fills every view from it. Later, updateCount, updateTop5 and updateBroadRank
 * change one side of that stored bean and refresh only the affected views. Clicking a side opens a
 * lazily created contribution popup for that side. animateIn and animateOut scale the whole layout
 * around a given point, and the layout hides itself when the out animation ends.
 */
package com.galnotec.live.activities.micpk.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.micpk.bean.MicPKBroadBean;
import com.galnotec.live.activities.micpk.bean.MicPKFansBean;
import com.galnotec.live.activities.micpk.bean.MicPKPanelBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

import java.util.List;

/*
    PK在房间内的布局
 */
public class MicPKLayout extends FrameLayout implements Animator.AnimatorListener,
        View.OnClickListener, IMicPKLayout {

    private View rootView;

    private ImageView leftHeader, rightHeader;

    private TextView leftName, rightName;

    private TextView leftNumber, rightNumber;

    private ImageView boxIcon;

    private CountDownView countDownView;

    /**
     * Created on first use by getRedPKPopView and getBluePKPopView, so either may be null until a
     * side is clicked or updated; dismissPopups checks for that.
     */
    private PKContributionView redPopView, bluePopView;

    public MicPKLayout(@NonNull Context context) {
        this(context, null);
    }

    public MicPKLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        rootView = inflate(getContext(), R.layout.mic_pk_layout, this);

        leftHeader = (ImageView) rootView.findViewById(R.id.mMicPKLeftHeader);
        rightHeader = (ImageView) rootView.findViewById(R.id.mMicPKRightHeader);

        leftName = (TextView) rootView.findViewById(R.id.mMicPKLeftName);
        rightName = (TextView) rootView.findViewById(R.id.mMicPKRightName);

        leftNumber = (TextView) rootView.findViewById(R.id.mMicPKLeftNumber);
        rightNumber = (TextView) rootView.findViewById(R.id.mMicPKRightNumber);

        boxIcon = (ImageView) rootView.findViewById(R.id.mMicPKBoxIv);

        countDownView = (CountDownView) rootView.findViewById(R.id.mCountDownView);
        // Starts a 30 * 60 = 1800 second countdown before any panel is bound; bindPanel later
        // restarts it from the bean's remaining time.
        startCountDown(30 * 60);

        rootView.findViewById(R.id.mMicPKCloseBtn).setOnClickListener(this);
        rootView.findViewById(R.id.mMicPKLeftArea).setOnClickListener(this);
        rootView.findViewById(R.id.mMicPKRightArea).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mMicPKCloseBtn:
                if (onCloseBtnClickListener != null)
                    onCloseBtnClickListener.onCloseBtnClick();
                break;
            case R.id.mMicPKLeftArea:
                // Clicks before bindPanel has stored a bean do nothing.
                if (panelBean != null) {
                    // The title, theme and both lists are pushed again on every click, so the
                    // popup reflects the bean as it is now.
                    getRedPKPopView().setRankingText(panelBean.getLevelName() + "排名");
                    getRedPKPopView().applyTheme(0);
                    getRedPKPopView().setBroadcastList(panelBean.getLeftBroadRank(), panelBean.getLeftId());
                    getRedPKPopView().setFansList(panelBean.getLeftTop5());
                    // The x offset centers the popup under the layout: a 1000 wide layout and a
                    // 600 wide popup give (1000 - 600) / 2 = 200. The field is non-null here
                    // because the getter above created it.
                    getRedPKPopView().showAsDropDown(rootView,
                            (rootView.getWidth() - redPopView.getWidth()) / 2,
                            -15);
                }
                break;
            case R.id.mMicPKRightArea:
                if (panelBean != null) {
                    getBluePKPopView().setRankingText(panelBean.getLevelName() + "排名");
                    getBluePKPopView().applyTheme(1);
                    getBluePKPopView().setBroadcastList(panelBean.getRightBroadRank(), panelBean.getRightId());
                    getBluePKPopView().setFansList(panelBean.getRightTop5());
                    getBluePKPopView().showAsDropDown(rootView,
                            (rootView.getWidth() - bluePopView.getWidth()) / 2,
                            -15);
                }
                break;
        }
    }

    /**
     * Shared state for the update methods and popups; it is the caller's object, changed in place
     * by the update methods.
     */
    private MicPKPanelBean panelBean;

    public void bindPanel(final MicPKPanelBean panelBean) {
        // A null bean is ignored and the previously bound panel stays on screen.
        if (panelBean != null) {
            this.panelBean = panelBean;
            refreshViews();
        }
    }

    /**
     * Assumes panelBean is non-null; only bindPanel calls it, after storing a bean.
     */
    private void refreshViews() {
        // 时间
        countDownView.startCountDown(panelBean.getCountdownt());
        // 用户名
        leftName.setText(panelBean.getLeftNick());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(panelBean.getLeftAvatar()), leftHeader);
        rightName.setText(panelBean.getRightNick());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(panelBean.getRightAvatar()), rightHeader);
        //  点券
        updateCounts();
        // 气球/宝箱，排名等
        updateBoxPosition();
    }

    public void animateIn(Point point) {
        setPivotX(point.x);
        setPivotY(point.y);
        setVisibility(VISIBLE);
        // Clearing the listener stops onAnimationEnd, which animateOut registers, from hiding the
        // layout after it has scaled back in.
        ViewPropertyAnimator propertyAnimator = animate()
                .scaleY(1).scaleX(1).setDuration(300)
                .setListener(null);
        // translationZ exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            propertyAnimator.translationZ(0);
        propertyAnimator.start();
    }

    public void animateOut(Point point) {
        setPivotX(point.x);
        setPivotY(point.y);
        // Registers this layout as listener, so onAnimationEnd sets it GONE once the shrink
        // finishes.
        animate().scaleY(0).scaleX(0).setDuration(300)
                .setListener(this).start();
    }

    private void updateCounts() {
        leftNumber.setText(panelBean.getLeftCount() + "");
        rightNumber.setText(panelBean.getRightCount() + "");
    }

    private void updateBoxPosition() {
        if (panelBean != null) {
            long leftCount = panelBean.getLeftCount();
            long rightCount = panelBean.getRightCount();
            float transX = 0;
            // The track length is the slide area width minus the mic_pk_layout_first_child_height
            // dimension; transX runs from 0 at the left end to this length at the right end.
            int totalLength = VLResourceUtils.getDimen(R.dimen.mic_pk_box_slide_area_width)
                    - VLResourceUtils.getDimen(R.dimen.mic_pk_layout_first_child_height);

            // Equal counts, including both zero, put the box in the middle.
            if (leftCount == rightCount) {
                transX = (float) totalLength * 0.5f;
            } else if (leftCount == 0) { // 左边没有人送礼物，气球到最右边
                transX = totalLength;
            } else if (rightCount == 0) { // 右边没有人送礼物，气球到最左边
                transX = 0;
            } else {
                // The cast applies to rightCount before dividing, so this is float division. For
                // left 300 and right 100 the factor is 100 / 400 = 0.25, and the box sits a
                // quarter of the way from the left.
                float factor = (float) rightCount / (leftCount + rightCount);
                transX = (float) totalLength * factor;
            }
            boxIcon.setTranslationX(transX);
        }
    }

    public void startCountDown(int time) {
        countDownView.startCountDown(time);
    }

    /**
     * An id that is not the left broadcaster's updates the right side; the box and both numbers
     * are then redrawn from the changed bean.
     */
    public void updateCount(long userId, long count) {
        if (panelBean != null) {
            if (panelBean.isLeftBroad(userId)) {
                panelBean.setLeftCount(count);
            } else {
                panelBean.setRightCount(count);
            }
            updateBoxPosition();
            updateCounts();
        }
    }

    /**
     * Also pushes the list into that side's popup, creating the popup if it does not exist yet.
     */
    public void updateTop5(long userId, List<MicPKFansBean> top5){
        if (panelBean != null) {
            if (panelBean.isLeftBroad(userId)) {
                panelBean.setLeftTop5(top5);
                getRedPKPopView().setFansList(panelBean.getLeftTop5());
            } else {
                panelBean.setRightTop5(top5);
                getBluePKPopView().setFansList(panelBean.getRightTop5());
            }
        }
    }

    /**
     * Uses the same side choice as updateCount; the popup's ranking list is replaced and gets that
     * side's id as second argument.
     */
    public void updateBroadRank(long userId, List<MicPKBroadBean> broadRank){
        if (panelBean != null) {
            if (panelBean.isLeftBroad(userId)) {
                panelBean.setLeftBroadRank(broadRank);
                getRedPKPopView().setBroadcastList(panelBean.getLeftBroadRank(), panelBean.getLeftId());
            } else {
                panelBean.setRightBroadRank(broadRank);
                getBluePKPopView().setBroadcastList(panelBean.getRightBroadRank(), panelBean.getRightId());
            }
        }
    }

    private OnCloseBtnClickListener onCloseBtnClickListener;

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener listener){
        onCloseBtnClickListener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only animateOut registers this listener, so only the shrink ends with the layout hidden.
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public void dismissPopups(){
        if (redPopView != null && redPopView.isShowing()) redPopView.dismiss();
        if (bluePopView != null && bluePopView.isShowing()) bluePopView.dismiss();
    }

    private PKContributionView getRedPKPopView(){
        if (redPopView == null){
            redPopView = new PKContributionView(getContext());
        }
        return redPopView;
    }

    private PKContributionView getBluePKPopView(){
        if (bluePopView == null){
            bluePopView = new PKContributionView(getContext());
        }
        return bluePopView;
    }
}
