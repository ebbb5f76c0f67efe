/*
 * Provides the round avatar badge that the manager adds to the room's activity layout. The
 * constructor inflates the badge layout into this view and prepares circular, memory- and
 * disk-cached image options. bindBean then loads the given bean's avatar and keeps the bean for
 * getmHanFuBean.
 */
package com.galnotec.live.activities.hanfu.iconview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.frame.ui.VLRoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.galnotec.live.activities.hanfu.bean.HanFuBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

public class HanFuIconView extends RelativeLayout implements IHanFuIconView {

    private VLRoundImageView avatarView;//头像
    private HanFuBean bean;
    private DisplayImageOptions displayOptions;//头像设置


    public HanFuIconView(Context context) {
        super(context);
        initViews();
    }

    /**
     * bean must not be null, since its avatar is read at once; the avatar path is turned into a
     * full URL before loading.
     */
    public void bindBean(HanFuBean bean) {
        this.bean = bean;
        WboImageLoaderModel.getInstance().displayImageWithOptions(
                WboImageUrlUtils.getImageUrl(bean.getAvatar()), avatarView, displayOptions);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated content becomes children of this view and root is
        // this view itself.
        View root = inflater.inflate(R.layout.room_hanfu_icon_view, this, true);
        avatarView = (VLRoundImageView) root.findViewById(R.id.hanfu_icon_avatar);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
    }

    public HanFuBean getmHanFuBean() {
        return bean;
    }
}
