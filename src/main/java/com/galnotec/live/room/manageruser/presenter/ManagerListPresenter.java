/*
 * Links the manager list view to the shared ManagerModel by reading room and manager ids from the
 * view, starting requests and routing replies back to view methods. unregisterMessages loads the
 * room's managers and appends them. setManager asks for the manager role for the user the view
 * selects.
 */
package com.galnotec.live.room.manageruser.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.archives.view.IArchivesView;
import com.galnotec.live.room.manageruser.bean.ManagerBean;
import com.galnotec.live.room.manageruser.model.IManagerUserModel;
import com.galnotec.live.room.manageruser.model.ManagerModel;
import com.galnotec.live.room.manageruser.view.IManagerListView;
import com.galnotec.live.user.commonbean.UserBaseBean;

import java.util.List;

public class ManagerListPresenter extends Presenter {
	public IManagerUserModel model;
	private IManagerListView view;
	/**
	 * Static, so every instance shares it; this class only ever sets it to null, after a
	 * successful setManager.
	 */
	private static IArchivesView archivesView;

	public ManagerListPresenter(IManagerListView view) {
		this.view = view;
		model = ManagerModel.getInstance();
	}

	public void unregisterMessages() {
		// State 0 is shown before the request starts; the callback then calls dismissDialog on
		// success and on failure, before appending items or showing the error.
		view.showState(0);
		model.getManagers(view.getRoomId(), new VLAsyncHandler<List<ManagerBean>>(this, 0) {

			@Override
			protected void onResult(boolean finished) {
				view.dismissDialog();
				if (finished) {
					view.appendItems(getResult());
				} else {
					view.showErrorMessage(0, getErrorCode(), getErrorMessage());
				}
			}

		});
	}

	public void setManager() {
		model.setRole(view.getRoomId(), UserBaseBean.Role.manager, view.getManagerId(),
				new VLAsyncHandler<Boolean>(this, 0) {

					@Override
					protected void onResult(boolean finished) {
						if (finished) {
							// On success, the handler's error-message text is shown as the
							// confirmation.
							view.showMessage(getErrorMessage());
							if (archivesView != null) {
								archivesView = null;
							}
						} else {
							view.showErrorMessage(0, getErrorCode(), getErrorMessage());
						}
					}
				});
	}
}
