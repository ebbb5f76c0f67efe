package com.rensano.android.net;

import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.ui.base.BaseActivity;

/**
 * A screen's answer to an engine's request: the loading text while it runs (none where it is
 * null), then onResult; a server's error message goes to handleErrorInfo, an error code to a toast.
 */
public abstract class ScreenCallback<A extends BaseActivity> implements CallBack4Object {
	protected final A activity;
	private final String loading;
	private final String networkError;

	protected ScreenCallback(A activity, String loading, String networkError) {
		this.activity = activity;
		this.loading = loading;
		this.networkError = networkError;
	}

	@Override
	public void start() {
		if (loading != null)
			activity.showLoading(loading);
	}

	@Override
	public void result(Object object) {
		if (loading != null)
			activity.dismissLoading();
		onResult(object);
	}

	@Override
	public void handleErrorMsg(String code, String message) {
		if (loading != null)
			activity.dismissLoading();
		activity.handleErrorInfo(code, message);
	}

	@Override
	public void error(int code) {
		if (loading != null)
			activity.dismissLoading();
		activity.showToast(networkError);
	}

	protected abstract void onResult(Object object);
}
