/*
 * Wraps one ContributionView for a single rank type. The type arrives in the arguments bundle, is
 * read in onCreate, and is handed to the view built in onCreateView along with any scroll listener
 * already set. Data, refresh-end and empty-state calls are forwarded to that view and skipped
 * while it does not exist.
 */
package com.galnotec.live.rank.roomrank.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.app.WboFragment;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;

import java.util.List;

public class ContributionFragment extends WboFragment
{
    
    private int rankType;
    private IContributionView contributionView;
    private IContributionView.OnScrollAndItemClickListener scrollListener;
    
    /**
     * Must be called before onCreateView, because the listener is only copied into the view when
     * the view is created.
     */
    public void setScrollListener(IContributionView.OnScrollAndItemClickListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }
    
    public static ContributionFragment newInstance(int type)
    {
        ContributionFragment contributionFragment = new ContributionFragment();
        
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", type);
        contributionFragment.setArguments(bundle);
        return contributionFragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance so the arguments bundle exists; the default 0 only
        // covers a missing key.
        Bundle agreement = getArguments();
        rankType = agreement.getInt("rankType", 0);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A fresh view is built each time, so rows set on an earlier view are not carried over and
        // data has to be pushed again.
        contributionView = new ContributionView(getContext());
        contributionView.setType(rankType);
        contributionView.setOnScrollAndItemClickListener(scrollListener);
        return (ContributionView)contributionView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
    
    public void setFirstData(List<ContributionInfo> data)
    {
        if (contributionView != null)
        {
            contributionView.setContributionFirstData(data);
        }
    }
    
    public void setMoreData(List<ContributionInfo> data)
    {
        if (contributionView != null)
        {
            contributionView.setContributionMoreData(data);
        }
    }
    
    public void finishRefresh()
    {
        if (contributionView != null)
        {
            contributionView.finishRefresh();
        }
    }
    
    public void finishLoadMore()
    {
        if (contributionView != null)
        {
            contributionView.finishLoadMore();
        }
    }
    
    /**
     * Maps to the view's onTabSelected, which hides the header and shows the empty overlay with
     * this show type; hideEmptyView reverses it through onDataLoaded.
     */
    public void showEmptyView(int showType)
    {
        if (contributionView != null)
        {
            contributionView.onTabSelected(showType);
        }
    }
    
    public void hideEmptyView()
    {
        if (contributionView != null)
        {
            contributionView.onDataLoaded();
        }
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The hint can arrive before the view exists; once the view is created, a true value
        // reaches the listener's onTabVisible.
        super.setUserVisibleHint(isVisibleToUser);
        if (contributionView != null)
        {
            contributionView.onVisibilityChanged(isVisibleToUser);
        }
    }
    
}
