/*
 * Reports the result of a block request: a tip on success, the error code and message otherwise.
 * presenter must be set before a result arrives, because onResult reads its view.
 */
package com.galnotec.live.user.info.userhome.presenter;

import com.android.frame.VLAsyncHandler;

class BlackUserHandler extends VLAsyncHandler<Boolean> {
    UserInfoPresenter presenter;

    @Override
    protected void onResult(boolean succ) {
        if (succ) {
            presenter.view.showTip("拉黑成功");
        } else {
            presenter.view.showErrorMessage(0, getErrorCode(), getErrorMessage());
        }
    }

    protected BlackUserHandler() {
        super(null, 0);
    }
}
