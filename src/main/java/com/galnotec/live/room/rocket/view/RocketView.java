/*
 * Banner that slides one queued item across the screen from right to left over eight seconds, then
 * moves on to the next. The item at index 0 of rocketList is treated as the one on screen. When
 * the slide ends, showNext removes index 0 and calls show2 with the new head, until the list is
 * empty. show2 also rebuilds the click handler for each item: rocket items offer a jump to the
 * target room, and game items open the game for logged-in users.
 */
package com.galnotec.live.room.rocket.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.game.presenter.GamePresenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.rocket.bean.IRocketBaseBean;
import com.galnotec.live.room.rocket.bean.RocketBean;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.utils.WboTextUitls;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 火箭View
 */
public class RocketView extends RelativeLayout implements IRocketView {
    /**
     * Nothing in this class adds to it. Items come in through the list returned by getmRocketList,
     * which is this same instance.
     */
    private List<RocketBean> rocketList;
    private TextView infoText;
    private ImageView giftImage;

    public RocketView(Context context) {
        super(context);
        initViews();
    }

    public RocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rocket, this, true);
        infoText = (TextView) view.findViewById(R.id.rocket_info_tv);
        giftImage = (ImageView) view.findViewById(R.id.rocket_gift_iv);
        rocketList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width is kept, but its mode becomes UNSPECIFIED, so a long message can
        // measure wider than the parent instead of being clipped.
        int pWidth = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.UNSPECIFIED);
        super.onMeasure(pWidth, heightMeasureSpec);
    }

    private void setTranslateAnimation(Animation.AnimationListener listener) {
        // Measuring with no constraints gives the content's natural width, which sets how far left
        // the slide must travel.
        measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        // The offsets are relative to the view's own left edge. For example, on a 1080 px screen
        // with a 600 px wide view, the slide covers 1080 − (−600) = 1680 px in 8000 ms.
        Animation animation = new TranslateAnimation(VLDensityUtils.getScreenWidth(), -width, 0, 0);
        animation.setDuration(8000);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    private void setInfo(final IRocketBaseBean rocketBean) {
        // Plain text is used only when there are no rich content parts. In that case the gift
        // image shows only for ROCKET items. The rich-content branch does not change the gift
        // image's visibility.
        if (rocketBean.getList() == null || rocketBean.getList().size() == 0) {
            infoText.setText(rocketBean.getContent());
            if (rocketBean.getDataType() == IRocketBaseBean.DataType.ROCKET) {
                giftImage.setVisibility(View.VISIBLE);
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getGiftUrl(rocketBean.getGiftId()), giftImage);
            } else {
                giftImage.setVisibility(View.GONE);
            }
        } else {
            WboTextUitls.applyContent(rocketBean.getList(), infoText, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void show2(final IRocketBaseBean rocketBean, final ContentPresenter contentPresenter, final WboActivity activity) {
        // The view has to be made visible again, because the previous item's animation end set it
        // to GONE.
        setVisibility(View.VISIBLE);
        setInfo(rocketBean);
        // A click handler is registered only when the room is not pending; otherwise an earlier
        // item's handler is dropped.
        if (!RoomContext.getInstance().isPending()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    switch (rocketBean.getDataType()) {
                        case ROCKET:
                            // If isCanJump returns true for the current room id, a toast is shown
                            // instead of the dialog. The trace exit is called before the early
                            // return so the enter and exit calls stay paired.
                            if (rocketBean.isCanJump(RoomContext.getInstance().getRoomId())) {
                                activity.showToastById(R.string.has_in_this_live);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            WboDialogUtils.showConfirmDialog(activity, "提示", "是否跳转到该直播间？", "确定", "取消", new WBoDialog.OnConfirmClickListener() {
                                @Override
                                public void onSure(Dialog dlg, int index) {
                                    // The room is opened using the item's target user, room id and
                                    // avatar, and only after the user confirms.
                                    RoomPresenter.startRoom(activity, rocketBean.getTargetUserId(), rocketBean.getRoomId(), rocketBean.getTargetAvatar());
                                    dlg.dismiss();
                                }

                                @Override
                                public void onCancel(Dialog dlg, int index) {
                                    dlg.dismiss();
                                }
                            }).show();
                            break;
                        case GAME:
                            // Games open only for logged-in users. Otherwise a toast is shown and
                            // nothing opens.
                            if (contentPresenter.isLogin()) {
                                GamePresenter.openNinjaGame(activity, UrlHtmlConstants.mobileGameUrl);
                            } else {
                                WboToastUtils.showRes(R.string.playgameleveldetail);
                            }
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
        // The listener chains the queue: on animation end the view hides, then showNext advances
        // to the next item.
        setTranslateAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                showNext(activity, contentPresenter);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public List<RocketBean> getmRocketList() {
        return rocketList;
    }

    /**
     * The head is assumed to be the item just shown. For example, [A, B] becomes [B], and B is
     * shown. Once B finishes, the list becomes [] and the chain stops. An empty list at the end
     * does nothing.
     */
    private void showNext(WboActivity activity, ContentPresenter contentPresenter) {
        if (getmRocketList().size() > 0) {
            getmRocketList().remove(0);
            if (getmRocketList().size() > 0) {
                show2(getmRocketList().get(0), contentPresenter, activity);
            }
        }
    }
}
