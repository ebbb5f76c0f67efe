/*
 * Hosts the sign-in center: a title bar, a month calendar, a sign-in summary panel and a reward
 * dialog, all driven by a SignPresenter that receives this fragment as its view. Once the activity
 * exists, the widgets are looked up and wired, and then presenter.refresh() is called. The
 * presenter answers through showCalendar, showSignInfo and showRewardDialog, each taking its
 * fields from a SignCenterDetailBean or from reward lists. User taps flow the other way: the back
 * button goes to presenter.refreshView() and the sign button to presenter.loadSignInfo(). Errors
 * are passed to the base class's showError.
 */
package com.galnotec.live.sign.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.sign.bean.RewardBean;
import com.galnotec.live.sign.bean.SignCenterDetailBean;
import com.galnotec.live.sign.presenter.SignPresenter;
import com.galnotec.live.sign.view.calendar.IMonthDataView;
import com.galnotec.live.sign.view.dialog.ISignSuccessDialog;
import com.galnotec.live.sign.view.dialog.SignSuccessDialog;
import com.galnotec.live.sign.view.signinfo.ISignInfoView;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.List;

public class SignCenterFragment extends WboFragment implements ISignCenterView {


    private IMonthDataView monthDateView;
    private ISignInfoView signInfoView;
    private ISignSuccessDialog successDialog;

    private CommonTitleView titleView;

    /**
     * Created at field initialisation, before any widget exists; a callback arriving before
     * initViews has run would find the widget fields still null.
     */
    private SignPresenter presenter = new SignPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_center, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Widgets are bound first, so the presenter's answers to refresh() find them in place.
        initViews();
        presenter.refresh();
    }

    private void initViews() {
        titleView = (CommonTitleView) findView(R.id.sign_title_view);
        titleView.setTitle(R.string.sign_center_text);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.refreshView();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        monthDateView = (IMonthDataView) findView(R.id.monthDateView);
        signInfoView = (ISignInfoView) findView(R.id.sign_center_sign_info);
        // One dialog instance is made per fragment and reused for every reward popup.
        successDialog = new SignSuccessDialog(getActivity());

        signInfoView.setActionListener(new ISignInfoView.OnActionListener() {
            @Override
            public void onSignClick() {
                presenter.loadSignInfo();
            }
        });
    }

    @Override
    public void finish2() {
        getActivity().finish();
    }

    @Override
    public void showCalendar(SignCenterDetailBean data) {
        monthDateView.setSignDayList(data.getSignDays());
        monthDateView.setSelectYearMonthDate(data.getDateKey());
    }

    @Override
    public void showSignInfo(SignCenterDetailBean data) {
        signInfoView.setData(data.getDateKey());
        signInfoView.showContinuousSign(data.getSerialSignDays(), data.getNextRewardDays());
        signInfoView.setSignStatus(data.getSignStatus());
    }

    @Override
    public void showRewardDialog(List<RewardBean> todayRewards,
                                 List<RewardBean> extraRewards) {
        // The dialog is shown before its grids are filled, so the rewards are set on an already
        // visible window.
        successDialog.show();
        successDialog.showRewards(todayRewards, extraRewards);
    }

    /**
     * Failed and empty requests get no UI feedback here. Only showErrorMessage reports errors.
     */
    @Override
    public void showState(int requestId) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int requestId, int code, String message) {
        showError(code, message);
    }
}
