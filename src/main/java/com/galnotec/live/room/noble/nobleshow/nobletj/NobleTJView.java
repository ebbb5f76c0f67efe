/*
 * Feeds NobleShow TJ notices to the DanmakuView base. The shows field itself is returned as the
 * cache list, so entries added to shows are what the base reads. Each position is built into a new
 * NobleTJChildView.
 */
package com.galnotec.live.room.noble.nobleshow.nobletj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galnotec.live.room.danmakulib.DanmakuView;
import com.galnotec.live.room.noble.nobleshow.NobleShow;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling view that shows noble recommendation notices, one NobleTJChildView per entry.
 */
public class NobleTJView extends DanmakuView {

    public List<NobleShow> shows = new ArrayList<>();

    public NobleTJView(Context context) {
        super(context);
    }

    public NobleTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public List getDanmakuCacheList() {
        return shows;
    }

    @Override
    public View createChildView(int position) {
        // A position outside shows makes get throw IndexOutOfBoundsException.
        return new NobleTJChildView(getContext(), shows.get(position));
    }
}
