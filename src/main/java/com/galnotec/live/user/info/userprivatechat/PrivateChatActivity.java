/*
 * Opens no layout of its own: onCreate shows the private chat list dialog over this activity, and
 * dismissing that dialog finishes the activity, so the screen lasts exactly as long as the list.
 */
package com.galnotec.live.user.info.userprivatechat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.room.privatechat.list.view.PrivateChatListDialog;
import com.galnotec.live.utils.IntentUtils;

/**
 * 私信 from the "me" tab: hosts the private chat list (PrivateChatListDialog) outside a room and
 * closes with it.
 */
public class PrivateChatActivity extends WboActivity {

    public static void start(Activity activity) {
        IntentUtils.startActivityWithDefaultAnim(activity, new Intent(activity, PrivateChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() in the dismiss listener ties the activity's end to the dialog's; without it a
        // blank screen would remain after the list closes.
        PrivateChatListDialog.getInstance(this).showWithDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
