/*
 * Slides queued world-say messages across the screen one after another. Callers add beans to the
 * list from getWorldSayCacheList and call showNext. showMessage fills in the name and level icon,
 * adds a new message text view, then runs a 4-second slide in, hold and slide out. When that
 * animation ends, the head of the list is dropped and the next bean is shown, so while a message
 * is on screen it is the list's head, which is what a click reports. stop cancels the running
 * animation, which hides the view and leaves the list as it is.
 */
package com.galnotec.live.room.worldsay.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.expressing.SplitEmojiContentUtils;
import com.galnotec.live.room.worldsay.bean.WorldSayBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class WorldSay extends LinearLayout implements IWorldSay {
    private Context context;
    private LinearLayout container;
    private ImageView levelView;
    private TextView nickNameView;
    /**
     * Queue of pending messages. Index 0 is the one being shown, and it is removed only when its
     * animation finishes.
     */
    private ArrayList<WorldSayBean> cacheList = new ArrayList<>();
    private View rootView;
    private onWorldSayClickListener listener;
    /**
     * Animation of the current message, kept so that stop can cancel it. It is null after stop.
     */
    private AnimatorSet animatorSet;

    public WorldSay(Context context) {
        super(context);
        initView(context);
        bindClick();
    }

    public WorldSay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindClick();
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_word_say, this, true);
        levelView = (ImageView) rootView.findViewById(R.id.view_world_say_iv_userLevel);
        nickNameView = (TextView) rootView.findViewById(R.id.view_world_say_iv_userName);
        container = (LinearLayout) rootView.findViewById(R.id.view_world_say_llayout_container);
        // Hidden until the first message is shown, so an empty banner takes no space.
        setVisibility(GONE);
    }

    private void bindClick() {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The head of the queue is the message on screen, because it stays in the list
                // until its slide-out ends.
                WorldSayBean bean = getWorldSayCacheList().get(0);
                if (listener != null) {
                    listener.onWorldSayClick(bean);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void showMessage(WorldSayBean bean) {
        setVisibility(VISIBLE);
        // A fresh text view is made for each message and removed again in onAnimationEnd.
        final TextView msgView = new TextView(getContext());
        nickNameView.setText(bean.getNickName());
        levelView.setImageResource(WboImageUrlUtils.getLevelResId(bean.getLevel()));
        msgView.setTextColor(Color.WHITE);
        SplitEmojiContentUtils.setEmojiText(getContext(), msgView, bean.getMsg());
        container.addView(msgView);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels sets how far the view travels. With a width of 1080 it starts at
        // translationX 1080, rests at 0 and exits at -1080.
        int width = wm.getDefaultDisplay().getWidth();
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(this, "translationX", width, 0f);
        moveIn.setDuration(300);
        // A 0-to-0 animator only adds a 3400 ms pause, making 300 + 3400 + 300 = 4000 ms per
        // message.
        ObjectAnimator stay = ObjectAnimator.ofFloat(this, "translationX", 0f, 0f);
        stay.setDuration(3400);
        ObjectAnimator moveOut = ObjectAnimator.ofFloat(this, "translationX", 0f, -width);
        moveOut.setDuration(300);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(moveIn, stay, moveOut);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed first on both paths, so a stopped banner does not keep the old text.
                container.removeView(msgView);
                // After stop (the room closes) the queue is left as it is and nothing more is shown.
                if (cancelled) {
                    setVisibility(GONE);
                    return;
                }
                // Drop the finished message, then chain to the next one, or hide the banner when
                // the queue is empty.
                cacheList.remove(0);
                if (cacheList.size() > 0) {
                    showNext();
                } else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so the flag is
                // already set when the end handler checks it.
                cancelled = true;
            }
        });
    }

    @Override
    public ArrayList<WorldSayBean> getWorldSayCacheList() {
        return cacheList;
    }

    @Override
    public void setOnWorldSayListener(onWorldSayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showNext() {
        // Does nothing on an empty queue. The bean is not removed here but stays in the list until
        // its animation ends.
        if (cacheList.size() > 0) {
            WorldSayBean worldSayBean = cacheList.get(0);
            showMessage(worldSayBean);
        }
    }

    @Override
    public void stop() {
        // Cancelling the set runs the end listener with the cancelled flag, which hides the view
        // without touching the queue.
        clearAnimation();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
