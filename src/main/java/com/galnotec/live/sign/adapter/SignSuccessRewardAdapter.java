/*
 * Feeds reward entries to an AdapterView, one cell per RewardBean showing its image and remark.
 * The constructor's list is held by reference, not copied, and every count and lookup reads it
 * directly. getView inflates a cell only when no recycled view is offered and caches the icon and
 * label in a ViewHoder stored as the view's tag. Recycled cells take that holder back from the tag
 * instead of searching the layout again.
 */
package com.galnotec.live.sign.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.sign.bean.RewardBean;
import com.rensano.android.activity.R;

import java.util.List;

public class SignSuccessRewardAdapter extends BaseAdapter {

    private List<RewardBean> rewards;

    public SignSuccessRewardAdapter(List<RewardBean> rewards){
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardBean reward = rewards.get(position);
        ViewHoder viewHoder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the layout's root element
            // are not applied.
            convertView = View.inflate(parent.getContext(), R.layout.item_dialog_sign_success, null);
            viewHoder = new ViewHoder();
            viewHoder.icon = (ImageView) convertView.findViewById(R.id.item_sign_reward_iv);
            viewHoder.label = (TextView) convertView.findViewById(R.id.item_sign_reward_tv);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // Image and text are set on every call, overwriting whatever a recycled cell showed
        // before.
        WboImageLoaderModel.getInstance().displayImage(reward.getUrl(), viewHoder.icon);
        viewHoder.label.setText(reward.getRemark());
        return convertView;
    }

    class ViewHoder{

        ImageView icon;

        TextView label;
    }
}
