/*
 * Feeds privileges to a three-column grid. The constructor adds one "more" cell after the real
 * privileges, then blank padding until the count is a multiple of 3, changing the caller's list in
 * place. privilegeCount keeps the real count so getView can tell real, "more" and blank cells
 * apart. markOwned sets the owned flags that choose each icon and then redraws.
 */
package com.galnotec.live.market.vip.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.market.vip.bean.VIPPrivilegeBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;

class PrivilegeGridViewAdapter extends BaseAdapter {

    private ArrayList<VIPPrivilegeBean.PrivilegeBean> privileges = new ArrayList<>();
    private int privilegeCount;

    PrivilegeGridViewAdapter(ArrayList<VIPPrivilegeBean.PrivilegeBean> privileges) {
        this.privileges = privileges;
        // The real count is taken before any cell is added, because the list grows below.
        privilegeCount = this.privileges.size();
        this.privileges.add(new VIPPrivilegeBean.PrivilegeBean());
        // For 4 privileges plus "more" there are 5 cells; 5 % 3 = 2, so 1 blank is added, giving
        // 6. For 2 privileges, 3 % 3 = 0 and nothing is added.
        int count = this.privileges.size() % 3;
        count = count == 0 ? 0 : 3 - count;
        for (int i = 0; i < count; i++) {
            this.privileges.add(new VIPPrivilegeBean.PrivilegeBean());
        }
    }

    @Override
    public int getCount() {
        return privileges.size();
    }

    @Override
    public Object getItem(int position) {
        // No item lookup is offered; cells are bound only in getView from the internal list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivilegeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_gridview_item, parent, false);
            holder = new PrivilegeHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.explain = (TextView) convertView.findViewById(R.id.item_explain);
            convertView.setTag(holder);
        } else {
            holder = (PrivilegeHolder) convertView.getTag();
        }

        if (position <= privilegeCount - 1) {
            VIPPrivilegeBean.PrivilegeBean privilegeBean = privileges.get(position);
            setHolderVisibility(holder, true, true, true);
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getNobleIconUrl
                    (privilegeBean.getId(), privilegeBean.isOwn()), holder.icon);
            holder.name.setText(privilegeBean.getName());
            // The two-character sequence backslash-n in the server text becomes a real line break.
            holder.explain.setText(privilegeBean.getRemark().replace("\\n", "\n"));
        } else if (position == privilegeCount) {
            setHolderVisibility(holder, false, false, true);
            holder.explain.setText(R.string.vip_privilege_more);
        } else {
            setHolderVisibility(holder, false, false, false);
        }

        return convertView;
    }

    private void setHolderVisibility(PrivilegeHolder holder, boolean iconVisible, boolean
            nameVisible, boolean explainVisible) {
        // Icon and explain use INVISIBLE so they keep their space, while the name uses GONE and
        // takes none.
        holder.icon.setVisibility(iconVisible ? View.VISIBLE : View.INVISIBLE);
        holder.name.setVisibility(nameVisible ? View.VISIBLE : View.GONE);
        holder.explain.setVisibility(explainVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 将用户已获得的贵族特权标记已获得
     */
    void markOwned(ArrayList<Integer> ownPrivileges) {
        // For each owned id the first matching bean is flagged. Flags are only ever set to true,
        // never cleared.
        for (Integer privilegeId : ownPrivileges) {
            for (VIPPrivilegeBean.PrivilegeBean bean : privileges) {
                if (privilegeId.intValue() == bean.getId()) {
                    bean.setOwn(true);
                    break;
                }
            }
        }
        // Redrawing makes getView rebuild icon URLs, which depend on isOwn.
        notifyDataSetChanged();
    }

    private static class PrivilegeHolder {
        private ImageView icon;
        private TextView name;
        private TextView explain;
    }

}
