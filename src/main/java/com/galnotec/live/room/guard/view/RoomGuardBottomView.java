/*
 * Vertical guard list panel that only receives data: setHostGuardDataList updates a count label
 * and a RoomGuardBottomAdapter, and setItemClickListener forwards clicks. setGuardTarget and
 * setBrotherView do nothing, so the panel shows only lists pushed to it through
 * setHostGuardDataList.
 */
package com.galnotec.live.room.guard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 房间内的守护列表
 */
public class RoomGuardBottomView extends LinearLayout implements IRoomGuardView, IRoomGuardView.IRoomGuardViewInner {

    private ListView guardList;
    private TextView guardNumText;
    private RoomGuardBottomAdapter adapter;

    public RoomGuardBottomView(Context context) {
        this(context, null);
    }

    /**
     * Views are inflated before the adapter is created, because setupAdapter needs guardList.
     */
    public RoomGuardBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setupAdapter();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.room_guard_bottom_list, this, true);
        guardNumText = (TextView) contentView.findViewById(R.id.guardNum);
        guardList = (ListView) contentView.findViewById(R.id.guardList);
    }

    private void setupAdapter() {
        adapter = new RoomGuardBottomAdapter(getContext());
        guardList.setAdapter(adapter);
    }

    @Override
    public void setGuardTarget(long starUserId, long roomId) {

    }

    @Override
    public void setBrotherView(IRoomGuardViewInner viewInner) {

    }

    @Override
    public void setItemClickListener(final OnRoomListItemClickListener listener) {
        // Only online guards report a click; the id passed on is the guard's user id from the
        // adapter's getItemId.
        guardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (((GuarderInfo) parent.getItemAtPosition(position)).getOnline()) {
                    listener.onItemClick(id);
                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setHostGuardDataList(final List<GuarderInfo> guardInfoList) {
        // On the main thread the label and adapter update directly. From another thread the update
        // is wrapped in a VLBlock and handed to VLScheduler instead of touching views from the
        // calling thread.
        if (VLUtils.threadInMain()) {
            // The count is the size of the list passed in, with no extra entry, since this adapter
            // adds none.
            guardNumText.setText("守护" + guardInfoList.size());
            adapter.setGuarders(guardInfoList);
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean success) {
                    adapter.setGuarders(guardInfoList);
                    guardNumText.setText("守护" + guardInfoList.size());
                }
            });
        }
    }
}
