/*
 * Adapts a list of GiftBagInfoBean to item views showing an icon, a name, a count, a feature badge
 * and a selection background. Each bean's isSelect flag holds the selection state. A row click
 * toggles that flag, may show a toast for an item that cannot be sent, and passes the holder,
 * bean, position and type to UpdateStatusListener. Views are recycled through GiftViewHold, whose
 * position field is rewritten on every bind, so the click listener attached once per view always
 * addresses the bean currently shown.
 */
package com.galnotec.live.gift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLNumberUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomBagViewAdapter extends BaseAdapter {
    private Context context;
    private List<GiftBagInfoBean> bagList;
    private UpdateStatusListener statusListener;
    /**
     * Passed back unchanged in every onStatusUpdated call, so a listener shared between adapters
     * can tell which one reported.
     */
    private int type = 0;

    public RoomBagViewAdapter(Context context, List<GiftBagInfoBean> bagList, UpdateStatusListener statusListener, int type) {
        this.bagList = bagList;
        this.context = context;
        this.statusListener = statusListener;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested; the other row methods index
        // bagList directly.
        return bagList == null ? 0 : bagList.size();
    }

    @Override
    public Object getItem(int position) {
        return bagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GiftBagInfoBean bean = bagList.get(position);
        GiftViewHold giftViewHold;
        if (convertView == null) {
            // Declared final so the click listener created once for this view can read the
            // holder's current position on each click.
            final GiftViewHold tempHold = new GiftViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_room_bag_page_item, parent, false);
            tempHold.itemLayout = (RelativeLayout) convertView.findViewById(R.id.giftItem);
            tempHold.icon = (ImageView) convertView.findViewById(R.id.bagIcon);
            tempHold.typeImage = (ImageView) convertView.findViewById(R.id.typeImg);
            tempHold.nameText = (TextView) convertView.findViewById(R.id.bagNameTxt);
            tempHold.numText = (TextView) convertView.findViewById(R.id.bag_num_tv);

            // Attached only when the view is created. It reads tempHold.position at click time
            // rather than the position argument, which would point at the wrong row after
            // recycling.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    int currentPosition = tempHold.position;
                    GiftBagInfoBean bean = bagList.get(currentPosition);
                    // Selecting shows at most one toast, checked in order: the ids parsed from
                    // "21" and "22" each get their own message, and any other unsendable item that
                    // is not a gift box gets the generic one. Deselecting shows nothing.
                    if (!bean.isSelect) {
                        bean.isSelect = true;
                        if (!bean.isSend() && bean.getGoodsId() == VLNumberUtils.valueOf2Integer("21",-1)){
                            WboToastUtils.showResWithDuration(R.string.can_not_send_label, 10000);
                        }else if (!bean.isSend() && bean.getGoodsId() == VLNumberUtils.valueOf2Integer("22",-1)){
                            WboToastUtils.showResWithDuration(R.string.can_not_send_world, 10000);
                        }else if (!bean.isSend() && !bean.isGiftBox()) {
                            WboToastUtils.showResWithDuration(R.string.can_not_send, 10000);
                        }
                    } else {
                        bean.isSelect = false;
                    }
                    // Called on both select and deselect. This handler does not redraw the row
                    // itself; that is left to the listener.
                    statusListener.onStatusUpdated(tempHold, bean, currentPosition, type);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            giftViewHold = tempHold;
            convertView.setTag(giftViewHold);
        } else {
            giftViewHold = (GiftViewHold) convertView.getTag();
        }
        // Rewritten on every bind because a recycled view may now show a different row.
        giftViewHold.position = position;
        bindData(giftViewHold, bean);
        return convertView;
    }

    /**
     * Sets the name, the labelled count and the icon, whose URL is built from goods id and image
     * version, then hands selection and badge state to updateItemView.
     */
    public void bindData(GiftViewHold itemHolder, GiftBagInfoBean gift) {
        itemHolder.nameText.setText(gift.getGoodsName());
        itemHolder.numText.setText("数量：" + gift.getNumber());
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getGiftUrlWithVersion(gift.getGoodsId(), gift.getImgVersion()), itemHolder.icon);
        updateItemView(itemHolder, gift);
    }

    /**
     * Clears the flag on every bean in the list, not just the visible rows, then refreshes so
     * bound rows lose the selected background.
     */
    public void clearSelection() {
        for (int index = 0; index < bagList.size(); index++) {
            GiftBagInfoBean tem = bagList.get(index);
            tem.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Each check sets its state in both branches because a recycled holder keeps the background
     * and badge of the row it showed before.
     */
    public void updateItemView(GiftViewHold itemHolder, GiftBagInfoBean gift) {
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
        notifyDataSetChanged();
    }

    /**
     * Changes only the bean's flag; the row looks different only when it is next bound or passed
     * to updateItemView.
     */
    public void setSelected(boolean isSelect, int index) {
        GiftBagInfoBean currentBagBean = bagList.get(index);
        currentBagBean.isSelect = isSelect;
    }

    /**
     * Per-view cache of the child views; position is the row currently bound there and is read by
     * the click listener.
     */
    public class GiftViewHold {
        public RelativeLayout itemLayout;
        public ImageView typeImage;
        public ImageView icon;
        public TextView nameText;
        public TextView  numText;
        public int position;
    }

    public interface UpdateStatusListener {
        public void onStatusUpdated(GiftViewHold itemHolder, GiftBagInfoBean bean, int position, int type);
    }
}
