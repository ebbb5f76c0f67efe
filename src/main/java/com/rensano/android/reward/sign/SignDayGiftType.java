/*
 * Row type that shows up to two gifts side by side. onViewCreate inflates item_sign_day_gift and
 * caches the image, amount and container of each half in a ViewHolder tag. onViewUpdate handles
 * each half on its own: a null bean hides that half, and otherwise the half is shown with an image
 * picked by giftType and an "X" amount. The image rule matches RewardGiftType's and is applied
 * once per side.
 */
package com.rensano.android.reward.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

public class SignDayGiftType implements VLListView.VLListViewType<SignDayGiftType.SignGiftData>
{
    private Xiu8ImageLoaderModel imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);

    /**
     * Either bean may be null; a row with only mLeftBean set shows a single gift on the left.
     */
    public static class SignGiftData
    {
        public SignGiftBean mLeftBean;
        public SignGiftBean mRightBean;
    }

    public static class ViewHolder
    {
        ImageView leftImage;
        ImageView rightImage;
        TextView leftAmount;
        TextView rightAmount;
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
    }

    @Override
    public View onViewCreate(VLListView listView, int groupPosition, LayoutInflater inflater, ViewGroup parent, SignGiftData dataChild)
    {
        View view = inflater.inflate(R.layout.item_sign_day_gift, parent, false);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.leftImage = (ImageView)view.findViewById(R.id.leftGiftIv);
        viewHolder.rightImage = (ImageView)view.findViewById(R.id.rightGiftIv);
        viewHolder.leftAmount = (TextView)view.findViewById(R.id.leftGiftAmount);
        viewHolder.rightAmount = (TextView)view.findViewById(R.id.rightGiftAmount);
        viewHolder.leftLayout = (RelativeLayout)view.findViewById(R.id.leftLayout);
        viewHolder.rightLayout = (RelativeLayout)view.findViewById(R.id.rightLayout);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView listView, int groupPosition, View view, SignGiftData dataChild, Object extraData)
    {
        // Relies on the ViewHolder tag set in onViewCreate.
        ViewHolder viewHolder = (ViewHolder)view.getTag();
        SignGiftBean leftBean = dataChild.mLeftBean;
        SignGiftBean rightBean = dataChild.mRightBean;
        // Visibility is set on both branches because a reused view may arrive with this half
        // hidden by an earlier row.
        if(leftBean == null)
        {
            viewHolder.leftLayout.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            // Types 1 and 2 load remote images, and 3 and 4 use bundled drawables. Type 5 or any
            // other type leaves leftImage untouched, so it can keep an earlier row's picture.
            if(leftBean.giftType == 1)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(leftBean.bigUrl), viewHolder.leftImage);
            }
            else if(leftBean.giftType == 2)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(leftBean.giftId + ""), viewHolder.leftImage);
            }
            else if(leftBean.giftType == 3)
            {
                viewHolder.leftImage.setImageResource(R.drawable.icon_reward_yun);
            }
            else if(leftBean.giftType == 4)
            {
                viewHolder.leftImage.setImageResource(R.drawable.icon_reward_qilin);
            }
            else if(leftBean.giftType == 5)
            {
            }
            // An amount of 2 is shown as "X2".
            viewHolder.leftAmount.setText("X" + leftBean.amount);
        }

        // Same handling as the left half, applied to the right-side views.
        if(rightBean == null)
        {
            viewHolder.rightLayout.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            if(rightBean.giftType == 1)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(rightBean.bigUrl), viewHolder.rightImage);
            }
            else if(rightBean.giftType == 2)
            {
                imageLoader.displayImage(Xiu8ImageUrlUtils.getCarImage(rightBean.giftId + ""), viewHolder.rightImage);
            }
            else if(rightBean.giftType == 3)
            {
                viewHolder.rightImage.setImageResource(R.drawable.icon_reward_yun);
            }
            else if(rightBean.giftType == 4)
            {
                viewHolder.rightImage.setImageResource(R.drawable.icon_reward_qilin);
            }
            else if(rightBean.giftType == 5)
            {
            }
            viewHolder.rightAmount.setText("X" + rightBean.amount);
        }
    }
}
