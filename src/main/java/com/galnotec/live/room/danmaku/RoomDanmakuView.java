/*
 * Concrete DanmakuView whose pending queue is the public danmakuList. Callers append beans and
 * call tryShowDanmaku, and each shown entry is built into a DanmakuChildView.
 */
package com.galnotec.live.room.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnotec.live.room.danmakulib.DanmakuView;

import java.util.ArrayList;
import java.util.List;

public class RoomDanmakuView extends DanmakuView {
    public List<DanmakuBean> danmakuList = new ArrayList();

    public RoomDanmakuView(Context context) {
        super(context);
    }

    public RoomDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List getDanmakuCacheList() {
        // Returns the list itself, so when DanmakuView removes the shown head, danmakuList gets
        // shorter.
        return this.danmakuList;
    }

    @Override
    public View createChildView(int index) {
        DanmakuChildView danmakuChildView = new DanmakuChildView(getContext(), this.danmakuList.get(index));
        return danmakuChildView;
    }
}
