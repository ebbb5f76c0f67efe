/*
 * Base activity for live rooms that keeps the screen on for the room's lifetime and reports
 * foreground and background changes. onCreate runs the two traced connect steps, acquires a
 * screen-bright wake lock and asks for storage permission; onDestroy releases the lock. onStart
 * and onStop toggle a visibility flag so subclasses get onForeground and onBackground hooks, and
 * subclasses must supply room view setup, close and exit.
 */
package com.galnotec.live.room.content.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.frame.utils.VLUtils;
import com.galnotec.census.annotation.DurationNewTrace;
import com.galnotec.live.app.WboActivity;
import com.rensano.android.activity.R;

public abstract class RoomBaseActivity extends WboActivity {
    private PowerManager.WakeLock wakeLock;
    /**
     * Starts true, so the first onStart after creation does not call onForeground; only an onStart
     * that follows a backgrounding onStop does.
     */
    private boolean isVisible = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectChat();
        connectVideo();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
        // Acquired with no timeout, so the screen stays bright until onDestroy releases it.
        wakeLock.acquire();
        requestAppPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHandler() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                Toast.makeText(RoomBaseActivity.this, R.string.permission_cancel_tips, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldShowDeniedTip() {
                // Shows the long storage-permission explanation toast and answers true.
                Toast.makeText(RoomBaseActivity.this, R.string.permission_dialog_message_store, Toast.LENGTH_LONG).show();
                return true;
            }
        });

    }

    @DurationNewTrace(en = "12200", pt = "12000")
    private void connectChat(){

    }

    @DurationNewTrace(en = "12300", pt = "12000")
    private void connectVideo(){

    }

    @Override
    @SuppressLint("Wakelock")
    protected void onDestroy() {
        super.onDestroy();
        wakeLock.release();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isVisible) {
            isVisible = true;
            onForeground();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 应用仍在前台且屏幕已锁定时，不视为进入后台
        if (VLUtils.isRunningForeground() && VLUtils.isScreenLocked
                (RoomBaseActivity.this)) {

        } else {
            // Any other stop, including one while the app is not in the foreground, marks the room
            // hidden and fires onBackground.
            isVisible = false;
            onBackground();
        }
    }

    public void onForeground() {
    }

    public void onBackground() {
    }

    public void onExtraInit(){};

    public abstract void initRoomViews();

    /**
     * 关闭直播间（右上角关闭按钮）
     */
    public abstract void closeRoom();

    /**
     * 退出直播间：观看页最小化到浮窗，开播页结束直播
     */
    public abstract void exitRoom();

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
