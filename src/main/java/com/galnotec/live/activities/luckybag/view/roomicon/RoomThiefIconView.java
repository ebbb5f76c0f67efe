/*
 * Room icon that inflates its layout into itself and shows a ThiefBean's blood both as a progress
 * bar and as a number. show() takes the bar's max from the total blood and makes the icon visible.
 * updateBlood() then moves only the progress and the text, so it relies on the max from the last
 * show().
 */
package com.galnotec.live.activities.luckybag.view.roomicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnotec.live.activities.luckybag.bean.ThiefBean;
import com.rensano.android.activity.R;

public class RoomThiefIconView extends LinearLayout implements IThiefIconView {

    private ImageView iconImage;
    private ProgressBar progressBar;
    private TextView progressText;

    public RoomThiefIconView(Context context) {
        super(context);
        initView();
    }

    public RoomThiefIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.room_thief_icon_view, RoomThiefIconView.this, true);
        progressBar = (ProgressBar) root.findViewById(R.id.lucy_bag_progress);
        iconImage = (ImageView) root.findViewById(R.id.icon_lucy_bag_img);
        progressText = (TextView) root.findViewById(com.rensano.turntable.R.id.tv_progress);
    }

    @Override
    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show(ThiefBean getThiefBean) {
        progressBar.setMax(getThiefBean.getTotalBlood());
        progressBar.setProgress(getThiefBean.getBlood());
        // Concatenating with an empty string picks setText(CharSequence); passing the int alone
        // would be read as a string resource id.
        progressText.setText("" + getThiefBean.getBlood());
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isShowing() {
        // isShown() is also false when any ancestor is hidden or the view is detached, not only
        // when this view is GONE.
        return isShown();
    }

    @Override
    public void updateBlood(ThiefBean thiefBean) {
        progressBar.setProgress(thiefBean.getBlood());
        progressText.setText("" + thiefBean.getBlood());
    }


}
