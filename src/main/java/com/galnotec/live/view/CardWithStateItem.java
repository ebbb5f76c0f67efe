/*
 * Card cell that inflates item_cardwhith_state into itself and switches its overlays from data: a
 * live-state badge, an optional gaming icon and one of two medal slots. The cover image is loaded
 * from a medium avatar URL through the shared image loader. Every constructor inflates, so the
 * child views exist before any setter runs. The gaming icon starts hidden until setGamingIcon
 * shows it.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.components.HalfRoungImageView.RoundedImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.view.IGHItem;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 满足根据状态变化控件的变化
 */
public class CardWithStateItem extends RelativeLayout implements IGHItem {
    private RoundedImageView itemImage;
    private ImageView stateView;
    private ImageView medalView;
    private ImageView leftMedalView;
    private ImageView gamingIcon;

    public CardWithStateItem(Context context) {
        super(context);
        initViews();
    }

    public CardWithStateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardWithStateItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_cardwhith_state, this, true);
        itemImage = (RoundedImageView) view.findViewById(R.id.item_image);
        stateView = (ImageView) view.findViewById(R.id.item_state);
        medalView = (ImageView) view.findViewById(R.id.item_hot_host_yearmedal_iv);
        leftMedalView = (ImageView) view.findViewById(R.id.item_hot_host_yearmedal_left_iv);
        gamingIcon = (ImageView) view.findViewById(R.id.icon_gaming);
        gamingIcon.setVisibility(GONE);
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public ImageView getItemStateTv() {
        return stateView;
    }

    public void setAvatar(String avatar) {
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(avatar), itemImage);
    }

    /**
     * Only state 1 shows the badge; any other value, including 0 or a negative one, hides it.
     */
    public void setState(int state) {
        if (state == 1) { //直播
            stateView.setVisibility(VISIBLE);
        } else {
            stateView.setVisibility(GONE);
        }
    }

    /**
     * When hidden, iconRes is ignored and the view keeps whatever drawable it had.
     */
    public void setGamingIcon(boolean visible, @DrawableRes int iconRes) {
        if (visible) {
            gamingIcon.setImageResource(iconRes);
            gamingIcon.setVisibility(VISIBLE);
        } else {
            gamingIcon.setVisibility(GONE);
        }
    }

    /**
     * Only the first list entry decides the medal and later entries are ignored. The first three
     * ids go to medalView and the next two to leftMedalView. For example [201704, 201701] shows
     * leftMedalView and hides medalView. An unknown id, a null list or an empty list hides both.
     */
    public void setMedalIcon(List<Integer> medals) {
        if (medals == null || medals.size() == 0) {
            medalView.setVisibility(GONE);
            leftMedalView.setVisibility(GONE);
        } else {
            int medalId = medals.get(0);
            switch (medalId) {
                case 201701: //年榜前三名
                case 201702:
                case 201703:
                    // Each branch sets both slots, so a medal shown earlier never stays visible in
                    // the other slot.
                    medalView.setVisibility(VISIBLE);
                    leftMedalView.setVisibility(GONE);
                    WboImageLoaderModel.getInstance().displayImage(
                            WboImageUrlUtils.getMedalUrl(medalId, 1), medalView);
                    break;
                case 201704:
                case 201705:
                    medalView.setVisibility(GONE);
                    leftMedalView.setVisibility(VISIBLE);
                    WboImageLoaderModel.getInstance().displayImage(
                            WboImageUrlUtils.getMedalUrl(medalId, 1), leftMedalView);
                    break;
                default:
                    medalView.setVisibility(GONE);
                    leftMedalView.setVisibility(GONE);
                    break;
            }
        }
    }
}
