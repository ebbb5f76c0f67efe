/*
 * Shows guard entries in a horizontal RecyclerView and asks a registered listener for more data
 * when scrolling stops at the end of the list. Every constructor funnels into initView, which
 * inflates the layout and wires up the layout manager, scroll listener, adapter and spacing
 * decoration. After that, the public setters only forward data to the adapter or store the
 * listener. The scroll listener reads the shared layoutManager and loadMoreListener fields when
 * each event fires, so a listener registered after construction still gets calls.
 */
package com.galnotec.live.room.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.RoomGuardAdapter;
import com.galnotec.live.room.SpaceItemDecoration;
import com.rensano.android.activity.R;

import java.util.List;

@SuppressLint("NewApi")
public class RoomGuardView extends LinearLayout {

    private RecyclerView recyclerView;

    private RoomGuardAdapter adapter;

    private LoadMoreListener loadMoreListener;

    private LinearLayoutManager layoutManager;

    public RoomGuardView(Context context) {
        this(context, null);
    }

    public RoomGuardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run in the constructor because every setter below dereferences adapter, which
        // initView creates.
        initView(context);
    }

    private void initView(final Context context) {
        // attachToRoot is true, so the layout's children are added to this view and root is this
        // view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_room_guard, this, true);
        recyclerView = (RecyclerView) root.findViewById(R.id.room_listview_users);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisiblePosition;
            private int scrollState;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite the field name, this stores the last visible adapter position, refreshed
                // on every scroll step and checked once scrolling stops.
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE.
                scrollState = newState;
                int childCount = layoutManager.getChildCount();
                // Index of the last item, e.g. 10 items give 9, so the callback fires once
                // position 9 is visible; with an empty list the childCount > 0 test blocks the
                // call.
                int totalCount = layoutManager.getItemCount() - 1;
                // request more once scrolling stops at the end of the list
                if (childCount > 0 && scrollState == 0 && firstVisiblePosition >= totalCount) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });

        adapter = new RoomGuardAdapter();
        recyclerView.setAdapter(adapter);

        int spacing = context.getResources().getDimensionPixelSize(R.dimen.room_audience_item_space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
    }

    public void setOnItemClickListener(RoomGuardAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void setHostGuardDataList(List<GuarderInfo> guardDataList) {
        // Both public setters replace the adapter's data in the same way.
        adapter.setData(guardDataList);
    }

    public void setGuarderList(List<GuarderInfo> guardDataList) {
        adapter.setData(guardDataList);
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void clearData() {
        // An empty list rather than null, so the adapter is left with no rows.
        adapter.setData(new java.util.ArrayList<GuarderInfo>());
    }

    public interface LoadMoreListener {

        void onLoadMore();
    }

}
