/*
 * Presenter that loads one ranking list page by page from the model and pushes the results into
 * the view. init reads the rank type and the tab position from the view, converts the position
 * into the period parameter and then loads page 1. After that, loadFirstPage and loadNextPage
 * share rankType, period and page as state, so init must run before either of them. Each load
 * picks its model call from rankType. Its async handler first ends the view's refresh or load-more
 * indicator, then replaces the list, appends to it or shows an empty state.
 */
package com.galnotec.live.rank.homerank.presenter;

import android.content.Context;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;
import com.galnotec.live.rank.homerank.model.ITyrantCharmModel;
import com.galnotec.live.rank.homerank.model.TyrantCharmModel;
import com.galnotec.live.rank.homerank.view.ITyrantCharmView;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;

import java.util.List;

/**
 * 富豪魅力榜
 */
public class TyrantCharmPresenter extends Presenter {

    private ITyrantCharmView view;
    /**
     * Created in the constructor; every request either load method sends goes through it.
     */
    private ITyrantCharmModel model;

    /**
     * Copied from the view in init and used by both load methods to choose the request. Values
     * other than 0, 1 and 5 send nothing.
     */
    private int rankType;
    /**
     * Holds the request parameter after init's conversion, e.g. tab position 1 becomes 2.
     */
    private int period;
    /**
     * Page number of the most recent request. loadFirstPage resets it to 1, and each loadNextPage
     * call raises it by one before the reply arrives.
     */
    private int page = 1;

    public TyrantCharmPresenter(ITyrantCharmView view) {
        this.view = view;
        this.model = new TyrantCharmModel();
    }

    public void init() {
        rankType = view.getRankType();
        period = view.getPeriod();
        // 页签位置 0/1/2 转换为接口参数 1/2/3
        if (period == 0) {
            period = 1;
        } else if (period == 1) {
            period = 2;
        } else if (period == 2) {
            period = 3;
        }
        // Loading starts at once, so period must already be converted here. A value outside 0 to 2
        // was left unchanged above and is sent as read.
        loadFirstPage();
    }

    /**
     * Starts again from page 1 and replaces the list on success. The three cases differ only in
     * the model call: 0 and 1 use the area request with third argument 2 and 1 respectively, and 5
     * uses getTyrantCharmRank without it.
     */
    public void loadFirstPage() {
        page = 1;
        switch (rankType) {
            case 0:
                // Empty state 0 stays up while the request runs, until the handler calls
                // hideEmptyView or shows state 2.
                view.showEmptyState(0);
                model.getTyrantCharmRankByArea(3, period, 2, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                // The refresh indicator is finished before the branch, so it stops
                                // whether or not the request succeeded.
                                view.finishRefresh();
                                if (!succeeded) {
                                    view.showEmptyState(2);
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    // A null or empty result is treated like a failure and shows
                                    // state 2. setData is not called, so the adapter keeps its
                                    // earlier rows.
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.setData(list);
                                    } else {
                                        view.showEmptyState(2);
                                    }
                                }
                            }
                        });
                break;
            case 1:
                view.showEmptyState(0);
                model.getTyrantCharmRankByArea(3, period, 1, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                view.finishRefresh();
                                if (!succeeded) {
                                    view.showEmptyState(2);
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.setData(list);
                                    } else {
                                        view.showEmptyState(2);
                                    }
                                }
                            }
                        });
                break;
            case 5:
                view.showEmptyState(0);
                model.getTyrantCharmRank(period, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                view.finishRefresh();
                                if (!succeeded) {
                                    view.showEmptyState(2);
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.setData(list);
                                    } else {
                                        view.showEmptyState(2);
                                    }
                                }
                            }
                        });
                break;
            // An unknown rank type sends no request and leaves the view as it is, including any
            // running refresh indicator.
            default:
                break;
        }
    }

    /**
     * The page number goes up before sending, so two quick calls ask for pages 2 and 3 even if the
     * first reply has not arrived. The number is not lowered when a request fails.
     */
    public void loadNextPage() {
        page += 1;
        switch (rankType) {
            case 0:
                view.showEmptyState(0);
                model.getTyrantCharmRankByArea(3, period, 2, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                // Next-page replies end the load-more indicator instead of the
                                // refresh one.
                                view.finishLoadMore();
                                if (!succeeded) {
                                    // For cases 0 and 1, a failed or empty next page only hides
                                    // the empty view, so rows already loaded stay visible.
                                    view.hideEmptyView();
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.appendData(list);
                                    } else {
                                        view.hideEmptyView();
                                    }
                                }
                            }
                        });
                break;
            case 1:
                view.showEmptyState(0);
                model.getTyrantCharmRankByArea(3, period, 1, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                view.finishLoadMore();
                                if (!succeeded) {
                                    view.hideEmptyView();
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.appendData(list);
                                    } else {
                                        view.hideEmptyView();
                                    }
                                }
                            }
                        });
                break;
            case 5:
                view.showEmptyState(0);
                model.getTyrantCharmRank(period, page,
                        new VLAsyncHandler<List<TyrantCharmInfo>>(null, 0) {

                            @Override
                            protected void onHandled(boolean succeeded) {
                                view.finishLoadMore();
                                if (!succeeded) {
                                    // Case 5 shows state 2 on a failure or an empty page instead,
                                    // as the first-page load does.
                                    view.showEmptyState(2);
                                } else {
                                    List<TyrantCharmInfo> list = getResult();
                                    if (list != null && list.size() != 0) {
                                        view.hideEmptyView();
                                        view.appendData(list);
                                    } else {
                                        view.showEmptyState(2);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Opens the tapped user's profile through UserPresenter; it uses none of the presenter's
     * state.
     */
    public void openUserHome(Context context, long userId) {
        UserPresenter.start(context, userId);
    }
}
