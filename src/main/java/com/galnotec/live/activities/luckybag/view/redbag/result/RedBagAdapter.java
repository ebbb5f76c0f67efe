/*
 * Binds a list of RedBagInfoBean results to rows that show an avatar, a nickname and up to two
 * reward lines. The adapter keeps the caller's list by reference, so the count and the rows follow
 * that list. Each row's reward texts come from the bean's getAmount1 and getAmount2, which take
 * and cache rewards on their first call, so rebinding a row yields the same text.
 */
package com.galnotec.live.activities.luckybag.view.redbag.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.activities.luckybag.bean.RedBagInfoBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

public class RedBagAdapter extends BaseAdapter {

    private List<RedBagInfoBean> beans;
    private LayoutInflater inflater;
    private Context context;

    public RedBagAdapter(Context context, List<RedBagInfoBean> beans){
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RedBagInfoBean bean = beans.get(position);

        MoonViewHolder viewHolder;
        // New rows are inflated without a parent and store their holder as the tag; recycled rows
        // reuse that holder instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.moon_result_list_item,null);
            viewHolder = new MoonViewHolder();
            viewHolder.avatarView = (VLRoundImageView) convertView.findViewById(R.id.headView);
            viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
            viewHolder.xiubView = (TextView) convertView.findViewById(R.id.info_xiub);
            viewHolder.moonCakeView = (TextView) convertView.findViewById(R.id.info_moon_cake);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MoonViewHolder) convertView.getTag();

        }

        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarSmallUrl(bean.getAvatar()), viewHolder.avatarView);

        viewHolder.nickNameView.setText(bean.getNickName());

        // getAmount1 must be called before getAmount2 so that the first line gets the first
        // remaining reward.
        viewHolder.xiubView.setText(bean.getAmount1());

        String amount2 = bean.getAmount2();
        // Visibility is set in both branches because a recycled row may still carry the state of a
        // previous bean.
        if (VLTextUtils.isEmpty(amount2)) {
            viewHolder.moonCakeView.setVisibility(View.GONE);
        } else {
            viewHolder.moonCakeView.setVisibility(View.VISIBLE);
            viewHolder.moonCakeView.setText(amount2);
        }

        // 如果是自己，则将颜色标识出来
        if (bean.getUserId() == UserModel.getInstance().getUserId()) {
            viewHolder.nickNameView.setTextColor(context.getResources().getColor(R.color.moon_intro_text_color));
        } else {
            viewHolder.nickNameView.setTextColor(context.getResources().getColor(R.color.moon_item_text_color));
        }
        return convertView;
    }

    public class MoonViewHolder {
        public VLRoundImageView avatarView;//头像
        public TextView nickNameView;//昵称
        public TextView xiubView;//秀币
        public TextView moonCakeView;//月饼
    }
}
