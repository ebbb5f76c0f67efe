/*
 * Drives the live-room watch screen: it opens the room activity, fetches the host record through
 * the model, and then picks a content fragment or leaves. enterRoom shows the loading view and
 * calls requestRoomAndEnter, whose result goes to openRoomByType. That step does one of three
 * things: it stores the host in the shared RoomContext, sets the broadcast mode and shows a
 * fragment; it relaunches the activity for another room; or it calls exitRoom. Minimizing first
 * checks the overlay permission, then shrinks the content into a floating window and registers a
 * processor that can reopen the room later.
 */
package com.galnotec.live.room.watch.presenter;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLSharedPreferences;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.live.finishlive.presenter.FinishPresenter;
import com.galnotec.live.room.watch.content.view.RoomOfficialFragment;
import com.galnotec.live.room.watch.content.view.RoomWatchFragment;
import com.galnotec.live.room.watch.content.view.RoomWatchHFragment;
import com.galnotec.live.room.watch.content.view.RoomWatchVerticalFragment;
import com.galnotec.live.room.watch.model.IRoomWatchModel;
import com.galnotec.live.room.watch.model.RoomWatchModel;
import com.galnotec.live.room.watch.view.IRoomWatch;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.ksylib.floating.FloatingWindowUtil;
import com.rensano.ksylib.floating.FloatingWindowViewManager;
import com.rensano.ksylib.player.IWboPlayer;
import com.rensano.ksylib.player.WboPlayer;
import com.rensano.ksylib.player.WboSubPlayer;

public class RoomPresenter extends Presenter {

    private IRoomWatchModel model;

    private IRoomWatch view;

    public RoomPresenter(IRoomWatch view) {
        super();
        this.view = view;
        // The model is always RoomWatchModel, and the view supplies the activity, the loading view
        // and the fragment host.
        this.model = new RoomWatchModel();
    }

    /**
     * 比如显示直播间引导页等
     */
    public void unregisterMessages() {
        // The guide shows only while the stored "showGuide" flag is false. The flag is set to true
        // right after, so later calls do nothing.
        boolean showGuide = VLSharedPreferences.getInstance().getBoolean("showGuide", false);
        if (!showGuide) {
            view.showGuide();
            // 记录引导已显示
            VLSharedPreferences.getInstance().putBoolean("showGuide", true);
        }
    }

    public void stopLoading() {
        // Displays the loading view; requestRoomAndEnter hides it again once the host record
        // arrives.
        view.getLoadingView().show();
    }


    @Override
    public void destroy() {
        super.destroy();
    }

    public static void startRoom(final Context context,
                                 final long userId,
                                 final long roomId,
                                 final String userLogo) {

        // Only the avatar, user ID and room ID are filled in; the other HostBean fields keep their
        // defaults.
        HostBean hostBean = new HostBean();
        hostBean.avatar = userLogo;
        hostBean.userId = userId;
        hostBean.roomId = roomId;

        startWatch(context, hostBean);
    }

    public static void startWatch(final Context context,
                                  final HostBean bean) {
        // Starts RoomWatchActivity with the default enter animation, then calls prepare on the
        // shared player straight after the start is requested.
        Intent intent = new Intent(context, RoomWatchActivity.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under the key "UserHostBean", although its
        // declared type here is HostBean.
        bundle.putSerializable("UserHostBean", bean);
        intent.putExtras(bundle);
        VLDebug.logI("WindowMinimizeProcessor", "startSelf");
        // 进入直播间的动画
        IntentUtils.startActivityWithDefaultAnim(context, intent);
        // 同步预加载
        WboPlayer.getInstance().prepare();
    }

    public static void startWatchNoAnim(final Context context,
                                        final HostBean bean) {
        // Works like startWatch but with zero enter and exit animations. It is used when the room
        // relaunches itself and when it reopens from the floating window.
        Intent intent = new Intent(context, RoomWatchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserHostBean", bean);
        intent.putExtras(bundle);

        IntentUtils.startActivityWithAnim(context, intent, 0, 0);
        // 同步预加载
        WboPlayer.getInstance().prepare();
    }


    /**
     * 1、拉取主播信息
     * 2、进入房间
     */
    public void requestRoomAndEnter(final HostBean hostBean) {

        // On success the loading view is hidden before routing. On failure the error code and
        // message are shown and the screen closes through exitRoom.
        model.loadRoomHost(hostBean.getRoomId(), hostBean.getUserId(), new VLAsyncHandler<UserHostBean>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.getLoadingView().hide();
                    //请求主播信息成功
                    UserHostBean userHostBean = getResultData();
                    openRoomByType(hostBean, userHostBean);
                } else {
                    view.showErrorMessage(0, getResultCode(), getResultMessage());
                    //进入直播间失败，退出
                    exitRoom();
                }
            }
        });
    }


    private void openRoomByType(final HostBean hostBean, final UserHostBean userHostBean) {
        // A null host record means the lookup gave nothing usable, so the room is closed.
        if (userHostBean != null) {
            RoomWatchFragment f;
            // The room opens in place when it is official, when it is public with a non-empty
            // family picture prefix, or when the requested user equals the returned host's user.
            // Every other case goes to the relaunch branch.
            if (userHostBean.isOfficalRoom() || (userHostBean.isPublicRoom() && !VLTextUtils.isEmpty(userHostBean.getFamilyPicPre())) || hostBean.getUserId() == userHostBean.getUserId()) {
                // Live state 0 leads to exitRoom instead of a fragment; any other value opens the
                // room.
                if (userHostBean.getLiveState() == 0) {
                    exitRoom();
                } else {
                    // The host is stored in RoomContext before the fragment is created, so readers
                    // of RoomContext, such as RoomGuideView and WindowMinimizeProcessor, see this
                    // host.
                    RoomContext.getInstance().setHostBean(userHostBean);
                    // The broadcast mode follows the fragment: 3 for official, 2 for horizontal, 1
                    // for vertical.
                    if (userHostBean.isOfficalRoom()) {
                        f = RoomOfficialFragment.newInstance();
                        RoomContext.getInstance().setBroadcastMode(3);
                    } else {
                        if (userHostBean.getIsHor()) {
                            f = RoomWatchHFragment.newInstance();
                            RoomContext.getInstance().setBroadcastMode(2);
                        } else {
                            f = RoomWatchVerticalFragment.newInstance();
                            RoomContext.getInstance().setBroadcastMode(1);
                        }
                    }
                    view.showFragment(f);
                }
            } else {
                // The room ID is overwritten with the requested user ID, the activity is started
                // again without animation, and this one finishes. Example: user 42 requested in
                // room 7, host returned as user 99, so the relaunch uses room 42 and user 42.
                hostBean.setRoomId(hostBean.getUserId());
                VLDebug.logD("roomdbg", " in.getUserId() != bean.getUserId()" + (hostBean.getUserId() != userHostBean.getUserId()));
                //关闭原来直播间，重新开启一个
                startWatchNoAnim(view.getActivity(), hostBean);
                view.getActivity().finish();
            }
        } else {
            //未获取到主播信息，退出
            exitRoom();
        }
    }

    private void exitRoom() {
        // Opens the finish screen with RoomContext's next live time, then closes this activity.
        // This runs for a failed lookup, a missing host and live state 0.
        FinishPresenter.startStopLive(view.getActivity(), RoomContext.getInstance().getNextLiveTime());
        view.getActivity().finish();
    }

    //进入房间
    public void enterRoom(HostBean hostBean) {
        // The loading view is shown first so that it covers the wait for the host request.
        stopLoading();
        VLDebug.logD("roomdbg--->", "enterRoom---");
        //进入房间的逻辑
        requestRoomAndEnter(hostBean);
    }

    /**
     * There are three outcomes. If permission is already granted, the room shrinks at once. If it
     * can be requested, the system request opens. Otherwise only a toast is shown.
     */
    public void minimizeWindow() {
        // 第一步：检测浮窗权限
        if (FloatingWindowUtil.checkOverlayPermission(view.getActivity())) {
            // 已开启 -> 最小化直播间
            shrinkToFloatingWindow();

        } else {
            // 未开启
            if (FloatingWindowUtil.supportsOverlayPermission()) {
                // 第二步：申请浮窗权限
                FloatingWindowUtil.requestOverlayPermission(view.getActivity());
            } else {
                // 无法申请权限，给出提示
                WboToastUtils.show("\u672a\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650\uff0c\u65e0\u6cd5\u6700\u5c0f\u5316\u76f4\u64ad\u95f4\uff01");
            }
        }
    }

    /**
     * Takes the request code from the permission result. Both outcomes only show a toast, so after
     * a grant minimizeWindow has to be called again to shrink.
     */
    public void requestFloatingPermission(int requestCode) {
        // 第三步：处理权限申请结果并提示
        FloatingWindowUtil.handleOverlayPermissionResult(view.getActivity(), requestCode, new FloatingWindowUtil.RequestWindowResult() {
            @Override
            public void onGranted() {
                WboToastUtils.show("\u6743\u9650\u5df2\u5f00\u542f\uff0c\u518d\u70b9\u4e00\u4e0b\u8bd5\u8bd5\u5427\uff01");
            }

            @Override
            public void onDenied() {
                WboToastUtils.show("\u6743\u9650\u88ab\u62d2\u7edd\uff0c\u65e0\u6cd5\u6700\u5c0f\u5316\u76f4\u64ad\u95f4\uff01");
            }
        });
    }

    /**
     * 最小化直播间
     */
    private void shrinkToFloatingWindow() {
        int position;
        // Position 0 stands for a horizontal room and 1 for a vertical one. It selects the
        // floating window size and becomes the processor's priority.
        if (RoomContext.getInstance().isHorizontal()) {
            position = 0;
        } else {
            position = 1;
        }

        // 设置最小化处理器
        WboPlayer.getInstance().setMinimizeProcessor(new WindowMinimizeProcessor(position));

        // The minimize processor is registered on the main player before the sub player is stopped
        // and the animation starts.
        WboSubPlayer.getSubInstance().stop();

        // 动画
        FloatingWindowViewManager manager = FloatingWindowViewManager.getInstance();
        // Each scale is the floating window size divided by the screen size; for example, a 360 px
        // window on a 1080 px screen gives 0.333.
        float scaleX = manager.getWindowWidth(position) * 1.0f / manager.getScreenWidth();
        float scaleY = manager.getWindowHeight(position) * 1.0f / manager.getScreenHeight();
        View content = view.getActivity().findViewById(android.R.id.content);
        // The pivot sits at the right edge and at screen height minus the status bar, so the
        // content shrinks toward the bottom-right corner while it fades to alpha 0.
        content.setPivotX(VLDensityUtils.getScreenWidth());
        content.setPivotY(VLDensityUtils.getScreenHeight() - VLDensityUtils.getStatusBarHeight());
        content.animate().scaleX(scaleX).scaleY(scaleY).alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity finishes only when the animation ends; a cancelled animation leaves
                // it open.
                view.getActivity().finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Captures the host from RoomContext when it is created, so reopening uses that room even if
     * RoomContext changes later.
     */
    private static class WindowMinimizeProcessor implements IWboPlayer.MinimizeProcessor {

        private int position;
        private UserHostBean room;

        WindowMinimizeProcessor(int position) {
            this.position = position;
            this.room = RoomContext.getInstance().getHostBean();
        }

        @Override
        public void onMinimize() {
            // Reopens the saved room without animation from whichever activity is on top of the
            // application's stack.
            RoomPresenter.startWatchNoAnim(WboApplication.getInstance().getActivityStack().getTopActivity(), room);
        }

        @Override
        public int getPriority() {
            // The priority equals the position: 0 for horizontal, 1 for vertical.
            return position;
        }
    }
}
