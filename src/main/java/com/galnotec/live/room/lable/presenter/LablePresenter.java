/*
 * Drives the label dialog through one load. It puts the dialog into state 0 and asks LableModel
 * for the label groups. Then it either hides the state view and shows the groups, switches to
 * state 2 when the list is null or empty, or passes the error code and message to the dialog.
 */
package com.galnotec.live.room.lable.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.lable.bean.LableListBean;
import com.galnotec.live.room.lable.model.LableModel;
import com.galnotec.live.room.lable.view.ILableDialog;

import java.util.List;

public class LablePresenter extends Presenter{

    private ILableDialog dialog;
    private LableModel model;

    public LablePresenter(ILableDialog dialog) {
        model = new LableModel();
        this.dialog = dialog;

    }

    public void unregisterMessages() {
        // Only starts the label load; RoomLableDialog calls it from initView.
        loadLables();
    }

    public void loadLables() {
        dialog.showState(0);
        model.requestLableList(new VLAsyncHandler<List<LableListBean>>(this, 0) {

            @Override
            protected void onResult(boolean success) {
                if (success){
                    if (getData() != null && getData().size() > 0) {
                        dialog.dismissDialog();
                        dialog.showLables(getData());
                    } else {
                        dialog.showState(2);
                    }
                } else {
                    dialog.showErrorMessage(1, getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
