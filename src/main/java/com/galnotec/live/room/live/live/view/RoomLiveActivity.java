/*
 * Broadcaster screen. onCreate sets up the streamer from WboStreamer.getInstance() with the camera
 * preview surface and a push URL built from the proxy domain and the user id, starts the preview,
 * and then has LivePresenter show the content window. Back and close both reach
 * presenter.finishLive through exitRoom, and foreground and background resume and pause the
 * streamer. The ILiveView callbacks map presenter results onto the loading view, the title text
 * and a toast.
 */
package com.galnotec.live.room.live.live.view;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnotec.live.constants.UrlDomainConstants;
import com.galnotec.live.room.content.view.RoomBaseActivity;
import com.galnotec.live.room.content.view.RoomSecondWindow;
import com.galnotec.live.room.live.live.presenter.LivePresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;
import com.rensano.ksylib.streamer.IWboStreamer;
import com.rensano.ksylib.streamer.WboStreamer;

/**
 * 主播开播页：摄像头预览和推流，内容层是 LivePresenter 建的 RoomLiveFragment
 */
public class RoomLiveActivity extends RoomBaseActivity implements ILiveView {

    private LivePresenter livePresenter;
    private IWboStreamer streamer;
    private View loadingView;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_live);
        // Views are looked up right after setContentView, so later presenter callbacks find
        // loadingView and titleText already set.
        initRoomViews();
        streamer = WboStreamer.getInstance();
        // The push URL example: for user id 42 it is proxyDomain followed by "/live/42".
        streamer.setup(this, (GLSurfaceView) findViewById(R.id.live_camera_preview),
                UrlDomainConstants.proxyDomain + "/live/" + UserModel.getInstance().getUserId());
        streamer.startCameraPreview();
        // Created after the streamer is set up, so getStreamer already returns it when the
        // presenter runs.
        livePresenter = new LivePresenter(this);
        livePresenter.showLiveWindow();
        livePresenter.unregisterMessages();
    }

    @Override
    public void initRoomViews() {
        loadingView = findViewById(R.id.live_loading);
        titleText = (TextView) findViewById(R.id.live_title_text);
    }

    public IWboStreamer getStreamer() {
        return streamer;
    }

    public LivePresenter getLivePresenter() {
        return livePresenter;
    }

    @Override
    public void closeRoom() {
        exitRoom();
    }

    /**
     * 结束直播，打开直播总结页
     */
    @Override
    public void exitRoom() {
        livePresenter.finishLive();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; like closeRoom, it ends the live through the
        // presenter.
        exitRoom();
    }

    @Override
    public void onForeground() {
        streamer.resume();
    }

    @Override
    public void onBackground() {
        streamer.pause();
    }

    @Override
    protected void onDestroy() {
        // The order is presenter first, then stop the stream, then release the streamer, and
        // finally the superclass.
        livePresenter.destroy();
        streamer.stopStream();
        streamer.release();
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setSecondWindow(RoomSecondWindow secondWindow) {
        // Committing with possible state loss lets the window be set even after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_content_container, secondWindow).commitAllowingStateLoss();
    }

    @Override
    public void onLiveStarted() {
        titleText.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errMsg) {
        // Errors replace the title text, while showErrorMessage shows a toast instead.
        titleText.setText(errMsg);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLiveEnded() {
        titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
