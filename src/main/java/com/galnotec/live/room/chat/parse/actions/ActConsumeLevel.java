/*
 * Handles a consume-level chat message action by ignoring it; processResult leaves every argument
 * unused.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActConsumeLevel extends IMsgAction {


    @Override
    public void processResult(ContentPresenter contentPresenter, JSONObject jsonObject, String s, boolean b) {
        // 该消息不做处理
    }



}
