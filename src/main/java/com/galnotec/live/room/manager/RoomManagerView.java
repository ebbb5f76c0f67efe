/*
 * Lists a room's managers inside the audience-list layout, reusing RoomAudienceAdapter with
 * pull-to-refresh and load-more turned off. loadManagers records the room id, clears the local
 * list and then calls ManagerListPresenter. Results arrive through refreshItems or appendItems.
 * Both rebuild the adapter's items and the count label from the accumulated managers list. Taps
 * report the tapped user's id to the listener set from outside.
 */
package com.galnotec.live.room.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotec.live.room.RoomAudienceAdapter;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.manageruser.presenter.ManagerListPresenter;
import com.galnotec.live.room.manageruser.view.IManagerListView;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.pulltorefresh.PullToRefreshListView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间右侧“管理”页：用观众列表的布局和适配器列出房间管理员
 */
public class RoomManagerView extends LinearLayout implements IRoomManagerView, IManagerListView {

    private RoomAudienceAdapter adapter;
    private TextView countText;
    private OnRoomListItemClickListener itemClickListener;
    private ManagerListPresenter presenter;
    private long roomId;
    /**
     * Holds the managers accumulated across appends; the adapter only ever receives copies of it.
     */
    private final List<UserRoomInfo> managers = new ArrayList<>();

    public RoomManagerView(Context context) {
        super(context);
        presenter = new ManagerListPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_room_right_audience, this, true);
        PullToRefreshListView refreshListView = (PullToRefreshListView) view.findViewById(R.id.audience_pullToLv);
        countText = (TextView) view.findViewById(R.id.num_tv);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);
        ListView listView = refreshListView.getRefreshableView();
        adapter = new RoomAudienceAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is set are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(((UserRoomInfo) adapter.getItem(position)).getUserId());
                }
            }
        });
    }

    @Override
    public void loadManagers(long roomId) {
        // Stored before the presenter call, so getRoomId already reports the new room while that
        // call runs.
        this.roomId = roomId;
        // Clears only the local list; the adapter keeps showing the previous rows until new items
        // arrive.
        managers.clear();
        presenter.unregisterMessages();
    }

    @Override
    public void setItemClickListener(OnRoomListItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public long getManagerId() {
        return 0;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public <T> void appendItems(List<T> list) {
        if (list != null) {
            for (T item : list) {
                // This is an unchecked cast: any item that is not a UserRoomInfo throws
                // ClassCastException.
                managers.add((UserRoomInfo) item);
            }
        }
        // Passes a fresh copy, so later changes to managers do not reach the adapter until the
        // next call. A null list still refreshes the adapter and the label.
        adapter.setItems(new ArrayList<>(managers), 1);
        // The label shows the total so far, for example 管理员3 after three managers.
        countText.setText("管理员" + managers.size());
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        // Clearing first turns the append into a full replacement.
        managers.clear();
        appendItems(list);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
