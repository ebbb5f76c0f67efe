/*
 * Shows a list of talent entries, each with a follow toggle, and passes list data, follow clicks
 * and state display between MasterPresenter and the screen. The activity owns the masters list;
 * appendItems and refreshItems change it, and after each change the adapter is handed that same
 * list. A follow click in a row goes to the presenter together with the row's holder, and
 * updateMaster redraws that one row from the bean. The state view also serves as a retry button
 * that asks the presenter to reload.
 */
package com.galnotec.live.main.master.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.main.master.presenter.MasterPresenter;
import com.galnotec.live.main.master.view.adapter.MasterAdapter;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人: the talents, each with a follow button.
 */
public class MasterActivity extends WboActivity implements IMasterView {
    /**
     * Created in onCreate after the click listeners that use it are set up; this works because
     * those listeners only run on clicks, which come after onCreate.
     */
    private MasterPresenter presenter;
    private MasterAdapter adapter;
    private DataExplaintionView stateView;
    /**
     * Shared with the adapter and refilled in place, never reassigned, so the adapter's reference
     * never goes stale.
     */
    private final List<MasterBean> masters = new ArrayList<MasterBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        stateView = findView(R.id.dataView);
        findView(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state view is visible only between showState and dismissDialog, so tapping
                // it is how a reload is requested.
                presenter.reload();
            }
        });
        presenter = new MasterPresenter(this);
        adapter = new MasterAdapter(this, masters, new OnInnerViewClickListener<MasterAdapter.ViewHolder, MasterBean>() {
            @Override
            public void onInnerViewClick(MasterAdapter.ViewHolder holder, MasterBean bean) {
                presenter.toggleFollow(holder, bean);
            }
        });
        ((ListView) findView(R.id.master_listview)).setAdapter(adapter);
        presenter.unregisterMessages();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getPageSize() {
        // Page size the presenter reads: 20 items per request.
        return 20;
    }

    @Override
    public void updateMaster(MasterAdapter.ViewHolder holder, MasterBean bean) {
        // Passes true only when isFollow equals 1; 0 or any other value passes false.
        holder.item.setIsFllowTv(bean.getIsFollow() == 1);
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // The cast is unchecked: every element must be a MasterBean, or a ClassCastException
        // appears later when an item is read.
        masters.addAll((List<MasterBean>) list);
        adapter.setMasters(masters);
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        // Clearing first turns the append into a full replacement; for example, 20 old rows plus 5
        // new rows leave 5 rows.
        masters.clear();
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
        return 1;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
        // The type is set before the view is made visible, so it never appears with a stale type.
        stateView.setShowType(state);
        stateView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        stateView.setVisibility(View.GONE);
    }
}
