/*
 * Shows the go-live preparation screen, reads from the launching intent whether this is a game
 * stream, and hands the title field to RoomLivePreparePresenter through an inner
 * IRoomLivePrepareView object. The start button asks the presenter to start with type 1 for game
 * streams and 0 otherwise. The close button goes through the presenter's finish. Activity results
 * and destruction are passed on to the presenter, whose destroy runs before the activity's own
 * teardown.
 */
package com.galnotec.live.room.live.prepare.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.live.prepare.presenter.RoomLivePreparePresenter;
import com.rensano.android.activity.R;

/**
 * 开播准备页：填直播标题，点开始直播
 */
public class RoomLivePrepareActivity extends WboActivity {

    private RoomLivePreparePresenter presenter;
    private EditText titleEdit;
    private boolean gameLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_liveprepare);
        // If the extra is missing it defaults to false, so a plain launch starts an ordinary
        // stream.
        gameLive = getIntent().getBooleanExtra("ISGAMELIVE", false);
        titleEdit = (EditText) findViewById(R.id.prepare_title_edit);
        // prepareView is a field initializer, so it already exists here even though it is declared
        // further down.
        presenter = new RoomLivePreparePresenter(prepareView);
        findViewById(R.id.prepare_start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 电竞模式开播类型为 1，普通为 0
                presenter.startLiveWithType(gameLive ? 1 : 0);
            }
        });
        findViewById(R.id.prepare_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finish();
            }
        });
        // Called only after both click listeners are attached and the presenter exists.
        presenter.unregisterMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, the reverse of the order used in creation.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Activity 的 getTitle() 是 final 的，页面接口由这个对象实现
     */
    private final IRoomLivePrepareView prepareView = new IRoomLivePrepareView() {
        @Override
        public Context getContext() {
            return RoomLivePrepareActivity.this;
        }

        @Override
        public String getTitle() {
            return titleEdit.getText().toString();
        }

        @Override
        public void setTitle(String title) {
            titleEdit.setText(title);
        }

        @Override
        public int getStatus() {
            // 没有选分享渠道
            return 0;
        }

        @Override
        public WboActivity getActivity() {
            return RoomLivePrepareActivity.this;
        }

        @Override
        public void finish() {
            RoomLivePrepareActivity.this.finish();
        }

        @Override
        public void showErrorMessage(int requestId, int error, String errorMessage) {
            // This unqualified call goes to the inner object's showToast below, which then reaches
            // the activity.
            showToast(errorMessage);
        }

        @Override
        public void showToast(String message) {
            // The call is qualified with the outer instance because an unqualified call here would
            // call this same method again without end.
            RoomLivePrepareActivity.this.showToast(message);
        }

        @Override
        public void showState(int state) {
        }

        @Override
        public void dismissDialog() {
        }
    };
}
