/*
 * Lists the signed-in user's cars, two per row, and reloads them when message 983081 arrives.
 * onCreate gets the UserModel, registers for that message, builds the title bar and views, then
 * starts the first load. The model reports back through CarListCallback, which sets the empty
 * text's visibility and hands the list to showCarList. showCarList packs cars in pairs into
 * CarType rows. CarType broadcasts 983081 after a renewal or a switch of car, which brings control
 * back here for a fresh load.
 */
package com.rensano.android.user.car;

import android.view.View;
import com.android.frame.VLAsyncHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarario.android.vl.VLListView;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.user.UserModel;

import java.util.List;

public class CarActivity extends Xiu8Activity {

	private VLListView carListView;
	private UserModel userModel;

	TextView emptyView;
	RelativeLayout contentLayout;

	private void loadCarList() {
		// The activity is passed both as the target of the result and as the handler's holder;
		// scheduler type 0 is handed on to VLAsyncHandler unchanged.
		userModel.getUserCarList(new CarListCallback(CarActivity.this, this, 0));
	}

	/**刷新列表从网络获取的用户座驾bean**/
	final void showCarList(List<CarBean> beanList) {

		// Clearing first makes each reload replace the rows instead of appending to them.
		carListView.dataClear();
		int i = 0;

		// Steps two cars per row, e.g. 5 cars give rows (0,1), (2,3), (4,null). A null list adds
		// no rows, but the commit below still runs and leaves the list empty.
		while (beanList != null && i < beanList.size()) {

			CarType.CarTypeData data = new CarType.CarTypeData();
			data.mLeftCar = i < beanList.size() ? beanList.get(i) : null;
			// With an odd count the last row's right slot is null, and CarType hides that cell.
			data.mRightCar = i + 1 < beanList.size() ? beanList.get(i + 1) : null;
			carListView.dataAddTail(CarType.class, data);
			i = i + 2;
		}

		carListView.dataCommit(VLListView.VLListCommitScrollToTop);

	}

	public static void startSelf(Context context) {
		Intent intent = new Intent(context, CarActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userModel = getModel(UserModel.class);

		// Without this registration onMessage never sees 983081, and renewals or car switches
		// would not refresh the list.
		registerMessageIds(983081);

		setContentView(R.layout.activity_car);
		// 标题栏
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.commonTitleBar);
		Xiu8TitleBar.init(titleBar, "我的座驾");
		Xiu8TitleBar.setLeftReturn(titleBar, this);

		emptyView = (TextView) findViewById(R.id.emptyHemp);
		contentLayout = (RelativeLayout) findViewById(R.id.carId);
		carListView = (VLListView) findViewById(R.id.carListId);
		carListView.listView().setDivider(null);
		loadCarList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMessage(int messageId, Object message) {
		super.onMessage(messageId, message);
		switch (messageId) {
		case 983081:
			loadCarList();
			break;
		}
	}

	/** The user's cars fill the list; none shows the empty text. */
	static class CarListCallback extends VLAsyncHandler<List<CarBean>> {
		private final CarActivity activity;

		CarListCallback(CarActivity activity, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.activity = activity;
		}

		@Override
		protected void handler(boolean succeed) {
			// A failed request is treated like an empty result, so the old rows are cleared and
			// the empty text is shown.
			List<CarBean> cars = succeed ? getResult() : null;
			boolean empty = cars == null || cars.isEmpty();
			activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
			activity.showCarList(cars);
			if (!succeed) {
				// Runs after visibility is set, so on failure the visible empty view shows the
				// error message instead of its default text.
				activity.emptyView.setText(getErrorMessage());
			}
		}
	}
}
