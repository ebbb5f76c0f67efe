/*
 * Adapts category sections to a sticky-header list, where every row is one section. A section's
 * header shows the category name and a flag view, and its body is a nested grid of that section's
 * hosts. getHeaderId returns the position, so each row gets its own header. hasFlaggedHost decides
 * whether the flag view shows, and tapping it opens ClassifyDetailActivity for the section's tag
 * id through HeaderFlagClickListener.
 */
package com.rensano.android.main.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.attention.HostBean;
import com.rensano.android.components.Xiu8GridView;
import com.rensano.android.main.HostCommonGridAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.rensano.android.main.HostLabel;

public class ClassifyFragmentAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {
    Context context;
    private List<StickyListItemData> items = new ArrayList<>();

    public ClassifyFragmentAdapter(Context context, List<StickyListItemData> list) {
        this.context = context;
        this.items = list;
    }

    private boolean hasFlaggedHost(StickyListItemData item) {
        // Returns true as soon as one host's flag reads as 0, and returns false for an empty host
        // list.
        for (com.rensano.android.attention.HostBean bean : item.mHostBeans) {
            if (VLTextUtils.stringToInt(bean.flag, 0) == 0)
                return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Using the position as header id gives each section a header of its own rather than one
        // shared with neighbouring rows.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        StickyListItemData item = items.get(position);
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_classifyitem_head, null);
            holder.title = ((TextView) convertView.findViewById(R.id.classifyItemHeadTagName));
            holder.flagView = ((TextView) convertView.findViewById(R.id.flaggedClassifyHostCount));
            holder.iconView = ((ImageView) convertView.findViewById(R.id.imageview));
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.title.setText(item.mHostLabel.tagName);
        // Visibility is set on every bind because recycled headers carry the last row's state.
        if (hasFlaggedHost(item)) {
            holder.flagView.setVisibility(View.VISIBLE);
        } else {
            holder.flagView.setVisibility(View.GONE);
        }

        // A new listener on each bind ties the tap to this row's section.
        holder.flagView.setOnClickListener(new HeaderFlagClickListener(this, item));

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        StickyListItemData item = items.get(position);
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_classifyitem_gridview, null);
            holder.gridView = ((Xiu8GridView) convertView.findViewById(R.id.item_gridview));
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        int columnWidth;
        // Host counts divisible by three use three columns and all others use two. Six hosts fill
        // two rows of three, while 4 or 5 hosts use two columns.
        if (item.mHostBeans.size() % 3 == 0) {
            holder.gridView.setNumColumns(3);
            columnWidth = 3;
        } else {
            holder.gridView.setNumColumns(2);
            columnWidth = 2;
        }
        // The column count is also passed to HostCommonGridAdapter, and a new adapter is built on
        // every bind.
        HostCommonGridAdapter adapter = new HostCommonGridAdapter(context, item.mHostBeans, columnWidth, false, HostCommonGridAdapter.GIF_SMALL_HEAD);
        holder.gridView.setAdapter(adapter);
        return convertView;
    }

	/** 行内视图 */
	static final class HeaderViewHolder {
		TextView title;
		TextView flagView;
		ImageView iconView;
	}

	/** 行内视图 */
	static final class GridViewHolder {
		Xiu8GridView gridView;
	}

    /** 点“直播中”进这个分类的详情页 */
    static final class HeaderFlagClickListener implements View.OnClickListener {
        private final ClassifyFragmentAdapter adapter;
        private final StickyListItemData item;

        HeaderFlagClickListener(ClassifyFragmentAdapter adapter, StickyListItemData item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ClassifyDetailActivity.startSelf(adapter.context, item.mHostLabel.tagId);
        }
    }

    /**
     * Section data held by this adapter: the label shown in the header and the hosts shown in the
     * grid.
     */
    public static class StickyListItemData {
        public HostLabel mHostLabel;
        public List<HostBean> mHostBeans;
    }
}
