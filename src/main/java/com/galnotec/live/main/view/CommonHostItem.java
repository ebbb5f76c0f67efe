/*
 * A live-list card that inflates item_hot_host into itself, caches its child views in the
 * constructor and fills them from a HostBean. setHostBean stores the bean and passes each field to
 * its own setter, and the single avatar URL feeds both the small avatar and the large cover image.
 * Once a click listener is set, a click reports this card together with whatever bean is stored at
 * that moment.
 */
package com.galnotec.live.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.R;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.HostBean;

/**
 * 通用的直播item
 */
public class CommonHostItem extends RelativeLayout implements IHostItem {
    private VLRoundImageView avatarView;
    private TextView nickNameView;
    private TextView locationView;
    private TextView countView;
    private TextView stateView;
    private ImageView coverView;
    private TextView titleView;
    protected CommonHostItem() {
        super(null);
    }

    public CommonHostItem(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // lookups below resolve inside it; every setter relies on these fields being filled here.
        inflate(context, R.layout.item_hot_host, this);
        avatarView = (VLRoundImageView) findViewById(R.id.hot_host_avatar);
        nickNameView = (TextView) findViewById(R.id.hot_host_nick);
        locationView = (TextView) findViewById(R.id.hot_host_location);
        countView = (TextView) findViewById(R.id.hot_host_count);
        stateView = (TextView) findViewById(R.id.hot_host_state);
        coverView = (ImageView) findViewById(R.id.hot_host_cover);
        titleView = (TextView) findViewById(R.id.hot_host_title);
    }

    OnHostClickListener onHostClickListener;
    HostBean hostBean;
    @Override
    public View getCovertView()
    {
        return  coverView;
    }
    public void setAvatar(String avatar) {
        WboImageLoaderModel.getInstance().displayImage(avatar, avatarView);
    }
    /**
     * Adding an empty string turns the int into text, because passing a bare int to setText would
     * be read as a string resource id.
     */
    public void setCount(int count) {
        countView.setText(count + "");
    }

    public void setCover(String cover) {
        WboImageLoaderModel.getInstance().displayImage(cover, coverView);
    }
    @Override
    public void setHostBean(HostBean hostBean) {
        this.hostBean=hostBean;
        // Avatar and cover both come from getAvatar(), one converted to a small URL here and one
        // to a big URL for the cover below.
        setAvatar(WboImageUrlUtils.getAvatarSmallUrl(this.hostBean.getAvatar()));
        setNickName(this.hostBean.getNickName());
        setLocation(this.hostBean.getCity());
        setCount(this.hostBean.getNumber());
        setCover(WboImageUrlUtils.getAvatarBigUrl(this.hostBean.getAvatar()));
        setState(this.hostBean.getLiveState());
        setTitle(this.hostBean.getLiveTitle());

    }

    @Override
    public void setHotHostBean(HostBean hotHostBean) {
        setHostBean(hotHostBean);
    }

    public void setLocation(String location) {
        // A null or empty city falls back to the default location string resource.
        if(VLTextUtils.isEmpty(location))
        locationView.setText(VLResourceUtils.getString(R.string.wbo_location_default));
        else
            locationView.setText(location);
    }


    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    @Override
    public void setOnHostClickListener(OnHostClickListener onHostClickListener) {
        // A null argument is ignored, so any listener set earlier stays in place.
        if (onHostClickListener != null) {
            this.onHostClickListener = onHostClickListener;
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hostBean is read when the click happens, so the callback gets the most
                    // recently set bean, which may be null if setHostBean was never called.
                    if(CommonHostItem.this.onHostClickListener!=null)
                        CommonHostItem.this.onHostClickListener.onHostClick(CommonHostItem.this,hostBean);
                }
            });
        }
    }

    public void setState(int state) {
        // Only state 1 shows the live label; every other value hides the view with GONE so it
        // takes no space in the layout.
        if (state == 1) {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText("直播");
        } else {
            stateView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
