/*
 * Binds RankGift items to rows of a VLListView. onViewCreate inflates a row and keeps its child
 * views in a GiftViewHolder stored as the row's tag; onViewUpdate reads that holder back to show
 * an item, so a row made once can later show other items. The head image and level icon depend on
 * whether role_type is "room". Tapping a row opens RankGiftTopFiveActivity with the gift, room and
 * current week offset.
 */
package com.rensano.android.rank;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLListView.VLListViewType;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.DrawableResourceUtils;

public class RankGiftRowType implements View.OnClickListener, VLListViewType<RankGift> {

    Context context;

    /**
     * Fetched once per row type instance from the application's model registry and used for both
     * head and gift images.
     */
    private Xiu8ImageLoaderModel imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);

    @Override
    public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parentView,
            RankGift gift) {

        View itemView = inflater.inflate(2130903192, parentView, false);

        GiftViewHolder holder = new GiftViewHolder(this);

        context = listView.getContext();

        holder.rowLayout = (RelativeLayout) itemView.findViewById(R.id.rank_gift_row_layout);
        holder.headImage = (ImageView) itemView.findViewById(R.id.rank_gift_head_image);
        holder.nickText = (TextView) itemView.findViewById(R.id.rank_gift_nick_text);
        holder.levelImage = (ImageView) itemView.findViewById(R.id.rank_gift_level_image);
        holder.giftImage = (ImageView) itemView.findViewById(R.id.rank_gift_image);
        holder.goodNameText = (TextView) itemView.findViewById(R.id.rank_gift_name_text);
        holder.amountText = (TextView) itemView.findViewById(R.id.rank_gift_num_text);
        holder.context = listView.getContext();

        // The tag carries the holder over to onViewUpdate, which casts it back.
        itemView.setTag(holder);
        return itemView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewUpdate(VLListView listView, int position, View itemView, RankGift rankGift, Object hint) {
        // Expects a row built by onViewCreate; any other tag fails this cast.
        GiftViewHolder holder = (GiftViewHolder) itemView.getTag();

        // An amount of zero or less is shown as an empty entry: placeholder head, hidden nick,
        // level "0" and an amount of "0".
        if (rankGift.amount > 0) {
            holder.nickText.setVisibility(View.VISIBLE);
            holder.nickText.setText(rankGift.nick);
            // Room entries use getHeadUrl_110 and the host level table; all others use
            // getHeadUrl_55 and the wealth level table, both given the number as a string.
            if ("room".equals(rankGift.role_type)) {
                imageLoader
                        .displayImage(Xiu8ImageUrlUtils.getHeadUrl_110("" + rankGift.userId, null), holder.headImage);
                holder.levelImage.setImageResource(DrawableResourceUtils.getHostLevel("" + rankGift.level));

            } else {
                imageLoader
                        .displayImage(Xiu8ImageUrlUtils.getHeadUrl_55("" + rankGift.userId, null), holder.headImage);
                holder.levelImage.setImageResource(DrawableResourceUtils.getWealthLevel("" + rankGift.level));

            }
            int num = rankGift.num;
            // Example: num 10 with amount 3 takes the first tint, while amount 10 or more takes
            // the second; the empty case below also takes the first.
            if (rankGift.amount < num) {
                holder.giftImage.setColorFilter(holder.context.getResources().getColor(2131296268));
            } else {
                holder.giftImage.setColorFilter(holder.context.getResources().getColor(2131296256));
            }
            imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(rankGift.goodUrl), holder.giftImage);
            holder.goodNameText.setText(rankGift.goodName);
            holder.amountText.setText(rankGift.amount + "");
        } else {
            holder.headImage.setImageResource(2130837939);
            // INVISIBLE rather than GONE keeps the nick's space, so the rest of the row does not
            // shift.
            holder.nickText.setVisibility(View.INVISIBLE);

            if ("room".equals(rankGift.role_type)) {
                holder.levelImage.setImageResource(DrawableResourceUtils.getHostLevel("0"));
            } else {
                holder.levelImage.setImageResource(DrawableResourceUtils.getWealthLevel("0"));
            }
            holder.giftImage.setColorFilter(holder.context.getResources().getColor(2131296268));
            imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(rankGift.goodUrl), holder.giftImage);
            holder.goodNameText.setText(rankGift.goodName);
            holder.amountText.setText("0");
        }
        // A new listener is set on each update, so it carries the item shown now rather than the
        // one the row first held.
        holder.rowLayout.setOnClickListener(new GiftItemClickListener(this, rankGift));
    }

    @Override
    public void onClick(View v) {

    }

	/** 行内视图 */
	static final class GiftViewHolder {
		RelativeLayout rowLayout;
		ImageView headImage;
		TextView nickText;
		ImageView levelImage;
		ImageView giftImage;
		TextView goodNameText;
		TextView amountText;
		Context context;

		GiftViewHolder(RankGiftRowType rowType) {
		}
	}


    /** 点礼物：弹出这个礼物那一周的前五名 */
    static final class GiftItemClickListener implements View.OnClickListener {
        private final RankGiftRowType rowType;
        private final RankGift gift;

        GiftItemClickListener(RankGiftRowType rowType, RankGift gift) {
            this.rowType = rowType;
            this.gift = gift;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), RankGiftTopFiveActivity.class);
            // Any role_type other than "room" is sent as "user".
            intent.putExtra("type", "room".equals(gift.role_type) ? "room" : "user");
            intent.putExtra("roomId", gift.roomId);
            intent.putExtra("goodId", gift.goodId);
            intent.putExtra("goodName", gift.goodName);
            // Read at tap time, so it reflects the latest day or week tab tap, or menu pick, in
            // RankActivity.
            intent.putExtra("week", RankActivity.WEEK_SORB);
            v.getContext().startActivity(intent);
        }
    }
}
