/*
 * A compact badge view used both as the in-room icon and inside the dialog. It is made of a
 * background image, a round avatar and a small badge image on top. showDefaultIcon, showEmpty and
 * showRank switch between three looks by changing the background drawable and the visibility of
 * the avatar and the badge.
 */
package com.galnotec.live.activities.doubleeleven.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

public class DoubleElevenView extends LinearLayout implements IDoubleElevenView {
    private ImageView backgroundImage;
    private VLRoundImageView avatarView;
    private ImageView topImage;
    private View rootView;
    public DoubleElevenView(Context context) {
        super(context);
        initView();
    }

    public DoubleElevenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleElevenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout to it and returns it, so
        // rootView is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.room_doubleleven_icon,this);
        backgroundImage = (ImageView) rootView.findViewById(R.id.room_doubleeleven_icon_backgroud);
        avatarView = (VLRoundImageView) rootView.findViewById(R.id.room_doubleeleven_icon);
        topImage = (ImageView) rootView.findViewById(R.id.room_doubleeleven_top);
    }

    /**
     * Clicks are handled on the whole view, not only on the avatar.
     */
    public void setOnclickListener(View.OnClickListener clickListener) {
        setOnClickListener(clickListener);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the avatar and the badge over the default background. showEmpty differs only in using
     * the rank background.
     */
    public void showDefaultIcon() {
        avatarView.setVisibility(View.GONE);
        topImage.setVisibility(View.GONE);
        backgroundImage.setImageResource(R.drawable.img_11_biaobai);
    }

    /**
     * Loads the avatar from the URL resolved from path and picks the badge from type. The values
     * 0, 1 and 2 each set their own drawable, while any other value leaves the previous badge
     * drawable visible.
     */
    public void showRank(String path, int type) {
        backgroundImage.setImageResource(R.drawable.img_shuang11_chair);
        avatarView.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);
        WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getImageUrl(path),
                avatarView, WboImageLoaderModel.getInstance().getDefaultOptions());
        if (type == 0) {
            topImage.setImageResource(R.drawable.img_shuang11_zhubo);
        } else if (type == 1) {
            topImage.setImageResource(R.drawable.img_shuang11_user);
        } else if (type == 2) {
            topImage.setImageResource(R.drawable.img_shuang11_top5);
        }
    }

    public void showEmpty() {
        backgroundImage.setImageResource(R.drawable.img_shuang11_chair);
        avatarView.setVisibility(View.GONE);
        topImage.setVisibility(View.GONE);
    }
}
