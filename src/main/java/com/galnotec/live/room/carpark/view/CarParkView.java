/*
 * A room panel that lists parked cars and links to the car market. The constructor builds a
 * presenter, inflates the list, wires click handling, requests the current room's cars and
 * subscribes to park messages. Results arrive through showCarParks, which hands them to the
 * adapter. Tapping a car forwards the user id to the listener the room set. Tapping an empty slot
 * or the market button logs a census event and opens CarMarketActivity. The presenter is dropped
 * on detach and rebuilt on the next attach.
 */
package com.galnotec.live.room.carpark.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.census.CensusModel;
import com.galnotec.live.market.carmarket.view.CarMarketActivity;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.carpark.adapter.CarParkAdapter;
import com.galnotec.live.room.carpark.bean.CarParkBean;
import com.galnotec.live.room.carpark.presenter.CarParkPresenter;
import com.galnotec.live.room.componentlistbase.OnRoomListItemClickListener;
import com.rensano.android.activity.R;

import java.util.List;

public class CarParkView extends LinearLayout implements ICarParkView{
    private RecyclerView recyclerView;
    private CarParkAdapter adapter;
    private CarParkPresenter presenter;
    private TextView carMarketButton;
    private OnRoomListItemClickListener itemClickListener;

    public CarParkView(Context context) {
        this(context,null);
    }

    public CarParkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        presenter=new CarParkPresenter(this);
        initViews();
        initListeners();
        // Views and listeners are set up first, so the adapter already exists whenever a result or
        // a message calls showCarParks.
        presenter.requestCarParks(RoomContext.getInstance().getRoomId());
        presenter.registerMessages();
    }

    private void initViews(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.carpark,this,true);
        recyclerView=(RecyclerView)view.findViewById(R.id.carpark_rlv);
        carMarketButton=(TextView)view.findViewById(R.id.carpark_tv_carmarket);
        adapter=new CarParkAdapter(getContext());
        // A horizontal, non-reversed layout, matching the fixed-width slots the adapter creates.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void initListeners(){
        adapter.setItemClickListener(new CarParkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, long userId) {
                // The room listener is optional; with none set, car taps do nothing.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(userId);
                }
            }

            @Override
            public void onEmptyItemClick() {
                CensusModel.getInstance().sendTj("12000","12122","/live","","","/car");
                // Both market entry points cast the context to an Activity, so this view must be
                // created with an Activity context.
                CarMarketActivity.start((Activity)getContext());
            }
        });
        carMarketButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Differs from the empty-slot census call only in its second code.
                CensusModel.getInstance().sendTj("12000","12137","/live","","","/car");
                CarMarketActivity.start((Activity)getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setItemClickListener(OnRoomListItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public void showError(int ActionId, int errorCode, String errorMsg) {

    }

    @Override
    public void showCarParks(List<CarParkBean> carParks) {
        // The adapter copies the list, so it does not hold on to the model's shared list.
        adapter.setCarParks(carParks);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is released on detach and a new one is registered when the view is
        // attached again.
        presenter.destroy();
        presenter=null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's presenter is still present on the first attach, so this runs only
        // after a detach and never registers twice. A rebuilt presenter does not request the list
        // again, so the adapter keeps its items until the next park message.
        if (presenter==null){
            presenter=new CarParkPresenter(this);
            presenter.registerMessages();
        }
    }
}
