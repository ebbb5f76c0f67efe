/*
 * Shows a combo banner for gift series messages, with sender avatar and name, gift icon and name,
 * and a running count. offerGift accepts a message when the banner is hidden, or when it matches
 * the uuid of the gift on screen; matching messages queue in pendingGifts and play one at a time.
 * Each display runs a slide-in and a count pulse, then pauses 300 ms. showNextGift then takes the
 * next queued message, bumping the count in place for the same uuid or swapping to a new gift
 * after 700 ms. Once the queue is empty, the banner fades out about 3 seconds after the last show,
 * hides, clears currentMsg and broadcasts message 7.
 */
package com.galnotec.live.gift.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.GiftSeriesMsg;
import com.galnotec.live.view.StrokeTextView;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class ContinueGifView extends RelativeLayout
{
    private VLRoundImageView senderIcon;  //发送者头像
    private ImageView giftIcon;      //礼物图标
    private ImageView sweepLightImage;
    private TextView nameView;      //礼物名字
    private TextView senderNameView;
    /**
     * Messages waiting behind the one on screen, oldest first.
     */
    private ArrayList<GiftSeriesMsg> pendingGifts = new ArrayList<GiftSeriesMsg>();
    private GiftSeriesMsg currentMsg;
    /**
     * Set from the start of a display until 300 ms after its count pulse ends; showNextGift
     * returns at once while it is set.
     */
    private boolean animating = false;

    /**
     * Time the latest count pulse began; fadeOut uses it to skip fades that a newer show has
     * overtaken.
     */
    private long lastShowTime = 0;
    private StrokeTextView countView;    //数量

    /**
     * Set for the length of the fade; while set, offerGift and isSameGift refuse even a matching
     * uuid.
     */
    private boolean fadingOut = false;

    public ContinueGifView(Context context)
    {
        super(context);
        initViews();
    }

    public ContinueGifView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    private void initViews()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_continue_gift, this, true);
        senderIcon = (VLRoundImageView) rootView.findViewById(R.id.continue_gift_sendericon_iv);
        nameView = (TextView) rootView.findViewById(R.id.continue_gift_name_tv);
        senderNameView = (TextView) rootView.findViewById(R.id.continue_gift_sendername_tv);
        giftIcon = (ImageView) rootView.findViewById(R.id.continue_gift_icn_iv);
        countView = (StrokeTextView) rootView.findViewById(R.id.continue_gift_count_tv);
        sweepLightImage = (ImageView) rootView.findViewById(R.id.sweeplightimage);
    }

    public boolean offerGift(GiftSeriesMsg data)
    {
        // A hidden banner takes any message and shows it at once.
        if (getVisibility() == View.INVISIBLE)
        {
            showGift(data);
        }
        else if (getVisibility() == View.VISIBLE && !fadingOut && currentMsg != null && currentMsg.uuid != null && currentMsg.uuid.equals(data.uuid))
        {
            // Same series, on screen and not fading: queue it. If a display is still animating,
            // showNextGift returns and the queue is drained when that display ends.
            pendingGifts.add(data);
            showNextGift();
        }
        else
        {
            // false tells the caller this banner cannot take the message.
            return false;
        }
        return true;
    }

    public boolean isSameGift(GiftSeriesMsg data)
    {
        // Same test as offerGift, without queueing or showing anything.
        return (getVisibility() == View.INVISIBLE
                || (getVisibility() == View.VISIBLE && !fadingOut && currentMsg != null && currentMsg.uuid != null && currentMsg.uuid.equals(data.uuid)));
    }

    public void showGift(GiftSeriesMsg data)
    {
        setContinueGiftData(data);
        show();
    }

    private void setGiftCount(int count)
    {
        countView.setText("" + count);
    }

    private void show()
    {
        // The count pulse and the next-gift step start only after the 100 ms slide-in ends,
        // through playSlideIn's listener.
        setVisibility(VISIBLE);
        animating = true;
        playSlideIn();
        playCountSlide();
    }

    @TargetApi(11)
    private void playSlideIn()
    {
        // Slides the whole banner in from 500 px to the left over 100 ms.
        TranslateAnimation trans = new TranslateAnimation(-500, 0, 0, 0);
        trans.setDuration(100);
        trans.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                playScaleAnimation();
            }
        });
        ContinueGifView.this.setAnimation(trans);
    }

    private void playCountSlide()
    {
        // Slides the gift icon in from 700 px to the left over 1000 ms, so it is still moving
        // after the banner has arrived.
        TranslateAnimation trans = new TranslateAnimation(-700, 0, 0, 0);
        trans.setDuration(1000);
        trans.setFillAfter(true);//停留在结束位置
        giftIcon.startAnimation(trans);
    }

    private void playScaleAnimation()
    {
        playSweepLight();

        animating = true;
        // Stamped at the start of each pulse, so a fade posted earlier finds a recent show and
        // returns.
        lastShowTime = System.currentTimeMillis();
        // The count shrinks from double size to normal around its center in 100 ms, grows to 1.2
        // and back in two more 100 ms steps, then waits 300 ms before clearing animating and
        // checking the queue, about 600 ms in all.
        ScaleAnimation scale = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        scale.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ScaleAnimation scale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(100);
                countView.startAnimation(scale);
                scale.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        ScaleAnimation scale = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scale.setDuration(100);
                        countView.startAnimation(scale);
                        scale.setAnimationListener(new Animation.AnimationListener()
                        {

                            @Override
                            public void onAnimationStart(Animation animation)
                            {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                //延时
                                postDelayed(new Runnable()
                                {

                                    @Override
                                    public void run()
                                    {
                                        animating = false;
                                        showNextGift();
                                    }
                                }, 300);

                            }
                        });

                    }
                });
            }
        });
        countView.startAnimation(scale);
    }

    private void fadeOut()
    {
        // Example: a pulse starts at t = 0, showNextGift runs near t = 0.6 s and posts this call
        // for t = 3.6 s, which passes the 3000 ms check. A pulse started at t = 2 s would make
        // that call return instead, and the later pulse posts its own fade.
        if (System.currentTimeMillis() - lastShowTime < 3000)
        {
            return;
        }
        // Several empty-queue checks can each post a fade; the later ones stop here while one is
        // running.
        if (fadingOut)
        {
            return;
        }
        fadingOut = true;
        AnimationSet set = new AnimationSet(true);
        // Moves up by its own height while fading to transparent, both over 1000 ms.
        TranslateAnimation trans = new TranslateAnimation(0, 0, 0, -getHeight());
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(trans);
        set.addAnimation(alpha);
        set.setDuration(1000);
        set.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                ContinueGifView.this.clearAnimation();
                fadingOut = false;
                // Hiding lets the next offerGift start a new banner with any message.
                setVisibility(INVISIBLE);
                WboApplication.getInstance().broadcastMessage(7, null, null);
                currentMsg = null;
            }
        });
        startAnimation(set);
    }

    public ArrayList<GiftSeriesMsg> getGiftBlock()
    {

        // Returns the live queue, not a copy.
        return pendingGifts;
    }


    private void showNextGift()
    {
        if (animating)
        {
            return;
        }
        if (pendingGifts.size() > 0)
        {
            // Builds a new message from the head's fields, then drops the head.
            final GiftSeriesMsg nextMsg = new GiftSeriesMsg(pendingGifts.get(0).giftName, pendingGifts.get(0).giftId, pendingGifts.get(0).number,
                    pendingGifts.get(0).time, pendingGifts.get(0).salePrice, pendingGifts.get(0).user, pendingGifts.get(0).seriesNumber, pendingGifts.get(0).amount, pendingGifts.get(0).sweepLevel, pendingGifts.get(0).uuid);

            pendingGifts.remove(0);
            // Set before either branch so that no other call starts a display during the 700 ms
            // wait.
            animating = true;
            //当前礼物与下一个的 uuid 相同，算连续
            if (currentMsg != null && currentMsg.uuid != null && currentMsg.uuid.equals(nextMsg.uuid))
            {
                // Same uuid: only the count and name change and the pulse replays, without a new
                // slide-in.
                setGiftCount(nextMsg.seriesNumber);
                setGiftName(nextMsg.number, nextMsg.giftName);
                currentMsg = nextMsg;
                playScaleAnimation();
            }
            else
            {
                // Different uuid: lastShowTime is refreshed so an already posted fade does not
                // hide the banner during the 700 ms wait; the new gift then slides in through
                // showGift.
                lastShowTime = System.currentTimeMillis();
                postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showGift(nextMsg);
                    }
                }, 700);

            }

        }
        else
        {
            // Empty queue: try to fade in 3 s; fadeOut itself checks whether anything was shown
            // since.
            postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    fadeOut();
                }
            }, 3000);
        }
    }

    private void setContinueGiftData(GiftSeriesMsg msg)
    {
        // currentMsg is set first because the uuid checks, getAmount and playSweepLight read it.
        currentMsg = msg;

        String url = WboImageUrlUtils.getGiftUrl(msg.giftId);
        WboImageLoaderModel.getInstance().displayImage(url, giftIcon);

        url = WboImageUrlUtils.getAvatarMediumUrl(msg.user.getAvatar());
        WboImageLoaderModel.getInstance().displayImage(url, senderIcon);
        setGiftCount(msg.seriesNumber);
        setGiftName(msg.number, msg.giftName);
        senderNameView.setText(msg.user.getNickName());

        invalidate();
    }

    private void setGiftName(int num, String name)
    {
        nameView.setText(name);
    }

    public long getAmount()
    {
        long mamount = 0;
        if (pendingGifts.size() > 0)
        {
            // The newest queued message's amount is used; with an empty queue the current
            // message's amount is used, so currentMsg must be set then.
            mamount = pendingGifts.get(pendingGifts.size() - 1).amount;//获得数组中的最新礼物的amount
        }
        else
        {
            if (currentMsg.amount != 0)
            {
                mamount = currentMsg.amount;
            }
        }
        return mamount;
    }

    /**
     * 播放礼物的特效
     */
    public void playSweepLight()
    {
        //仅当扫光等级不小于 1 时播放
        int curSweepLevel = currentMsg.getWweepLevel();
        if (curSweepLevel >= 1)
        {
            sweepLightImage.setVisibility(VISIBLE);
            sweepLightImage.setImageResource(WboImageUrlUtils.getGiftFlashResId(curSweepLevel));
            // The sweep image slides across from one view width to the left over 500 ms, then is
            // hidden again.
            TranslateAnimation anim = new TranslateAnimation(-this.getWidth(), 0, 0, 0);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    sweepLightImage.setVisibility(GONE);
                }
            });
            sweepLightImage.startAnimation(anim);
        }
    }

    public void setContinueGiftList(ArrayList<GiftSeriesMsg> list)
    {
        //1。先清空
        //2。添加列表
        pendingGifts.clear();
        pendingGifts.addAll(list);
        //3。取出第一条显示
        if (pendingGifts.size() > 0)
        {
            // The first entry is shown and then removed, so the queue keeps only the rest, which
            // showNextGift plays in order.
            showGift(pendingGifts.get(0));
            pendingGifts.remove(0);
        }
    }

    public long getCurrentUid()
    {
        if (currentMsg != null && currentMsg.user != null)
        {
            return currentMsg.user.getUserId();
        }
        // -1 means no message or no sender is set.
        return -1;
    }

    public boolean isSameUuid(String uuid)
    {
        if (currentMsg != null && currentMsg.uuid != null && currentMsg.uuid.equals(uuid))
        {
            return true;
        }
        return false;
    }
}
