/*
 * Lays out a flat list of labels as a ListView grid with four cells per row and tracks one checked
 * label. The constructor sizes the cells from the screen width and groups the list into rows of
 * four once. getView fills the four LableViewShow cells of a row and hides any that have no label.
 * Clicking a cell stores that label as checked and calls notifyDataSetChanged, so every visible
 * row rebinds and the check mark moves. getCheckedLable returns the current choice, which stays
 * null until a cell is clicked.
 */
package com.galnotec.live.room.lable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.room.lable.bean.LableBean;
import com.galnotec.live.room.lable.view.LableViewShow;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class LableAdapter extends BaseAdapter{
    private List<LableBean> lables;
    /**
     * Built once in the constructor, so changes made to the source list after that do not reach
     * getCount or getView.
     */
    private ArrayList<LableBean[]> rows;
    private final int columnCount = 4;
    /**
     * Total horizontal space between cells; at 0, itemPadding and the width set aside for gaps are
     * both 0.
     */
    private int gap = 0;
    private Context context;
    private int contentWidth;
    private int itemWidth;
    private int itemHeight;
    private int itemPadding;
    /**
     * One checked label shared by all rows and matched by goods id, so two labels with equal goods
     * ids would both show as checked.
     */
    private LableBean checkedLable = null;

    public LableAdapter(Context c, List<LableBean> lableList){
        context = c;
        contentWidth = VLDensityUtils.getScreenWidth() - VLDensityUtils.dip2px(40);
        itemPadding = gap / columnCount;
        // Example: if the screen is 1080 px and dip2px(40) is 120, contentWidth is 960, itemWidth
        // is (960 - 0) / 4 = 240 and itemHeight is 120; integer division drops any remainder.
        itemWidth = (contentWidth - gap) / columnCount;
        itemHeight = itemWidth / 2;
        this.lables = lableList;

        rows = groupIntoRows(lables);
    }

    /**
     * Splits the list into rows of four; the last row may be partly empty.
     */
    public ArrayList<LableBean[]> groupIntoRows(List<LableBean> list) {
        ArrayList<LableBean[]> rows = new ArrayList<>();
        // A null or empty list yields no rows, so getCount returns 0.
        if (list == null)
            return rows;
        // i runs across the whole list and only the inner loop advances it. For example, 6 labels
        // give a row with indices 0-3 and a row with 4 and 5 plus two null slots.
        int i = 0;
        while (i < list.size()) {
            LableBean[] row = new LableBean[columnCount];
            for (int j = 0; j < columnCount; i++, j++) {
                if (i >= list.size())
                    break;
                LableBean lable = list.get(i);
                row[j] = lable;
            }
            rows.add(row);
        }
        return rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LableBean[] row = rows.get(position);
        ViewHolder holder;
        // Sizes and padding are set only when a row view is first inflated; recycled views keep
        // them and are found again through the ViewHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lable_show, null);
            holder = new ViewHolder();
            holder.firstShow = (LableViewShow) convertView.findViewById(R.id.lable1);
            ViewGroup.LayoutParams params = holder.firstShow.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // Outer cells get padding only on their inner side and middle cells split it across
            // both sides; the bottom padding spaces the rows apart.
            holder.firstShow.setPadding(0, 0, itemPadding / 2, itemPadding);
            holder.secondShow = (LableViewShow) convertView.findViewById(R.id.lable2);
            params = holder.secondShow.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.secondShow.setPadding(itemPadding / 2, 0, itemPadding / 2, itemPadding);
            holder.thirdShow = (LableViewShow) convertView.findViewById(R.id.lable3);
            params = holder.thirdShow.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.thirdShow.setPadding(itemPadding / 2, 0, itemPadding / 2, itemPadding);
            holder.fourthShow = (LableViewShow) convertView.findViewById(R.id.lable4);
            params = holder.fourthShow.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.fourthShow.setPadding(itemPadding / 2, 0, 0, itemPadding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four cells are hidden first because a recycled view may still show labels from a
        // fuller row. INVISIBLE keeps their space, so a short last row stays aligned to the grid.
        holder.firstShow.setVisibility(View.INVISIBLE);
        holder.secondShow.setVisibility(View.INVISIBLE);
        holder.thirdShow.setVisibility(View.INVISIBLE);
        holder.fourthShow.setVisibility(View.INVISIBLE);
        if (row[0] != null) {
            bindLable(holder.firstShow, row[0]);
        }
        if (row[1] != null) {
            bindLable(holder.secondShow, row[1]);
        }
        if (row[2] != null) {
            bindLable(holder.thirdShow, row[2]);
        }
        if (row[3] != null) {
            bindLable(holder.fourthShow, row[3]);
        }
        return convertView;
    }

    /**
     * Makes the cell visible, sets its text and check icon, and installs a new click listener for
     * this label in place of any listener left from a recycled row.
     */
    private void bindLable(LableViewShow lableView, final LableBean lable) {
        lableView.setVisibility(View.VISIBLE);
        lableView.setLable(lable.getLableName());
        if (checkedLable != null && checkedLable.getGoodsId() == lable.getGoodsId()) {
            lableView.setIsChecked(true);
        } else {
            lableView.setIsChecked(false);
        }
        lableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedLable = lable;
                // Rebinding every visible row is what clears the check from the previously chosen
                // cell.
                notifyDataSetChanged();
            }
        });
    }

    private class ViewHolder {
        public LableViewShow firstShow;
        public LableViewShow secondShow;
        public LableViewShow thirdShow;
        public LableViewShow fourthShow;
    }

    public LableBean getCheckedLable() {
        return checkedLable;
    }
}
