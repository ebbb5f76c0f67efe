/*
 * Shows the user's bag gifts as swipeable grid pages of eight, with a dot indicator and one
 * selection across all pages. setData filters and splits the list, builds one RoomBagViewAdapter
 * per page and, on refreshes, tries to carry the previous selection over. The selection lives in
 * one shared CurrentSeleteBagData, where column is the page index and row the position inside that
 * page. updateStatusListener changes it when an adapter reports a cell change and then hands it to
 * the click listener. Messages 87 and 3 from the application message manager clear the stored
 * selection or rebuild the pages from the model's bag gifts.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLMessageManager;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.android.frame.utils.VLNumberUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.gift.view.adapter.RoomBagViewAdapter;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;
import com.galnotec.live.view.WboStateButtonRoundDelegate;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BagChildView extends RelativeLayout implements VLMessageManager.VLMessageHandler, IChildView
{
    private VLPagerView pagerView;
    private VLStatedButtonBar indicatorBar;
    /**
     * Rebuilt in setData together with adapters; both arrays have one slot per page and share the
     * same index.
     */
    private View[] pages;
    /**
     * 礼物列表每页的适配器
     */
    private RoomBagViewAdapter[] adapters;
    /**
     * Kept across setData calls so a rebuild reopens the page the user was on.
     */
    private int currentPage;    // 当前页码
    private TextView emptyView;

    private IChildView.OnBagItemClickListener itemClickListener;

    /**
     * The single selection shared by all pages; hasSelection says whether bagInfo, row and column
     * describe a current pick.
     */
    private CurrentSeleteBagData selectedBagData = new CurrentSeleteBagData(new AtomicBoolean(false));
    private IChildView.OnBagRefreshListener refreshListener;

    public BagChildView(Context context)
    {
        super(context);
        initViews();

    }

    public BagChildView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();

    }

    public BagChildView(Context context, AttributeSet attrs,
                        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    /**
     * 清除当前选中的背包礼物
     */
    public void clearSelection()
    {
        // Does nothing without a selection. isSelect is reset before setSelected reads it, and
        // bagInfo is nulled only after that, because the lines before it still read it.
        if (selectedBagData.hasSelection.get())
        {
            selectedBagData.bagInfo.isSelect = false;
            selectedBagData.hasSelection.set(false);
            adapters[selectedBagData.column].setSelected(selectedBagData.bagInfo.isSelect,selectedBagData.row);
            selectedBagData.bagInfo = null;
            // column still holds the old page index, so only that page is redrawn.
            adapters[selectedBagData.column].notifyDataSetChanged();
        }
    }

    public void setOnBagItemClickListener(IChildView.OnBagItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public void setOnBagRefreshListener(IChildView.OnBagRefreshListener listener)
    {
        this.refreshListener = listener;
    }

    /**
     * Holds one selected cell: its view holder, item, position within the page (row) and page
     * index (column).
     */
    public class CurrentSeleteBagData
    {
        public RoomBagViewAdapter.GiftViewHold holder;
        public GiftBagInfoBean bagInfo;
        public int row;
        public int column;
        public AtomicBoolean hasSelection;

        public CurrentSeleteBagData(AtomicBoolean hasSelection)
        {
            this.hasSelection = hasSelection;
        }

        /**
         * Writes the outer view's selectedBagData, which is the only instance built here, and
         * leaves hasSelection to the caller.
         */
        public void select(RoomBagViewAdapter.GiftViewHold holder, GiftBagInfoBean info,
                           int row, int column)
        {
            selectedBagData.column = column;
            selectedBagData.holder = holder;
            selectedBagData.row = row;
            selectedBagData.bagInfo = info;
        }
    }

    // 更新状态
    public RoomBagViewAdapter.UpdateStatusListener updateStatusListener = new RoomBagViewAdapter.UpdateStatusListener()
    {
        @Override
        public void onStatusUpdated(RoomBagViewAdapter.GiftViewHold holder, GiftBagInfoBean info,
                                    int row, int column)
        {
            // First pick: records the cell and redraws it.
            if (!selectedBagData.hasSelection.get())//如果还没有选择
            {
                selectedBagData.hasSelection.set(true);
                selectedBagData.select(holder, info, row, column);
                adapters[column].bindData(holder, info);
            }
            else
            {
                // Same cell reported again: info.isSelect, as the adapter left it, decides whether
                // the pick stays or is dropped; when dropped, bagInfo and the indexes are kept but
                // hasSelection becomes false.
                if (row == selectedBagData.row && column == selectedBagData.column)//如果是已经选择的那一项
                {
                    if (info.isSelect)//如果选中了
                    {
                        selectedBagData.hasSelection.set(true);
                        selectedBagData.select(holder, info, row, column);
                    }
                    else
                    {
                        selectedBagData.hasSelection.set(false);
                    }
                    adapters[column].bindData(holder, info);
                }
                else if (row != selectedBagData.row || column != selectedBagData.column)
                {
                    // A different cell that is now selected replaces the old pick: the old item is
                    // unmarked and redrawn with its stored holder before the new cell is recorded.
                    // If the new cell is not selected, the old pick stays.
                    if (info.isSelect)
                    {
                        //反选之前的选中
                        selectedBagData.bagInfo.isSelect = false;
                        adapters[selectedBagData.column].setSelected(selectedBagData.bagInfo.isSelect,selectedBagData.row);
                        adapters[selectedBagData.column].bindData(selectedBagData.holder, selectedBagData.bagInfo);
                        selectedBagData.hasSelection.set(true);
                        selectedBagData.select(holder, info, row, column);
                    }
                    adapters[column].bindData(holder, info);//绑定新的选择
                }

            }

            // The listener gets the shared object after every update, including when hasSelection
            // is false.
            if (itemClickListener != null)
            {
                itemClickListener.onBagItemClick(selectedBagData);
            }

        }
    };


    @Override
    public void onMessage(int what, Object ext)
    {
        switch (what)
        {
            // 清除选中状态
            case 87:
                // Only the stored data is reset; the adapters keep their marks until setData
                // clears them.
                selectedBagData.bagInfo = null;
                selectedBagData.hasSelection.set(false);
                break;
            // 刷新背包数据
            case 3:
                // Posted through VLScheduler with no delay rather than run inline; isFirst is
                // false, so the old selection is restored after the rebuild if it still fits.
                VLScheduler.instance.schedule(0, 0, new VLBlock()
                {
                    @Override
                    protected void process(boolean success)
                    {
                        List<GiftBagInfoBean> tag = GiftModel.getInstance().getBagGifts();
                        setData(tag, false);
                    }
                });
                break;
        }
    }


    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_gift_child, this, true);
        pagerView = (VLPagerView) findViewById(R.id.giftPagerView);
        indicatorBar = (VLStatedButtonBar) findViewById(R.id.dotBar);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        setupPagerListener();
        registerMessageHandler();
    }

    private void registerMessageHandler()
    {
        // Skipped in edit mode so the layout preview does not reach WboApplication.
        if (!isInEditMode())
        {
            WboApplication.getInstance().getMessageManager()
                    .register(this, new int[]{
                            87,
                            3
                    });
        }
    }


    public void setupPagerListener()
    {
        pagerView.setListener(new VLPagerView.VLPageViewListener()
        {
            @Override
            public void onPageChanged(int page)
            {
                // Keeps the dots and currentPage in step with swipes.
                indicatorBar.setChecked(page);
                currentPage = page;
            }
        });
    }

    public void setData(List<GiftBagInfoBean> tempList, boolean isFirst)
    {
        //删除 id 为 221 的礼物
        for (int i = 0; i < tempList.size(); i++)
        {
            // Only the first item with that goods id is removed, and it is removed from the passed
            // list itself.
            if (tempList.get(i).getGoodsId() == VLNumberUtils.valueOf2Integer("221", 0).intValue())
            {
                tempList.remove(i);
                break;
            }
        }

        if (tempList.size() > 0)
        {
            emptyView.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Example: 17 items give 3 pages; an empty list gives 0 pages and leaves only the empty
        // text visible.
        int pageCount = countPages(tempList.size());
        pages = new View[pageCount];
        adapters = new RoomBagViewAdapter[pageCount];
        setupPages(getContext(), tempList, pageCount, 8, isFirst);
    }

    private void setupPages(Context context, List<GiftBagInfoBean> tempList, int pageCount,
                            int countEachPage, boolean isFirst)
    {
        //做分页处理
        createPages(context, tempList, tempList.size(), pageCount, countEachPage);

        //设置每一页
        pagerView.setPagers(pages);
        // A new delegate each time so the number of dots matches the new page count.
        indicatorBar.setStatedButtonBarDelegate(new GiftIndicatorDelegate(pageCount));
        // currentPage is reapplied to both the dots and the pager after the pages are replaced.
        indicatorBar.setChecked(currentPage);
        pagerView.setCurrentPage(currentPage, false);
        int adLen = adapters.length;
        //唯一选中标记
        for (int i = 0; i < adLen; i++)
        {
            // Each new adapter starts unmarked, so at most the one item restored below ends up
            // selected.
            adapters[i].clearSelection();
        }

        //恢复选择
        if (!isFirst)
        {
            // Reselects by stored page index and position only when the same gift is still there.
            if (selectedBagData.bagInfo != null && selectedBagData.hasSelection.get()
                    && !isStillAt(selectedBagData))
            {
                selectedBagData.bagInfo = null;
                selectedBagData.hasSelection.set(false);
            }
            // The rebuilt list holds new objects, so bagInfo is replaced by the adapter's item at
            // the stored page and position, and that item is marked.
            if (selectedBagData.bagInfo != null && selectedBagData.hasSelection.get())
            {
                //重选
                selectedBagData.bagInfo = (GiftBagInfoBean) adapters[selectedBagData.column].getItem(selectedBagData.row);
                selectedBagData.bagInfo.isSelect = true;
                adapters[selectedBagData.column].notifyDataSetChanged();
            }
            else
            {
                // Without a selection to restore, the refresh listener is told instead.
                if (refreshListener != null)
                {
                    refreshListener.onBagRefresh();
                }
            }


        }
    }

    private void createPages(Context context, List<GiftBagInfoBean> tag, int total, int count,
                             int countEachPage)
    {
        // 生成所有的页面
        for (int i = 0; i < count; i++)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.view_room_gift_gridview, null);

            GridView grid = (GridView) v.findViewById(R.id.grid_gifts);
            List<GiftBagInfoBean> itemList = new ArrayList<GiftBagInfoBean>();
            // Page i takes items 8i to 8i+7, stopping at total; with 17 items, page 2 holds only
            // item 16.
            for (int j = 0; j < countEachPage && countEachPage * i + j < total; j++)
            {
                itemList.add(tag.get(countEachPage * i + j));
            }
            // i is the page index given to the adapter; the adapters[column] lookups in this class
            // assume column equals that index.
            RoomBagViewAdapter adapter = new RoomBagViewAdapter(context, itemList, updateStatusListener, i);
            grid.setAdapter(adapter);
            pages[i] = grid;
            adapters[i] = adapter;
        }
    }

    private boolean isStillAt(CurrentSeleteBagData data)
    {
        // True only if the page and position still exist and hold a gift with the same goods id,
        // compared as long values. Example: a pick at column 1, row 3 fails after a refresh that
        // leaves a single page.
        return data.column < adapters.length && data.row < adapters[data.column].getCount()
                && (long) ((GiftBagInfoBean) adapters[data.column].getItem(data.row)).getGoodsId()
                == (long) data.bagInfo.getGoodsId();
    }

    public int countPages(int cnt)
    {
        // Rounds up to whole pages of eight: 8 gives 1, 9 gives 2, 0 gives 0.
        return (cnt + 7) / 8;
    }

    /**
     * 点状指示器代理
     */
    private class GiftIndicatorDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate
    {
        private int pageCount;

        public GiftIndicatorDelegate(int pageCount)
        {
            this.pageCount = pageCount;
        }

        @Override
        public void onBind(VLStatedButtonBar bar)
        {
            // One dot per page, each using the normal and focus dot images.
            for (int i = 0; i < pageCount; i++)
            {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(getContext());
                button.setStatedButtonDelegate(new WboStateButtonRoundDelegate(getContext(),
                        R.drawable.giftpage_dot_normal, R.drawable.giftpage_dot_focus));
                bar.addButton(button);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int checkedIndex)
        {

        }

    }

    /**
     * Returns the live shared object, so callers see later changes to the selection.
     */
    public CurrentSeleteBagData getmPrevBagSelectData()
    {
        return selectedBagData;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!isInEditMode())
        {
            // Clears the registration made in the constructor before registering again, so the two
            // are not both kept.
            WboApplication.getInstance().getMessageManager().unregister(this);
        }
        registerMessageHandler();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Registration happens in the constructors and again on each attach, so a reattached view
        // keeps getting messages.
        WboApplication.getInstance().getMessageManager().unregister(this);
    }
}
