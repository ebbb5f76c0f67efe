/*
 * Horizontal strip of guard entries, backed by a RoomRankGuardAdapter in an inflated RecyclerView.
 * setHostGuardDataList replaces the adapter's rows, addGuardList appends to them, and item clicks
 * go to the listener handed to the adapter. A scroll listener asks LoadMoreListener for more once
 * scrolling settles with the last row in view.
 */
package com.galnotec.live.rank.roomrank.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.rank.roomrank.view.adapter.RoomRankGuardAdapter;
import com.galnotec.live.room.SpaceItemDecoration;
import com.rensano.android.activity.R;

import java.util.List;

@SuppressLint("NewApi")
public class RoomRankGuardView extends LinearLayout
{
    private RecyclerView recyclerView;
    private RoomRankGuardAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadMoreListener loadMoreListener;
    
    public RoomRankGuardView(Context context)
    {
        this(context, null);
    }
    
    public RoomRankGuardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public RoomRankGuardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_room_audience, this, true);
        recyclerView = (RecyclerView)view.findViewById(R.id.room_listview_users);
        // Sets a fixed height of 100dp, converted to pixels, on the inflated params before the
        // first layout.
        recyclerView.getLayoutParams().height = VLDensityUtils.dip2px(100f);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        //加载更多监听
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            private int firstVisibleItem;
            private int scrollState;
            
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy)
            {
                // Records the last visible adapter position after every scroll for the idle check
                // below; it stays 0 until the first scroll.
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState)
            {
                scrollState = newState;
                int totalItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.getItemCount() - 1;
                // Fires when at least one child is attached, the state is 0 (idle) and the
                // recorded position reaches the last adapter index. With 12 guards the last index
                // is 11, so coming to rest with position 11 shown calls onLoadMore. It fires again
                // on each later return to idle at that point.
                if (totalItemCount > 0 && scrollState == 0
                        && firstVisibleItem >= lastVisibleItem && loadMoreListener != null)
                {
                    loadMoreListener.onLoadMore();
                }
            }
        });
        adapter = new RoomRankGuardAdapter();
        recyclerView.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen.room_audience_item_space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
    }
    
    public void setOnItemClickListener(RoomRankGuardAdapter.OnItemClickListener listener)
    {
        adapter.setOnItemClickListener(listener);
    }
    
    public void setHostGuardDataList(List<GuarderInfo> hostGuardDataList)
    {
        // Clears the adapter's current rows before adding, so this replaces the list, while
        // addGuardList only appends.
        adapter.getGuarders().clear();
        adapter.addGuarders(hostGuardDataList);
    }
    
    public void addGuardList(List<GuarderInfo> guardList)
    {
        adapter.addGuarders(guardList);
    }
    
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }
    
    public interface LoadMoreListener
    {
        //加载更多
        void onLoadMore();
    }
    
}
