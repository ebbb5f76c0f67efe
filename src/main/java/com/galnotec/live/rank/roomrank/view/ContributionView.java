/*
 * Contribution ranking list that stacks an optional header from getTitleView, a
 * PullToRefreshListView and an empty-state overlay in one RelativeLayout. Pull-down, pull-up and
 * taps on the overlay are reported to the listener, tagged with the current type, and item taps
 * look up a user id in the adapter's rows. Rows arrive either directly through
 * setContributionFirstData and setContributionMoreData, or through setRoomContrbutionData. That
 * path merges into the contributions field, sorts it and pushes it to the adapter on the main
 * thread. onTabSelected and onDataLoaded switch between the empty overlay and the header.
 */
package com.galnotec.live.rank.roomrank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.view.adapter.RoomRankContributionAdapter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ContributionView extends RelativeLayout implements IContributionView
{
    
    protected OnScrollAndItemClickListener listener;
    protected RoomOnScrollAndItemClickListener roomListener;
    protected PullToRefreshListView refreshView;
    protected ListView listView;
    protected RoomRankContributionAdapter adapter;
    protected DataExplaintionView emptyView;
    protected int type = 0;
    
    /**
     * Backing list for the room merge path only; the paging methods write straight to the adapter
     * and leave this list untouched.
     */
    protected final List<ContributionInfo> contributions = new ArrayList<>();
    
    /**排行榜头 */
    protected View titleView = getTitleView();
    
    public ContributionView(Context context)
    {
        this(context, null);
    }
    
    public ContributionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        if (titleView != null)
        {
            RelativeLayout.LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.addView(titleView, lp);
            // initView places the list BELOW id 10, so this id and that rule have to stay in step.
            titleView.setId(10);//按照id顺序布局
            titleView.setVisibility(View.INVISIBLE);
        }
        
        adapter = new RoomRankContributionAdapter();
        
        initView(context);
        // initListeners registers on emptyView, refreshView and listView, all of which initView
        // creates, so it has to run second.
        initListeners();
    }
    
    private void initView(Context context)
    {
        // This one LayoutParams object is given to both the list and the empty view, so the BELOW
        // rule added further down places both under the header when one exists.
        RelativeLayout.LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        refreshView = new PullToRefreshListView(context);
        refreshView.setLayoutParams(lp);
        
        emptyView = new DataExplaintionView(context);
        emptyView.setLayoutParams(lp);
        // Hidden only briefly, since the onTabSelected(2) call that follows makes it visible; the
        // view therefore starts in its empty state until onDataLoaded runs.
        emptyView.setVisibility(View.GONE);
        //默认是空视图
        onTabSelected(2);
        
        //判断是否需要组合titleView
        if (titleView != null)
        {
            lp.addRule(RelativeLayout.BELOW, 10);
            this.addView(refreshView, lp);
        }
        else
        {
            this.addView(refreshView);
        }
        
        // Enables pull-up, which is what triggers onLoadMore through onPullUpToRefresh.
        refreshView.setPullLoadEnabled(true);
        this.addView(emptyView);
        
        listView = refreshView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        // getAdatpter replaces the adapter field with a fresh instance before returning it, so the
        // adapter attached here is the one that later data and item-click calls reach.
        listView.setAdapter(getAdatpter());
    }
    
    private void initListeners()
    {
        //空视图的监听
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                {
                    // Tapping the empty overlay acts as a retry and sends the same onRefresh as a
                    // pull-down.
                    listener.onRefresh(type);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
            {
                if (listener != null)
                {
                    listener.onRefresh(type);
                }
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
            {
                if (listener != null)
                {
                    listener.onLoadMore(type);
                }
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (listener != null)
                {
                    // The clicked position is used directly as an index into the adapter's rows.
                    // The listener set through setOnScrollAndItemClickListener takes precedence,
                    // and roomListener is only used when that one is null.
                    long userId = adapter.getContributions().get(position).getUserId();
                    if (listener != null)
                    {
                        listener.onItemClick(userId);
                    }
                }
                else
                {
                    long userId = adapter.getContributions().get(position).getUserId();
                    if (roomListener != null)
                    {
                        roomListener.onItemClick(userId);
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }
    
    @Override
    public void setType(int type)
    {
        // Echoed back in every refresh, load-more and visibility callback, so it should be set
        // before the view receives gestures.
        this.type = type;
    }
    
    /**
     * 显示空视图
     */
    @Override
    public void onTabSelected(int showType)
    {
        if (emptyView != null)
        {
            if (titleView != null)
            {
                titleView.setVisibility(View.INVISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(VLResourceUtils.getString(R.string.datanone_tip));
            emptyView.setShowType(showType);
        }
    }
    
    /**
     * Called from the titleView field initializer, so an override runs before the subclass's own
     * fields and constructor body are set. Returning null lets the list fill the layout and skips
     * every header toggle.
     */
    public View getTitleView()
    {
        return null;
    }
    
    /**
     * 视图可见
     */
    @Override
    public void onVisibilityChanged(boolean Visibility)
    {
        if (Visibility && listener != null)
        {
            listener.onTabVisible(type);
        }
    }
    
    /**
     * （有数据）显示数据，隐藏空视图
     */
    @Override
    public void onDataLoaded()
    {
        if (titleView != null)
        {
            titleView.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
    }
    
    public void stopRefreshing()
    {
        refreshView.onPullDownRefreshComplete();
    }
    
    @Override
    public void setOnScrollAndItemClickListener(OnScrollAndItemClickListener listener)
    {
        this.listener = listener;
    }
    
    public void setRoomOnScrollAndItemClickListener(RoomOnScrollAndItemClickListener roomListener)
    {
        this.roomListener = roomListener;
    }
    
    @Override
    public void setContributionFirstData(List<ContributionInfo> contributionInfos)
    {
        if (adapter != null)
        {
            // Replaces rather than appends, because the adapter's current rows are cleared first.
            adapter.getContributions().clear();
            adapter.addContributions(contributionInfos);
        }
    }
    
    public RoomRankContributionAdapter getAdatpter()
    {
        adapter = new RoomRankContributionAdapter();
        return adapter;
    }
    
    @Override
    public void setContributionMoreData(List<ContributionInfo> contributionInfos)
    {
        if (adapter != null)
        {
            adapter.addContributions(contributionInfos);
        }
    }
    
    @Override
    public void finishRefresh()
    {
        // Ends the pull-down indicator started by onPullDownToRefresh; finishLoadMore does the
        // same for pull-up.
        refreshView.onPullDownRefreshComplete();
    }
    
    @Override
    public void finishLoadMore()
    {
        refreshView.onPullUpRefreshComplete();
    }
    
    public void setRefreshEnabled(boolean enable)
    {
        refreshView.setPullRefreshEnabled(enable);
    }
    
    public void setRoomContrbutionData(final List<ContributionInfo> contributionInfos)
    {
        List<ContributionInfo> tempContributions;
        int size = contributions.size();
        // A null input is treated as empty, so the result is just the rows already held. Otherwise
        // the caller's list object itself becomes the merge target and is not copied.
        tempContributions = contributionInfos == null ? new ArrayList<ContributionInfo>() : contributionInfos;
        if (size > 0)
        {
            for (int i = 0; i < size; i++)
            {
                ContributionInfo temp = contributions.get(i);
                // Each row already held is offered to the incoming list through
                // VLUtils.insertList, using a comparator that calls two rows equal only when their
                // user ids match. For example, with held users A and B and incoming B and C, A
                // compares -1 against every entry and B compares 0 against the incoming B.
                insertSorted(tempContributions, temp);
            }
        }
        contributions.clear();
        contributions.addAll(tempContributions);
        
        // The order comes from ContributionInfo.sort after merging, because the merge comparator
        // only tests identity.
        ContributionInfo.sort(contributions);
        refreshContributionList();
    }
    
    /**
     * 榜单过期时清空直播间内榜单数据
     */
    public void setRoomContributionListExpireData(long countTime)
    {
        // Clears and refreshes only when something is held, so an already empty list causes no
        // redraw; after clearing, refreshContributionList shows the empty state.
        if (contributions.size() > 0)
        {
            contributions.clear();
            refreshContributionList();
        }
    }
    
    private void insertSorted(List<ContributionInfo> tempContributions, final ContributionInfo info)
    {
        
        VLUtils.insertList(tempContributions, info, new Comparator()
        {
            @Override
            public int compare(Object lhs, Object rhs)
            {
                return compareById((ContributionInfo)lhs, (ContributionInfo)rhs);
            }
            
            public int compareById(ContributionInfo lhs, ContributionInfo rhs)
            {
                // Returns only 0 or -1, never a positive value, so it signals a matching user id
                // rather than an ordering.
                return lhs.getUserId() == rhs.getUserId() ? 0 : -1;
            }
        });
    }
    
    private void refreshContributionList()
    {
        // On the main thread the field is applied directly. From any other thread, a copy is taken
        // first and handed to VLScheduler with zero delay, so later changes to contributions
        // cannot alter what the scheduled block shows.
        if (VLUtils.threadInMain())
        {
            if (contributions == null || contributions.size() == 0)
            {
                // An empty list still goes to the adapter after the overlay is shown, so stale
                // rows are cleared rather than left behind it.
                onTabSelected(2);
                setContributionFirstData(contributions);
            }
            else
            {
                onDataLoaded();
                setContributionFirstData(contributions);
            }
        }
        else
        {
            final List<ContributionInfo> snapshot = new ArrayList<>(contributions);
            VLScheduler.instance.schedule(0, new VLBlock()
            {
                @Override
                protected void process(boolean mainThread)
                {
                    if (snapshot.size() == 0)
                    {
                        onTabSelected(2);
                        setContributionFirstData(snapshot);
                    }
                    else
                    {
                        onDataLoaded();
                        setContributionFirstData(snapshot);
                    }
                }
            });
        }
    }
    
}
