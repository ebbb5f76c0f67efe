/*
 * Row type for one consecutive-day reward. onViewCreate inflates item_reward_gift and caches its
 * date, image, name and amount views in a ViewHolder tag. onViewUpdate fills them from
 * dataChild.giftBean and chooses the image source by giftType. A 30-day entry is the exception and
 * always shows a fixed gift-pack row.
 */
package com.rensano.android.reward.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

public class RewardGiftType implements VLListView.VLListViewType<RewardGiftType.RewardGiftData>
{
    /**
     * One loader per RewardGiftType instance, taken from the application when the type is
     * constructed.
     */
    private Xiu8ImageLoaderModel imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);

    public static class RewardGiftData
    {
        SignGiftBean giftBean;
    }

    public static class ViewHolder
    {
        public TextView date;
        public ImageView giftIv;
        public TextView giftName;
        public TextView giftAmount;
    }

    @Override
    public View onViewCreate(VLListView listView, int groupPosition, LayoutInflater inflater, ViewGroup parent, RewardGiftData dataChild)
    {
        View view = inflater.inflate(R.layout.item_reward_gift, parent, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.date = (TextView)view.findViewById(R.id.dateTv);
        viewHolder.giftIv = (ImageView)view.findViewById(R.id.giftIv);
        viewHolder.giftName = (TextView)view.findViewById(R.id.giftNameTv);
        viewHolder.giftAmount = (TextView)view.findViewById(R.id.giftAmountTv);

        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int groupPosition, View view, RewardGiftData dataChild, Object extraData)
    {
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        SignGiftBean giftBean = dataChild.giftBean;

        int day = giftBean.days;
        // For days 7 with amount 3, the row reads "连续7天" and "X3". A days value of exactly 30
        // takes the else branch, whatever the gift data says.
        if(day != 30)
        {
            viewHolder.date.setText("连续" + day + "天");

            // Types 1 and 2 load remote images from bigUrl or giftId, and 3 and 4 use bundled
            // drawables. Type 5 or any other type leaves giftIv as it was, so a reused view can
            // keep the previous row's image.
            if(giftBean.giftType == 1)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(giftBean.bigUrl), viewHolder.giftIv);
            }
            else if(giftBean.giftType == 2)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(giftBean.giftId + ""), viewHolder.giftIv);
            }
            else if(giftBean.giftType == 3)
            {
                viewHolder.giftIv.setImageResource(R.drawable.icon_reward_yun);
            }
            else if(giftBean.giftType == 4)
            {
                viewHolder.giftIv.setImageResource(R.drawable.icon_reward_qilin);
            }
            else if(giftBean.giftType == 5)
            {
            }

            viewHolder.giftName.setText(giftBean.giftName);
            viewHolder.giftAmount.setText("X" + giftBean.amount);
        }
        else    //30天才有礼包
        {
            viewHolder.date.setText("全勤");

            viewHolder.giftIv.setImageResource(R.drawable.icon_reward_gift);
            viewHolder.giftName.setText("神秘大礼包");
            // Cleared so that a reused view does not keep an "X" amount from another row.
            viewHolder.giftAmount.setText("");
        }
    }
}
