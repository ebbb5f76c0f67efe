/*
 * Shows the room's noble users under a count header, with a button that opens the VIP screen. The
 * constructor creates a NobleListPresenter before inflating, and initView ends by calling its
 * unregisterMessages, which subscribes to broadcasts and starts the load. Presenter callbacks
 * arrive in the INobleView methods, which forward to the adapter and ask for a refresh only while
 * the view is shown. Changes made while hidden are sorted and deduplicated when
 * onVisibilityChanged reports the view visible again. Detaching from the window destroys the
 * presenter.
 */
package com.galnotec.live.room.noble.noblelist.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.componentlistbase.IRoomListComponentView;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.noble.noblelist.presenter.NobleListPresenter;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.rensano.android.activity.R;

import java.util.List;

@NBSInstrumented
public class NobleListView extends LinearLayout implements View.OnClickListener, IRoomListComponentView, INobleView {
    private TextView nobleNumView;
    private List<UserRoomInfo> users;
    private ListView userListView;
    private NobleListAdapter adapter;
    private OnRoomListItemClickListener itemClickListener;

    private NobleListPresenter presenter;

    public NobleListView(Context context) {
        super(context);
        // The presenter must exist before initView runs, because initView calls it at the end.
        presenter = new NobleListPresenter(this);
        initView(context);

    }

    private void initView(Context context) {
        // Inflates with the application context and attaches the layout to this LinearLayout.
        View view = inflate(context.getApplicationContext(), R.layout.noble_list_view, this);
        nobleNumView = (TextView) view.findViewById(R.id.noble_num);
        view.findViewById(R.id.noble_open).setOnClickListener(this);
        userListView = (ListView) view.findViewById(R.id.noble_list);
        adapter = new NobleListAdapter();
        userListView.setAdapter(adapter);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (itemClickListener != null) {
                    // The click position indexes the adapter's own list, which is the same order
                    // the rows are drawn in.
                    UserRoomInfo userRoomInfo = adapter.getUsers().get(position);
                    itemClickListener.onItemClick(userRoomInfo.getUserId());
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        presenter.unregisterMessages();
    }

    @Override
    public void setUserList(List<UserRoomInfo> uui) {
        // The loaded list is kept here only for the non-empty check in onVisibilityChanged. The
        // adapter copies the entries into its own list.
        users = uui;
        adapter.addUsers(uui);
    }

    private void setNobleNum(int num) {
        nobleNumView.setText(VLResourceUtils.getString(R.string.vip) + " " + num);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Users that changed while the view was hidden were never refreshed, so showing the view
        // again sorts and deduplicates them. If the first load returned an empty list, no refresh
        // happens here.
        if (visibility == View.VISIBLE && users != null && !users.isEmpty() && adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void addUser(UserRoomInfo userRoomInfo) {
        // Users with id 0 are ignored. The refresh flag follows isShown, so changes made off
        // screen wait for onVisibilityChanged.
        if (userRoomInfo.getUserId() != 0) {
            adapter.addUser(userRoomInfo, isShown());
        }
    }

    @Override
    public void removeUser(long userid) {
        adapter.removeUser(userid, isShown());
    }

    @Override
    public void updateUser(UserRoomInfo useruui) {
        if (useruui.getUserId() != 0) {
            adapter.updateUser(useruui, isShown());
        }
    }

    @Override
    public void showNobleNum(int num) {
        setNobleNum(num);
    }



    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        RoomContext context = RoomContext.getInstance();
        // Opens the VIP screen with the nickname, host avatar and user id read from RoomContext at
        // the time of the click.
        VIPActivity.launch(getContext(),true,context.getNickName(), context.getHostAvatar(), context.getUserId());
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroying the presenter removes its broadcast subscription, so no further action
        // reaches this view after it is detached.
        presenter.destroy();
    }

    @Override
    public void setItemClickListener(OnRoomListItemClickListener listener) {
        itemClickListener = listener;
    }
}
