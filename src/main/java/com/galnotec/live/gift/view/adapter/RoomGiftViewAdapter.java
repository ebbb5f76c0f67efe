/*
 * Adapts a list of GiftDetailBean to item views showing an icon, a price, a name, a feature badge
 * and a selection background. A row click flips the gift's isSelect flag and passes the holder,
 * gift, position and type to UpdateStatusListener. The handler shows no toast and does not redraw
 * the row, leaving that to the listener. Views are recycled through GiftViewHold, whose position
 * is rewritten on each bind so the click handler always reaches the gift currently shown.
 */
package com.galnotec.live.gift.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.gift.bean.GiftDetailBean;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomGiftViewAdapter extends BaseAdapter {
    private Context context;
    private List<GiftDetailBean> giftList;

    /**
     * Returned unchanged with every onStatusUpdated call so the listener can tell this adapter's
     * events apart.
     */
    private int type = 0;

    private UpdateStatusListener statusListener;

    @SuppressLint("UseSparseArrays")
    public RoomGiftViewAdapter(Context context, List<GiftDetailBean> giftList,
                               UpdateStatusListener statusListener, int type) {
        this.giftList = giftList;
        this.context = context;
        this.statusListener = statusListener;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for any.
        return giftList == null ? 0 : giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GiftDetailBean gift = giftList.get(position);
        GiftViewHold giftViewHold;
        if (convertView == null) {
            // Declared final so the click listener, created only with a new view, can read the
            // holder's latest position.
            final GiftViewHold tempHold = new GiftViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_room_gift_page_item, parent, false);
            tempHold.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.giftItem);
            tempHold.icon = (ImageView) convertView.findViewById(R.id.giftIcon);
            tempHold.typeImage = (ImageView) convertView.findViewById(R.id.typeImg);
            tempHold.valueText = (TextView) convertView.findViewById(R.id.giftValueText);
            tempHold.expText = (TextView) convertView.findViewById(R.id.experienceTxt);

            // Reads tempHold.position at click time, because the position argument would go stale
            // once the view is recycled for another row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int currentPosition = tempHold.position;
                    GiftDetailBean currentGift = giftList.get(currentPosition);
                    // Plain toggle of one gift's flag. Other gifts' flags are left untouched, so
                    // several can be selected unless the listener clears them.
                    if (!currentGift.isSelect) {
                        currentGift.isSelect = true;
                    } else {
                        currentGift.isSelect = false;
                    }
                    // The listener owns any visual refresh; this handler only changes the flag.
                    statusListener.onStatusUpdated(tempHold, currentGift, currentPosition, type);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            giftViewHold = tempHold;
            convertView.setTag(giftViewHold);
        } else {
            giftViewHold = (GiftViewHold) convertView.getTag();
        }
        // Updated on every bind so a recycled view's click handler targets the row it now shows.
        giftViewHold.position = position;
        bindData(giftViewHold, gift);

        return convertView;
    }

    /**
     * The price is shown through string concatenation in valueText and the gift name goes in
     * expText. The icon URL is built from the gift id and image version.
     */
    private void bindData(GiftViewHold itemHolder, GiftDetailBean gift) {
        itemHolder.valueText.setText(gift.price + "");
        itemHolder.expText.setText(gift.giftName);
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getGiftUrlWithVersion(gift.giftId, gift.getImgVersion()), itemHolder.icon);

        updateItemView(itemHolder, gift);
    }

    /**
     * Every call sets both the background and the badge because recycled holders keep earlier
     * state. The badge ends up hidden unless hasFeature is true.
     */
    public void updateItemView(GiftViewHold itemHolder, GiftDetailBean gift) {
        itemHolder.typeImage.setVisibility(View.VISIBLE);
        if (gift.isSelect) {
            itemHolder.itemLayout.setBackgroundResource(R.drawable.giftpage_giftitem_bg);
        } else {
            itemHolder.itemLayout.setBackgroundResource(0);
        }

        if (gift.hasFeature()) {
            itemHolder.typeImage.setVisibility(View.VISIBLE);
            WboImageLoaderModel.getInstance().displayImage(gift.getGiftFeatureIcon(), itemHolder.typeImage);
        } else {
            itemHolder.typeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the flag; the item view changes when it is next bound or passed to
     * updateItemView.
     */
    public void setSelected(boolean isSelect, int index) {
        GiftDetailBean currentBagBean = giftList.get(index);
        currentBagBean.isSelect = isSelect;
    }

    /**
     * Per-view cache of child views plus the currently bound row position read by the click
     * listener.
     */
    public class GiftViewHold {
        public RelativeLayout itemLayout;
        public ImageView typeImage;
        public ImageView icon;
        public TextView valueText;
        public TextView expText;
        public int position;
    }

    public interface UpdateStatusListener {
        public void onStatusUpdated(GiftViewHold itemHolder, GiftDetailBean bean, int position, int type);
    }
}
