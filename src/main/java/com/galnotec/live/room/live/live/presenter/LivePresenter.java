/*
 * Runs the host side of a live broadcast. It binds ReportService, sends a room heartbeat on each
 * service tick, and ends the session by opening the stop-live screen with the session's numbers
 * and finishing the host activity. Binding starts in unregisterMessages, and the heartbeat begins
 * once onServiceConnected delivers the service, or after checkLiveStart succeeds. A heartbeat
 * failing with code 552041, or a failed room check, leads to reportLiveStart, while finishLive
 * leads to reportLiveEnd; both end in startStopLive. showLiveWindow must have run first, because
 * startStopLive reaches the host activity through the fragment it creates.
 */
package com.galnotec.live.room.live.live.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.chatbean.LiveStop;
import com.galnotec.live.room.content.view.RoomSecondWindow;
import com.galnotec.live.room.live.content.model.LiveContentModel;
import com.galnotec.live.room.live.content.view.RoomLiveFragment;
import com.galnotec.live.room.live.finishlive.presenter.FinishPresenter;
import com.galnotec.live.room.live.live.model.LiveModel;
import com.galnotec.live.room.live.live.service.ReportService;
import com.galnotec.live.room.live.live.view.ILiveView;
import com.galnotec.live.room.live.live.view.RoomLiveActivity;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.IntentUtils;

public class LivePresenter extends Presenter implements ILivePresenter {
    /**
     * True between bindService and unbindService, so destroy unbinds only when a bind was made,
     * and only once.
     */
    private boolean bound;
    private LiveModel liveModel;
    private ILiveView liveView;
    private ReportService reportService;
    private RoomLiveFragment liveFragment;
    /**
     * On connect, the service reference is stored and reporting starts at once. On disconnect, the
     * reference is cleared, which turns stopReportService and startHeartbeat into no-ops.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            reportService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            reportService = ((ReportService.SimpleBinder) binder).getService();
            startHeartbeat();
        }
    };

    public static void startLiveActivity(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context,
                new Intent(context, RoomLiveActivity.class));
    }

    public LivePresenter(ILiveView view) {
        this.liveView = view;
        // The model is the shared singleton, so the live title and liveOpen flag seen here are the
        // same ones other screens set.
        this.liveModel = LiveModel.getInstance();
    }

    /**
     * Binds ReportService with BIND_AUTO_CREATE, marks the presenter as bound and passes the
     * current live title to the view's showError. The heartbeat does not start until
     * onServiceConnected runs.
     */
    public void unregisterMessages() {
        Context context = this.liveView.getActivity();
        Intent intent = new Intent(this.liveView.getActivity(),
                ReportService.class);
        context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        this.bound = true;
        this.liveView.showError(this.getLiveTitle());
    }

    @Override
    public void destroy() {
        super.destroy();
        // On Android, unbinding a connection that was never bound throws IllegalArgumentException,
        // hence the flag check.
        if (this.bound) {
            this.liveView.getActivity().unbindService(this.serviceConnection);
            this.bound = false;
        }

        this.liveView.hideLoading();
    }

    public void stopReportService() {
        if (this.reportService != null) {
            this.reportService.stopReporting();
        }

    }

    /**
     * Reporting is stopped before the summary is requested. reportLiveEnd then opens the stop-live
     * screen with finishType 0, whether or not the request succeeds.
     */
    public void finishLive() {
        this.liveView.showLoading();
        this.stopReportService();
        this.reportLiveEnd();
    }

    public void showLiveWindow() {
        UserHostBean bean = new UserHostBean();
        // The room id is the host's own user id, the same id the heartbeat sends as its room id.
        bean.setRoomId(UserModel.getInstance().getUser().userId);
        bean.setUserId(UserModel.getInstance().getUser().userId);
        bean.setAvatar(UserModel.getInstance().getUser().avatar);
        // The fragment is kept in liveFragment because startStopLive needs it to reach the host
        // activity.
        this.liveFragment = RoomLiveFragment.newInstance(bean);
        this.liveView.setSecondWindow(RoomSecondWindow.newInstance(this.liveFragment));
        RoomContext.getInstance().setBroadcastMode(4);
    }

    private String getLiveTitle() {
        return this.liveModel.getLiveTitle();
    }

    public RoomLiveFragment getLiveFragment() {
        return this.liveFragment;
    }

    public void onLiveRetry() {
        this.checkLiveStart();
    }

    public void onLiveStopped() {
        this.liveView.onLiveEnded();
        // stopLive gets a null handler, so the server's reply is dropped whether it succeeds or
        // fails.
        this.stopLiveRequest();
        this.stopReportService();
    }

    public void startHeartbeat() {
        // Does nothing while the service is unbound. Each tick hands the heartbeat request to
        // VLScheduler rather than sending it inside the tick callback.
        if (this.reportService != null) {
            this.reportService.startReporting(10000,
                    new ReportService.OnEventListener() {
                        @Override
                        public void onTick() {
                            VLScheduler.instance.schedule(0, 3, new VLBlock() {
                                @Override
                                protected void process(boolean canceled) {
                                    liveModel.sendRoomHeartbeat(
                                            UserModel.getInstance()
                                                    .getUser().userId,
                                            new VLAsyncHandler<Boolean>(
                                                    null,
                                                    0) {
                                                @Override
                                                protected void onResult(
                                                        boolean success) {
                                                    // this error code means the live room is gone
                                                    if (!
                                                            success &&
                                                            getErrorCode() ==
                                                                    552041) {
                                                        // Only the 552041 failure ends the session; any
                                                        // other failed heartbeat is ignored here.
                                                        VLScheduler.instance
                                                                .schedule(
                                                                        0,
                                                                        0,
                                                                        new VLBlock() {
                                                                            @Override
                                                                            protected void process(
                                                                                    boolean canceled) {
                                                                                liveView.showLoading();
                                                                                stopReportService();
                                                                                // Ends the session through reportLiveStart, which
                                                                                // closes with finishType 1.
                                                                                reportLiveStart();
                                                                            }
                                                                        });
                                                    }

                                                }
                                            });
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Loads the host's own info, using the user id for both ids, and opens the stop-live screen
     * with finishType 1. On success, the counts come from getThisNumber and getThisCoupon. On
     * failure, the error is shown and the screen opens with 0 users and 0 contribution, so the
     * session closes either way.
     */
    public void reportLiveStart() {
        LiveContentModel.getInstance()
                .loadHostInfo(UserModel.getInstance().getUserId(),
                        UserModel.getInstance().getUserId(),
                        new VLAsyncHandler<UserHostBean>(null, 0) {
                            @Override
                            protected void onResult(boolean success) {
                                if (!success) {
                                    liveView.showErrorMessage(0, getErrorCode(),
                                            getErrorMessage());
                                    startStopLive(0, 0L,
                                            UserModel.getInstance().getUser().avatar,
                                            1,
                                            RoomContext.getInstance().getUserId(),
                                            RoomContext.getInstance().getRoomId(),
                                            UserModel.getInstance().getUser().nickName);
                                } else {
                                    UserHostBean bean = getResult();
                                    startStopLive(
                                            bean.getThisNumber(),
                                            bean.getThisCoupon(),
                                            UserModel.getInstance().getUser().avatar,
                                            1,
                                            RoomContext.getInstance().getUserId(),
                                            RoomContext.getInstance().getRoomId(),
                                            UserModel.getInstance().getUser().nickName);
                                }

                            }
                        });
    }

    /**
     * Requests the session summary and opens the stop-live screen with finishType 0. It uses the
     * summary's number and coupon on success and 0 and 0L on failure, so the session ends even
     * when the request fails.
     */
    public void reportLiveEnd() {
        liveModel.getLiveStop(new VLAsyncHandler<LiveStop>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    LiveStop stop = getResult();
                    startStopLive(stop.getNumber(), stop.getCoupon(),
                            UserModel.getInstance().getUser().avatar,
                            0,
                            RoomContext.getInstance().getUserId(),
                            RoomContext.getInstance().getRoomId(),
                            UserModel.getInstance().getUser().nickName);
                } else {
                    startStopLive(0, 0L,
                            UserModel.getInstance().getUser().avatar, 0,
                            RoomContext.getInstance().getUserId(),
                            RoomContext.getInstance().getRoomId(),
                            UserModel.getInstance().getUser().nickName);
                }

            }
        });
    }

    public void stopLiveRequest() {
        // Fire-and-forget: the null handler discards the result.
        this.liveModel.stopLive(null);
    }

    /**
     * Asks the server whether the room for the current login id is live. Success tells the view
     * the live started and starts the heartbeat. Failure is handed to VLScheduler and ends the
     * session through reportLiveStart with finishType 1.
     */
    public void checkLiveStart() {
        LoginModel loginModel = LoginModel.getInstance();
        liveModel.checkLiveRoom(loginModel.getLoginId(),
                new VLAsyncHandler<Boolean>(null, 0) {
                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            LivePresenter.this.liveView.onLiveStarted();
                            startHeartbeat();
                        } else {
                            VLScheduler.instance.schedule(0, 0,
                                    new VLBlock() {
                                        @Override
                                        protected void process(boolean canceled) {
                                            liveView.showLoading();
                                            LivePresenter.this.stopReportService();
                                            LivePresenter.this.reportLiveStart();
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * Always passes attention false, isHost true and nextLiveTime 0. The host activity is finished
     * even when startStopLiveWithDetails skips the launch because the current activity is not a
     * RoomBaseActivity. liveFragment must be set and attached, since both lines call getActivity()
     * on it.
     */
    private void startStopLive(int userCount, long contribute, String avatar, int finishType,
                               long brocastId, long roomId, String nickName) {
        FinishPresenter.startStopLiveWithDetails(this.getLiveFragment()
                .getActivity(), userCount, contribute, avatar, finishType,
                false, brocastId, roomId, true, nickName, 0L);
        this.getLiveFragment().getActivity().finish();
    }
}
