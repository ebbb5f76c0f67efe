/*
 * Builds one barrage row, once, from a DanmakuBean in the constructor. It inflates
 * view_danmaku_child, writes "nickname:message" with emoji handling, and picks a noble icon and
 * background from the sender's noble level. The bean and its user must be non-null, since
 * bindContent dereferences both.
 */
package com.galnotec.live.room.danmaku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.expressing.SplitEmojiContentUtils;
import com.rensano.android.activity.R;

public class DanmakuChildView extends LinearLayout {
    private DanmakuBean bean;

    public DanmakuChildView(Context context, DanmakuBean bean) {
        super(context);
        this.bean = bean;
        bindContent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the offered size but switches the width to UNSPECIFIED mode (0), so the row
        // measures at its full text width instead of being squeezed to fit the parent.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 0), heightMeasureSpec);
    }

    private void bindContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_child, this, true);
        ImageView imgNobleIcon = (ImageView) view.findViewById(R.id.nobleIcon);
        TextView msg2View = (TextView) view.findViewById(R.id.danmaku_msg);
        SplitEmojiContentUtils.setEmojiText(getContext(), msg2View, this.bean.getNickName() + ":" + this.bean.msg);
        if (this.bean.getUser().getNobleLevel() > 0) {
            // A noble level of 0 or below shows no icon.
            imgNobleIcon.setVisibility(View.VISIBLE);
            // The drawable is looked up by a name prefix plus the level; for example, level 3
            // passes "noble_" and "3".
            imgNobleIcon.setImageResource(WboImageUrlUtils.getDrawableResId("noble_", this.bean.getUser().getNobleLevel() + ""));
        } else {
            imgNobleIcon.setVisibility(View.GONE);
        }
        // An isNoble of 1 selects the background for the user's noble level; any other value uses
        // background 1.
        if (this.bean.getIsNoble() == 1) {
            view.setBackgroundResource(WboImageUrlUtils.getDrawableResId("noble_danmu_bg_", this.bean.getUser().getNobleLevel() + ""));
        } else {
            view.setBackgroundResource(R.drawable.noble_danmu_bg_1);
        }
    }
}
