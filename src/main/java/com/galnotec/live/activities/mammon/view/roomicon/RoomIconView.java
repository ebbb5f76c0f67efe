/*
 * A horizontally padded layout that shows a fixed image as an activity icon and carries the latest
 * MammonBean for whoever handles its clicks. setInfo only stores the bean, while updateInfo stores
 * it and also makes the view visible.
 */
package com.galnotec.live.activities.mammon.view.roomicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.base.view.roomicon.IRoomIconView;
import com.galnotec.live.activities.mammon.bean.MammonBean;
import com.rensano.android.activity.R;

public class RoomIconView extends LinearLayout implements IRoomIconView<MammonBean> {
    private ImageView iconImage;
    private MammonBean info;

    public RoomIconView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the inflated views become children of this LinearLayout
        // and the returned view is this same object.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.room_act_icon, this, true);
        iconImage = (ImageView)view.findViewById(R.id.icon_img);
        iconImage.setImageResource(R.drawable.room_caishen_boom);
        iconImage.setAdjustViewBounds(true);
        int padding = VLResourceUtils.getDimen(R.dimen.dp10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setOnClickListener2(OnClickListener l) {
        setOnClickListener(l);
    }

    @Override
    public void updateInfo(MammonBean info) {
        setInfo(info);
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isShowing() {
        // Always reports the icon as not showing, so any caller that tests it takes its not-shown
        // branch every time.
        return false;
    }

    @Override
    public void setInfo(MammonBean info) {
        this.info = info;
    }

    @Override
    public MammonBean getInfo() {
        return info;
    }
}
