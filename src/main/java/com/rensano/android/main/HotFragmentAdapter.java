/*
 * Binds a list of StickyListItemData sections to a sticky-header list, where every item is one
 * row: its header shows the section's tag name and its body is a grid of hosts. getItemViewType
 * picks one of three row layouts from the tag name ("精选", "公会房" or anything else). getView
 * inflates that layout only for a fresh view, caches its widgets in a holder stored as the view's
 * tag, and builds a new grid adapter on every bind. getHeaderId returns the position, so every row
 * gets its own header. The shown list can be swapped through notifiDataSetChanged, which replaces
 * the reference before notifying.
 */
package com.rensano.android.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.components.Xiu8GridView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * HotFragment StickListView 的适配器
 * @see com.rensano.android.main.HotFragment
 * @see StickyListItemData
 */
public class HotFragmentAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Backing list; the constructor and notifiDataSetChanged assign the caller's list to it, so
     * the adapter shares that list with the caller rather than holding its own copy.
     */
    private List<StickyListItemData> items = new ArrayList<StickyListItemData>();
    private Context context;
    // item type， 精选， 热门， 公会房家族
    private final int TYPE_CHOICE = 0, TYPE_NORMAL = 1, TYPE_FAMILY = 2;

    /**
     * Keeps the given list by reference; a null list would make getCount throw a
     * NullPointerException.
     */
    public HotFragmentAdapter(Context context, List<StickyListItemData> listItem) {
        this.context = context;
        this.items = listItem;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The header id equals the position, so headers never merge and each section row carries
        // its own sticky header.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyListItemData itemData = items.get(position);
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_listview_header_layout, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            holder.titleText = (TextView) convertView.findViewById(R.id.text);
            holder.rightText = (TextView)convertView.findViewById(R.id.title_bar_right_text);
            holder.arrowImage = (ImageView)convertView.findViewById(R.id.title_bar_arrow);
            convertView.setTag(holder);
        }
        // Whether freshly inflated or recycled, the holder is read back from the tag, so both
        // paths bind through the same code.
        holder = (HeaderHolder) convertView.getTag();
        // Visibility is set in both branches because a recycled header may arrive hidden from a
        // 公会房 row, or shown from another row.
        if ("公会房".equals(itemData.mHostLabel.tagName)) {
            // 公会房不显示header
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.titleText.setText(itemData.mHostLabel.tagName);
            // INVISIBLE hides the right-hand text but keeps its space in the header layout.
            holder.rightText.setVisibility(View.INVISIBLE);
        }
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

    @Override
    public int getItemViewType(int position) {
        // Maps tag names to row types: "精选" gives 0, "公会房" gives 2, and anything else (for example
        // "热门", "新人" or "全部") gives 1; these values must stay below getViewTypeCount.
        StickyListItemData itemData = items.get(position);
        return "精选".equals(itemData.mHostLabel.tagName) ? TYPE_CHOICE : "公会房".equals(itemData.mHostLabel.tagName) ? TYPE_FAMILY : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three TYPE_ constants; ListView only recycles a convertView into a row of
        // the same type, which is what lets getView cast the tag to that type's holder.
        return 3;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickyListItemData itemData = items.get(position);
        // The type is computed once and drives both the inflate step and the bind step, so the
        // holder class in the tag always matches the cast below.
        int type = getItemViewType(position);
        // Only fresh views are inflated; a recycled convertView already holds its holder in the
        // tag.
        if (convertView == null) {
            switch (type) {
                case TYPE_CHOICE:
                    ChoiceGridHolder choiceGridHolder = new ChoiceGridHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.choice_layout, parent, false);
                    choiceGridHolder.topGrid = (Xiu8GridView) convertView.findViewById(R.id.choice_top_gv);
                    choiceGridHolder.bottomGrid = (Xiu8GridView) convertView.findViewById(R.id.choice_bottom_gv);
                    convertView.setTag(choiceGridHolder);
                    break;
                case TYPE_NORMAL:
                    NormalGridHolder normalGridHolder = new NormalGridHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.normal_layout, null);
                    normalGridHolder.gridView = (Xiu8GridView) convertView.findViewById(R.id.gv);
                    convertView.setTag(normalGridHolder);
                    break;
                case TYPE_FAMILY:
                    FamilyGridHolder familyGridHolder = new FamilyGridHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.normal_layout, parent, false);
                    familyGridHolder.gridView = (Xiu8GridView) convertView.findViewById(R.id.gv);
                    // Family rows get tighter grid spacing, set once at inflate time because it
                    // does not change from bind to bind.
                    familyGridHolder.gridView.setVerticalSpacing(0);
                    familyGridHolder.gridView.setHorizontalSpacing(2);
                    convertView.setTag(familyGridHolder);
                    break;
            }
        }

        switch (type) {
            case TYPE_CHOICE:
                ChoiceGridHolder choiceHolder = (ChoiceGridHolder) convertView.getTag();
                // Column counts are set again on every bind, before the adapters are attached.
                choiceHolder.topGrid.setNumColumns(2);
                choiceHolder.bottomGrid.setNumColumns(3);
                // 精选 header 中的 hostbean只有5个  上面两个后面三个
                HostCommonGridAdapter topAdapter = new HostCommonGridAdapter(context, itemData.mHostBeans.subList(0, 2), 2, true, HostCommonGridAdapter.GIF_BIG_HEAD);
                // mHostBeans must hold at least five entries, otherwise subList throws
                // IndexOutOfBoundsException; entries past the fifth are not shown in this row.
                HostCommonGridAdapter bottomAdapter = new HostCommonGridAdapter(context, itemData.mHostBeans.subList(2,	5), 3, true, HostCommonGridAdapter.GIF_SMALL_HEAD);
                choiceHolder.topGrid.setAdapter(topAdapter);
                choiceHolder.bottomGrid.setAdapter(bottomAdapter);
                break;
            case TYPE_NORMAL:
                NormalGridHolder normalHolder = (NormalGridHolder) convertView.getTag();
                normalHolder.gridView.setNumColumns(3);
                // Normal rows show every host of the section in three columns with small heads,
                // and a new adapter replaces the recycled grid's old one.
                HostCommonGridAdapter normalAdapter = new HostCommonGridAdapter(context, itemData.mHostBeans, 3, false, HostCommonGridAdapter.GIF_SMALL_HEAD);
                normalHolder.gridView.setAdapter(normalAdapter);
                break;
            case TYPE_FAMILY:
                FamilyGridHolder familyHolder = (FamilyGridHolder) convertView.getTag();
                familyHolder.gridView.setNumColumns(2);
                // 家族公会房
                if (itemData.mHostBeans.size() == 2) {
                    FamilyCommonGridAdapter familyAdapter = new FamilyCommonGridAdapter(context, itemData.mHostBeans);
                    familyHolder.gridView.setAdapter(familyAdapter);
                } else {
                    familyHolder.gridView.setAdapter(null);
                }
                break;
        }
        return convertView;
    }

    /**
     * 更新list
     */
    public void notifiDataSetChanged(List<StickyListItemData> items) {
        // Replaces the list reference first, so that the list reads counts and views from the new
        // data once it is notified.
        this.items = items;
        super.notifyDataSetChanged();
    }

	/** 行内视图 */
	static final class HeaderHolder {
		RelativeLayout layout;
		TextView titleText;
		TextView rightText;
		ImageView arrowImage;
	}

	/** 行内视图 */
	static final class ChoiceGridHolder {
		Xiu8GridView topGrid;
		Xiu8GridView bottomGrid;
	}

	/** 行内视图 */
	static final class NormalGridHolder {
		Xiu8GridView gridView;
	}

	/** 行内视图 */
	static final class FamilyGridHolder {
		Xiu8GridView gridView;
	}
}
