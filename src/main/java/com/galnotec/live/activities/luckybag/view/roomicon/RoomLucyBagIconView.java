/*
 * Room icon that inflates its layout into itself and shows a LucyBagInfoBean's amount against its
 * total on a progress bar. Clicks, show and hide act on the whole icon.
 */
package com.galnotec.live.activities.luckybag.view.roomicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnotec.live.activities.luckybag.bean.LucyBagInfoBean;
import com.rensano.android.activity.R;

public class RoomLucyBagIconView extends LinearLayout implements ILucyBagIconView {

    private ImageView iconImage;
    private ProgressBar progressBar;

    public RoomLucyBagIconView(Context context) {
        super(context);
        initView();
    }

    public RoomLucyBagIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the returned root is this view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.room_lucy_bag_icon_view, RoomLucyBagIconView.this, true);
        progressBar = (ProgressBar) root.findViewById(R.id.lucy_bag_progress);
        iconImage = (ImageView) root.findViewById(R.id.icon_lucy_bag_img);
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
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setBagInfo(LucyBagInfoBean infoBean) {
        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 100, a new total of 500 and an amount of 300, setting progress first would
        // leave it at 100.
        progressBar.setMax(infoBean.getTotal());
        progressBar.setProgress(infoBean.getAmount());
    }
}
