/*
 * Room panel that inflates a list of mic users and a count label, and acts as the presenter's
 * view. The constructor creates the presenter before initView, because initView registers the
 * presenter for pushed messages. Detaching from the window destroys the presenter, which
 * unregisters it. Loads and updates flow from the presenter into setMicList and setMicNum.
 */
package com.galnotec.live.room.miclist;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomMicListView extends LinearLayout implements IRoomMicListView,
        IRoomMicListView.IRoomMicListViewInner {
    private ListView micListView;
    private RoomMicListAdapter adapter;
    private TextView micNumText;

    private RoomMicListPresenter presenter;

    public RoomMicListView(Context context) {
        super(context);
        presenter = new RoomMicListPresenter(this);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.room_miclist, this, true);
        micListView = (ListView) findViewById(R.id.micList);
        adapter = new RoomMicListAdapter(context);
        micListView.setAdapter(adapter);
        micNumText = (TextView) findViewById(R.id.micNum);
        presenter.registerMessages();
    }

    @Override
    public void setItemClickListener(final OnRoomListItemClickListener listener) {
        micListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view,
                                    int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                listener.onItemClick(id);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void loadMicList(long roomId) {
        presenter.loadMicList(roomId);
    }

    @Override
    public void setMicList(final List<UserHostBean> micList) {
        if (VLUtils.threadInMain()) {
            adapter.setMicList(micList);
        } else {
            VLScheduler.instance.schedule(0, new VLBlock() {
                @Override
                protected void process(boolean cancel) {
                    adapter.setMicList(micList);
                }
            });
        }
    }

    @Override
    public void setMicNum(int micNum) {
        micNumText.setText("麦序" + micNum);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.destroy();
    }
}
