/*
 * Loads a paged gift-star ranking for one of two tabs and, on the first page, the first row's
 * inner ranking before handing that page to the view. The tab and a time offset are read from the
 * view once in the constructor; tab 3 queries the model with argument 0 and tab 4 with 1, and the
 * same offset goes to every model call. loadFirstPage resets the page counter and ends in
 * loadInnerList, which calls setData; loadNextPage advances the counter and appends;
 * toggleInnerList fetches one row's inner list and asks the view to redraw that row. The view
 * field is package-visible so the inner handler classes in this package can report errors through
 * it.
 */
package com.galnotec.live.rank.homerank.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.rank.homerank.bean.GiftStarInfo;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;
import com.galnotec.live.rank.homerank.model.GiftStarModel;
import com.galnotec.live.rank.homerank.model.IGiftStarModel;
import com.galnotec.live.rank.homerank.view.IGiftStarView;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;

import java.util.List;

public class GiftStarPresenter extends Presenter {

    /**
     * Package-private rather than private because GiftStarInnerRefreshHandler and
     * GiftStarInnerToggleHandler reach it as presenter.view.
     */
    IGiftStarView view;
    private IGiftStarModel model;

    /**
     * Only values 3 and 4 lead to requests; with any other value loadFirstPage and toggleInnerList
     * do nothing, and loadNextPage only increments page.
     */
    private int type;
    /**
     * Derived from the view's data type: 0 becomes 7, 1 becomes -7, and any other value is kept as
     * read.
     */
    private int timeOffset;
    /**
     * One-based page counter; loadFirstPage sets it to 1, and loadNextPage moves it forward.
     */
    private int page;

    public GiftStarPresenter(IGiftStarView view) {
        this.view = view;

        model = new GiftStarModel();
        // Read once here, so a later change to the view's tab or data type takes effect only for a
        // new presenter.
        type = this.view.getTabId();
        timeOffset = this.view.getDataType();
        // Worked case: getDataType() returning 1 skips the first test and sets timeOffset to -7.
        if(timeOffset == 0) {
            timeOffset = 7;
        } else if(timeOffset == 1) {
            timeOffset = -7;
        }
    }

    /**
     * Overridden to call loadFirstPage, so each call to unregisterMessages restarts the list at
     * page 1 with the loading state shown.
     */
    @Override
    public void unregisterMessages() {
        loadFirstPage();
    }

    public void loadFirstPage() {
        page = 1;
        // The two cases differ only in the second argument, 0 or 1, given to getGiftStarRank and
        // then to loadInnerList.
        switch (type) {
            case 3:
                // State 0 is shown while loading, and finishRefresh runs first in every outcome;
                // both a failure and an empty or null list end in state 2.
                view.showEmptyState(0);
                model.getGiftStarRank(timeOffset, 0, page, new VLAsyncHandler<List<GiftStarInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        view.finishRefresh();
                        if(!success) {
                            view.showEmptyState(2);
                        } else {
                            List<GiftStarInfo> list = (List<GiftStarInfo>) getResult();
                            if ((list == null || list.size() == 0)) {
                                view.showEmptyState(2);
                            } else {
                                // The list is not handed to the view here. loadInnerList calls
                                // setData once the first row's inner rank request completes,
                                // whether or not it succeeds.
                                view.hideEmptyView();

                                // 更新外层数据
                                loadInnerList(list, list.get(0), 0);

                            }
                        }
                    }
                });
                break;

            case 4:
                view.showEmptyState(0);
                // Same flow as tab 3, but with argument 1, which loadInnerList receives too so
                // that the inner query matches the outer one.
                model.getGiftStarRank(timeOffset, 1, page, new VLAsyncHandler<List<GiftStarInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        view.finishRefresh();
                        if(!success) {
                            view.showEmptyState(2);
                        } else {
                            List<GiftStarInfo> list = (List<GiftStarInfo>) getResult();
                            if (list == null || list.size() == 0) {
                                view.showEmptyState(2);
                            } else {
                                view.hideEmptyView();

                                loadInnerList(list, list.get(0), 1);

                            }
                        }
                    }
                });
                break;
        }
    }

    public void loadNextPage() {
        // The page number advances before the request and is rolled back if the request fails.
        page++;
        // The increment happens before this switch, so for a type other than 3 or 4 page still
        // advances with no request and no rollback.
        switch (type) {
            case 3:
                view.showEmptyState(0);
                model.getGiftStarRank(timeOffset, 0, page, new VLAsyncHandler<List<GiftStarInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        view.finishLoadMore();
                        // Rolling back lets a retry ask for the same page: if page 2 fails, page
                        // returns to 1 and the next call asks for 2 again.
                        if(!success) {
                            page--;
                            view.hideEmptyView();
                        } else {
                            List<GiftStarInfo> list = (List<GiftStarInfo>) getResult();
                            // An empty or null page keeps page advanced and adds nothing; if page
                            // 3 comes back empty, the next call asks for page 4.
                            if ((list == null || list.size() == 0)) {
                                view.hideEmptyView();
                            } else {
                                view.hideEmptyView();
                                view.appendData(list);
                            }
                        }
                    }
                });
                break;

            case 4:
                view.showEmptyState(0);
                model.getGiftStarRank(timeOffset, 1, page, new VLAsyncHandler<List<GiftStarInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        view.finishLoadMore();
                        if(!success) {
                            page--;
                            view.hideEmptyView();
                        } else {
                            List<GiftStarInfo> list = (List<GiftStarInfo>) getResult();
                            if (list == null || list.size() == 0) {
                                view.hideEmptyView();
                            } else {
                                view.hideEmptyView();
                                view.appendData(list);
                            }
                        }
                    }
                });
                break;
        }
    }

    public void openUserHome(Context context, long uid) {
        UserPresenter.start(context, uid);
    }

    /**
     * The parameter type shadows the field: the switch uses this.type to pick the query, while the
     * parameter is only passed on to refreshItem.
     */
    public void toggleInnerList(final GiftStarInfo parentInfo, final int type, final View itemView, final ViewGroup parent) {
        switch (this.type) {
            case 3 :
                model.getGiftStarInnerRank(timeOffset, 0, parentInfo.getGoodsId(), parentInfo.getUserId(), new VLAsyncHandler<List<GiftStarInnerInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if(!success) {
                            view.showError(1, getErrorCode(), getErrorMessage());
                        } else {
                            List<GiftStarInnerInfo> list = (List<GiftStarInnerInfo>) getResult();
                            // An empty result reports error code 1 with a fixed message, leaves
                            // parentInfo unchanged and triggers no redraw.
                            if(list.size() == 0) {
                                view.showError(1, 1, "没有数据");
                            } else {
                                // The inner rows and the visible flag are stored on the row data
                                // before refreshItem, so the redraw reads them; on every success
                                // the flag is set to true, and this method never sets it back to
                                // false.
                                parentInfo.setInnerList(list);
                                parentInfo.setLvVisible(true);
                                view.refreshItem(type, itemView, parent);
                            }
                        }
                    }
                });
                break;

            case 4 :
                model.getGiftStarInnerRank(timeOffset, 1, parentInfo.getGoodsId(), parentInfo.getUserId(), new VLAsyncHandler<List<GiftStarInnerInfo>>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (!success) {
                            view.showError(1, getErrorCode(), getErrorMessage());
                        } else {
                            List<GiftStarInnerInfo> list = (List<GiftStarInnerInfo>) getResult();
                            if(list.size() == 0) {
                                view.showError(1, 1, "没有数据");
                            } else {
                                parentInfo.setInnerList(list);
                                parentInfo.setLvVisible(true);
                                view.refreshItem(type, itemView, parent);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * The argument i must match the value passed to getGiftStarRank for the same tab. On failure
     * the outer list is still shown.
     */
    public void loadInnerList(final List<GiftStarInfo> listInfo, final GiftStarInfo info, int i) {
        // setData is called once per outcome with the same outer list; only a non-empty inner
        // result attaches rows to info, so on failure or an empty result the first row shows
        // without inner rows.
        model.getGiftStarInnerRank(timeOffset, i, info.getGoodsId(), info.getUserId(), new VLAsyncHandler<List<GiftStarInnerInfo>>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if(!success) {
                    view.showError(1, getErrorCode(), getErrorMessage());
                    view.setData(listInfo);
                } else {
                    List<GiftStarInnerInfo> list = (List<GiftStarInnerInfo>) getResult();
                    if(list.size() == 0) {
                        view.setData(listInfo);
                    } else {
                        // Attaching before setData means the first row already carries its inner
                        // rows and visible flag when the view first draws the page.
                        info.setInnerList(list);
                        info.setLvVisible(true);
                        view.setData(listInfo);
                    }
                }
            }
        });
    }
}
