/*
 * Backs a ListView contribution ranking from an in-memory list of ContributionInfo that callers
 * grow with addContributions. Each row's view type comes from its position and the layout mode
 * fixed at construction. The first three rows use a medal-image layout and the rest use a "NO.n"
 * text layout, and mode 1 swaps both for the official layouts. getView inflates a layout and
 * caches its child views in a holder on the view's tag only when no recycled view is passed, then
 * fills that holder for the row. In the official layouts the level icon follows broadMode and the
 * count shows the contribution field instead of the amount.
 */
package com.galnotec.live.rank.roomrank.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献榜列表适配器
 */
public class RoomRankContributionAdapter extends BaseAdapter {
    /**
     * View type ids. ListView needs each one in the range 0 to getViewTypeCount() - 1, so adding a
     * type also means raising that count.
     */
    private final int specialViewType = 0;
    private final int commonViewType = 1;
    private final int officialCommonViewType = 2;
    private final int officialSpecialViewType = 3;

    /**
     * A value of 1 selects the official layouts in getItemViewType, and any other value, including
     * the default 0, selects the normal ones; only the constructor sets it.
     */
    private int layoutMode = 0;
    /**
     * Read only by the official layouts: 0 shows the broadcaster level icon from getBroadLevel,
     * and any other value, including the default 1, shows the user level from getLevel.
     */
    private int broadMode = 1;

    /**
     * Keeps layoutMode at 0, so rows use the normal layouts.
     */
    public RoomRankContributionAdapter() {
        contributions = new ArrayList<>();
    }

    public RoomRankContributionAdapter(int mode) {
        this.layoutMode = mode;
        contributions = new ArrayList<>();
    }

    /**
     * Example: in mode 1, position 2 gives officialSpecialViewType (3) and position 3 gives
     * officialCommonViewType (2); in mode 0 the same rows give 0 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (layoutMode == 1) {
            return position < 3 ? officialSpecialViewType : officialCommonViewType;
        }
        return position < 3 ? specialViewType : commonViewType;
    }

    /**
     * Must cover every value getItemViewType returns (0 to 3), or ListView recycling can hand back
     * a view built for another layout.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Both constructors create this list, so it is never null; getCount, getItem and getView all
     * index it directly.
     */
    private List<ContributionInfo> contributions;

    /**
     * Returns the live list, not a copy, so changes made through it reach the screen only after
     * notifyDataSetChanged.
     */
    public List<ContributionInfo> getContributions() {
        return contributions;
    }

    @Override
    public int getCount() {
        return contributions.size();
    }

    public void addContributions(List<ContributionInfo> contributions) {
        // Appends to the existing rows instead of replacing them, then refreshes the list; a null
        // argument throws from addAll.
        this.contributions.addAll(contributions);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return contributions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not tied to a particular ContributionInfo.
        return position;
    }

    public void setBroadMode(int broadMode) {
        // Does not refresh the list itself, so rows already on screen keep their old level icon
        // until they are bound again.
        this.broadMode = broadMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ContributionInfo data = contributions.get(position);

        // With nothing to recycle, this inflates the layout for the type and caches its children
        // in a holder on the tag. A recycled view already carries a holder of the matching class,
        // because ListView reuses views only within the same type.
        if (null == convertView) {
            switch (type) {
                case specialViewType:
                    SpecialViewHolder svh = new SpecialViewHolder();
                    convertView = inflater.inflate(R.layout.item_contribution_special, parent, false);
                    svh.rankView = (ImageView) convertView.findViewById(R.id.contribute_first_item_rank_iv);
                    svh.photoView = (VLRoundImageView) convertView.findViewById(R.id.contribute_first_item_photo_iv);
                    svh.nicknameView = (TextView) convertView.findViewById(R.id.contribute_first_item_nickname_tv);
                    svh.levelView = (ImageView) convertView.findViewById(R.id.contribute_first_item_level_iv);
                    svh.contributeCountView = (TextView) convertView.findViewById(R.id.contribute_first_item_contributecount_tv);
                    svh.genderView = (ImageView) convertView.findViewById(R.id.contribute_item_first_gender_iv);
                    convertView.setTag(svh);
                    break;
                case commonViewType:
                    CommonViewHolder cvh = new CommonViewHolder();
                    convertView = inflater.inflate(R.layout.item_contribution_common, parent, false);
                    cvh.rankView = (TextView) convertView.findViewById(R.id.contribute_commen_item_rank_tv);
                    cvh.photoView = (VLRoundImageView) convertView.findViewById(R.id.contribute_commen_item_photo_iv);
                    cvh.nicknameView = (TextView) convertView.findViewById(R.id.contribute_commen_item_nickname_tv);
                    cvh.levelView = (ImageView) convertView.findViewById(R.id.contribute_commen_item_level_iv);
                    cvh.contributeCountView = (TextView) convertView.findViewById(R.id.contribute_commen_item_contributecount_tv);
                    cvh.genderView = (ImageView) convertView.findViewById(R.id.contribute_gender_iv);
                    convertView.setTag(cvh);
                    break;
                case officialCommonViewType:
                    CommonViewHolder offCommonvh = new CommonViewHolder();
                    convertView = inflater.inflate(R.layout.item_contribution_official_common, parent, false);
                    offCommonvh.rankView = (TextView) convertView.findViewById(R.id.contribute_commen_item_rank_tv);
                    offCommonvh.photoView = (VLRoundImageView) convertView.findViewById(R.id.contribute_commen_item_photo_iv);
                    offCommonvh.nicknameView = (TextView) convertView.findViewById(R.id.contribute_commen_item_nickname_tv);
                    offCommonvh.levelView = (ImageView) convertView.findViewById(R.id.contribute_commen_item_level_iv);
                    offCommonvh.contributeCountView = (TextView) convertView.findViewById(R.id.contribute_first_item_contributecount_tv);
                    offCommonvh.genderView = (ImageView) convertView.findViewById(R.id.contribute_gender_iv);
                    convertView.setTag(offCommonvh);
                    break;
                case officialSpecialViewType:
                    SpecialViewHolder offSpecialvh = new SpecialViewHolder();
                    convertView = inflater.inflate(R.layout.item_contribution_offical, parent, false);
                    offSpecialvh.rankView = (ImageView) convertView.findViewById(R.id.contribute_first_item_rank_iv);
                    offSpecialvh.photoView = (VLRoundImageView) convertView.findViewById(R.id.contribute_first_item_photo_iv);
                    offSpecialvh.nicknameView = (TextView) convertView.findViewById(R.id.contribute_first_item_nickname_tv);
                    offSpecialvh.levelView = (ImageView) convertView.findViewById(R.id.contribute_first_item_level_iv);
                    offSpecialvh.contributeCountView = (TextView) convertView.findViewById(R.id.contribute_first_item_contributecount_tv);
                    offSpecialvh.genderView = (ImageView) convertView.findViewById(R.id.contribute_item_first_gender_iv);
                    convertView.setTag(offSpecialvh);
                    break;
            }
        }

        // Runs for every row, new or recycled, so each field is set on every pass and overwrites
        // whatever the reused view showed before.
        switch (type) {
            case specialViewType:
                SpecialViewHolder svh = (SpecialViewHolder) convertView.getTag();
                // Positions 0, 1 and 2 each get their own medal image; no other position reaches
                // this type.
                if (0 == position) {
                    svh.rankView.setImageResource(R.drawable.icon_contrinue_first_rank);
                } else if (1 == position) {
                    svh.rankView.setImageResource(R.drawable.icon_contribute_second_rank);
                } else if (2 == position) {
                    svh.rankView.setImageResource(R.drawable.icon_contrinue_third_rank);
                }
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(data.getAvatar()), svh.photoView);
                svh.levelView.setImageResource(WboImageUrlUtils.getLevelResId(data.getLevel()));
                svh.nicknameView.setText(data.getNickname());
                // String concatenation turns the numeric amount into its decimal text for setText.
                svh.contributeCountView.setText(data.getAmount() + "");
                // Gender 1 shows the male icon, and every other value falls through to the female
                // icon.
                if (data.getGender() == 1) {//男
                    svh.genderView.setImageResource(R.drawable.global_male);
                } else {
                    svh.genderView.setImageResource(R.drawable.global_female);
                }
                break;
            case commonViewType:
                CommonViewHolder cvh = (CommonViewHolder) convertView.getTag();
                // Ranks shown are 1-based: position 3 shows "NO.4".
                cvh.rankView.setText("NO." + (position + 1));
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(data.getAvatar()), cvh.photoView);
                cvh.levelView.setImageResource(WboImageUrlUtils.getLevelResId(data.getLevel()));
                cvh.nicknameView.setText(data.getNickname());
                cvh.contributeCountView.setText(data.getAmount() + "");
                if (data.getGender() == 1) {
                    cvh.genderView.setImageResource(R.drawable.global_male);
                } else {
                    cvh.genderView.setImageResource(R.drawable.global_female);
                }
                break;
            case officialCommonViewType:
                CommonViewHolder offCvh = (CommonViewHolder) convertView.getTag();
                offCvh.rankView.setText("NO." + (position + 1));
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(data.getAvatar()), offCvh.photoView);
                // Here the level icon depends on broadMode, while the normal layouts always show
                // the user level.
                if (0 == broadMode) {
                    offCvh.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(data.getBroadLevel()));
                } else {
                    offCvh.levelView.setImageResource(WboImageUrlUtils.getLevelResId(data.getLevel()));
                }
                offCvh.nicknameView.setText(data.getNickname());
                // Official rows show getContribution, while the normal rows show getAmount.
                offCvh.contributeCountView.setText(data.getContribution() + "");
                if (data.getGender() == 1) {
                    offCvh.genderView.setImageResource(R.drawable.global_male);
                } else {
                    offCvh.genderView.setImageResource(R.drawable.global_female);
                }
                break;
            case officialSpecialViewType:
                SpecialViewHolder offSvh = (SpecialViewHolder) convertView.getTag();
                if (0 == position) {
                    offSvh.rankView.setImageResource(R.drawable.icon_contrinue_first_rank);
                } else if (1 == position) {
                    offSvh.rankView.setImageResource(R.drawable.icon_contribute_second_rank);
                } else if (2 == position) {
                    offSvh.rankView.setImageResource(R.drawable.icon_contrinue_third_rank);
                }
                WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(data.getAvatar()), offSvh.photoView);
                offSvh.nicknameView.setText(data.getNickname());
                offSvh.contributeCountView.setText(data.getContribution() + "");
                if (data.getGender() == 1) {
                    offSvh.genderView.setImageResource(R.drawable.global_male);
                } else {
                    offSvh.genderView.setImageResource(R.drawable.global_female);
                }
                if (0 == broadMode) {
                    offSvh.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(data.getBroadLevel()));
                } else {
                    offSvh.levelView.setImageResource(WboImageUrlUtils.getLevelResId(data.getLevel()));
                }
                break;
        }
        return convertView;
    }

    /**
     * Holder for the top-three layouts, where the rank is an image; the normal and official
     * variants both use it.
     */
    public class SpecialViewHolder {
        ImageView rankView;
        VLRoundImageView photoView;
        TextView nicknameView;
        ImageView levelView;
        TextView contributeCountView;
        ImageView genderView;
    }

    /**
     * Holder for the remaining rows, where the rank is text; the normal and official variants both
     * use it.
     */
    public class CommonViewHolder {
        TextView rankView;
        VLRoundImageView photoView;
        TextView nicknameView;
        ImageView levelView;
        TextView contributeCountView;
        ImageView genderView;
    }
}
