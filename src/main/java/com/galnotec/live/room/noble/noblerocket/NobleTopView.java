/*
 * Feeds NobleTop entries to the DanmakuView base. The list it hands back is the tops field itself,
 * so items added to tops are what the base reads. Each position becomes a new TopChildView.
 */
package com.galnotec.live.room.noble.noblerocket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnotec.live.room.danmakulib.DanmakuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling view that shows noble gift headlines, one TopChildView per entry.
 */
public class NobleTopView extends DanmakuView {
    public List<NobleTop> tops = new ArrayList<>();

    public NobleTopView(Context context) {
        super(context);
    }

    public NobleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List getDanmakuCacheList() {
        return tops;
    }

    @Override
    public View createChildView(int position) {
        // The position must lie inside tops, or get throws IndexOutOfBoundsException.
        return new TopChildView(getContext(), tops.get(position));
    }
}
