/*
 * Loads a list of master users into an IMasterView and lets each row follow or unfollow its user.
 * Data comes from the shared HomeModel and UserRelationModel singletons. Results arrive in
 * VLAsyncHandler callbacks, which push items, an empty state or an error code back to the view. A
 * follow toggle changes the bean's flag only after the server call succeeds, then asks the view to
 * redraw that row through its holder. reload repeats the list request.
 */
package com.galnotec.live.main.master.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.commmodel.HomeModel;
import com.galnotec.live.main.commmodel.IHomeModel;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.main.master.view.IMasterView;
import com.galnotec.live.main.master.view.MasterActivity;
import com.galnotec.live.main.master.view.adapter.MasterAdapter;
import com.galnotec.live.relation.commmodel.IUserRelationModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.utils.IntentUtils;

import java.util.List;

public class MasterPresenter extends Presenter {
	private IMasterView view;
	private IHomeModel homeModel;
	/**
	 * Page index sent with each list request. It starts at 1 and is not changed in this class, so
	 * reload asks for page 1 again.
	 */
	private int page = 1;
	private IUserRelationModel relationModel;

	public MasterPresenter(IMasterView view) {
		this.view = view;
		homeModel = HomeModel.getInstance();
		relationModel = UserRelationModel.getInstance();
	}

	@Override
	public void unregisterMessages() {
		// Requests one page, using the view's page size. A non-null, non-empty result dismisses
		// the dialog and appends the items. A null or empty result shows state 2. A failure
		// reports error kind 1 with the server's code and message.
		homeModel.getMasterList(page, view.getPageSize(),
				new VLAsyncHandler<List<MasterBean>>(this, 0) {
					@Override
					protected void onFinished(boolean b) {
						if (b) {
							if (getResult() != null && getResult().size() != 0) {
								view.dismissDialog();
								view.appendItems((List) getResult());
							} else {
								view.showState(2);
							}
						} else {
							view.showErrorMessage(1, getErrorCode(), getErrorMessage());
						}
					}
				});
	}

	public void toggleFollow(final MasterAdapter.ViewHolder holder,
			final MasterBean bean) {
		// An isFollow of 1 means the user is already followed, so action 2 is sent; any other
		// value sends action 1. The bean changes only on success, so a failed call leaves the row
		// as it was. Error kinds 2 and 3 let the view tell an unfollow failure from a follow
		// failure.
		if (bean.getIsFollow() == 1) {
			// 2: unfollow
			relationModel.followUser(LoginModel.getInstance().getLoginId(),
					bean.getUserId(), 2,
					new VLAsyncHandler<Boolean>(this, 0) {
						@Override
						protected void onFinished(boolean b) {
							if (b) {
								bean.setIsFollow(0);
								view.updateMaster(holder, bean);
							} else {
								view.showErrorMessage(2, getErrorCode(),
										getErrorMessage());
							}
						}
					});
		} else {
			// 1: follow
			relationModel.followUser(LoginModel.getInstance().getLoginId(),
					bean.getUserId(), 1,
					new VLAsyncHandler<Boolean>(null, 0) {
						@Override
						protected void onFinished(boolean b) {
							if (b) {
								bean.setIsFollow(1);
								view.updateMaster(holder, bean);
							} else {
								view.showErrorMessage(3, getErrorCode(),
										getErrorMessage());
							}
						}
					});
		}

	}

	public static void start(Activity activity) {
		IntentUtils.startActivityWithDefaultAnim(activity, new Intent(
				activity, MasterActivity.class));
	}

	/**
	 * Re-runs the same list request used for the first load.
	 */
	public void reload() {
			unregisterMessages();
	}

}
