/*
 * Loads a host list of the given report type from the home model in pages and pushes it to the
 * view. Unlike the hot tab, the view keeps the paging cursor itself through getWeight and
 * setWeight. loadReport starts from cursor "0" and shows state 2 for an empty result or state 1 on
 * failure; loadReportPage continues from the view's cursor. launch opens the report screen with
 * the type in the "from" extra.
 */
package com.galnotec.live.main.hot.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.commmodel.HomeModel;
import com.galnotec.live.main.commmodel.IHomeModel;
import com.galnotec.live.main.hot.NewPersonReportActivity;
import com.galnotec.live.main.hot.bean.HotBean;
import com.galnotec.live.main.hot.view.INewPersonReportView;
import com.galnotec.live.utils.IntentUtils;

public class NewPersonReportPresenter extends Presenter {
	public INewPersonReportView view;
	private IHomeModel model;

	private int reportType;

	public NewPersonReportPresenter(INewPersonReportView view, int type) {
		this.view = view;
		this.model = HomeModel.getInstance();
		this.reportType = type;
	}

	@Override
	public void unregisterMessages() {
		loadReport();
	}

	public void loadReport() {
		view.showStateView(0);
		// Always starts from cursor "0", whatever weight the view has stored.
		model.getHotBean(reportType, "0", new VLAsyncHandler<HotBean>(this, 0) {
			@Override
			protected void onResult(boolean success) {
				view.hideStateView();
				if (success) {
					if (getResult().list == null || getResult().list.size() <= 0) {
						view.showStateView(2);

					} else {
						view.hideStateView();
						view.stopRefresh();
						view.setHosts(getResult().list);
						view.setWeight(getResult().weight);
					}

				} else {
					view.showStateView(1);
					view.showError(1, getErrorCode(), getErrorMessage());
				}
				view.stopRefresh();
			}

		});
	}

	public void loadReportPage() {
		// An empty or null page is passed to addHosts as it is, and no end-of-data state is set.
		model.getHotBean(reportType, view.getWeight(), new VLAsyncHandler<HotBean>(this, 0) {
			@Override
			protected void onResult(boolean success) {
				if (success) {
					view.stopLoadMore();
					view.addHosts(getResult().list);
					view.setWeight(getResult().weight);
				} else {
					view.showError(1, getErrorCode(), getErrorMessage());
				}
				view.stopLoadMore();
			}
		});
	}

	public void reportHost(HostBean host) {
		view.reportHost(host);
	}

	/**
	 * Puts type under the "from" extra and starts the screen with the default transition
	 * animation.
	 */
	public static void launch(Activity activity, String type) {
		Intent intent = new Intent(activity, NewPersonReportActivity.class);
		intent.putExtra("from", type);
		IntentUtils.startActivityWithDefaultAnim(activity, intent);
	}
}
