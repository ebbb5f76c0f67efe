/*
 * Builds a settings row by inflating push_setting_item into itself, pairing a UserInfoItemLeft
 * that shows the user's avatar, name, level, sex and signature with a SwitchButton for a push
 * toggle. The text setters only forward to the left view, and setIsPushBtn sets the switch.
 * Callers reach the switch itself through getIsPushBtn, for example to attach a listener.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.ui.VLRoundImageView;
import com.switchview.SwitchButton;
import com.rensano.android.activity.R;

public class PushSettingItem extends LinearLayout {

    private UserInfoItemLeft userInfoLeft;
    private SwitchButton pushSwitch;

    public PushSettingItem(Context context) {
        super(context);
        initView(context);
    }

    public PushSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this, so the child references exist before any setter; the layout must
     * contain views with these ids or the setters dereference null.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.push_setting_item, this, true);
        userInfoLeft = (UserInfoItemLeft)view.findViewById(R.id.search_userinfo);
        pushSwitch = (SwitchButton)view.findViewById(R.id.is_push_btn);
    }

    /**
     * 设置用户名
     */
    public void setUserName(String name) {
        userInfoLeft.setUserName(name);
    }

    /**
     * 设置用户等级
     */
    public void setUserLevel(int level) {
        userInfoLeft.setUserLevel(level);
    }

    /**
     * 设置性别
     */
    public void setUserSex(int sex) {
        userInfoLeft.setUserSex(sex);
    }

    /**
     * 设置签名
     */
    public void setSignName(String signName) {
        userInfoLeft.setSignName(signName);
    }

    public VLRoundImageView getAvatar() {
        return userInfoLeft.getAvatar();
    }

    public void setIsPushBtn(boolean isChecked) {

        pushSwitch.setChecked(isChecked);

    }

    public SwitchButton getIsPushBtn() {
        return pushSwitch;
    }

}
