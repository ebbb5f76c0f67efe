/*
 * Renders deal records in a list with one of three row layouts, chosen by the record type fixed at
 * construction. Each layout has its own view holder stored as the row's tag, so recycled rows skip
 * the findViewById lookups. Types 0 and 1 get recharge and consumption rows; types 2 and 3 share
 * the gift row and differ only in the id label. setItems changes the list held since construction
 * and asks the list to redraw.
 */
package com.galnotec.live.user.info.userdeal.view;

import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.info.userdeal.bean.DealDetailsBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;

class DealDetailsAdapter extends BaseAdapter {
    /**
     * Held by reference, so setItems clears and refills the same list object the constructor
     * received.
     */
    private ArrayList<DealDetailsBean.DetailsBean> items;
    /**
     * Decides the layout of every row; the adapter reports a single view type, so a recycled view
     * always carries the holder class matching this value.
     */
    private int type;

    //设置不同状态的数列
    DealDetailsAdapter(ArrayList<DealDetailsBean.DetailsBean> items, int type) {
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Row count is the list size; getItem and getItemId return placeholders, so rows are read
        // straight from items, as getView does.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    //视图持有者
    private static class RechargeHolder {
        TextView xiubiView;
        TextView timeView;
        TextView rmbView;
        View lineView;
    }

    private static class ConsumptionHolder {
        TextView typeView;
        TextView timeView;
        TextView moneyView;
        View lineView;
    }

    private static class GiftHolder {
        VLRoundImageView userIconView;
        ImageView giftIconView;
        TextView userIdView;
        TextView userNameView;
        TextView timeView;
        TextView numView;
        View lineView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        DealDetailsBean.DetailsBean bean = items.get(position);
        switch (type) {
            case 0://充值记录
                RechargeHolder rh;
                // A null convertView means a new row: it is inflated with parent for its layout
                // params but not attached, because the list attaches it itself.
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_recharge_item, parent, false);
                    rh = new RechargeHolder();
                    rh.xiubiView = (TextView) view.findViewById(R.id.item_recharge_xiubi);
                    rh.timeView = (TextView) view.findViewById(R.id.item_recharge_time);
                    rh.rmbView = (TextView) view.findViewById(R.id.item_recharge_rmb);
                    rh.lineView = view.findViewById(R.id.item_recharge_line);
                    view.setTag(rh);
                } else {
                    rh = (RechargeHolder) view.getTag();
                }
                // Visibility is set both ways because a recycled view may come from position 0
                // with its line hidden.
                if (position == 0) {
                    //第一人不显示分割线
                    rh.lineView.setVisibility(View.GONE);
                } else {
                    rh.lineView.setVisibility(View.VISIBLE);
                }
                rh.xiubiView.setText(bean.getAmount() + resString(R.string.gift_money));
                rh.timeView.setText(bean.getRechargeTime());
                // The raw rmb value gets a yuan sign with no formatting, so 30 shows as ￥30.
                rh.rmbView.setText("￥" + bean.getRmb());
                break;
            case 1://消费记录
                ConsumptionHolder ch;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_consumption_item, parent, false);
                    ch = new ConsumptionHolder();
                    ch.typeView = (TextView) view.findViewById(R.id.item_consumption_type);
                    ch.moneyView = (TextView) view.findViewById(R.id.item_consumption_money);
                    ch.timeView = (TextView) view.findViewById(R.id.item_consumption_time);
                    ch.lineView = view.findViewById(R.id.item_consumption_line);
                    view.setTag(ch);
                } else {
                    ch = (ConsumptionHolder) view.getTag();
                }
                if (position == 0) {
                    //第一人不显示分割线
                    ch.lineView.setVisibility(View.GONE);
                } else {
                    ch.lineView.setVisibility(View.VISIBLE);
                }
                ch.typeView.setText(bean.getSpentType());
                String date = bean.getSpentTime();
                // Splits the spent time on spaces and puts the first two parts on separate lines,
                // so a value in the form yyyy-MM-dd HH:mm shows the date above the time. The value
                // needs at least one space, otherwise dates[1] is out of bounds.
                String[] dates = date.split(" ");
                String time = dates[0] + "\n" + dates[1];
                ch.timeView.setText(time);
                ch.moneyView.setText(bean.getAmountDesc());
                break;
            case 2://礼物接受明细
            case 3://礼物发送明细
                GiftHolder gh;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_gift_item, parent, false);
                    gh = new GiftHolder();
                    gh.userIconView = (VLRoundImageView) view.findViewById(R.id.item_gift_usericon);
                    gh.giftIconView = (ImageView) view.findViewById(R.id.item_gift_icon);
                    gh.userIdView = (TextView) view.findViewById(R.id.item_gift_userid);
                    gh.userNameView = (TextView) view.findViewById(R.id.item_gift_username);
                    gh.timeView = (TextView) view.findViewById(R.id.item_gift_time);
                    gh.numView = (TextView) view.findViewById(R.id.item_gift_num);
                    gh.lineView = view.findViewById(R.id.item_gift_line);
                    view.setTag(gh);
                } else {
                    gh = (GiftHolder) view.getTag();
                }
                if (position == 0) {
                    //第一人不显示分割线
                    gh.lineView.setVisibility(View.GONE);
                } else {
                    gh.lineView.setVisibility(View.VISIBLE);
                }
                if (type == 2) {
                    //送出的礼物显示 赠送者Id  收到的礼物显示 接收者Id
                    gh.userIdView.setText(resString(R.string.gift_getId) + bean.getUserId());
                } else {
                    gh.userIdView.setText(resString(R.string.gift_sendId) + bean.getUserId());//赠送者
                }
                gh.userNameView.setText(resString(R.string.gift_userName) + bean.getNickName());
                gh.timeView.setText(bean.getTime());
                // Appending an empty string turns the number into text; an int passed to setText
                // would be read as a string resource id.
                gh.numView.setText(bean.getNumber() + "");
                // Both images go through the shared image loader, from URLs built from the avatar
                // and the goods id.
                WboImageLoaderModel.getInstance().displayImage(
                        WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()), gh.userIconView);
                WboImageLoaderModel.getInstance().displayImage(
                        WboImageUrlUtils.getGiftUrl(bean.getGoodsId()), gh.giftIconView);
                break;
        }
        return view;
    }

    /**
     * Reads strings through the application's resources, so the adapter needs no Context of its
     * own.
     */
    private String resString(@StringRes int id) {
        return VLApplication.getInstance().getResources().getString(id);
    }

    //设置显示items
    void setItems(ArrayList<DealDetailsBean.DetailsBean> items, boolean addItem) {
        // Unless appending, the old rows are dropped first so the new page replaces them;
        // appending keeps them and adds the new rows after.
        if (!addItem && !this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        // Makes the list call getCount and getView again for the new contents.
        notifyDataSetChanged();
    }
}
