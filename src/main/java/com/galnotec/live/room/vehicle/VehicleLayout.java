/*
 * Vertical strip that plays car entrance banners one at a time from a queue. addCar appends a car
 * and, when nothing is showing, schedules showNextCar. That method builds a VehicleView for the
 * head car, builds enter and exit slides from the car's timings, may start a gift flash for the
 * car id, and slides the view in. When the enter slide ends, the handler waits for the stay time
 * and starts the exit slide. The end of the exit slide removes the view and calls showNextCar
 * again, so the chain runs until the queue is empty and currentView goes back to null.
 */
package com.galnotec.live.room.vehicle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.room.giftflash.view.GiftFlashView;

import java.util.ArrayList;
import java.util.List;

public class VehicleLayout extends LinearLayout implements IVehiecleArea {
    /**
     * A non-null value means a banner is in progress. addCar checks it to avoid starting a second
     * chain.
     */
    private VehicleView currentView;
    /**
     * Both animations are rebuilt for each car by setupAnimations, so they always carry the
     * timings of the car on screen.
     */
    private TranslateAnimation enterAnimation;
    private TranslateAnimation exitAnimation;
    private List<Car> carQueue = new ArrayList<Car>();
    private GiftFlashView giftFlashView;

    /**
     * Message 1 starts the exit slide on the current banner. It is posted, delayed by the stay
     * time, when the enter slide ends, and removed on detach.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (currentView != null) {
                        currentView.startAnimation(exitAnimation);
                    }
                    break;
            }
        }
    };

    public VehicleLayout(Context context) {
        this(context, null);
    }

    public VehicleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gift flash view is added first, full width and half the screen width tall.
        initGiftFlash();
        carQueue.clear();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    public void addCar(Car car) {
        if (car != null) {
            // The oldest waiting car is dropped before appending, so at most 11 cars wait. For
            // example, with 11 queued, the removal leaves 10 and the add brings it back to 11.
            if (carQueue.size() > 10) {
                carQueue.remove(0);
            }
            carQueue.add(car);
            if (currentView == null) {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean mainThread) {
                        // The idle check is repeated inside the block because another scheduled
                        // block may have started a banner since this one was queued.
                        if (currentView == null) {
                            showNextCar();
                        }
                    }
                });
            }
        }
    }

    private void showNextCar() {
        if (carQueue.size() > 0) {
            currentView = new VehicleView(getContext());
            Car car = carQueue.get(0);
            // The animations must be built before startAnimation below, since the enter slide is
            // taken from the field set here.
            setupAnimations(car.getJoinTime(), car.getStayTime(), car.getLeaveTime());
            // VehicleView adds a banner only for a positive car id or noble level. Otherwise the
            // view stays empty but still runs through the full timing.
            currentView.addJoinMessage(car.getNobleLevel(), car.getAvatar(), car.getNickName(), car.getCarId());
            // The gift flash plays only for a positive car id; the listener set here does nothing.
            if(car.getCarId()>0){
                giftFlashView.setOnFlashShowListener(new GiftFlashView.OnFlashShowListener() {
                    @Override
                    public void onShow() {
                    }
                });
                giftFlashView.showGift(car.getCarId());
            }
            if (currentView.getParent() == null) {
                // Index 0 puts the banner above the gift flash view in this vertical layout.
                addView(currentView, 0);
                currentView.startAnimation(enterAnimation);
            }
            // The head car is removed only after it has been set up, so it stays queued while its
            // banner is prepared.
            carQueue.remove(0);
        } else {
            // An empty queue marks the strip idle, which lets the next addCar start a new chain.
            currentView = null;
        }
    }

    @Override
    public void addView(View child) {
        // The single-argument form removes the first child before adding, so a new child replaces
        // whatever was at index 0.
        if (getChildCount() >= 1) {
            removeViewAt(0);
        }
        super.addView(child);
    }

    private void setupAnimations(final int joinTime, final int stayTime, final int leaveTime) {
        // The screen width is the slide distance. The banner enters from one width to the right,
        // for example from x 1080 to 0, and leaves by moving to minus one width.
        int dimen = VLDensityUtils.getScreenWidth();
        enterAnimation = new TranslateAnimation(dimen, 0, 0, 0);
        enterAnimation.setInterpolator(new LinearInterpolator());
        enterAnimation.setDuration(joinTime);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The stay time starts only once the banner has fully arrived, so the exit begins
                // after join plus stay milliseconds.
                handler.sendEmptyMessageDelayed(1, stayTime);
            }
        });

        exitAnimation = new TranslateAnimation(0, -dimen, 0, 0);
        exitAnimation.setInterpolator(new LinearInterpolator());
        exitAnimation.setDuration(leaveTime);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The field is cleared before showNextCar so that, if the queue is empty, the
                // strip is left marked idle.
                removeView(currentView);
                currentView = null;
                showNextCar();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Drops a pending exit message so no exit slide is started after the strip leaves the
            // window.
            handler.removeMessages(1);
        }
    }


    private void initGiftFlash(){
        giftFlashView = new GiftFlashView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, VLDensityUtils.getScreenWidth()/2);
        addView(giftFlashView,layoutParams);
    }
}
