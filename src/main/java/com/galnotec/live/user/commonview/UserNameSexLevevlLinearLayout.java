/*
 * Builds a horizontal row from the view_username_sex_level layout and offers setters that fill the
 * name and switch single icons on. Both constructors end in resetUserInfo, so a new row has an
 * empty name and every icon hidden. Calling resetUserInfo again clears a row for reuse. Sex,
 * level, role and guard icons come from local resources, while the noble icon is loaded from a URL
 * through the shared image loader.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

/**
 * One line of a user row: the nickname, then the sex, level, noble, role and guard marks. A mark
 * shows only once it is set.
 */
public class UserNameSexLevevlLinearLayout extends LinearLayout {
    private TextView userName;
    private ImageView sexIcon;
    private ImageView levelIcon;
    private ImageView nobleIcon;
    private ImageView permissionIcon;
    private ImageView guardIcon;

    public UserNameSexLevevlLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public UserNameSexLevevlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // Inflated with attach set to true, so the children sit directly inside this row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_username_sex_level, this, true);
        userName = (TextView) view.findViewById(R.id.username_sex_level_name);
        sexIcon = (ImageView) view.findViewById(R.id.username_sex_level_sex);
        levelIcon = (ImageView) view.findViewById(R.id.username_sex_level_level);
        nobleIcon = (ImageView) view.findViewById(R.id.username_sex_level_noble);
        permissionIcon = (ImageView) view.findViewById(R.id.username_sex_level_permission);
        guardIcon = (ImageView) view.findViewById(R.id.username_sex_level_guard);
        resetUserInfo();
    }

    public TextView getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        userName.setText(name);
    }

    /**
     * Clears the name and hides every icon; the setters below show them again one by one.
     */
    public void resetUserInfo() {
        userName.setText("");
        sexIcon.setVisibility(GONE);
        levelIcon.setVisibility(GONE);
        nobleIcon.setVisibility(GONE);
        permissionIcon.setVisibility(GONE);
        guardIcon.setVisibility(GONE);
    }

    /**
     * 1 is male; any other value shows as female.
     */
    public void setUserSex(int sex) {
        // The icon is always made visible, e.g. sex 0 and sex 2 both show the female icon.
        sexIcon.setImageResource(sex == 1 ? R.drawable.global_male : R.drawable.global_female);
        sexIcon.setVisibility(VISIBLE);
    }

    /**
     * Shares the icon with setBroadCastLevel, so whichever of the two runs last decides the
     * picture.
     */
    public void setUserLevel(int level) {
        levelIcon.setImageResource(WboImageUrlUtils.getLevelResId(level));
        levelIcon.setVisibility(VISIBLE);
    }

    public void setBroadCastLevel(int level) {
        levelIcon.setImageResource(WboImageUrlUtils.getBrocastLevelResId(level));
        levelIcon.setVisibility(VISIBLE);
    }

    /**
     * group is the noble level; 0 or less is no noble.
     */
    public void setNobleIcon(int group) {
        if (group > 0) {
            // The loader fills nobleIcon from the URL WboImageUrlUtils builds for this group.
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getNobleIconUrl(group, true), nobleIcon);
            nobleIcon.setVisibility(VISIBLE);
        } else {
            nobleIcon.setVisibility(GONE);
        }
    }

    /**
     * flag is the room role (0 none, 1 manager, 100 second host, 255 host).
     */
    public void setPermissions(int flag) {
        permissionIcon.setVisibility(flag > 0 ? VISIBLE : GONE);
        if (flag > 0) {
            // Flag 1 gives the manager mark; any other positive flag, e.g. 100 or 255, gives the
            // host mark.
            permissionIcon.setImageResource(flag == 1 ? R.drawable.user_permission_manager : R.drawable.user_permission_host);
        }
    }

    /**
     * guard is the guard type; 0 is none.
     */
    public void setUserGuard(int guard) {
        // Every positive type shows the same guard icon; zero or a negative value hides it.
        guardIcon.setVisibility(guard > 0 ? VISIBLE : GONE);
        if (guard > 0) {
            guardIcon.setImageResource(R.drawable.user_guard_icon);
        }
    }
}
