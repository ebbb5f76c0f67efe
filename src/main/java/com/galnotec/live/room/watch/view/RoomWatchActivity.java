/*
 * Builds the room layout, registers the page with RoomManager, and hands the intent's host bean to
 * a RoomPresenter that was created with this activity as its IRoomWatch. The IRoomWatch methods
 * here are the view side given to that presenter: a content fragment, the loading view and error
 * toasts. onDestroy unregisters from RoomManager before destroying the presenter. exitRoom hands
 * minimizing to the presenter, while closeRoom and finishRoom both just finish the activity.
 */
package com.galnotec.live.room.watch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnotec.live.main.HostBean;
import com.galnotec.live.room.content.view.RoomBaseActivity;
import com.galnotec.live.room.watch.RoomManager;
import com.galnotec.live.room.watch.content.view.RoomWatchFragment;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.rensano.android.activity.R;
import com.rensano.ksylib.playercontainer.IRoomLoadingView;

/**
 * 观看直播间：从 Intent 的 "UserHostBean" 取出主播，交给 RoomPresenter 拉取主播信息后按房间类型显示内容 fragment
 */
public class RoomWatchActivity extends RoomBaseActivity implements IRoomWatch {

    private RoomPresenter presenter;
    private IRoomLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_main);
        // Must follow setContentView, because findViewById only finds room_loading_view once the
        // layout is inflated; before that loadingView is null.
        initRoomViews();
        // 同一时间只保留一个观看页，旧的会被关闭
        RoomManager.getInstance().pushActivity(this);
        presenter = new RoomPresenter(this);
        // A missing extra reaches enterRoom as null, while an extra of another Serializable type
        // throws ClassCastException at this cast.
        presenter.enterRoom((HostBean) getIntent().getSerializableExtra("UserHostBean"));
    }

    @Override
    public void initRoomViews() {
        loadingView = (IRoomLoadingView) findViewById(R.id.room_loading_view);
    }

    @Override
    public void showGuide() {
        // With attachToRoot true the guide layout is added as a child of room_main_root; each call
        // adds one more copy.
        LayoutInflater.from(this).inflate(R.layout.room_guide, (ViewGroup) findViewById(R.id.room_main_root), true);
    }

    @Override
    public IRoomLoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public void showFragment(RoomWatchFragment fragment) {
        // replace removes whatever fragment the container held before. commitAllowingStateLoss
        // does not throw when the state is already saved, but the change may then be lost when the
        // activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.room_content_container, fragment).commitAllowingStateLoss();
        // 引导页要读 RoomContext 里的主播信息，所以在内容显示后才检查
        presenter.unregisterMessages();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 最小化到浮窗
     */
    public void exitRoom() {
        presenter.minimizeWindow();
    }

    public void closeRoom() {
        finish();
    }

    public void finishRoom() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on with only its requestCode; resultCode and data are not used.
        presenter.requestFloatingPermission(requestCode);
    }

    @Override
    protected void onDestroy() {
        // Runs before presenter.destroy() and before super.onDestroy(), so RoomManager stops
        // holding this page before the presenter is torn down.
        RoomManager.getInstance().removeActivity(this);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Only the message text is shown; requestId and the error code are dropped.
        showToast(errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
