package com.galnotec.live.activities.base;

import android.content.Context;

import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

/**
 * Base for activity managers. The default handler does nothing, so subclasses override only the
 * codes they handle.
 */
public abstract class IBaseManager {
    /**
     * 处理星秀房活动推送消息的code
     * @param context 上下文
     * @param contentPresenter 房间model层的presenter
     * @param code 消息编码
     * @param jsonObject json字符串对象
     */
    public void handleActivityEvent(Context context,final ContentPresenter contentPresenter, String code, JSONObject jsonObject){
    }
}
