/*
 * Shows a user's profile page: a header with avatar, level icons, follow and block buttons and a
 * contribution strip, above a two-tab pager listing the user's follows and fans. The profile comes
 * from the "userinfo" argument read in onAttach. onActivityCreated looks up the views, and
 * initTabs then hands that profile to UserInfoPresenter and starts the first load. The presenter
 * then drives the screen through the IUserView methods, while clicks, pulls and tab switches here
 * call back into the presenter. Tab index 0 is the follow list and index 1 the fans list, in the
 * titles, the pages and currentPage alike.
 */
package com.galnotec.live.user.info.userhome.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.ui.FastBlur;
import com.android.frame.ui.VLRoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.room.rightview.view.NavigationViewPagerContainer;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonview.UserContributionLinearLayout;
import com.galnotec.live.user.commonview.UserInfoLinearLayout;
import com.galnotec.live.user.info.userhome.presenter.UserInfoPresenter;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UserCenterFragment extends WboFragment implements View.OnClickListener,
        IUserView {

    /**
     * Profile shown on this page, read from the fragment arguments in onAttach. The id getters,
     * refreshUserInfo and the click targets all dereference it, so it must be set before the view
     * is built.
     */
    private UserArchivesBean userArchives;
    private ImageView userBackBtn;
    private UserInfoLinearLayout userInfoLayout;
    private UserContributionLinearLayout contributionLayout;

    private FansAdapter fansAdapter;
    private FllowAdapter followAdapter;
    private PullToRefreshListView fansListView;
    private PullToRefreshListView followListView;

    private LinearLayout operLayout;
    private TextView attentionText;
    private TextView blackText;

    private View userBgView;
    private VLRoundImageView avatarImage;
    private ImageView wealthLevelImage;

    private ImageView broadcastLevelImage;
    private NavigationViewPagerContainer viewPagerContainer;
    private View roomLiveView;

    /**
     * Index of the selected pager tab (0 follows, 1 fans). It is updated by the page-change
     * listener and reported to the presenter through getCurrentPage, and it starts on the follow
     * tab.
     */
    private int currentPage = 0;

    /**
     * Fixed page size handed to the presenter via getPageSize; nothing in this class changes it.
     */
    private int pageSize = 20;
    /**
     * Titles and pages of the two tabs. initTabs fills both lists in the same order, so index 0
     * names the follow list and index 1 the fans list, which updateCounts relies on.
     */
    private List<String> tabTitles = new ArrayList<String>(2);
    private List<View> tabViews = new ArrayList<View>(2);
    /**
     * Built during field initialization with this fragment as its view, so the presenter exists
     * before any lifecycle callback runs.
     */
    private UserInfoPresenter presenter = new UserInfoPresenter(this);

    @Override
    public UserBaseBean getUserBase() {
        // Returns the archives bean as its base type, and returns null until onAttach has run.
        return getUserArchives();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must hold a UserArchivesBean under "userinfo". A missing bundle throws
        // NullPointerException and a wrong type throws ClassCastException. A missing key leaves
        // userArchives null, which the later getters dereference.
        userArchives = (UserArchivesBean) getArguments().getSerializable(("userinfo"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned root to the
        // container itself.
        return inflater.inflate(R.layout.activity_user, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userBackBtn = (ImageView) findView(R.id.userBack);
        userInfoLayout = (UserInfoLinearLayout) findView(R.id.activityUserInfo);
        userInfoLayout.setVisiableLine(2);
        contributionLayout = (UserContributionLinearLayout) findView(R.id.activityContribution);
        viewPagerContainer = (NavigationViewPagerContainer) findView(R.id.viewPager);

        roomLiveView = findView(R.id.userToRoomLive);
        // The live-room entry starts hidden and can be shown later through setRoomLiveVisibility.
        roomLiveView.setVisibility(View.GONE);
        userBgView = findView(R.id.userbg);
        wealthLevelImage = (ImageView) findView(R.id.wealth_level);
        broadcastLevelImage = (ImageView) findView(R.id.broadcast_level);
        operLayout = (LinearLayout) findView(R.id.userOper);
        attentionText = (TextView) findView(R.id.attentionBtn);
        blackText = (TextView) findView(R.id.blackBtn);
        avatarImage = (VLRoundImageView) findView(R.id.archives_image);
        // Only the back button is wired here; the other click targets and the list listeners are
        // attached in bindListeners.
        userBackBtn.setOnClickListener(this);
        presenter.unregisterMessages();
        // initTabs must run after every findView lookup, because it uses viewPagerContainer and
        // starts loads whose results go into these views.
        initTabs();
    }

    private void initTabs() {
        tabTitles.add("关注");
        tabTitles.add("粉丝");

        // Both lists are created in code rather than taken from the layout, and pull-up loading is
        // enabled so that pulling at the bottom can fetch more rows.
        followListView = new PullToRefreshListView(getContext());
        fansListView = new PullToRefreshListView(getContext());

        fansListView.setPullLoadEnabled(true);
        followListView.setPullLoadEnabled(true);

        // Added follow first and fans second, matching the tabTitles order.
        tabViews.add(followListView);
        tabViews.add(fansListView);

        // Removes the divider on the inner ListView of each tab page.
        for (View view : tabViews) {
            PullToRefreshListView listView = (PullToRefreshListView) view;
            ListView listView2 = listView.getRefreshableView();
            listView2.setDivider(null);
            listView2.setDividerHeight(0);
        }

        viewPagerContainer.setData(tabTitles, tabViews);
        // The presenter receives the profile before loadMore, so the first load can use it.
        // loadMore is also called again on every tab switch.
        presenter.bindArchives(userArchives);
        presenter.loadMore();
    }

    public UserArchivesBean getUserArchives() {
        return userArchives;
    }

    @Override
    public void setOperVisibility(int visibility) {
        operLayout.setVisibility(visibility);
    }

    @Override
    public void updateCounts(int fllowCount, int fansCount) {
        // Counts become strings through "" + n before formatting: fllowCount 12 and fansCount 340
        // are passed as "12" and "340" to the two string resources. set(0) and set(1) need
        // initTabs to have added two titles first; otherwise they throw IndexOutOfBoundsException.
        String tab1 = getResources().getString(R.string.user_attention_text, "" + fllowCount);
        String tab2 = getResources().getString(R.string.user_fans_text, "" + fansCount);
        tabTitles.set(0, tab1);
        tabTitles.set(1, tab2);
        viewPagerContainer.setTitles(tabTitles);
    }

    @Override
    public void setAttentionButton(String label, int color) {
        attentionText.setText(label);
        attentionText.setTextColor(color);
    }

    @Override
    public void setBlackButton(String label, int color) {
        blackText.setText(label);
        blackText.setTextColor(color);
    }

    @Override
    public void setBlackEnabled(boolean enabled) {
        // Only clickability changes; the label and color come separately from setBlackButton.
        blackText.setClickable(enabled);
    }

    @Override
    public void setContributionData(List<UserArchivesBean> beanList) {
        contributionLayout.setData(beanList);
    }

    @Override
    public void setRoomLiveVisibility(int visibility) {
        roomLiveView.setVisibility(visibility);
    }

    @Override
    public void refreshUserInfo() {
        // Requires userArchives to be non-null. WboImageUrlUtils maps the wealth and broadcast
        // levels to drawable resource ids.
        userInfoLayout.bindUserInfo(userArchives, 2);
        wealthLevelImage.setImageResource(WboImageUrlUtils.getLevelResId(userArchives.getLevel()));
        broadcastLevelImage.setImageResource(WboImageUrlUtils.getBrocastLevelResId(userArchives.getBroadLevel()));
        // isInEditMode is true only in a layout editor preview, and no image is loaded there.
        if (!avatarImage.isInEditMode()) {
            // Loads the medium avatar URL with cache options. The listener then sets the avatar's
            // visibility and, on success, the header background.
            WboImageLoaderModel.getInstance().displayImageWithListener(
                    WboImageUrlUtils.getAvatarMediumUrl(userArchives.avatar),
                    avatarImage, WboImageLoaderModel.getCacheOptions(), new SimpleImageLoadingListener() {


                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The page background is built from the loaded avatar bitmap through
                            // FastBlur.blurScaled.
                            BitmapDrawable bgDrawable = new BitmapDrawable(FastBlur.blurScaled(loadedImage));
                            // The blurred avatar becomes the header background, and the avatar
                            // itself is shown only after a successful load.
                            userBgView.setBackgroundDrawable(bgDrawable);
                            avatarImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            // INVISIBLE rather than GONE keeps the avatar's space in the layout
                            // after a failed load.
                            avatarImage.setVisibility(View.INVISIBLE);
                        }
                    }
            );
        }
    }

    @Override
    public void bindListeners() {
        // Makes this fragment the click handler for the remaining targets; onClick dispatches them
        // by view id.
        contributionLayout.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        blackText.setOnClickListener(this);
        roomLiveView.setOnClickListener(this);
        viewPagerContainer.setOnPageChangeListener(new NavigationViewPagerContainer.OnPageChangeListener() {
            @Override
            public void onPageSelected2(int position) {
                // The index is stored before loadMore, so a presenter reading getCurrentPage sees
                // the newly selected tab.
                currentPage = position;
                presenter.loadMore();
            }
        });

        followListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFans();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMoreFans();
            }
        });

        fansListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFollowings();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMoreFollowings();
            }
        });
        fansListView.getRefreshableView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        // Opens the profile page of the tapped row's user. The row bean is read
                        // back from the list's adapter by position.
                        UserPresenter.start(getContext(), ((UserRelationBean) parent
                                .getAdapter().getItem(position)).getUserId());
                        NBSEventTraceEngine.onItemClickExit();
                    }
                }
        );
        followListView.getRefreshableView()
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(view, position, this);
                        UserPresenter.start(getContext(), ((UserRelationBean) parent
                                .getAdapter().getItem(position)).getUserId());
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });
    }

    @Override
    public int getCurrentPage() {
        return   currentPage;
    }

    @Override
    public long getArchivesUserId() {
        return userArchives.userId;
    }

    @Override
    public void onClick(View view) {
        // Every path through onClick reaches both the enter and the exit trace call, because the
        // switch has no return. Ids not listed do nothing.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.userBack:
                getActivity().finish();
                break;
            case R.id.userToRoomLive:
                // Opens the live room of the shown user with their user id, room id and avatar.
                RoomPresenter.startRoom(getContext(), userArchives.userId,
                        userArchives.getRoomId(), userArchives.avatar);
                break;
            case R.id.activityContribution:
                // Opens the room ranking for the shown user and their room.
                RoomRankPresenter.openRoomRank(getContext(), userArchives.userId, userArchives.nickName,
                        userArchives.getRoomId(), 1);
                break;
            case R.id.attentionBtn:
                // Follow and block clicks go straight to the presenter, with no local state change
                // here.
                presenter.onFollowClick();
                break;
            case R.id.blackBtn:
                presenter.onBlackClick();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void showFans(List<UserRelationBean> items) {
        // The adapter is created lazily on the first delivery, whichever of showFans or appendFans
        // comes first. Later show calls replace the rows through setItems.
        if (fansAdapter == null) {
            fansAdapter = new FansAdapter(getContext(), items, fansClickListener);
            fansListView.getRefreshableView()
                    .setAdapter(fansAdapter);
        } else {
            fansAdapter.setItems(items);
        }
    }

    @Override
    public void appendFans(List<UserRelationBean> items) {
        if (fansAdapter == null) {
            fansAdapter = new FansAdapter(getContext(), items, fansClickListener);
            fansListView.getRefreshableView()
                    .setAdapter(fansAdapter);
        } else {
            // Adds a further page after the existing rows; on the first delivery it behaves like
            // showFans.
            fansAdapter.addItems(items);
        }
    }

    /**
     * Row buttons in the fans list pass their holder and row bean to presenter.toggleFan.
     */
    private OnInnerViewClickListener<FansAdapter.ViewHolder, UserRelationBean> fansClickListener
            = new OnInnerViewClickListener<FansAdapter.ViewHolder, UserRelationBean>() {
        @Override
        public void onInnerViewClick(FansAdapter.ViewHolder adapterView, UserRelationBean o) {
            presenter.toggleFan(adapterView, o);
        }
    };

    /**
     * Takes the same route as fansClickListener, using the follow adapter's holder type; toggleFan
     * is called with either holder type.
     */
    private OnInnerViewClickListener<FllowAdapter.ViewHolder, UserRelationBean> followClickListener
            = new OnInnerViewClickListener<FllowAdapter.ViewHolder, UserRelationBean>() {
        @Override
        public void onInnerViewClick(FllowAdapter.ViewHolder adapterView, UserRelationBean o) {
            presenter.toggleFan(adapterView, o);
        }
    };

    @Override
    public void showFollows(List<UserRelationBean> items) {
        // Same lazy adapter creation as showFans, here for the follow list.
        if (followAdapter == null) {
            followAdapter = new FllowAdapter(getContext(), items, followClickListener);
            followListView.getRefreshableView()
                    .setAdapter(followAdapter);
        } else {
            followAdapter.setItems(items);
        }
    }

    @Override
    public void appendFollows(List<UserRelationBean> items) {
        if (followAdapter == null) {
            followAdapter = new FllowAdapter(getContext(), items, followClickListener);
            followListView.getRefreshableView()
                    .setAdapter(followAdapter);
        } else {
            // Adds a further page of follow rows after the existing ones.
            followAdapter.addItems(items);
        }
    }

    @Override
    public void stopFansLoadMore() {
        fansListView.onPullDownRefreshComplete();
    }

    @Override
    public void stopFansRefresh() {
        fansListView.onPullUpRefreshComplete();
    }

    @Override
    public void stopFollowRefresh() {
        followListView.onPullUpRefreshComplete();
    }

    @Override
    public void stopFollowLoadMore() {
        followListView.onPullDownRefreshComplete();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public long getFansUserId() {
        // The fans, follow and archives ids are all the shown profile's own userId.
        return userArchives.userId;
    }

    @Override
    public long getFollowUserId() {
        return userArchives.userId;
    }

    /**
     * Status and dialog callbacks are no-ops on this screen.
     */
    @Override
    public void showState(int errorCode) {
        // ignore
    }

    @Override
    public void dismissDialog() {
        // ignore
    }

    @Override
    public void showErrorMessage(int requestType, int errorCode, String errorMessage) {
        // requestType is not used: errors from any request go to the inherited showError.
        showError(errorCode, errorMessage);
    }

    @Override
    public void showToast5(String msg) {
        WboToastUtils.show(msg);
    }

    @Override
    public void setAttentionEnabled(boolean enable) {
        // Only clickability changes, so a disabled button keeps its look.
        attentionText.setClickable(enable);
    }

    @Override
    public void setFansFollowState(FansAdapter.ViewHolder viewHolder, UserRelationBean fans) {
        // getIsFollow() == 1 shows the followed state; 0 or any other value shows not followed.
        viewHolder.itemView.setIsFllowTv(fans.getIsFollow() == 1);
    }

    @Override
    public void setFollowFollowState(FllowAdapter.ViewHolder viewHolder, UserRelationBean fans) {
        viewHolder.itemView.setIsFllowTv(fans.getIsFollow() == 1);
    }

}
