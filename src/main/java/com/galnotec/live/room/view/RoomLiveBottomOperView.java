/*
 * A bottom action bar for the broadcaster's side of a live room, with camera, music, game and
 * functions buttons that forward taps to an IRoomBottomButtonListener. The constructor reads an
 * orientation attribute, inflates the buttons, wires their clicks and picks drawables, in that
 * order. setState, hideButtons and showButtons share the gameSwitchVisible flag to decide whether
 * the switch button follows state changes, and the switch button's taps alternate gameSwitchState
 * between 2 and 1 while recording the reported value for the game icon. Origami and share views do
 * not exist here, so their getters return null.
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
import com.galnotec.live.room.live.live.model.LiveModel;
import com.galnotec.live.room.origami.view.ViewOrigami;
import com.galnotec.live.room.privatechat.iconview.IPrivateIcon;
import com.galnotec.live.share.view.IShareViewIcon;
import com.rensano.android.activity.R;

@NBSInstrumented
public class RoomLiveBottomOperView extends LinearLayout implements View.OnClickListener, IRoomButtomView {

    private String orientation;
    private ImageView publicChatImage;
    private IPrivateIcon privateIcon;
    private ImageView cameraBtn;
    private ImageView musicBtn;
    private ImageView gameImage;
    private ImageView gameHideImage;
    private IRoomBottomButtonListener buttonListener;
    /**
     * Mode the switch button reports on its next tap, alternating between 2 and 1.
     */
    private int gameSwitchState = 2;
    /**
     * Value handed to onStateClick by the game icon; set by the switch button and forced to 1 by
     * hideButtons.
     */
    private int lastGameState = 2;
    private ImageButton gameSwitchBtn;
    /**
     * setState touches the switch button's visibility only while this is true.
     */
    private boolean gameSwitchVisible;

    private ImageView functionsBtn;

    public RoomLiveBottomOperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        setupClickListeners();
        applyOrientationStyle();
    }

    /**
     * The first styleable attribute gives the orientation, null when unset.
     */
    public void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoomLiveBottomOperView);
        orientation = a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_live_room_oper, this, true);
        publicChatImage = (ImageView) rootView
                .findViewById(R.id.publicChatImageBtn);
        privateIcon = (IPrivateIcon) rootView.findViewById(R.id.privateChat);
        cameraBtn = (ImageView) rootView
                .findViewById(R.id.camera_btn);
        gameImage = (ImageView) rootView.findViewById(R.id.room_game_icon);
        gameHideImage = (ImageView) rootView.findViewById(R.id.room_game_hide);
        gameSwitchBtn = (ImageButton) rootView.findViewById(R.id.game_switch_btn);
        musicBtn = (ImageView) rootView.findViewById(R.id.music_btn);
        // Music button visibility is decided once at inflation from LiveModel; later changes to
        // the live state do not update it.
        if (LiveModel.getInstance().isLiveOpen()) {
            musicBtn.setVisibility(VISIBLE);
        } else {
            musicBtn.setVisibility(GONE);
        }
        functionsBtn = (ImageView) rootView.findViewById(R.id.functionsBtn);
    }

    /**
     * Relies on initView having looked up every button.
     */
    public void setupClickListeners() {
        cameraBtn.setOnClickListener(this);
        musicBtn.setOnClickListener(this);
        gameImage.setOnClickListener(this);
        gameHideImage.setOnClickListener(this);
        functionsBtn.setOnClickListener(this);
        // Toggles the switch button between its two game modes
        gameSwitchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view,this);
                // Example: starting at 2, a tap shows the sendow icon, reports 2 and moves to 1;
                // the next tap shows the egg icon, reports 1 and moves back to 2.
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

    @Override
    public void showDefaultState() {
        setVisibility(View.VISIBLE);
    }


    /**
     * GONE removes the bar from layout entirely, so the parent reflows around it, and no button's
     * clickable state is changed.
     */
    @Override
    public void showLiveState() {
        setVisibility(View.GONE);
    }


    @Override
    public ImageView getGameImg() {
        return gameImage;
    }

    @Override
    public ViewOrigami getOrigamiView() {
        return null;
    }

    @Override
    public IPrivateIcon getPrivateView() {
        return privateIcon;
    }

    @Override
    public IShareViewIcon getShareViewIcon() {
        return null;
    }

    /**
     * Statuses 1 and 2 behave the same; 3 shows both game images, 4 hides the hide image; other
     * values change nothing. The switch button is shown for 1 and 2 and hidden for 3 and 4, but
     * only while gameSwitchVisible is true.
     */
    @Override
    public void setState(int status) {
        if (status == 3) {
            gameImage.setVisibility(View.VISIBLE);
            gameHideImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.GONE);
            }
        } else if (status == 1) {
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.VISIBLE);
            }
        } else if (status == 2) {
            gameImage.setVisibility(View.GONE);
            gameHideImage.setVisibility(View.VISIBLE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.VISIBLE);
            }
        } else if (status == 4) {

            gameImage.setVisibility(View.VISIBLE);
            gameHideImage.setVisibility(View.GONE);
            if (gameSwitchVisible) {
                gameSwitchBtn.setVisibility(View.GONE);
            }
        }
    }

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
    public View getPublicChatImage() {
        return publicChatImage;
    }

    @Override
    public View getCameraView() {
        return cameraBtn;
    }

    /**
     * Only stores the listener; clicks were already bound in the constructor and are ignored while
     * it is null.
     */
    @Override
    public void setRoomBottomButtonListener(IRoomBottomButtonListener listener) {
        buttonListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The exit trace call runs on this early return too, so enter and exit stay paired.
        if (buttonListener == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {

            // The camera button reports onShareClick and the music button onChatClick.
            case R.id.camera_btn:
                buttonListener.onShareClick();
                break;
            case R.id.music_btn:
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

    /**
     * An unknown or missing orientation falls back to the vertical images, and only the known
     * orientations set the functions button image.
     */
    private void applyOrientationStyle() {
        if ("horizontal".equals(orientation)) {
            publicChatImage.setImageResource(R.drawable.h_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.h_room_buttomoperbtnbg_private_chat);
            gameHideImage.setImageResource(R.drawable.h_room_game_hide);
            functionsBtn.setImageResource(R.drawable.room_functions_btn_h_bg);
        } else if ("vertical".equals(orientation)) {
            publicChatImage.setImageResource(R.drawable.v_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.v_room_buttomoperbtnbg_private_chat);
            gameHideImage.setImageResource(R.drawable.v_room_game_hide);
            functionsBtn.setImageResource(R.drawable.room_functions_btn_v_bg);
        } else {
            publicChatImage.setImageResource(R.drawable.v_room_buttomoperbtnbg_chat);
            privateIcon.setOrientationStyle(R.drawable.v_room_buttomoperbtnbg_private_chat);
            gameHideImage.setImageResource(R.drawable.v_room_game_hide);
        }
    }
}
