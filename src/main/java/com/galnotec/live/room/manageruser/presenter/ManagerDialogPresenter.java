/*
 * Presenter holding a package-visible manager view that the dialog callbacks use to show failures.
 */
package com.galnotec.live.room.manageruser.presenter;

import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.manageruser.view.IManagerView;

public class ManagerDialogPresenter extends Presenter {
	IManagerView view;
	
}
