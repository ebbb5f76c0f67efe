/*
 * A bottom action bar for a live room that inflates its own buttons, styles them by an orientation
 * attribute, and forwards taps to an IRoomBottomButtonListener. Visibility of the game, origami,
 * gift and switch buttons is driven by setState together with the flag set by hideButtons and
 * showButtons. The switch button cycles gameSwitchState between 2 and 1 and records the value just
 * reported in lastGameState, which the game icon later passes to onStateClick. The view is usable
 * without a listener, because every tap returns early until setRoomBottomButtonListener supplies
 * one.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.room.origami.view.ViewOrigami;
import com.galnotec.live.room.privatechat.iconview.IPrivateIcon;
import com.galnotec.live.share.view.IShareViewIcon;
import com.rensano.android.activity.R;

@NBSInstrumented
public class RoomBottomOperLinearLayout extends LinearLayout implements View.OnClickListener, IRoomButtomView {

    /**
     * Receiver of every button event; while null, taps are traced but not forwarded.
     */
    private IRoomBottomButtonListener buttonListener;

    /**
     * Mode the switch button reports on its next tap; it only ever holds 2 or 1.
     */
    private int gameSwitchState = 2;
    /**
     * Mode passed to onStateClick when the game icon is tapped; set by the switch button and
     * forced to 1 by hideButtons.
     */
    private int lastGameState = 2;

    protected String orientation;
    protected ImageView publicChatImage;
    protected IPrivateIcon privateIcon;
    protected IShareViewIcon shareIcon;
    protected ImageView giftImage;
    protected ImageView gameImage;
    protected ImageView gameHideImage;
    protected ImageButton gameSwitchBtn;
    /**
     * When false, setState never changes the switch button's visibility.
     */
    protected boolean gameSwitchVisible;
    protected ViewOrigami origamiView;
    protected ImageView functionsBtn;

    /**
     * Unlike the attribute constructor, this one does not call applyOrientationStyle, so the icons
     * stay as the inflated layout defines them.
     */
    public RoomBottomOperLinearLayout(Context context) {
        super(context);
        initViews(context, null);
        bindClickListeners();
    }

    public RoomBottomOperLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        bindClickListeners();
        applyOrientationStyle();
    }

    /**
     * Stores the listener and, when it is non-null, sets this view as the gift button's click
     * listener again.
     */
    @Override
    public void setRoomBottomButtonListener(IRoomBottomButtonListener listener) {
        buttonListener = listener;
        if (buttonListener != null) {
            bindGiftClick();
        }
    }

    /**
     * Lets setState control the switch button and resets the mode the game icon reports to 1.
     */
    @Override
    public void hideButtons() {
        gameSwitchVisible = true;
        lastGameState = 1;
    }

    @Override
    public void showButtons() {
        gameSwitchVisible = false;
    }

    @Override
    public ImageView getGameImg() {
        return gameImage;
    }

    /**
     * This bar has no camera button, so callers always get null here.
     */
    @Override
    public View getCameraView() {
        return null;
    }

    @Override
    public View getPublicChatImage() {
        return publicChatImage;
    }

    @Override
    public ViewOrigami getOrigamiView() {
        return origamiView;
    }

    @Override
    public IPrivateIcon getPrivateView() {
        return privateIcon;
    }

    @Override
    public IShareViewIcon getShareViewIcon() {
        return shareIcon;
    }

    /**
     * Shows one button set per status; statuses 1 and 2 give the same result, and any other value
     * changes nothing. For example, status 3 shows both game images and hides origami and gift,
     * while status 4 shows game icon, origami and gift but hides the hide image. The switch button
     * follows only when gameSwitchVisible is true: shown for 1 and 2, hidden for 3 and 4.
     */
    @Override
    public void setState(int status) {

        if (status == 3) {
            gameImage.setVisibility(View.VISIBLE);
            gameHideImage.setVisibility(View.VISIBLE);
            origamiView.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.VISIBLE);
            origamiView.setVisibility(View.GONE);
            giftImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.VISIBLE);
            }
        } else if (status == 2) {
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.VISIBLE);
            origamiView.setVisibility(View.GONE);
            giftImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.VISIBLE);
            }
        } else if (status == 4) {
            gameImage.setVisibility(View.VISIBLE);
            gameHideImage.setVisibility(View.GONE);
            origamiView.setVisibility(View.VISIBLE);
            giftImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The first styleable attribute is read as the orientation string; when it is absent this is
     * null and applyOrientationStyle takes its fallback branch.
     */
    public void initViews(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoomBottomOperLinearLayout);
        orientation = a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the inflater returns this layout, so each lookup below searches
        // the inflated children; the casts require the layout's view types to match, including the
        // two interface casts.
        View rootView = inflater.inflate(R.layout.view_room_oper, this, true);
        publicChatImage = (ImageView) rootView
                .findViewById(R.id.publicChatImageBtn);
        privateIcon = (IPrivateIcon) rootView.findViewById(R.id.privateChat);
        shareIcon = (IShareViewIcon) rootView.findViewById(R.id.shareIcon);
        giftImage = (ImageView) rootView.findViewById(R.id.giftImageBtn);
        origamiView = (ViewOrigami) rootView.findViewById(R.id.room_btn_sendOrigami);
        gameImage = (ImageView) rootView.findViewById(R.id.room_game_icon);
        gameHideImage = (ImageView) rootView.findViewById(R.id.room_game_hide);
        gameSwitchBtn = (ImageButton) rootView.findViewById(R.id.game_switch_btn);
        functionsBtn = (ImageView) rootView.findViewById(R.id.functionsBtn);

    }

    /**
     * Must run after initViews, since it dereferences the looked-up buttons.
     */
    private void bindClickListeners() {
        giftImage.setOnClickListener(this);
        gameImage.setOnClickListener(this);
        gameHideImage.setOnClickListener(this);
        functionsBtn.setOnClickListener(this);
        // Toggles the switch button between its two game modes
        gameSwitchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Enter and exit trace calls wrap the whole handler so each tap is recorded once.
                NBSEventTraceEngine.onClickEventEnter(view,this);

                // Example: the first tap reports 2, sets lastGameState to 2 and switches to 1; the
                // next tap reports 1, sets lastGameState to 1 and switches back to 2.
                if (gameSwitchState == 2) {
                    gameSwitchBtn.setImageResource(R.drawable.game_icon_sendow);
                    if (buttonListener != null)
                        buttonListener.onTabSelected(gameSwitchState);
                    lastGameState = 2;
                    gameSwitchState = 1;

                } else if (gameSwitchState == 1) {
                    gameSwitchBtn.setImageResource(R.drawable.game_icon_egg);
                    if (buttonListener != null)
                        buttonListener.onTabSelected(gameSwitchState);
                    lastGameState = 1;
                    gameSwitchState = 2;

                }

                NBSEventTraceEngine.onClickEventExit();

            }

        });
    }

    /**
     * Picks the horizontal or vertical drawables; the seek bar circle color receives the raw
     * orientation string, null included.
     */
    private void applyOrientationStyle() {
        if ("horizontal".equals(orientation)) {
            publicChatImage.setImageResource(R.drawable.h_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.h_room_buttomoperbtnbg_private_chat);
            shareIcon.setOrientationStyle(R.drawable.h_room_buttomoperbtnbg_share);
            gameHideImage.setImageResource(R.drawable.h_room_game_hide);
            functionsBtn.setImageResource(R.drawable.room_functions_btn_h_bg);
        } else if ("vertical".equals(orientation)) {
            publicChatImage.setImageResource(R.drawable.v_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.v_room_buttomoperbtnbg_private_chat);
            shareIcon.setOrientationStyle(R.drawable.v_room_buttomoperbtnbg_share);
            gameHideImage.setImageResource(R.drawable.v_room_game_hide);
            functionsBtn.setImageResource(R.drawable.room_functions_btn_v_bg);
        } else {
            // Any other value, null included, reuses the horizontal images but leaves functionsBtn
            // with its layout image.
            publicChatImage.setImageResource(R.drawable.h_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.h_room_buttomoperbtnbg_private_chat);
            shareIcon.setOrientationStyle(R.drawable.h_room_buttomoperbtnbg_share);
            gameHideImage.setImageResource(R.drawable.h_room_game_hide);
        }
        origamiView.getSeekBar().setCircleColor(orientation);
    }


    public void bindGiftClick() {
        giftImage.setOnClickListener(this);
    }

    /**
     * Makes the bar visible and re-enables clicks on the listed buttons; gameHideImage and
     * functionsBtn keep their clickable state.
     */
    @Override
    public void showDefaultState() {
        setVisibility(View.VISIBLE);
        publicChatImage.setClickable(true);
        privateIcon.setClickable(true);
        shareIcon.setClickable(true);
        giftImage.setClickable(true);
        origamiView.setClickable(true);
        gameImage.setClickable(true);
    }

    /**
     * INVISIBLE keeps the bar's space in the parent layout while disabling clicks on the same
     * buttons showDefaultState enables.
     */
    @Override
    public void showLiveState() {
        setVisibility(View.INVISIBLE);
        publicChatImage.setClickable(false);
        privateIcon.setClickable(false);
        shareIcon.setClickable(false);
        giftImage.setClickable(false);
        origamiView.setClickable(false);
        gameImage.setClickable(false);
    }

    /**
     * Shared handler for gift, game icon, game hide and functions buttons, dispatched by view id;
     * the switch button has its own handler.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The exit trace call must also run on this early return to keep enter and exit paired.
        if (buttonListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            // The gift button is routed to onChatClick and functionsBtn to onOrigamiClick.
            case R.id.giftImageBtn:
                buttonListener.onChatClick();
                break;
            case R.id.room_game_icon:
                buttonListener.onStateClick(lastGameState);
                break;
            case R.id.room_game_hide:
                buttonListener.onGameClick();
                break;
            case R.id.functionsBtn:
                buttonListener.onOrigamiClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
