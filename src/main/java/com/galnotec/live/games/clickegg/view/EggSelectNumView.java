/*
 * A focusable popup listing hammer options by their remark text. Picking a row sends the matching
 * HammerBean to the listener and closes the popup. The constructor reverses the given list in
 * place and keeps that same list, so the caller's list also ends up reversed. The adapter and the
 * click handler both index into this reversed list.
 */
package com.galnotec.live.games.clickegg.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.games.clickegg.bean.HammerBean;
import com.rensano.android.activity.R;

import java.util.Collections;
import java.util.List;

public class EggSelectNumView extends PopupWindow {

    private View contentView;
    private ListView listView;
    private List<HammerBean> hammerList;
    private Context context;
    private SelectGiftNumListener selectListener;
    private EGGSelectAdapter adapter;

    public void setSelectGiftNumListener(SelectGiftNumListener listener) {
        this.selectListener = listener;
    }

    public interface SelectGiftNumListener {
        void onNumSelected(HammerBean hammerBean);
    }


    public EggSelectNumView(Context context, List<HammerBean> hammerList) {
        // Reverses the given list in place: options [a, b, c] are shown and indexed as [c, b, a].
        Collections.reverse(hammerList);
        this.hammerList = hammerList;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_egg_select_view, null);
        listView = (ListView) contentView.findViewById(R.id.select_menu_listview);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions a PopupWindow closes on an outside touch only if it has a
        // background, which is why an empty BitmapDrawable is set next to outside-touchable and
        // focusable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(contentView);
        adapter = new EGGSelectAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // With no listener the click is ignored and the popup stays open.
                if (selectListener != null) {
                    // The position indexes the reversed list, the same list the adapter displays.
                    selectListener.onNumSelected(EggSelectNumView.this.hammerList.get(position));
                    EggSelectNumView.this.dismiss();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    class ViewHolder {
        TextView numText;
    }

    class EGGSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hammerList.size();
        }

        @Override
        public Object getItem(int position) {
            return hammerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since hammerList order is fixed after construction.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HammerBean hammerBean = hammerList.get(position);
            ViewHolder holder;
            // Row views are recycled: a new row is inflated and its TextView cached in a
            // ViewHolder tag only when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_egg_select_num_item, null);
                holder.numText = (TextView) convertView.findViewById(R.id.egg_select_num_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.numText.setText(hammerBean.getRemark());
            return convertView;
        }
    }
}
