/*
 * Supplies a DanmakuView from the public danmakuList. The base class reads that list through
 * getDanmakuCacheList and asks createChildView for the view at an index. NobleShow items become
 * NobleUpChildView rows and BuyCarBarrage items become BuyCarChildView rows, so both kinds share
 * one queue in their list order.
 */
package com.galnotec.live.room.noble.nobleshow.nobleupgrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnotec.live.room.cardanmaku.BuyCarBarrage;
import com.galnotec.live.room.cardanmaku.BuyCarChildView;
import com.galnotec.live.room.cardanmaku.OrderInterface;
import com.galnotec.live.room.danmakulib.DanmakuView;
import com.galnotec.live.room.noble.nobleshow.NobleShow;

import java.util.ArrayList;
import java.util.List;

public class NobleUpView extends DanmakuView {
    public List<OrderInterface> danmakuList = new ArrayList<>();


    public NobleUpView(Context context) {
        super(context);
    }

    public NobleUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createChildView(int index) {
        OrderInterface orderInterface = danmakuList.get(index);
        // Any other OrderInterface type leaves child null, and that null is returned to the
        // caller.
        View child = null;
        if (orderInterface instanceof NobleShow) {
            child = new NobleUpChildView(getContext(), (NobleShow) danmakuList.get(index));
        }else if(orderInterface instanceof BuyCarBarrage){
            child = new BuyCarChildView(getContext(),(BuyCarBarrage)orderInterface);
        }
        return child;
    }

    /**
     * 获取贵族升级弹幕缓存队列
     */
    @Override
    public List getDanmakuCacheList() {
        return danmakuList;
    }
}
