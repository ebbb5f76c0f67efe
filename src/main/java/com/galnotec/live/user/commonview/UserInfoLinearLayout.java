/*
 * Renders a user's profile header from a UserArchivesBean in one of two styles chosen by an int
 * type. initView inflates view_user_info and keeps references to its child views. bindUserInfo
 * sets the nickname, gender icon and signature for any type, then type 1 shows the level badges,
 * the location and wide side margins, while type 2 hides those and shows a family line when a
 * family name exists. setVisiableLine toggles the divider lines on its own, but type 2 binding
 * also sets singLine and nickNameLine, so whichever call runs last decides them; other type values
 * bind only the common fields.
 */
package com.galnotec.live.user.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.rensano.android.activity.R;

/**
 * 用户档案界面显示的用户信息
 */

public class UserInfoLinearLayout extends LinearLayout {

    private View rootView;

    private TextView nicknameText;
    private ImageView genderImage;
    private View localContainer;
    private TextView locationText;
    private TextView signText;
    private TextView familyText;
    private ImageView levelImage;
    private ImageView broadcastLevelImage;
    private LinearLayout infoContainer;
    private View singLine;
    private View localLine;
    private View nickNameLine;


    public UserInfoLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public UserInfoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // inflate with a root attaches the layout to this view and returns this view, so rootView
        // is this layout itself.
        rootView = inflate(context, R.layout.view_user_info, this);
        nicknameText = (TextView) rootView.findViewById(R.id.user_nickname);
        genderImage = (ImageView) rootView.findViewById(R.id.usersex);
        localContainer = rootView.findViewById(R.id.userlocal_container);
        // Searched from this view instead of rootView; since both are the same view, the lookup
        // finds the same child.
        locationText = (TextView) findViewById(R.id.localtion_name);
        signText = (TextView) rootView.findViewById(R.id.userSign);
        familyText = (TextView) rootView.findViewById(R.id.family);
        singLine = rootView.findViewById(R.id.userSingLine);
        localLine = rootView.findViewById(R.id.userlocalLine);
        nickNameLine = rootView.findViewById(R.id.userNickNameLine);
        levelImage = (ImageView) rootView.findViewById(R.id.level);
        broadcastLevelImage = (ImageView) rootView.findViewById(R.id.broadcast_level);
        infoContainer = (LinearLayout) rootView.findViewById(R.id.info_container);
    }

    /**
     * 1 shows only the location divider and hides the signature and nickname dividers; 2 shows the
     * signature divider and hides the location one, leaving nickNameLine as it is; any other value
     * changes nothing.
     */
    public void setVisiableLine(int i) {
        if (i == 1) {
            singLine.setVisibility(GONE);
            localLine.setVisibility(VISIBLE);
            nickNameLine.setVisibility(GONE);
        } else if (i == 2) {
            singLine.setVisibility(VISIBLE);
            localLine.setVisibility(GONE);
        }
    }

    public void bindUserInfo(UserArchivesBean userInfo, int type) {
        // userInfo must be non-null; the lines below dereference it whatever the assert does.
        VLDebug.assertTrue(userInfo != null);

        nicknameText.setText(userInfo.getNickName());
        genderImage.setImageResource(userInfo.getGenderResId());
        signText.setText(userInfo.getSignInfo());

        if (type == 1) {
            // Type 1 edits the container's existing margin params in place, setting both side
            // margins to dp145.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (MarginLayoutParams) infoContainer.getLayoutParams();
            marginLayoutParams.leftMargin = VLResourceUtils.getDimen(R.dimen.dp145);
            marginLayoutParams.rightMargin = VLResourceUtils.getDimen(R.dimen.dp145);
            levelImage.setVisibility(VISIBLE);
            broadcastLevelImage.setVisibility(VISIBLE);
            // Badge backgrounds are resource ids looked up from the user level and the broadcast
            // level.
            levelImage.setBackgroundResource(WboImageUrlUtils.getLevelResId(userInfo.getLevel()));
            broadcastLevelImage.setBackgroundResource(WboImageUrlUtils.getBrocastLevelResId(userInfo.getBroadLevel()));
            signText.setTextColor(VLResourceUtils.getColor(R.color.user_archives_color));
            familyText.setVisibility(GONE);
            localContainer.setVisibility(VISIBLE);

            locationText.setText(userInfo.getCity());

        } else if (type == 2) {
            // Type 2 hides the badges and location and recolors the text, turning the nickname
            // white; type 1 never sets the nickname color, so a view bound as type 2 and later as
            // type 1 keeps the white nickname.
            levelImage.setVisibility(GONE);
            broadcastLevelImage.setVisibility(GONE);
            signText.setTextColor(VLResourceUtils.getColor(R.color.image_upload_btn_bg));
            nicknameText.setTextColor(VLResourceUtils.getColor(R.color.global_white));
            localContainer.setVisibility(GONE);

            // A non-empty family name shows "家族: " followed by the name, together with the
            // signature divider; otherwise the family line and that divider are hidden and the
            // nickname divider is shown.
            if (!VLTextUtils.isEmpty(userInfo.familyName)) {
                familyText.setVisibility(VISIBLE);
                familyText.setText("家族: " + userInfo.familyName);
                singLine.setVisibility(VISIBLE);
                nickNameLine.setVisibility(GONE);
            } else {
                singLine.setVisibility(GONE);
                familyText.setVisibility(GONE);
                nickNameLine.setVisibility(VISIBLE);
            }
        }
    }
}
