/*
 * Loads the account's bound number for IQueryBindView. unregisterMessages turns loading on, calls
 * queryBindMobile and reads phoneNum from the response. Each branch turns loading off again,
 * whether the result is unbound, bound or an error.
 */
package com.galnotec.live.user.bindmobile.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.bindmobile.model.BindMobileModel;
import com.galnotec.live.user.bindmobile.view.IQueryBindView;

public class QureyBindMobilePresenter extends Presenter {

	private IQueryBindView view;
	private BindMobileModel model;

	public QureyBindMobilePresenter(IQueryBindView view) {
		this.view = view;
		this.model = new BindMobileModel();
	}

	public void unregisterMessages() {
		view.setLoading(true);
		this.model.queryBindMobile(new VLAsyncHandler<String>(this, 0) {
			@Override
			protected void onResult(boolean isSuccess) {
				if (isSuccess) {
					String mobile = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(getResult()), "phoneNum");
					// "0" 表示未绑定手机号
					if ("0".equals(mobile)) {
						view.showUnbound();
						view.setLoading(false);
					} else {
						// Any value other than the exact string "0" is treated as a bound number
						// and shown as it is.
						view.showBoundMobile(mobile);
						view.setLoading(false);
					}
				} else {
					// Loading is turned off before the error is shown, in the failure branch as in
					// both success branches.
					view.setLoading(false);
					view.showErrorMessage(0, getResultCode(), getResultMessage());
				}
			}
		});
	}
}
