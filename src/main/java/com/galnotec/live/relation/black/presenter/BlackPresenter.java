/*
 * Drives the blacklist screen: it loads pages of blocked users through the relation model, passes
 * them to the view, and unblocks one user on request. Each request carries an anonymous handler
 * whose onPostExecute runs when the model finishes, and that callback chooses which view methods
 * to call. The pageIndex field is the only paging state: loadFirstPage resets it to 1, and
 * loadNextPage advances it before requesting and steps it back on failure. startSelf is a separate
 * static entry that opens the blacklist activity and carries a trace annotation.
 */
package com.galnotec.live.relation.black.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.census.aspect.PointAspect;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.black.view.BlackActivity;
import com.galnotec.live.relation.black.view.IBlackView;
import com.galnotec.live.relation.black.view.adapter.BlackAdapter;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commmodel.IUserRelationModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.utils.IntentUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlackPresenter {
    private IUserRelationModel relationModel;
    private ILoginModel loginModel;
    private IBlackView view;
    /**
     * Page number of the list, starting at 1; only loadFirstPage and loadNextPage change it, and
     * refresh goes through loadFirstPage.
     */
    private int pageIndex = 1;

    public BlackPresenter(IBlackView view) {
        this.view = view;
        // UserRelationModel.getInstance returns the single instance built when that class loads,
        // so every presenter shares it.
        this.relationModel = UserRelationModel.getInstance();
        loginModel = LoginModel.getInstance();
    }

    public void loadFirstPage() {
        pageIndex = 1;
        // 0L is sent as the searched user id; because of the reset above, a reload asks for page 1
        // even after several loadNextPage calls.
        relationModel.getBlackList(0L, pageIndex, view.getPageIndex(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onPostExecute(boolean isSuccess) {
                        if (isSuccess) {
                            // Only a non-empty first page is appended; a null or empty result
                            // switches the view to state 2 instead.
                            if (getResult() != null && getResult().size() > 0) {
                                view.dismissDialog();
                                view.showError();

                                view.appendItems(getResult());
                            } else {
                                view.showState(2);
                            }

                        } else {
                            // List loading reports failures with code 1 and removeBlack uses 2, so
                            // the view can tell the two apart.
                            view.showErrorMessage(1, this.getErrorData(),
                                    this.getErrorMessage());
                        }
                    }
                });
    }

    public void refresh() {
        // State 0 is set before the request starts, so it is in place while the first page is
        // loading.
        view.showState(0);
        loadFirstPage();
    }

    public void loadNextPage() {
        // Advanced before the request so the fetch asks for the next page; from page 3 this
        // requests page 4.
        pageIndex++;
        relationModel.getBlackList(0L, pageIndex, view.getPageIndex(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onPostExecute(boolean isSuccess) {
                        if (isSuccess) {
                            view.showEmpty();
                            // Unlike the first page, the result is appended here without a null or
                            // empty check.
                            view.appendItems(getResult());
                        } else {
                            // Undo the advance so a later loadNextPage asks for the same page
                            // again: page 4 fails, the index returns to 3, and the retry asks for
                            // 4.
                            pageIndex--;
                            view.showErrorMessage(1, this.getErrorData(),
                                    this.getErrorMessage());
                        }
                    }
                });
    }

    public void removeBlack(final BlackAdapter.ViewHolder holder, final UserRelationBean bean) {
        // Sends the login id and the bean's user id with type 2; on success the view receives the
        // bean so it can drop that row.
        relationModel.blackUser(loginModel.getLoginId(), bean.getUserId(),
                2, new VLAsyncHandler<Boolean>(this, 0) {
                    @Override
                    protected void onPostExecute(boolean isSuccess) {
                        if (isSuccess) {

                            view.onBlackRemoved(null, bean);
                        } else {
                            view.showErrorMessage(2, getErrorData(), getErrorMessage());
                        }
                    }
                });
    }

    private static JoinPoint.StaticPart init_startSelf = null;
    /**
     * Builds the AspectJ static part that describes startSelf's execution, using a Factory tied to
     * this class.
     */
    private static final void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("BlackPresenter.java", BlackPresenter.class);
        init_startSelf = factory.makeSJP("method-execution",
                factory.makeMethodSig("9",
                        "startSelf",
                        "com.galnotec.live.relation.black.presenter.BlackPresenter",
                        "android.app.Activity",
                        "activity",
                        "",
                        "void"),
                92);
    }

    static {
        // Runs once when the class loads, so the static part exists before startSelf can first be
        // called.
        initJoinPoints();
    }

    @PointTrace(event = "setting_black")
    public static void startSelf(Activity activity) {
        // PointAspect is woven in at @PointTrace by the build, as for every traced method.
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, BlackActivity.class));
    }
}
