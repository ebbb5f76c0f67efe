/*
 * One tappable egg with a money label. setData must run before the egg is tapped, because it
 * stores the type reported back on a click, the index that picks the whole and broken images, and
 * the listener. A tap notifies the listener and starts an endless shake that lasts until
 * clearEggAnimation. setEggState swaps between the whole and broken images for the stored index.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

public class ClickEggItemView extends RelativeLayout implements IClickEggItemView {

    private TextView moneyText;
    private ImageView eggImage;

    /**
     * Value handed back to the listener on each tap so the caller can tell eggs apart.
     */
    private int eggType;
    public interface ClickEggListener {
        void onEggClick(ClickEggItemView eggView, int type);
    }

    private ClickEggListener listener;

    /**
     * Parallel image arrays indexed by eggIndex, so valid indexes are 0 to 2.
     */
    int[] eggImages;
    int[] brokenEggImages;

    public ClickEggItemView(Context context) {
        super(context);
        initViews();
    }

    public ClickEggItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private int eggIndex;
    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.game_click_egg_item, this, true);
        moneyText = (TextView) root.findViewById(R.id.click_egg_item_money);
        eggImage = (ImageView) root.findViewById(R.id.click_egg_item_egg);
        eggImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is called before the shake starts; it must have been set by
                // setData, or the tap throws.
                listener.onEggClick(ClickEggItemView.this, eggType);
                playShakeAnimation();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        eggImages = new int[3];
        eggImages[0] = R.drawable.zd_one;
        eggImages[1] = R.drawable.zd_two;
        eggImages[2] = R.drawable.zd_three;


        brokenEggImages = new int[3];
        brokenEggImages[0] = R.drawable.zd_broken_one;
        brokenEggImages[1] = R.drawable.zd_broken_two;
        brokenEggImages[2] = R.drawable.zd_broken_three;
    }

    public void setData(int eggType, int eggIndex, String money, ClickEggListener listener) {
        this.eggType = eggType;
        this.eggIndex = eggIndex;
        setMoney(money);
        // The index must be 0 to 2, the range of both image arrays.
        setEggImage(eggIndex);
        this.listener = listener;
    }

    /**
     * Turning clicks off does not stop a shake that is already running; clearEggAnimation does
     * that.
     */
    public void setEggClickAble(boolean isClickAble) {
        eggImage.setClickable(isClickAble);
    }

    /**
     * Uses the index stored by setData, so a broken egg keeps the same look as its whole image.
     */
    public void setEggState(boolean isBroken) {
        if(isBroken) {
            eggImage.setImageResource(brokenEggImages[eggIndex]);
        } else {
            eggImage.setImageResource(eggImages[eggIndex]);
        }
    }

    public void setEggImage(int eggIndex) {
        eggImage.setImageResource(eggImages[eggIndex]);
    }

    private void setMoney(String money) {
        moneyText.setText(money);
    }

    private void playShakeAnimation() {
        // Swings between -10 and 10 degrees around a pivot at the horizontal centre and bottom
        // edge. Each sweep takes 100 ms, reverses direction and repeats with no end.
        RotateAnimation rotateAnimation = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnimation.setDuration(100);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        eggImage.startAnimation(rotateAnimation);
    }
    public int getEggType() {
        return eggType;
    }

    public void clearEggAnimation() {
        eggImage.clearAnimation();
    }

}
