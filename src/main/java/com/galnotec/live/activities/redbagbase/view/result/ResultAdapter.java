/*
 * Binds a list of award entries to result rows, each with an avatar, a nickname and up to two
 * award texts. Rows are recycled through a MoonViewHolder kept in the row's tag, so the view
 * lookups run only when a row is first inflated. Every bind resets visibility and colour, because
 * a recycled row still holds the last entry's state. The row of the logged-in user gets a
 * different nickname colour.
 */
package com.galnotec.live.activities.redbagbase.view.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.redbagbase.bean.AwardBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * The list is kept by reference, not copied, so reordering done by the caller before binding
     * shows up in the rows.
     */
    private List<AwardBean> awards;

    public ResultAdapter(Context context, List<AwardBean> awards) {
        inflater = LayoutInflater.from(context);
        this.awards = awards;
        this.context = context;
    }

    /**
     * Caches the four child views of one row so a recycled row skips the findViewById calls.
     */
    public class MoonViewHolder {
        public VLRoundImageView avatar;
        public TextView nickName;
        public TextView awardOne;
        public TextView awardTwo;
    }

    @Override
    public int getCount() {
        return awards.size();
    }

    @Override
    public Object getItem(int position) {
        return awards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id is only meaningful for the current order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AwardBean award = awards.get(position);
        MoonViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.moon_result_list_item, null);
            holder = new MoonViewHolder();
            holder.avatar = (VLRoundImageView) convertView.findViewById(R.id.headView);
            holder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
            holder.awardOne = (TextView) convertView.findViewById(R.id.info_xiub);
            holder.awardTwo = (TextView) convertView.findViewById(R.id.info_moon_cake);
            convertView.setTag(holder);
        } else {
            holder = (MoonViewHolder) convertView.getTag();
        }
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(award.getAvatar()), holder.avatar);
        holder.nickName.setText(award.getNickName());
        String one = award.getAwardOne();
        if (VLTextUtils.isEmpty(one)) {
            // An empty award text hides its view entirely rather than showing a blank line.
            holder.awardOne.setVisibility(View.GONE);
        } else {
            holder.awardOne.setVisibility(View.VISIBLE);
            holder.awardOne.setText(one);
        }
        String awardTwo = award.getAwardTwo();
        if (VLTextUtils.isEmpty(awardTwo)) {
            holder.awardTwo.setVisibility(View.GONE);
        } else {
            holder.awardTwo.setVisibility(View.VISIBLE);
            holder.awardTwo.setText(awardTwo);
        }
        // The current user is matched by id. If the user id appears on several entries, each of
        // them is highlighted.
        if (award.getUserId() == UserModel.getInstance().getUserId()) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.moon_intro_text_color));
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.moon_item_text_color));
        }
        return convertView;
    }
}
