/*
 * Room panel with four swipeable pages: the audience list plus today's, this week's and this
 * month's fan ranks, with the tab bar and the pager kept in step both ways. onActivityCreated
 * looks up RoomModel, registers four message ids and builds the pages. Only after that may
 * initData run, which requests the audience and the week and month ranks. Today's rank and later
 * audience changes arrive as messages, each handled by scheduling a VLBlock that reads the message
 * or RoomModel's fields.
 */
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
import android.widget.TextView;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.rensano.android.room.gift.GiftPage;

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
     * Needs roomModel and the pages from onActivityCreated. Today's rank is not requested here; it
     * is filled only by message 983044.
     */
    public void initData() {
        roomModel.getAudience(null, new AudienceCallback(this, getActivity(), 0));
        roomModel.getRoomFansRankWeek(new FansRankWeekCallback(this, getActivity(), 0));
        roomModel.getRoomFansRankMonth(new FansRankMonthCallback(this, getActivity(), 0));
    }

    /**
     * Takes the tab index plus one, so the audience tab (passed as 1) logs nothing and the next
     * three tabs log today, week and month: e.g. tapping 本周 at index 2 passes 3 and logs
     * "star_week".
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
        // Each id registered here has a matching branch in onMessage.
        registerMessageIds(983044);
        registerMessageIds(983110);
        registerMessageIds(983126);
        registerMessageIds(983047);
        tabBar = (VLStatedButtonBar) getView().findViewById(R.id.tab_bar);
        // The delegate is set before pager is assigned below, which is why onCheckedChanged checks
        // pager for null.
        tabBar.setStatedButtonBarDelegate(new StatedButtonBarDelegate(this));
        pager = (VLPagerView) getView().findViewById(R.id.viewPager);
        audienceView = new AudienceView(getActivity());
        todayRankList = createRankList();
        weekRankList = createRankList();
        monthRankList = createRankList();
        // Page order must match StatedButtonBarDelegate.TABS, since a tab and its page share one
        // index.
        pager.setPagers(new View[]{audienceView, todayRankList, weekRankList, monthRankList});
        pager.setScrollable(true);
        pager.setListener(new AudiencePagerListener(this));
    }

    /**
     * Gives all three rank pages the same look: a 1px divider in the wax colour.
     */
    private VLListView createRankList() {
        VLListView vlListView = new VLListView(getActivity());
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
        super.onMessage(what, message);
        // Each message is handled by a block scheduled on VLScheduler rather than here; the block
        // reads the message or RoomModel when it runs.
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
     * Replaces the whole list with one RoomRankType row per fan and scrolls to the top, so an
     * empty list shows an empty page.
     */
    public void setRankData(VLListView ranklist, List<FansBean> rankUsers) {
        ranklist.dataClear();
        ranklist.dataAddListTail(RoomRankType.class, rankUsers);
        ranklist.dataCommit(VLListView.VLListCommitScrollToTop);
    }

    /** 观众列表到了：填进观众页 */
    static class AudienceCallback extends VLAsyncHandler<List<RoomUser>> {
        private final AudienceFragment fragment;

        AudienceCallback(AudienceFragment fragment, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.fragment = fragment;
        }

        @Override
        protected void handle(boolean success) {
            // A failed or null reply leaves the page as it was.
            if (success && getResult() != null)
                fragment.audienceView.setUserData(getResult());
        }
    }

    /** 周榜到了 */
    static class FansRankWeekCallback extends VLAsyncHandler<Object> {
        private final AudienceFragment fragment;

        FansRankWeekCallback(AudienceFragment fragment, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.fragment = fragment;
        }

        /**
         * Hook for the target list, so FansRankMonthCallback can reuse handle with another page.
         */
        VLListView rankList() {
            return fragment.weekRankList;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void handle(boolean success) {
            // The result is cast unchecked to List<FansBean>; a failed or null reply leaves the
            // list untouched.
            if (success && getResult() != null)
                fragment.setRankData(rankList(), (List<FansBean>) getResult());
        }
    }

    /** 月榜到了 */
    static class FansRankMonthCallback extends FansRankWeekCallback {
        private final AudienceFragment fragment;

        FansRankMonthCallback(AudienceFragment fragment, Object holder, int schedulerType) {
            super(fragment, holder, schedulerType);
            this.fragment = fragment;
        }

        /**
         * Only the target page differs from the week callback.
         */
        @Override
        VLListView rankList() {
            return fragment.monthRankList;
        }
    }

    /** 顶上四个页签：观众、今日、本周、本月 */
    static class StatedButtonBarDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private static final String[] TABS = {"观众", "今日", "本周", "本月"};
        private final AudienceFragment fragment;

        StatedButtonBarDelegate(AudienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            // One button per title, in page order.
            for (String tab : TABS) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(bar.getContext());
                button.setStatedButtonDelegate(new GiftPage.TabButtonDelegate(tab));
                bar.addButton(button);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int index) {
            // Checks pager because onActivityCreated sets this delegate before the pager exists.
            if (fragment.pager != null)
                fragment.pager.setCurrentPage(index, true);
            // Shifts by one because censusStarTab counts the audience tab as 1.
            fragment.censusStarTab(index + 1);
        }
    }

    /** 滑页：页签跟着走 */
    static class AudiencePagerListener implements VLPagerView.VLPageViewListener {
        private final AudienceFragment fragment;

        AudiencePagerListener(AudienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageChanged(int page) {
            // Keeps the tab highlight on the page reached by swiping.
            fragment.tabBar.setChecked(page);
        }
    }

    /** 983044：日榜变了（"FANS_CLEAR" 为换房间清空） */
    static class RankListUpdateTask extends VLBlock {
        private final AudienceFragment fragment;
        private final Object message;

        RankListUpdateTask(AudienceFragment fragment, Object message) {
            this.fragment = fragment;
            this.message = message;
        }

        @Override
        protected void process(boolean cancelled) {
            // A FANS_CLEAR message empties today's list. Any other message is only a signal, and
            // the rows come from roomModel.mFanDayBeans.
            if ("FANS_CLEAR".equals(message)) {
                fragment.todayRankList.dataClear();
                fragment.todayRankList.dataCommit(VLListView.VLListCommitScrollToTop);
            } else {
                fragment.setRankData(fragment.todayRankList, fragment.roomModel.mFanDayBeans);
            }
        }
    }

    /** 983110：观众进出，重画观众页 */
    static class AudienceCountUpdateTask extends VLBlock {
        private final AudienceFragment fragment;

        AudienceCountUpdateTask(AudienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void process(boolean cancelled) {
            // Reads roomModel.userList when it runs, not data from the message.
            fragment.audienceView.setUserData(fragment.roomModel.userList);
        }
    }

    /** 983126：重新取观众和周、月榜 */
    static class RankRefreshTask extends VLBlock {
        private final AudienceFragment fragment;

        RankRefreshTask(AudienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void process(boolean cancelled) {
            // Repeats all three requests of initData.
            fragment.initData();
        }
    }

    /** 983047：房间人数变了，更新“还有几名观众” */
    static class UserListUpdateTask extends VLBlock {
        private final AudienceFragment fragment;
        private final Object message;

        UserListUpdateTask(AudienceFragment fragment, Object message) {
            this.fragment = fragment;
            this.message = message;
        }

        @Override
        protected void process(boolean cancelled) {
            // A message that is not an Integer is ignored; setNums subtracts the rows listed from
            // this count.
            if (message instanceof Integer)
                fragment.audienceView.setNums((Integer) message);
        }
    }

    /** 榜单一行：名次、昵称、贡献的秀币 */
    public static class RoomRankType implements VLListView.VLListViewType<FansBean> {
        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater, ViewGroup parent, FansBean data) {
            return inflater.inflate(R.layout.room_rank_item, parent, false);
        }

        /**
         * The rank shown is position plus one, so the first row reads 1.
         */
        @Override
        public void onViewUpdate(VLListView listView, int position, View view, FansBean data, Object user) {
            ((TextView) view.findViewById(R.id.room_rank_item_index)).setText(String.valueOf(position + 1));
            ((TextView) view.findViewById(R.id.room_rank_item_name)).setText(data.nickname);
            ((TextView) view.findViewById(R.id.room_rank_item_amount)).setText(data.amount);
        }
    }
}
