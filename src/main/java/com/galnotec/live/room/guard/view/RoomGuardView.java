/*
 * Horizontal guard strip for a live room that owns a GuardPresenter. setGuardTarget stores the
 * host and room and starts the first page load; the presenter's lists come back through
 * setHostGuardDataList into RoomGuardAdapter, and scrolling to the end requests the next page. A
 * second view passed to setBrotherView receives the same lists through the presenter. The buy
 * button opens a purchase dialog that is created once and reused. Detaching from the window
 * destroys the presenter, ending its message registration.
 */
package com.galnotec.live.room.guard.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.market.guard.presenter.BuyGuardPresenter;
import com.galnotec.live.market.guard.view.BuyGuardDialog;
import com.galnotec.live.market.guard.view.IBuyGuardDialog;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.SpaceItemDecoration;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.guard.presenter.GuardPresenter;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomGuardView extends LinearLayout implements IRoomGuardView, IRoomGuardView.IRoomGuardViewInner {
    private GuardPresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private long targetUserId;
    private long roomId;
    private RoomGuardAdapter adapter;
    private ImageView buyGuardButton;
    private Context context;
    private BuyGuardDialog buyGuardDialog;

    public RoomGuardView(Context context) {
        this(context, null);
    }

    public RoomGuardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The presenter is built only outside edit mode, after initView, because its constructor takes
     * this view. Message registration runs last, once the list and listeners exist.
     */
    public RoomGuardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        if (!isInEditMode()) {
            presenter = new GuardPresenter(this);
        }
        initList(context);
        bindListeners();

        presenter.unregisterMessages();


    }

    /**
     * Reads the first attribute of the RoomGuardView styleable, defaulting to 1; 0 selects one
     * button image and any other value the other. The TypedArray is recycled in finally even if
     * reading fails.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_room_guard, this, true);
        //资源文件类型
        //TypedArray 类 使包含主题和属性信息的数组
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoomGuardView);
        int type = 1;
        try {
            type = ta.getInt(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.room_listview_users);
        buyGuardButton = (ImageView) view.findViewById(R.id.roomrank_iv_buyguard);
        if (type == 0) {
            buyGuardButton.setImageResource(R.drawable.but_sofa);
        } else {
            buyGuardButton.setImageResource(R.drawable.but_sofa_v);

        }

    }


    private void initList(Context context) {
        this.context = context;
        // Create a new LinearLayoutManager with horizontal orientation
        layoutManager = new LinearLayoutManager(context);
        // Horizontal so the guard avatars form a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomGuardAdapter();
        recyclerView.setAdapter(adapter);

        int spaceInDp = getResources().getDimensionPixelSize(R.dimen.room_guard_item_space);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(spaceInDp);
        recyclerView.addItemDecoration(itemDecoration);

    }


    private void bindListeners() {
        /**
         * 侧重于在什么时候进行数据更新，数据获取
         */
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            private int scrollState;

            @Override //滚动后的位置变量（可以区分左右滚动）
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Remembered between callbacks so the idle check below knows how far the last
                // scroll reached.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                this.scrollState = newState;
                int firstVisible = layoutManager.getChildCount();
                int totalNum = layoutManager.getItemCount();
                // Loads more only when scrolling has stopped (state 0), rows are laid out, and the
                // last visible position reaches the final item. The count includes the purchase
                // entry: with 9 guards plus that entry the total is 10, so reaching position 9
                // triggers a load.
                if (firstVisible > 0 && scrollState == 0 && (lastVisiblePosition >= totalNum - 1)) {

                    //滚到底部进行更多数据加载

                    presenter.loadMoreGuarders(targetUserId);
                }
            }
        });

        buyGuardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBuyGuardDialog();

            }
        });

    }

    public void showBuyGuardDialog() {

        // Created on first use with the target known at that moment, so setGuardTarget should run
        // before the first tap; later taps reuse the same dialog.
        if (buyGuardDialog == null) {
            buyGuardDialog = (BuyGuardDialog) BuyGuardPresenter.createDialog(getContext(), targetUserId, roomId);
            buyGuardDialog.setOnActionListener(new IBuyGuardDialog.OnActionBuyGuardListener() {
                @Override
                public void onPurchased(boolean success) {
                }

                @Override
                public void onBuyClick() {
                    // Casts the stored context to Activity, so this view has to be created with an
                    // Activity context.
                    ChargePresenter.startSelf((Activity) context, 1);
                }
            });
        }
        buyGuardDialog.show();
    }


    @Override
    public void setGuardTarget(long starUserId, long roomId) {
        this.targetUserId = starUserId;
        this.roomId = roomId;
        // The presenter's page counter is not reset here, so a second call requests whatever page
        // the counter has reached.
        presenter.loadGuarders(starUserId);

    }

    @Override
    public void setBrotherView(IRoomGuardViewInner viewInner) {
        presenter.setBrotherView(viewInner);

    }

    @Override
    public void setItemClickListener(OnRoomListItemClickListener listener) {

        adapter.setItemClickListener(listener);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying the presenter removes it from ComponentManager, so no more messages reach
        // this view after detaching.
        presenter.destroy();
    }

    @Override
    public void setHostGuardDataList(final List<GuarderInfo> guarderList) {
        // Same thread handling as RoomGuardBottomView: a direct update on the main thread,
        // otherwise handed to VLScheduler as a VLBlock.
        if (VLUtils.threadInMain()) {
            adapter.setGuarders(guarderList);
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean success) {
                    adapter.setGuarders(guarderList);

                }
            });
        }

    }
}
