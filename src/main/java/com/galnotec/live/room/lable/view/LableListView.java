/*
 * Wraps a ListView as one pager page that shows a four-column label grid. setData builds a new
 * LableAdapter for the given labels and attaches it, and getCheckedLable reads that adapter's
 * current choice, so setData must run before getCheckedLable.
 */
package com.galnotec.live.room.lable.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnotec.live.room.lable.adapter.LableAdapter;
import com.galnotec.live.room.lable.bean.LableBean;
import com.rensano.android.activity.R;

import java.util.List;

public class LableListView extends LinearLayout{

    private ListView listView;
    private LableAdapter adapter;

    public LableListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.lable_list_view, this, true);
        listView = (ListView) v.findViewById(R.id.lable_list);
    }

    public void setData(List<LableBean> lables) {
        // Each call replaces the adapter, which also resets the checked label to none.
        adapter = new LableAdapter(getContext(), lables);
        listView.setAdapter(adapter);
    }

    public LableBean getCheckedLable(){
        return adapter.getCheckedLable();
    }
}
