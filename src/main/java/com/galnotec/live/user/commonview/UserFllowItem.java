/*
 * Builds a follow-list row by inflating user_fllow_item into itself, reusing UserInfoItemLeft for
 * avatar, name, level, sex and signature, and adding a follow-state label and a bottom divider.
 * setFollowCounts stores the two label texts as string resource ids, and setIsFllowTv reads them,
 * so setFollowCounts must run first: with the default zeros, setText(0) asks for resource id 0.
 * The text setters only forward to the left view.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.activity.R;

/**
 * 我的关注条目
 */
public class UserFllowItem extends LinearLayout {

    private UserInfoItemLeft userInfoLeft;
    private TextView tv;
    private View bottomline;
    /**
     * Passed to TextView.setText(int), so the entries act as string resource ids: index 0 is the
     * followed label, index 1 the not-followed label.
     */
    private int[] fllow = new int[2];

    public UserFllowItem(Context context) {
        super(context);
        initView(context);
    }

    public UserFllowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.user_fllow_item, this, true);
        userInfoLeft = (UserInfoItemLeft)view.findViewById(R.id.search_userinfo);
        tv = (TextView)view.findViewById(R.id.has_follow_tv);
        bottomline = view.findViewById(R.id.has_follow_line);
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

    /**
     * Switches the label between two styles: followed shows fllow[0] in white on user_follow_bg
     * with no margins or icon; not followed shows fllow[1] in fllow_color on bg_without_follow
     * with margins 0,5,10,5 px and the attention icon on the left with a 10px gap.
     */
    public void setIsFllowTv(boolean isFllow) {
        LinearLayout.LayoutParams l = (LayoutParams)tv.getLayoutParams();

        Drawable drawable = getResources().getDrawable(R.drawable.attention_icon);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (isFllow) {
            tv.setText(fllow[0]);
            tv.setTextColor(getResources().getColor(R.color.global_white));
            tv.setBackgroundResource(R.drawable.user_follow_bg);
            // Only the followed branch sets padding, so after it runs the 3px bottom padding stays
            // in place when the label later switches to not followed.
            tv.setPadding(0, 0, 0, 3);
            l.setMargins(0, 0, 0, 0);

            tv.setCompoundDrawables(null, null, null, null);
            tv.setCompoundDrawablePadding(0);
        } else {
            tv.setText(fllow[1]);
            tv.setTextColor(getResources().getColor(R.color.fllow_color));
            tv.setBackgroundResource(R.drawable.bg_without_follow);
            l.setMargins(0, 5, 10, 5);

            tv.setCompoundDrawables(drawable, null, null, null);
            tv.setCompoundDrawablePadding(10);
        }
        // Reassigning the edited params makes the new margins take effect.
        tv.setLayoutParams(l);
    }

    /**
     * Stores the resource ids shown by setIsFllowTv; call it before setIsFllowTv.
     */
    public void setFollowCounts(int f, int nf) {
        fllow[0] = f;
        fllow[1] = nf;
    }

    public TextView getIsFllowTv() {
        return tv;
    }

    public void setLineVisibility(int visibility) {

        // Sets the visibility only when it differs from the current value.
        if (bottomline.getVisibility() != visibility) {
            bottomline.setVisibility(visibility);
        }

    }

    public UserInfoItemLeft getLeftView() {
        return userInfoLeft;
    }

}
