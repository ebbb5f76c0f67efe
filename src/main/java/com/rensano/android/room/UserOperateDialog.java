package com.rensano.android.room;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog for acting on a user of the room (DialogUtils.createUserOperateDialog): it names the
 * user, by nickname and id (the pretty number when there is one).
 */
public class UserOperateDialog extends AlertDialog {

    public UserOperateDialog(Context context, RoomUser user) {
        super(context);
        setTitle(user.unn);
        setMessage("ID：" + (user.ucn > 0 ? user.ucn : user.uid));
        setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
    }
}
