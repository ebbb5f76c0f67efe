/*
 * Feeds NobleShow hold notices to the DanmakuView base. The shows field itself is returned as the
 * cache list, so whatever is added to shows is what the base reads. Each position gets a new
 * NobleHoldChildView.
 */
package com.galnotec.live.room.noble.nobleshow.noblehold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnotec.live.room.danmakulib.DanmakuView;
import com.galnotec.live.room.noble.nobleshow.NobleShow;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling view that shows noble hold notices, one NobleHoldChildView per entry.
 */
public class NobleHoldView extends DanmakuView {

    public List<NobleShow> shows = new ArrayList<>();

    public NobleHoldView(Context context) {
        super(context);
    }

    public NobleHoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List getDanmakuCacheList() {
        return shows;
    }

    @Override
    public View createChildView(int position) {
        // The position must be inside shows, or get throws IndexOutOfBoundsException.
        return new NobleHoldChildView(getContext(), shows.get(position));
    }
}
