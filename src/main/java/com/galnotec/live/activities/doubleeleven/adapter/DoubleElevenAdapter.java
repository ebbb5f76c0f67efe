/*
 * Backs the dialog's ranking list. Each row shows one user's rank number, shortened nickname,
 * happiness value, avatar and level icon, through a view holder kept in the row's tag. The dialog
 * hands the adapter its own list at construction, and setUsers refills that same list in place, so
 * the dialog can index list clicks against it.
 */
package com.galnotec.live.activities.doubleeleven.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.activities.doubleeleven.bean.UserBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

import java.util.List;

public class DoubleElevenAdapter extends BaseAdapter {
    /**
     * This list is shared with the dialog that created the adapter, and setUsers changes its
     * contents rather than replacing it.
     */
    private List<UserBean> users;
    private Context context;
    private LayoutInflater inflater;

    public DoubleElevenAdapter(List<UserBean> users,Context context) {
        this.users = users;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.doubleelevendialog_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.numberText.setText(users.get(position).getHappyTop() + "");
        holder.nameText.setText(abbreviateName(users.get(position).getNickName()));
        holder.happyText.setText("幸福值:" + users.get(position).getHappyCount());
        WboImageLoaderModel.getInstance().displayImageWithOptions(WboImageUrlUtils.getImageUrl(users.get(position).getAvatar()),
                holder.avatarView, WboImageLoaderModel.getInstance().getDefaultOptions());
        holder.levelImage.setImageResource(WboImageUrlUtils.getLevelResId(users.get(position).getLevel()));
        return convertView;
    }

    public void setUsers(List<UserBean> users) {
        // Drops the first entry of the incoming list, because the dialog shows that user
        // separately as the top one. The caller's list is changed, which is why the dialog passes
        // a copy. Example: users A, B, C become the rows B, C.
        users.remove(0);
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public String abbreviateName(String str) {
        // Names longer than 7 characters keep their first 6 characters plus "...". For example,
        // the 8-character "ABCDEFGH" becomes "ABCDEF...", while a 7-character name stays whole.
        return str != null && str.length() > 7 ? str.substring(0, 6) + "..." : str;
    }

    static class ViewHolder {
        private final VLRoundImageView avatarView;
        private final TextView happyText;
        private final TextView nameText;
        private final ImageView levelImage;
        private final TextView numberText;

        public ViewHolder(View convertView) {
            avatarView = (VLRoundImageView) convertView.findViewById(R.id.doubleeleven_dialog_listview_imageview);
            numberText = (TextView) convertView.findViewById(R.id.doubleeleven_dialog_listview_textview_number);
            nameText = (TextView) convertView.findViewById(R.id.doubleeleven_dialog_listview_textview_username);
            levelImage = (ImageView) convertView.findViewById(R.id.doubleeleven_dialog_listview_textview_userlevel);
            happyText = (TextView) convertView.findViewById(R.id.doubleeleven_dialog_listview_textview_happyvalue);
        }
    }
}
