/*
 * Shows the room's audience list and online count, building its layout and a presenter in the
 * constructor and passing loads and clicks on. The presenter calls back through the inner
 * interface, possibly off the main thread, so each callback updates widgets at once on the main
 * thread or defers through VLScheduler. Attaching to a window starts the presenter's periodic
 * redraw; detaching pauses it and destroys the presenter.
 */
package com.galnotec.live.room.audience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLUtils;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.room.RoomAudienceAdapter;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomAudienceView extends LinearLayout implements IRoomAudienceView, IRoomAudienceView.IRoomAudienceViewInner {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private RoomAudienceAdapter adapter;
    private TextView countText;

    private OnRoomListItemClickListener itemClickListener;

    /**
     * Passed to the adapter with each new list, so a change takes effect only on the next
     * setAudiencesData call.
     */
    private int form = 1;

    private RoomAudiencePresenter presenter;

    public RoomAudienceView(Context context) {
        super(context);
        // Created before initView, because initView registers the presenter for room messages.
        presenter = new RoomAudiencePresenter(this);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_room_right_audience, this, true);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.audience_pullToLv);
        countText = (TextView) view.findViewById(R.id.num_tv);
        // Both pull gestures are off, so the pull-to-refresh widget only holds the list.
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);
        listView = refreshListView.getRefreshableView();
        adapter = new RoomAudienceAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    // Reports only the user id of the adapter item at that position, and only when
                    // a listener is set and the item is non-null.
                    UserRoomInfo user = (UserRoomInfo) adapter.getItem(position);
                    if (user != null) {
                        itemClickListener.onItemClick(user.getUserId());
                    }
                }
            }
        });
        // Registers the presenter for room messages; in this view it happens only here, at
        // construction.
        presenter.unregisterMessages();
    }

    @Override
    public void loadAudiences(long roomId) {
        presenter.loadAudiences(roomId);
    }

    @Override
    public void setForm(int form) {
        this.form = form;
    }

    @Override
    public void setAudiencesData(final List<UserRoomInfo> details) {
        // Android widgets must be changed on the main thread, so calls from other threads hand the
        // same adapter update to VLScheduler.
        if (VLUtils.threadInMain()) {
            if (adapter != null) {
                adapter.setItems(details, form);
            }
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCancelled) {
                    if (adapter != null) {
                        adapter.setItems(details, form);
                    }
                }
            });
        }
    }

    @Override
    public void setUserCount(final int count) {
        if (VLUtils.threadInMain()) {
            // The count is appended straight after the fixed prefix with no space.
            countText.setText("当前在线" + count);
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCancelled) {
                    countText.setText("当前在线" + count);
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onResume();
    }

    @Override
    public void refreshAudiences() {
        if (VLUtils.threadInMain()) {
            if (adapter != null) {
                // Redraws from the adapter's current items; no new list is supplied.
                adapter.notifyDataSetChanged();
            }
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCancelled) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing first removes the looper listener before destroy removes message handling.
        presenter.onPause();
        presenter.destroy();
    }

    @Override
    public void setItemClickListener(OnRoomListItemClickListener listener) {
        itemClickListener = listener;
    }
}
