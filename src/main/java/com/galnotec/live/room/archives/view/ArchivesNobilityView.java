/*
 * Shows a user's avatar framed by nobility decorations. The constructor inflates a layout that
 * holds a left image, a right image and an AvatarView in the centre. setLevel then chooses the
 * decoration set from the level and loads the avatar. Levels 1 to 2, 3 to 4, 5 and 6 map to four
 * drawable sets, and level 0 hides the side images. The avatar loads on every call, whatever the
 * level.
 */
package com.galnotec.live.room.archives.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.view.AvatarView;
import com.rensano.android.activity.R;

/**
 * 用户贵族等级图标
 */
public class ArchivesNobilityView extends LinearLayout {
    /**
     * Side ornaments. Level 0 hides them with INVISIBLE, so they still keep their space in the
     * layout.
     */
    private ImageView nobilityLeft, nobilityRight;
    private AvatarView centerAvatar;

    public ArchivesNobilityView(Context context) {
        this(context, null);
    }

    public ArchivesNobilityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById lookups below can reach them.
        LayoutInflater.from(context).inflate(R.layout.archives_nobility_view, this, true);

        nobilityLeft = (ImageView) findViewById(R.id.nobility_left);
        nobilityRight = (ImageView) findViewById(R.id.nobility_right);
        centerAvatar = (AvatarView) findViewById(R.id.nobility_center);
    }

    /**
     * A level outside 0 to 6 matches no case, so the images, visibility and background from the
     * previous call stay as they were and only the avatar is reloaded. For example, setLevel(7,
     * icon) after setLevel(5, icon) still shows the level 3 drawables.
     */
    public void setLevel(int level, String userIcon) {
        switch (level) {
            case 0:
                nobilityLeft.setVisibility(INVISIBLE);
                nobilityRight.setVisibility(INVISIBLE);
                // Level 0 sets the background too, replacing one set by an earlier
                // higher level.
                centerAvatar.setBackgroundResource(R.drawable.attention_tips_bg);
                break;
            case 1:
            case 2:
                nobilityLeft.setVisibility(View.VISIBLE);
                nobilityRight.setVisibility(View.VISIBLE);
                nobilityLeft.setImageResource(R.drawable.nobility_level_1_l);
                nobilityRight.setImageResource(R.drawable.nobility_level_1_r);
                centerAvatar.setBackgroundResource(R.drawable.nobility_level_1_center);
                break;
            case 3:
            case 4:
                nobilityLeft.setVisibility(View.VISIBLE);
                nobilityRight.setVisibility(View.VISIBLE);
                nobilityLeft.setImageResource(R.drawable.nobility_level_2_l);
                nobilityRight.setImageResource(R.drawable.nobility_level_2_r);
                centerAvatar.setBackgroundResource(R.drawable.nobility_level_2_center);
                break;
            case 5:
                nobilityLeft.setVisibility(View.VISIBLE);
                nobilityRight.setVisibility(View.VISIBLE);
                nobilityLeft.setImageResource(R.drawable.nobility_level_3_l);
                nobilityRight.setImageResource(R.drawable.nobility_level_3_r);
                centerAvatar.setBackgroundResource(R.drawable.nobility_level_3_center);
                break;
            case 6:
                nobilityLeft.setVisibility(View.VISIBLE);
                nobilityRight.setVisibility(View.VISIBLE);
                nobilityLeft.setImageResource(R.drawable.nobility_level_4_l);
                nobilityRight.setImageResource(R.drawable.nobility_level_4_r);
                centerAvatar.setBackgroundResource(R.drawable.nobility_level_4_center);
                break;
        }
        // Runs for every level, including levels that match no case, and passes the icon through
        // getAvatarMediumUrl before loading it.
        centerAvatar.loadAvatar(WboImageUrlUtils.getAvatarMediumUrl(userIcon));
    }
}
