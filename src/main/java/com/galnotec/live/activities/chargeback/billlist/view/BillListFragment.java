/*
 * Screen that shows the bill list. When the activity is created, it finds the title bar and list,
 * attaches an adapter seeded with one default BillBean, creates the presenter and starts loading.
 * The presenter then calls back into showBills, which appends through the adapter, or
 * showErrorMessage, which passes the code and message to showError. showState and dismissDialog do
 * nothing here.
 */
package com.galnotec.live.activities.chargeback.billlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.activities.chargeback.billlist.BillListAdapter;
import com.galnotec.live.activities.chargeback.billlist.bean.BillBean;
import com.galnotec.live.activities.chargeback.billlist.presenter.BillListPresenter;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BillListFragment extends WboFragment implements IBillListView {

    private BillListPresenter presenter;
    private CommonTitleView titleView;
    private ListView billList;
    private BillListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_list, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views must be looked up first, because setupViews and setListeners dereference them; all
        // three run before super.onActivityCreated.
        findViews();
        setupViews();
        setListeners();
        super.onActivityCreated(savedInstanceState);
    }

    private void findViews() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        billList = (ListView) findView(R.id.bill_list);
    }

    private void setupViews() {
        titleView.setTitle(R.string.bill_title);
        presenter = new BillListPresenter(this);
        List<BillBean> dataList = new ArrayList<>();
        // The list starts with one default BillBean, so the adapter holds an entry before any data
        // arrives; loaded bills go through adapter.addBills.
        dataList.add(new BillBean());
        adapter = new BillListAdapter(getContext(), dataList);
        billList.setAdapter(adapter);

        // Loading starts only after the adapter exists and is attached, because showBills writes
        // into it when the result comes back.
        presenter.loadBills();
    }

    private void setListeners() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracing enter and exit calls bracket the handler body, so new click work
                // belongs between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void showBills(List<BillBean> value) {
        adapter.addBills(value);
    }

    @Override
    public void showState(int type) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int type, int code, String msg) {
        // The type argument is not used; only the code and message reach showError.
        showError(code, msg);
    }
}
