package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.android.frame.ui.VLPagerView;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.rensano.android.R;
import com.rensano.android.census.Utils_CensusBAndU;

import java.util.List;

/**
 * Holds four pages: the audience list, then the today, week and month rank lists.
 */
public class AudienceFragment extends VLFragmentInPager {

    VLStatedButtonBar tabBar;
    VLPagerView pager;
    private RoomModel roomModel;
    AudienceView audienceView;
    VLListView todayRankList;
    VLListView weekRankList;
    VLListView monthRankList;

    public static AudienceFragment newInstance() {
        AudienceFragment fragment = new AudienceFragment();
        return fragment;
    }

    /**
     * roomModel is assigned in onActivityCreated, so call this only after that. No request is made
     * here for today's rank.
     */
    public void initData() {
        roomModel.getAudience(null, new AudienceCallback(this, getActivity(), 0));
        roomModel.getRoomFansRankWeek(new FansRankWeekCallback(this, getActivity(), 0));
        roomModel.getRoomFansRankMonth(new FansRankMonthCallback(this, getActivity(), 0));
    }

    /**
     * Only indexes 2, 3 and 4 are recorded, as today, week and month; any other index is ignored.
     */
    final void censusStarTab(int index) {
        if (index == 2) {
            Utils_CensusBAndU.censusBAndU(getActivity(), "star_today");
        } else if (index == 3) {
            Utils_CensusBAndU.censusBAndU(getActivity(), "star_week");
        } else if (index == 4) {
            Utils_CensusBAndU.censusBAndU(getActivity(), "star_month");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        roomModel = getModel(RoomModel.class);
        registerMessageIds(983044);
        registerMessageIds(983110);
        registerMessageIds(983126);
        tabBar = (VLStatedButtonBar) getView().findViewById(R.id.tab_bar);
        tabBar.setStatedButtonBarDelegate(new StatedButtonBarDelegate(this));
        pager = (VLPagerView) getView().findViewById(R.id.viewPager);
        audienceView = new AudienceView(getActivity());
        todayRankList = createRankList();
        weekRankList = createRankList();
        monthRankList = createRankList();
        // The order here sets the page indexes: 0 audience, 1 today, 2 week, 3 month.
        pager.setPagers(new View[]{audienceView, todayRankList, weekRankList, monthRankList});
        pager.setScrollable(true);
        pager.setListener(new AudiencePagerListener(this));
    }

    private VLListView createRankList() {
        VLListView vlListView = new VLListView(getActivity());
        // Rank lists get a 1-pixel divider in the wax colour.
        vlListView.listView().setDivider(new ColorDrawable(getResources().getColor(R.color.wax)));
        vlListView.listView().setDividerHeight(1);
        return vlListView;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.room_audience, container, false);
        return rootView;
    }

    @Override
    public void onMessage(int what, Object message) {
        // Each handled id defers its work to a scheduled task with zero delay. Unmatched ids are
        // ignored.
        super.onMessage(what, message);
        if (what == 983044) {
            VLScheduler.instance.schedule(0, 0, new RankListUpdateTask(this, message));
        } else if (what == 983110) {
            VLScheduler.instance.schedule(0, 0, new AudienceCountUpdateTask(this));
        } else if (what == 983126) {
            VLScheduler.instance.schedule(0, 0, new RankRefreshTask(this));
        } else if (what == 983047) {
            VLScheduler.instance.schedule(0, 0, new UserListUpdateTask(this, message));
        }
    }

    @Override
    public void onResumeInPage() {
        super.onResumeInPage();
    }

    /**
     * Clearing first makes each call replace the rows rather than append to them.
     */
    public void setRankData(VLListView ranklist, List<FansBean> rankUsers) {
        ranklist.dataClear();
        ranklist.dataAddListTail(RoomRankType.class, rankUsers);
        ranklist.dataCommit(3);
    }
}
