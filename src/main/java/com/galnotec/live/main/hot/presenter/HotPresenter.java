/*
 * Drives the hot tab. It fetches banners and pages of hosts from the shared home model and pushes
 * the results into the view. Paging works by cursor: weight starts at "0", each successful
 * response stores the cursor the server returned, and loadMore sends it back, so loadHotList has
 * to run before loadMore can continue from the right place. Both banners and hosts are kept so
 * that updateEmptyState can tell whether anything is showing.
 */
package com.galnotec.live.main.hot.presenter;

import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.commmodel.HomeModel;
import com.galnotec.live.main.commmodel.IHomeModel;
import com.galnotec.live.main.hot.bean.BannerBean;
import com.galnotec.live.main.hot.bean.HotBean;
import com.galnotec.live.main.hot.view.IHotView;
import com.galnotec.live.main.hot.view.barnner.IBannerVeiw;
import com.galnotec.live.main.hot.view.barnner.bannerfactory.BannerFactory;
import com.galnotec.live.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class HotPresenter extends Presenter {
	public IHotView view;
	private IHomeModel model;
	/**
	 * Paging cursor sent with each request; every full reload resets it to "0".
	 */
	private String weight = "0";
	private List<BannerBean> banners = new ArrayList<>();
	private List<HostBean> hosts = new ArrayList<>();

	public HotPresenter(IHotView view) {
		this.view = view;
		this.model = HomeModel.getInstance();
	}

	@Override
	public void unregisterMessages() {
		// Starts both loads; loadHotList also calls loadBanners when no banners are stored yet.
		loadBanners();
		loadHotList(false);
	}

	public void loadHotList(final boolean reload) {
		view.setNoMoreData(false);
		weight = "0"; // 刷新时，置为初始值
		if (banners != null && banners.size() == 0) {
			loadBanners();
		}

		// Type 7 is the same value loadMore uses, so both calls page the same list.
		model.getHotBean(7, weight, new VLAsyncHandler<HotBean>(this, 0) {
			@Override
			protected void onResult(boolean success) {
				view.hideStateView();
				view.stopRefresh();// 结束整个下拉刷新状态
				if (success) {
					view.hideStateView();
					weight = getResult().weight;
					if (getResult().list != null) {
						// A null list leaves hosts and the view untouched. An empty list shows the
						// empty view and still hands the view the empty list.
						hosts = getResult().list;
						if (hosts.size() == 0) {
							updateEmptyState();
							view.showEmptyView();
							view.setHosts(hosts);
						} else {
							view.hideEmptyView();
							view.setHosts(hosts);
							if (reload) {
								view.onListReloaded();
							}
						}
					}
				} else {
					// After a failure the stored hosts are dropped, so updateEmptyState decides by
					// banners alone.
					hosts.clear();
					updateEmptyState();
					view.showError(1, getErrorCode(), getErrorMessage());
				}
			}
		});
	}

	public void loadMore() {
		model.getHotBean(7, weight, new VLAsyncHandler<HotBean>(this, 0) {
			@Override
			protected void onResult(boolean success) {
				if (success) {
					view.stopLoadMore();
					if (getResult().list != null && getResult().list.size() > 0) {
						view.addHosts(getResult().list);
					} else {
						view.onNoMoreData();
					}
					// The cursor advances even when the page comes back empty.
					weight = getResult().weight;
				} else {
					view.showError(1, getErrorCode(), getErrorMessage());
					// After a failed page the no-more flag is left cleared.
					view.setNoMoreData(false);
				}
				view.stopLoadMore();
			}
		});
	}

	public void loadBanners() {
		// Null or empty banner data hides the banner area. Otherwise a new banner view is built on
		// each load and filled, and its clicks open the banner's link according to its type.
		model.getBanners(new VLAsyncHandler<List<BannerBean>>(null, 0) {
			@Override
			protected void onResult(boolean success) {
				if (!success) {
					view.showError(1, getErrorCode(), getErrorMessage());
				} else {
					banners = getResult();
					if (banners == null || banners.size() == 0) {
						view.hideBannerView();
					} else {
						IBannerVeiw bannerViewPager = BannerFactory.createBannerView(HotPresenter.this.view.getViewContext());
						bannerViewPager.setHotBannerListFirst(banners);
						bannerViewPager.setOnBannerClickListener(new IBannerVeiw.OnBannerClickListener() {
							@Override
							public void onBannerClick(String url, String bannerType) {
								IntentUtils.dispatchLink(HotPresenter.this.view.getViewContext(), url, bannerType);
							}
						});
						view.setBannerView((View) bannerViewPager);
					}
				}
			}
		});
	}

	public void updateEmptyState() {
		// State 2 is shown only when neither banners nor hosts have any entries.
		if ((banners != null && banners.size() != 0) || hosts.size() != 0) {
			view.hideStateView();
		} else {
			view.showStateView(2);
		}
	}
}
