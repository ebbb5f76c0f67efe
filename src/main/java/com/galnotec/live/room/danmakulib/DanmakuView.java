package com.galnotec.live.room.danmakulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rensano.android.activity.R;

import java.util.List;

/**
 * Base view that drains the subclass's cache list head-first into a single DanmakuContainer.
 */
public abstract class DanmakuView extends LinearLayout implements IDanmakuView {
    private DanmakuContainer container;
    /**
     * Removes the head only if the container accepted it. A head rejected only because the
     * earlier child still holds it back is asked for again by the container; after any other
     * rejection the next attempt must come from an outside tryShowDanmaku call.
     */
    IShowNextDanmakuListener showNextListener = new IShowNextDanmakuListener() {
        @Override
        public void onShowNext() {
            if (DanmakuView.this.getDanmakuCacheList().size() > 0 && DanmakuView.this.tryShowDanmaku(0)) {
                DanmakuView.this.getDanmakuCacheList().remove(0);
            }
        }
    };

    /**
     * Builds the view for cache entry i.
     */
    public abstract View createChildView(int i);

    public DanmakuView(Context context) {
        super(context);
        initView();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku, this, true);
        this.container = (DanmakuContainer) view.findViewById(R.id.first_view);
        this.container.setShowNext(this.showNextListener);
    }

    /**
     * A null entry returns false and is never removed from the list.
     */
    @Override
    public synchronized boolean tryShowDanmaku(int index) {
        return getDanmakuCacheList().get(index) != null && this.container.addDanmaku(createChildView(index));
    }
}
