package com.rensano.android.engine;

import com.rensano.android.bean.RoomUser;

/**
 * The room's viewers, as RoomUser rows (see ListAnswerHandler).
 */
class ChatUserListCallback extends ListAnswerHandler<RoomUser> {

    ChatUserListCallback(ChatUserListEngine engine) {
        super(engine.callback, RoomUser.class);
    }
}
