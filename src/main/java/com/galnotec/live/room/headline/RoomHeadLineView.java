/*
 * Shows one headline entry in a live room: a colored sentence saying who gave how many gifts to
 * whom, with the gift icon added once it loads, plus a countdown of the entry's remaining seconds.
 * A TopPresenter created in the constructor receives the data and calls shouldDisplay, then
 * showTop and sometimes bindJumpClick. Each bind replaces the current Top and starts a fresh
 * TimeThread after telling the previous one to stop. That thread lowers the shared Top's left time
 * once a second through VLScheduler. Detaching from the window stops the timer, dismisses the help
 * popup and unregisters the presenter.
 */
package com.galnotec.live.room.headline;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLMarqueeTextView;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.content.view.RoomBaseActivity;
import com.galnotec.live.room.headline.bean.Content;
import com.galnotec.live.room.headline.bean.Top;
import com.galnotec.live.room.view.VerticalImageSpan;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.utils.WboTextUitls;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomHeadLineView extends LinearLayout implements IRoomHeadLineView {

    /**
     * Last popup opened by the question icon, kept so that detaching from the window can dismiss
     * it.
     */
    PopupWindow questionPopup = null;
    private TextView timeView;
    private VLMarqueeTextView contentView;
    private ImageView questionView;
    /**
     * The entry being shown. TimeThread reads and rewrites its left time, and the gift-icon
     * callback compares against it by reference to drop loads for an entry that is no longer
     * current.
     */
    private Top top;
    /**
     * Countdown thread for the current entry. Each bind tells the old thread to stop without
     * waiting for it, then replaces it.
     */
    private TimeThread timeThread;
    private ImageView lightView;
    /**
     * Registered for "Top" actions when created and unregistered in onDetachedFromWindow.
     */
    private TopPresenter presenter;

    public RoomHeadLineView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before listeners attach to its children. The presenter comes
     * last because once it is registered, incoming actions can reach showTop.
     */
    public RoomHeadLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
        presenter = new TopPresenter(this);
    }

    /**
     * Inflating with this as root and attachToRoot true returns this layout, so the lookups below
     * search the inflated children.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_room_headline, this, true);
        contentView = (VLMarqueeTextView) view
                .findViewById(R.id.headline_content);
        timeView = (TextView) view.findViewById(R.id.headline_time);
        questionView = (ImageView) view.findViewById(R.id.headline_question);
        lightView = (ImageView) view.findViewById(R.id.top_light);

    }

    private void initListeners() {
        questionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Each tap opens a new popup under this view, and only the newest one is
                // remembered for dismissal.
                questionPopup = showQuestionPopup(RoomHeadLineView.this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Stores the entry, renders its text, shows its remaining time and restarts the countdown. If
     * the entry has a non-empty content list, WboTextUitls.applyContent renders that list instead
     * of the built gift sentence, and the light sweep in setContent does not run.
     */
    private void bindTop(Top top) {
        this.top = top;
        List<Content> list = top.getList();
        if (list == null || list.size() == 0) {
            setContent(top);
        } else {
            WboTextUitls.applyContent(list, contentView, false);
        }
        // The time appears at once; the thread only updates it after its first one-second sleep.
        timeView.setText(VLTimeUtils.formatTimeFromLeftTime(this.top
                .getLeftTime()));

        // Once the flag is cleared, the old thread's already-posted blocks return early, so only
        // the new thread changes the current entry's time.
        if (timeThread != null) {
            timeThread.setRunning(false);
        }

        timeThread = new TimeThread();
        timeThread.start();
    }

    /**
     * Builds user, give text, target, send text, number and unit into one sentence and colors the
     * two nicknames. Both nicknames must be non-null, because their lengths set the span ranges.
     */
    private void setContent(final Top top) {
        String userName = top.getNickName();
        String targetName = top.getTargetNickName();
        String textPoint = userName + getContext().getString(R.string.top_give);
        String textTarget = textPoint + targetName;
        String textSend = textTarget + getContext().getString(R.string.top_send);
        String textNumber = textSend + top.getmNumber()
                + getContext().getString(R.string.top_ge);

        // trailing blanks are replaced by the gift icon once it is loaded
        final String text = textNumber + "    ";
        // The icon span later covers length - 4 to length, which is exactly the four appended
        // blanks, so that range depends on the literal staying four characters long.
        final int  length = text.length();
        final SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.top_name_color));
        ForegroundColorSpan foregroundColorSpanPoint = new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.top_name_color));
        spannable.setSpan(foregroundColorSpan, 0, userName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked example: user "Ann" and a give string of 4 characters make textPoint 7 characters
        // long, so the target color runs from index 7 to 7 plus the target name's length.
        spannable.setSpan(foregroundColorSpanPoint, textPoint.length(),
                textPoint.length() + targetName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The load is asynchronous. The plain sentence is set right below, and the callback later
        // sets the same spannable again with the icon span added.
        WboImageLoaderModel.getInstance()
                .getImageLoader()
                .loadImage(WboImageUrlUtils.getGiftUrl(top.getGiftId()),
                        WboImageLoaderModel.getCacheOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                BitmapDrawable drawable = new BitmapDrawable(loadedImage);
                                // Fixed bounds of 40 by 40 pixels, whatever the screen density.
                                drawable.setBounds(0, 0, 40, 40);
                                // Ignore the icon if another entry was bound while it loaded. The
                                // check is by reference, so a resent entry with the same content
                                // also counts as different.
                                if (RoomHeadLineView.this.top != top) {
                                    return;
                                }
                                try {
                                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                                    // setSpan throws if the range falls outside the text; the
                                    // catch leaves the text without the icon.
                                    spannable.setSpan(imageSpan, length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    contentView.setText(spannable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        contentView.setText(spannable);

        lightView.setVisibility(View.VISIBLE);
        // Moves the light image from its place to one parent width to the right, once over 1000
        // ms, then hides it in onAnimationEnd.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setRepeatCount(0);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lightView.clearAnimation();
                lightView.setVisibility(View.GONE);
            }
        });
        lightView.startAnimation(anim);

        timeView.setText(VLTimeUtils.formatTimeFromLeftTime(top.getLeftTime()));
    }

    /**
     * Only clears the flag. A sleeping thread finishes its current second, posts a block that
     * returns early, and then leaves its loop.
     */
    private void stopTimer() {
        if (timeThread != null) {
            timeThread.setRunning(false);
        }
    }

    /**
     * The presenter is registered only in the constructor, so after this runs a reattached view no
     * longer receives entries.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
        if (questionPopup != null) {
            questionPopup.dismiss();
        }
        presenter.detach();
    }

    /**
     * Makes the view visible before binding; nothing in this class hides it again.
     */
    @Override
    public void showTop(Top top) {
        setVisibility(View.VISIBLE);
        bindTop(top);
    }

    /**
     * A new entry is accepted when nothing is shown or the current countdown is at zero; otherwise
     * its weight must be at least the current one's, so an equal weight replaces it. For example,
     * if the current weight is 5 with 30 seconds left, weight 4 is rejected while 5 or 6 is shown.
     */
    @Override
    public boolean shouldDisplay(int weight) {
        if (top == null || top.getLeftTime() == 0) {
            return true;
        }
        return weight >= top.getWeight();
    }

    /**
     * Replaces the content click listener on every call and keeps the entry passed in, not the
     * field. Tapping an entry for the room already being watched only shows a toast, and that
     * branch needs the context to be a RoomBaseActivity. Any other room asks for confirmation
     * first, then RoomPresenter.startRoom opens it with the entry's target user, room id and
     * avatar.
     */
    @Override
    public void bindJumpClick(final Top top, final long roomId) {
        contentView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (top.getRoomId() == roomId) {
                    ((RoomBaseActivity) getContext())
                            .showToastById(R.string.has_in_this_live);
                    NBSEventTraceEngine.onClickEventExit();
                } else {
                    WboDialogUtils
                            .showConfirmDialog(getContext(), "提示", "是否跳转到该直播间？",
                                    "确定", "取消", new WBoDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onSure(Dialog dialog, int which) {
                                            RoomPresenter.startRoom(getContext(), top.getTargetUserId(),
                                                    top.getRoomId(), top.getTargetAvatar());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            ).show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });
    }

    /**
     * The popup is not focusable and has a background drawable and outside touch enabled, which
     * lets a tap outside dismiss it. Its 280 by 60 dp size is converted to pixels, and it is shown
     * offset 180 px right and 10 px down from the anchor's bottom-left.
     */
    private PopupWindow showQuestionPopup(View anchor) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.top_question, null);
        PopupWindow popup = new PopupWindow(view,
                VLDensityUtils.dip2px(280), VLDensityUtils.dip2px(60), false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, 180, 10);
        return popup;
    }

    /**
     * Ticks once per second off the UI thread. Text updates and writes to the left time are posted
     * through VLScheduler. The running flag is checked between ticks and before each posted
     * update. At zero or below it
     * posts a final zero and ends.
     */
    private class TimeThread extends Thread {
        /**
         * Volatile because the UI side writes it while both this loop and the posted blocks read
         * it.
         */
        private volatile boolean running = true;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000);
                    // Worked example: with 3 left, the tick posts 2 and the block stores it, so
                    // the next tick starts from 2. When the value read is 0 or less, the branch
                    // below posts a zero instead.
                    final int leftTime = top.getLeftTime();
                    if (leftTime <= 0) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean cancelled) {
                                if (!TimeThread.this.running) {
                                    return;
                                }
                                timeView.setText(VLTimeUtils
                                        .formatTimeFromLeftTime(0));
                                top.setLeftTime(0);
                            }

                        });
                        // Leaves the loop after posting the zero, so no more ticks run for this
                        // entry.
                        break;
                    }
                    final int currentLeft = leftTime - 1;
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean cancelled) {
                            if (!TimeThread.this.running) {
                                return;
                            }
                            timeView.setText(VLTimeUtils
                                    .formatTimeFromLeftTime(currentLeft));
                            top.setLeftTime(currentLeft);
                        }

                    });
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace; the loop goes on while the flag is still
                    // set.
                    e.printStackTrace();
                }
            }
        }
    }
}
