/*
 * Lists followed hosts through PushSettingAdapter, and PushSettingPresenter handles the clicks.
 * onCreate wires the back button, the 全部 switch and each row's switch to the presenter, then asks
 * it to refresh for the current user id. The presenter answers through the IPushSettingView
 * methods here, which fill the adapter, redraw rows and relabel the 全部 switch; getToggleAllText
 * reads that label back. showState and dismissDialog show and hide the DataExplaintionView, while
 * the loading, empty and error hooks do nothing.
 */
package com.galnotec.live.setting.pushsetting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.setting.pushsetting.presenter.PushSettingPresenter;
import com.galnotec.live.setting.pushsetting.view.adapter.PushSettingAdapter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送设置: the followed hosts, each with its live-push switch, and a switch for all.
 */
public class PushSettingActivity extends WboActivity implements IPushSettingView {
    private PushSettingPresenter presenter;
    private PushSettingAdapter adapter;
    private TextView toggleAllView;
    private DataExplaintionView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushsetting);
        toggleAllView = findView(R.id.push_toggle_all);
        stateView = findView(R.id.dataView);
        findView(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The click listeners below read this field only when clicked, but it is assigned before
        // any of them is set.
        presenter = new PushSettingPresenter(this);
        toggleAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAllPush();
            }
        });
        adapter = new PushSettingAdapter(this, new ArrayList<UserRelationBean>(),
                new OnInnerViewClickListener<PushSettingAdapter.ViewHolder, UserRelationBean>() {
                    @Override
                    public void onInnerViewClick(PushSettingAdapter.ViewHolder holder, UserRelationBean bean) {
                        presenter.togglePush(holder, bean);
                    }
                });
        ((ListView) findView(R.id.pushsetting_listview)).setAdapter(adapter);
        // Runs last, so the adapter and the 全部 label view already exist when any reply arrives.
        presenter.refresh(UserModel.getInstance().getUserId());
    }

    @Override
    public void showMessage(int id) {
        showToastById(id);
    }

    @Override
    public void setAllPushState(int pushType) {
        // pushType 1 labels the switch to close all, and any other value labels it to open all;
        // the same type is passed to the adapter for its rows.
        toggleAllView.setText(pushType == 1 ? R.string.push_close_all : R.string.push_opean_all);
        adapter.setAllPushType(pushType);
    }

    /** After a row's switch changes or the list loads: the 全部 switch offers to close all when every row is on. */
    @Override
    public void setItemPushState(int pushType) {
        // With 3 rows and all 3 on, the label is close all; with 2 of 3 on, or with no rows at
        // all, it is open all. The pushType argument itself is not read.
        toggleAllView.setText(adapter.getCount() > 0 && adapter.countPushType(1) == adapter.getCount()
                ? R.string.push_close_all : R.string.push_opean_all);
    }

    @Override
    public String getToggleAllText() {
        return toggleAllView.getText().toString();
    }

    @Override
    public void updateItem(PushSettingAdapter.ViewHolder holder, UserRelationBean bean) {
        // holder and bean are not used; the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // Replaces the adapter's rows with list and then recomputes the 全部 label from them. The
        // cast is unchecked, so list is assumed to hold UserRelationBean.
        adapter.setItems((List<UserRelationBean>) list);
        setItemPushState(adapter.countPushType(1));
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        // Adds the rows to the adapter without recomputing the 全部 label.
        adapter.appendItems((List<UserRelationBean>) list);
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

    /** The page size of the followed list. */
    @Override
    public int getPageIndex() {
        return 20;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        // The type is set before the view is made visible, so it never shows with an old state.
        stateView.setShowType(state);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        stateView.setVisibility(View.GONE);
    }
}
