/*
 * Feeds the contribution ranking into an AdapterView. items holds the entries in rank order,
 * addItems appends and redraws, and getView builds each row from the entry at its position. The
 * first three positions use a top-three layout with a rank badge image, and later positions use a
 * common layout showing the rank as text. Each row loads the medium avatar through
 * WboImageLoaderModel, fills level, nickname, contribution and gender, and keeps its child views
 * in a holder set as the row's tag.
 */
package com.galnotec.live.contribution.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.contribution.bean.ContributionInfoBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ContributionAdapter extends BaseAdapter {

    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private Context context;
    /**
     * Entries in display order; the index is the rank, so position 0 is first place.
     */
    private List<ContributionInfoBean> items;

    public ContributionAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * Must match the distinct values getItemViewType returns (0 and 1), since the AdapterView
     * keeps one recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 is type 0 (top-three layout) and position 3 is type 1 (common layout).
        return position < 3 ? 0 : 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the position itself, so ids shift when items are inserted before a row and are not
     * stable across data updates.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        ContributionInfoBean bean = items.get(position);

        switch (itemViewType) {
            case 0:
                FirstViewHolder holder1 = null;
                if (null == holder1) {
                    // Inflating with parent but attachToRoot false gives the row the parent's
                    // layout params while leaving the adding of the row to the AdapterView.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.contribute_first_item, parent, false);

                    holder1 = new FirstViewHolder();

                    holder1.rankView = (ImageView) convertView
                            .findViewById(R.id.contribute_first_item_rank_iv);
                    holder1.photoView = (VLRoundImageView) convertView
                            .findViewById(R.id.contribute_first_item_photo_iv);
                    holder1.nicknameView = (TextView) convertView
                            .findViewById(R.id.contribute_first_item_nickname_tv);
                    holder1.levelView = (TextView) convertView
                            .findViewById(R.id.contribute_first_item_level_tv);
                    holder1.contributeCountView = (TextView) convertView
                            .findViewById(R.id.contribute_first_item_contributecount_tv);
                    holder1.genderView = (ImageView) convertView
                            .findViewById(R.id.contribute_item_first_gender_iv);

                    // The holder travels with the row as its tag, keeping the looked-up child
                    // views with it.
                    convertView.setTag(holder1);
                } else {
                    holder1 = (FirstViewHolder) convertView.getTag();
                }
                // Each top-three position has its own badge drawable; type 0 only covers positions
                // 0 to 2, so no other position reaches this.
                if (position == 0) {
                    holder1.rankView
                            .setImageResource(R.drawable.icon_contrinue_first_rank);
                } else if (position == 1) {
                    holder1.rankView
                            .setImageResource(R.drawable.icon_contribute_second_rank);
                } else if (position == 2) {
                    holder1.rankView
                            .setImageResource(R.drawable.icon_contrinue_third_rank);
                }
                //头像
                WboImageLoaderModel.getInstance().displayImage(
                        WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),
                        holder1.photoView);
                //等级
                holder1.levelView.setText("" + bean.getGrade());
                holder1.nicknameView.setText(bean.getNickname());
                // The value is joined to "" so setText gets a String; setText with an int would
                // treat it as a string resource id.
                holder1.contributeCountView.setText("" + bean.getContribution());
                // Only 2 and 1 set an icon here, so any other gender leaves the image view as
                // inflated.
                if (bean.getGender() == 2) {
                    holder1.genderView.setImageResource(R.drawable.global_female);
                } else if(bean.getGender()==1){
                    holder1.genderView.setImageResource(R.drawable.global_male);
                }


                break;
            case 1:
                CommenViewHolder holder2 = null;
                if (null == holder2) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.contribute_commen_item, parent, false);

                    holder2 = new CommenViewHolder();

                    holder2.rankView = (TextView) convertView
                            .findViewById(R.id.contribute_commen_item_rank_tv);
                    holder2.photoView = (VLRoundImageView) convertView
                            .findViewById(R.id.contribute_commen_item_photo_iv);
                    holder2.nicknameView = (TextView) convertView
                            .findViewById(R.id.contribute_commen_item_nickname_tv);
                    holder2.levelView = (TextView) convertView
                            .findViewById(R.id.contribute_commen_item_level_tv);
                    holder2.contributeCountView = (TextView) convertView
                            .findViewById(R.id.contribute_commen_item_contributecount_tv);
                    holder2.genderView = (ImageView) convertView
                            .findViewById(R.id.contribute_gender_iv);

                    convertView.setTag(holder2);
                } else {
                    holder2 = (CommenViewHolder) convertView.getTag();
                }
                // Positions are zero-based, so position 3 is shown as "NO.4".
                holder2.rankView.setText("NO." + (position + 1));
                //头像
                WboImageLoaderModel.getInstance().displayImage(
                        WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),
                        holder2.photoView);
                //等级
                holder2.levelView.setText("" + bean.getGrade());
                holder2.nicknameView.setText(bean.getNickname());
                holder2.contributeCountView.setText(""
                        + bean.getContribution());
                // Unlike the top-three rows, any value other than 2, including 0, shows the male
                // icon.
                if (bean.getGender() == 2) {
                    holder2.genderView
                            .setImageResource(R.drawable.global_female);
                } else {
                    holder2.genderView.setImageResource(R.drawable.global_male);
                }

                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged, so the list keeps drawing old rows until a later
     * addItems or explicit notify.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Appends after the existing items and redraws; a null list makes addAll throw
     * NullPointerException.
     */
    public void addItems(List<ContributionInfoBean> infoBeans) {
        items.addAll(infoBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<ContributionInfoBean> getItems() {
        return items;
    }

    /**
     * Child views of a common row; rankView is a TextView because later ranks are shown as text.
     */
    static class CommenViewHolder {
        TextView rankView;
        VLRoundImageView photoView;
        TextView nicknameView;
        TextView levelView;
        TextView contributeCountView;
        ImageView genderView;
    }

    /**
     * Child views of a top-three row; rankView is an ImageView holding the badge drawable.
     */
    static class FirstViewHolder {
        ImageView rankView;
        VLRoundImageView photoView;
        TextView nicknameView;
        TextView levelView;
        TextView contributeCountView;
        ImageView genderView;
    }
}
