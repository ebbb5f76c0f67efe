/*
 * A fixed, bold, white, 16 sp notice for a paused broadcast: pause makes it visible and resume
 * hides it.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class RoomWatchPauseTv extends TextView implements IPauseTv {

    public RoomWatchPauseTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setText("主播暂时离开，不要走开，马上回来~");
        // The resource lookup is skipped in the layout editor preview, which then shows the
        // default text color.
        if (!isInEditMode()) {
            setTextColor(
                    VLResourceUtils.getColor(R.color.global_white));
        }
        setTextSize(16);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void pause() {
        setVisibility(VISIBLE);
    }

    @Override
    public void resume() {
        setVisibility(GONE);
    }
}
