/*
 * Loads the two official contribution lists and wires each layout's refresh and item clicks. Both
 * lists are requested as soon as unregisterMessages runs, and every layout gets a listener that
 * reloads its own list on refresh or opens a user's home page on item click. loadContribution
 * fetches from RoomRankModel for the current room and, in its callback, fills or reports an error
 * on the layout at the same index.
 */
package com.galnotec.live.rank.officialrank.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.rank.officialrank.view.IOfficialContribution;
import com.galnotec.live.rank.officialrank.view.OfficialContributionActivity;
import com.galnotec.live.rank.officialrank.view.OfficialContributionLayout;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.model.RoomRankModel;
import com.galnotec.live.rank.roomrank.view.IContributionView;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.utils.IntentUtils;

import java.util.List;

/**
 * 官方榜贡献榜
 * @see OfficialContributionActivity
 */
public class OfficialContributionPresenter extends Presenter {

	private IOfficialContribution view;
	private RoomRankModel model;

	public OfficialContributionPresenter(IOfficialContribution view) {
		this.view = view;
		model = new RoomRankModel();
	}

	public static void openActivity(Activity activity) {
		IntentUtils.startActivityWithDefaultAnim(activity, new Intent(
				activity, OfficialContributionActivity.class));
	}

	@Override
	public void unregisterMessages() {
		// Indexes 0 and 1 are loaded directly, so getLayouts must already hold at least two
		// layouts when this runs.
		loadContribution(RoomContext.getInstance().getRoomId(), 0);
		loadContribution(RoomContext.getInstance().getRoomId(), 1);
		int layoutSize = view.getLayouts().size();
		for (int i = 0; i < layoutSize; i++) {
			// The loop index is copied into a final local so each listener reloads only its own
			// layout's list.
			final int index = i;
			view.getLayouts().get(i)
					.setOnScrollAndItemClickListener(new IContributionView.OnScrollAndItemClickListener() {

						@Override
						public void onLoadMore(int position) {
						}

						@Override
						public void onTabVisible(int position) {
						}

						@Override
						public void onRefresh(int position) {
							loadContribution(
									RoomContext.getInstance().getRoomId(), index);
						}

						@Override
						public void onItemClick(long userId) {
							UserPresenter.start(view.getContext(), userId);
						}
					});
		}

	}

	public void loadContribution(long roomId, final int index) {
		// The model's list type is index + 1, so layout 0 requests type 1 and layout 1 requests
		// type 2.
		model.getTypedContributionList(roomId, index + 1,
				new VLAsyncHandler<List<ContributionInfo>>(this, 0) {
					@Override
					protected void onComplete(boolean success) {
						// The layout is fetched at callback time by the same index, so the layouts
						// list must still hold it when the response arrives.
						OfficialContributionLayout view = OfficialContributionPresenter.this.view
								.getLayouts().get(index);
						if (success) {
							view.setContributionFirstData(getResult());
							view.onDataLoaded();
						} else {
							// On failure the error code and message go to the activity-level view,
							// then the layout is switched with onTabSelected(2).
							OfficialContributionPresenter.this.view.showError(
									this.getResultCode(), this.getResultMessage());
							view.onTabSelected(2);
						}
						// Runs after both success and failure so the layout's refresh state always
						// ends.
						view.stopRefreshing();
					}

				});
	}
}
