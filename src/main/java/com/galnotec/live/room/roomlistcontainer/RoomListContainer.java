/*
 * Panel that inflates a layout holding a paged list container and a car park view. The one- and
 * two-argument constructors start it hidden. showAtPosition moves the pager to a page and then
 * shows the panel, and a tap on the top area hides it again. Page titles and views go straight to
 * the pager container, while item clicks are forwarded only to the car park view.
 */
package com.galnotec.live.room.roomlistcontainer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.carpark.view.CarParkView;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.galnotec.live.room.rightview.view.NavigationViewPagerContainer;
import com.rensano.android.activity.R;

import java.util.List;

public class RoomListContainer extends RelativeLayout implements IRoomListContainer {

    private NavigationViewPagerContainer listContainer;
    private CarParkView carPark;
    public RoomListContainer(Context context) {
        super(context);
        initViews(context);
        setVisibility(GONE);
    }

    public RoomListContainer(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        initViews(context);
        setVisibility(GONE);
    }

    public RoomListContainer(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initViews(context);
    }

    private View topClick;
    private void initViews(Context context){
        // Attaching to this layout makes the inflated children descendants of this view, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.room_listcontainer,this,true);
        listContainer = (NavigationViewPagerContainer) findViewById(R.id.list_container);
        topClick =  findViewById(R.id.topClick);
        topClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine calls wrap the handler body, so the hide is recorded as one
                // click event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                setVisibility(GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        carPark = (CarParkView) findViewById(R.id.carPark);
    }

    @Override
    public void setItemClickListener(OnRoomListItemClickListener listener) {
        // Only the car park view gets the listener; the pager container is never given one here.
        carPark.setItemClickListener(listener);
    }

    @Override
    public void setItemsAndViews(List<String> itemList, List<View> viewList) {
        listContainer.setData(itemList,viewList);
    }


    @Override
    public void showAtPosition(int position) {
        // The page is set before the panel becomes visible, so it appears already showing that
        // page instead of switching after it is shown.
        listContainer.setViewpagerPosition(position);
        setVisibility(VISIBLE);
    }
}
