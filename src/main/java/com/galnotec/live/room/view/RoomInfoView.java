/*
 * A room header showing the host's avatar, name, online count and a follow icon, filled either
 * from a host bean or from official-room data. Taps on the follow icon and on the rest of the
 * header go to separate callbacks of one listener. Visibility of the follow icon depends on the
 * follow flag and on the room's pending state in RoomContext. The attention status integer is
 * stored for callers and never changes the views.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.rensano.android.activity.R;

public class RoomInfoView extends RelativeLayout implements IRoomInfoView {
    private VLRoundImageView avatarImage;
    private TextView liveCountText;
    private ImageView attentionIcon;

    protected LinearLayout userInfoLayout;
    protected TextView liveTipText;
    /**
     * Only read and written through the two accessors; no view reads it.
     */
    protected int attentionStatus;
    private OnRoomInfoActionListener actionListener;
    private UserHostBean userBean;
    private String orientation;

    public RoomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Reads the orientation, inflates the layout and wires both click listeners; an unknown or
     * missing orientation leaves the layout's own background.
     */
    private void initView(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoomInfoView);
        orientation = a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_room_userinfo, this,
                true);
        avatarImage = (VLRoundImageView) rootView.findViewById(R.id.room_userinfo_photo_iv);
        userInfoLayout = (LinearLayout) rootView.findViewById(R.id.userinfo_ll);
        liveCountText = (TextView) rootView.findViewById(R.id.room_userinfo_livecount_tv);
        attentionIcon = (ImageView) rootView.findViewById(R.id.room_userinfo_attention_iv);
        liveTipText = (TextView) rootView.findViewById(R.id.room_userinfo_livetip_tv);
        if ("horizontal".equals(orientation)) {
            userInfoLayout.setBackgroundResource(R.drawable.room_userinfo_bg_h);
        } else if ("vertical".equals(orientation)) {
            userInfoLayout.setBackgroundResource(R.drawable.room_userinfo_bg_v);
        }

        // The icon consumes its own clicks, so tapping it triggers onAttentionClick but not the
        // header's onInfoClick.
        attentionIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (actionListener != null)
                    actionListener.onAttentionClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // rootView is this layout because attachToRoot is true, so taps anywhere else on the
        // header report onInfoClick.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (actionListener != null)
                    actionListener.onInfoClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * userBean must be non-null because its getters are called at once. Personal rooms show the
     * online count and pass a name limit of 4 to checkName; official rooms hide the count but
     * still set its text, and pass a limit of 7.
     */
    @Override
    public void setUserBean(UserHostBean userBean) {
        this.userBean = userBean;
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(this.userBean.getAvatar()), avatarImage);
        if(!userBean.isOfficalRoom()){
            setUserCount(this.userBean.getNumber());
            liveCountText.setVisibility(VISIBLE);
            setHasAttentioned(userBean.isFollow());
            liveTipText.setText(VLTextUtils.checkName(userBean.getNickName(), 4));
        }else{
            liveCountText.setVisibility(GONE);
            setUserCount(this.userBean.getNumber());
            setHasAttentioned(userBean.isFollow());
            liveTipText.setText(VLTextUtils.checkName(userBean.getNickName(), 7));
        }
    }

    /**
     * Uses the room cover instead of the avatar, the room name, and the official follow flag, and
     * always shows the count.
     */
    @Override
    public void setOfficialInfo(UserHostBean userBean) {
        this.userBean = userBean;
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getImageRootUrl(this.userBean.getRoomCover()), avatarImage);
        liveCountText.setVisibility(VISIBLE);
        setUserCount(this.userBean.getNumber());
        setHasAttentioned(userBean.isOfficalFllow());
        liveTipText.setText(VLTextUtils.checkName(userBean.getRoomName(), 7));
    }

    /**
     * Appends the fixed suffix to the number, so 12 displays as "12在线".
     */
    @Override
    public void setUserCount(int count) {
        liveCountText.setText(count + "在线");
    }

    /**
     * While RoomContext reports a pending room the icon is hidden regardless of the flag;
     * otherwise it shows only when the user does not yet follow.
     */
    @Override
    public void setHasAttentioned(boolean hasAttentioned) {

        if (RoomContext.getInstance().isPending()) {
            attentionIcon.setVisibility(View.GONE);
            return;
        }
        if (hasAttentioned) {
            attentionIcon.setVisibility(View.GONE);
        } else {
            attentionIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnRoomInfoActionListener(OnRoomInfoActionListener l) {
        actionListener = l;
    }

    @Override
    public int getAttentionStataus() {
        return attentionStatus;
    }

    @Override
    public void setAttentionStatus(int state) {
        attentionStatus = state;
    }
}
