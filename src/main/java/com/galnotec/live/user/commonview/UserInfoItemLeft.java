/*
 * Forms the left part of a user row: inflates item_user_info_left into itself and holds the
 * avatar, a name/sex/level composite, a signature TextView and a label view. Name, level, sex,
 * permissions, reset and the noble icon all forward to the composite, while the signature and
 * label methods manage the text and visibility of their own views. UserFllowItem and
 * PushSettingItem embed this view and pass their setters through to it.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.room.lable.view.LableView;
import com.rensano.android.activity.R;

public class UserInfoItemLeft extends LinearLayout {

    private VLRoundImageView avatar;
    private UserNameSexLevevlLinearLayout userNameSex;
    private TextView signNameText;

    private LableView lableView;
    public UserInfoItemLeft(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoItemLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_user_info_left, this, true);
        userNameSex = (UserNameSexLevevlLinearLayout)view.findViewById(R.id.fllow_user_info);
        avatar = (VLRoundImageView)view.findViewById(R.id.avatar);
        signNameText = (TextView)view.findViewById(R.id.signName);
        lableView = (LableView)view.findViewById(R.id.item_user_info_left_lableview);
    }

    /**
     * 设置用户名
     */
    public void setUserName(String name) {
        userNameSex.setUserName(name);
    }

    /**
     * 重置用户信息
     */
    public void resetUserInfo() {
        userNameSex.resetUserInfo();
    }

    /**
     * 设置用户等级
     */
    public void setUserLevel(int level) {
        userNameSex.setUserLevel(level);
    }

    /**
     * 设置性别
     */
    public void setUserSex(int sex) {
        userNameSex.setUserSex(sex);
    }

    /**
     * 设置签名
     */
    public void setSignName(String signName) {
        // Makes the signature visible, and replaces a null or empty value with a fixed default
        // text, so the line is never blank; hide it afterwards through setSigaNameVisiable.
        signNameText.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(signName)) {
            signName = "TA很懒，什么也没留下";
        }
        signNameText.setText(signName);
    }

    public VLRoundImageView getAvatar() {
        return avatar;
    }

    public void setHeadImage(String url) {
        // Loads url into the avatar through the shared image loader.
        WboImageLoaderModel.getInstance().displayImage(url, avatar);
    }

    public void setSigaNameVisiable(int v) {
        signNameText.setVisibility(v);
    }

    /**
     * 设置标签
     */
    public void setLable(String label) {

        // Setting a label also makes it visible; hideLable uses GONE, so a hidden label takes no
        // space.
        lableView.setLable(label);
        lableView.setVisibility(VISIBLE);

    }

    /**
     * 隐藏标签
     */
    public void hideLable() {

        lableView.setVisibility(GONE);
    }

    /**
     * 设置标签的背景
     */
    public void setIsSmallBg(boolean isSmallBg) {

        lableView.setIsSmallBg(isSmallBg);
    }

    /**
     * 设置权限
     */
    public void setPermissions(int flag) {

        userNameSex.setPermissions(flag);
    }

    /**
     * 获取签名的text
     */
    public TextView getSignName() {
        return signNameText;
    }

    /**
     * CharSequence overload with the same defaulting, for styled text; a plain String argument
     * resolves to the String overload.
     */
    public void setSignName(CharSequence signName) {
        signNameText.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(signName)) {
            signName = "TA很懒，什么也没留下";
        }
        signNameText.setText(signName);
    }

    public UserNameSexLevevlLinearLayout getUserInfo() {
        return userNameSex;
    }

    public void setNoble(int group) {
        userNameSex.setNobleIcon(group);
    }

}
