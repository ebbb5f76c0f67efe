package com.galnotec.live.room.live.finishlive.presenter;

import com.android.frame.VLAsyncHandler;

class FinishPresenter$1
        extends VLAsyncHandler<Boolean> {
    FinishPresenter presenter;

    protected FinishPresenter$1() {
        super(null, 0);
    }


    @Override
    protected void a(boolean success) {
        // On failure the view shows an error built from d() and e(). Only success reaches
        // onSuccess.
        if (!success) {
            presenter.view.showErrorMessage(0, d(), e());
            return;
        }
        presenter.view.onSuccess();
    }
}
