/*
 * Shows a gift list as swipeable pages of grids, eight gifts per page, with a dot bar that follows
 * the visible page, and keeps one selection across all pages. setGiftData sizes the page and
 * adapter arrays from the list, and setupPages builds one grid and adapter per page. Each adapter
 * reports taps to statusListener with its own page index. statusListener updates the shared
 * CurrentSeleteData record, redraws the affected cells, then passes the record to the click
 * listener. clearSelection resets that record, and getmPrevSelectData hands out the same live
 * object.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.gift.view.adapter.RoomGiftViewAdapter;
import com.galnotec.live.view.WboStateButtonRoundDelegate;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 礼物子页面，用于展示礼物视图
 */
public class GiftChildView extends RelativeLayout implements IChildView {
    private VLPagerView pagerView;
    private VLStatedButtonBar buttonBar;
    private View[] gridViews;
    private RoomGiftViewAdapter[] adapters;
    private CurrentSeleteData selectData = new CurrentSeleteData(new AtomicBoolean(false));
    private OnGiftItemClickListener giftClickListener;

    /**
     * Each page adapter calls this with the tapped cell's holder, its gift, its position within
     * the page and the page index. The code treats list.isSelect as the tapped gift's state when
     * the call arrives.
     */
    public RoomGiftViewAdapter.UpdateStatusListener statusListener =
            new RoomGiftViewAdapter.UpdateStatusListener() {
                @Override
                public void onStatusUpdated(RoomGiftViewAdapter.GiftViewHold hold,
                                            GiftDetailBean list, int pos, int pageIndex) {
                    if (selectData.selected.get()) {
                        // 如果当前被选中
                        if (pos == selectData.position && pageIndex == selectData.page) {
                            // 点击的是当前选中的条目
                            if (list.isSelect) {
                                // The same cell is still selected, so the record is refreshed with
                                // the newest holder.
                                selectData.selected.set(true);
                                selectData.select(hold, list, pos, pageIndex);
                            } else {
                                // The same cell was deselected. Only the flag is cleared, and
                                // page, position and gift keep their old values.
                                selectData.selected.set(false);
                            }
                            adapters[pageIndex].updateItemView(hold, list);
                        } else if (pos != selectData.position || pageIndex != selectData.page) {
                            // 选中页面与现在的页面都不是，即点击新的条目，并且要取消之前的选择
                            if (list.isSelect) {
                                // A different cell was selected, so the old gift is unflagged and
                                // its adapter is told before the record moves. Example: page 0
                                // position 3 is recorded and page 1 position 2 is tapped;
                                // adapters[0] drops position 3, then the record points to page 1
                                // position 2.
                                selectData.gift.isSelect = false;
                                adapters[selectData.page].setSelected(selectData.gift.isSelect,
                                        selectData.position);
                                adapters[selectData.page].updateItemView(selectData.hold,
                                        selectData.gift);
                                selectData.selected.set(true);
                                selectData.select(hold, list, pos, pageIndex);
                            }
                            // The tapped cell is redrawn even when it was not selected, and in
                            // that case the record is left unchanged.
                            adapters[pageIndex].updateItemView(hold, list);
                        }
                    } else {
                        // 上次无选择记录，即新建新的选择记录
                        selectData.selected.set(true);
                        // With no earlier selection, the tapped cell is recorded as selected
                        // whatever its isSelect value is.
                        selectData.select(hold, list, pos, pageIndex);

                        adapters[pageIndex].updateItemView(hold, list);
                    }
                    // The listener receives the shared record itself, so it sees the latest page,
                    // position and flag.
                    if (giftClickListener != null) {
                        giftClickListener.onGiftItemClick(selectData);
                    }
                }
            };

    public GiftChildView(Context context) {
        super(context);
        // initViews must run first, because bindPagerListener uses the pagerView it looks up.
        initViews();
        bindPagerListener();
    }

    public GiftChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindPagerListener();
    }

    public GiftChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindPagerListener();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_gift_child, this, true);
        pagerView = (VLPagerView) view.findViewById(R.id.giftPagerView);
        buttonBar = (VLStatedButtonBar) view.findViewById(R.id.dotBar);
    }

    public void bindPagerListener() {
        pagerView.setListener(new VLPagerView.VLPageViewListener() {
            @Override
            public void onPageSelected(int pagerIndex) {
                // Keeps the checked dot equal to the page shown by the pager.
                buttonBar.setChecked(pagerIndex);
            }
        });
    }

    private void setupPages(Context context, List<GiftDetailBean> datas, int pages,
                            int sizePerPage) {
        // For an empty list pageCount gives 0, so the pager and the dot bar keep whatever they
        // showed before.
        if (pages > 0) {
            createGridPages(context, datas, datas.size(), pages, sizePerPage);
            pagerView.setPagers(gridViews);
            // The delegate adds one dot per page when bound. Checking dot 0 matches the first
            // page.
            buttonBar.setStatedButtonBarDelegate(new GiftIndicatorDelegate(pages));
            buttonBar.setChecked(0);
        }
    }

    /**
     * Slices datas into consecutive runs of sizePerPage. Example: 19 gifts, 8 per page, 3 pages;
     * page 2 takes indexes 16 to 18 and breaks at 19. Each adapter gets its page index i, which
     * statusListener later uses to index adapters.
     */
    private void createGridPages(
            Context context,
            List<GiftDetailBean> datas,
            int size,
            int pages,
            int sizePerPage
    ) {
        for (int i = 0; i < pages; i++) {
            View gift = LayoutInflater.from(context).inflate(
                    R.layout.view_room_gift_gridview, null);
            GridView gridView = (GridView) gift.findViewById(
                    R.id.grid_gifts);
            List<GiftDetailBean> pageGifts = new ArrayList<>();
            for (int idx = 0; idx < sizePerPage; idx++) {
                if (sizePerPage * i + idx < size) {
                    pageGifts.add(datas.get(sizePerPage * i + idx));
                } else {
                    break;
                }
            }
            RoomGiftViewAdapter adapter = new RoomGiftViewAdapter(
                    context, pageGifts, statusListener, i);
            gridView.setAdapter(adapter);
            // Both arrays must already hold pages slots, which setGiftData allocates.
            gridViews[i] = gridView;
            adapters[i] = adapter;
        }
    }

    /**
     * Does nothing when no selection is recorded. Otherwise it unflags the gift and redraws that
     * whole page.
     */
    public void clearSelection() {
        if (selectData.selected.get()) {
            selectData.gift.isSelect = false;
            selectData.selected.set(false);
            adapters[selectData.page].setSelected(selectData.gift.isSelect,
                    selectData.position);
            // The page index is read before this line and left as it was. statusListener reads
            // gift only while selected is true, and selected is already false here.
            selectData.gift = null;
            adapters[selectData.page].notifyDataSetChanged();
        }
    }

    public void setGiftClickListener(OnGiftItemClickListener l) {
        this.giftClickListener = l;
    }

    /**
     * Replaces both arrays on every call but does not reset the selection record. The fixed 8 must
     * match the divisor in pageCount.
     */
    public void setGiftData(List<GiftDetailBean> datas) {
        int pageCount = pageCount(datas.size());
        gridViews = new View[pageCount];
        adapters = new RoomGiftViewAdapter[pageCount];

        setupPages(getContext(), datas, pageCount, 8);
    }

    /**
     * 计算页数，每页8个
     *
     * @param itemCount 礼物总数
     * @return 页数
     */
    public int pageCount(int itemCount) {
        // Ceiling division by 8: 0 gives 0, 8 gives 1, 9 gives 2.
        int pages = (itemCount + 7) / 8;
        return pages;
    }

    public CurrentSeleteData getmPrevSelectData() {
        // Returns the live record, so callers see later taps without calling again.
        return selectData;
    }

    /**
     * Holds the current selection. selected says whether the other fields describe a chosen cell;
     * hold is the holder that was last used to redraw it.
     */
    public class CurrentSeleteData {
        public int page;
        public RoomGiftViewAdapter.GiftViewHold hold;
        public int position;
        public GiftDetailBean gift;
        public AtomicBoolean selected;

        public CurrentSeleteData(AtomicBoolean selected) {
            this.selected = selected;
        }

        /**
         * Stores the arguments into the enclosing view's selectData record and leaves the selected
         * flag untouched.
         */
        public void select(RoomGiftViewAdapter.GiftViewHold hold, GiftDetailBean gift, int pos, int page) {
            selectData.page = page;
            selectData.hold = hold;
            selectData.position = pos;
            selectData.gift = gift;
        }
    }

    /**
     * Builds the page dots: onBind adds count round buttons with a normal and a focus drawable.
     * onCheckedChanged is empty, so tapping a dot does not turn the page.
     */
    private class GiftIndicatorDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private int count;

        public GiftIndicatorDelegate(int count) {
            this.count = count;
        }

        @Override
        public void onBind(VLStatedButtonBar bar) {
            for (int i = 0; i < count; i++) {
                VLStatedButtonBar.VLStatedButton go = new VLStatedButtonBar.VLStatedButton(
                        getContext());
                go.setStatedButtonDelegate(new WboStateButtonRoundDelegate(
                        getContext(), R.drawable.giftpage_dot_normal,
                        R.drawable.giftpage_dot_focus));
                bar.addButton(go);
            }
        }

        @Override
        public void onCheckedChanged(VLStatedButtonBar bar, int statedButton) {
        }
    }
}
