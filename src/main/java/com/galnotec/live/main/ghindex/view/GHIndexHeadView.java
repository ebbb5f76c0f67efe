/*
 * Header view for the GH index screen: it inflates gh_index_head_view into itself and keeps
 * references to its image and text children. Callers set the name, master, broadcast count and
 * rank texts through the setters. They load images into the views returned by getHeadImg and
 * getBlurImg, and attach a back handler.
 */
package com.galnotec.live.main.ghindex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.activity.R;

public class GHIndexHeadView extends LinearLayout {

    private ImageView blurImg;
    private VLRoundImageView headImg;
    private TextView ghName;
    private ImageView backImg;
    private TextView ghMaster;
    private TextView broadcount;
    private TextView ghRank;

    /**
     * Only the code constructor exists, so the view is created with new, and its children are
     * ready as soon as it returns.
     */
    public GHIndexHeadView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With a root given and attachToRoot true, inflate adds the layout's views under this
        // LinearLayout and returns this. findViewById on this or on view therefore finds the same
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gh_index_head_view, this, true);
        blurImg = (ImageView) findViewById(R.id.blur_img);
        backImg = (ImageView) view.findViewById(R.id.img_back);
        headImg = (VLRoundImageView) view.findViewById(R.id.headImage);
        ghName = (TextView) view.findViewById(R.id.gh_name);
        ghMaster = (TextView) view.findViewById(R.id.gh_master);
        broadcount = (TextView) view.findViewById(R.id.broadcount);
        ghRank = (TextView) view.findViewById(R.id.gh_rank);
    }

    public VLRoundImageView getHeadImg() {
        return headImg;
    }

    public void setGhName(String name) {
        ghName.setText(name);
    }

    public ImageView getBlurImg() {
        return blurImg;
    }

    public void setGhMaster(String master) {
        ghMaster.setText(master);
    }

    public void setBroadcount(String master) {
        broadcount.setText(master);
    }

    public void setGhRank(String rank) {
        ghRank.setText(rank);
    }


    public void setBackClickListener(OnClickListener onClickListener) {
        backImg.setOnClickListener(onClickListener);
    }
}
