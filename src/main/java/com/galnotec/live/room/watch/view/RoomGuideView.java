/*
 * Image overlay that walks the viewer through a two-step room guide. The first image depends on
 * whether RoomContext's host is an official room, so that host must be set before construction.
 * The first tap switches to a second image, and the next tap hides the view.
 */
package com.galnotec.live.room.watch.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.room.RoomContext;
import com.rensano.android.activity.R;

@NBSInstrumented
public class RoomGuideView extends ImageView implements View.OnClickListener {

    private boolean secondStep;

    public RoomGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGuideBackground();
    }

    private void setGuideBackground() {
        boolean isYaoYue = RoomContext.getInstance().getHostBean().isOfficalRoom();
        setBackgroundResource(isYaoYue ? R.drawable.room_guide_offical : R.drawable.room_guide_normal);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls on NBSEventTraceEngine bracket the handler for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The second image is the same for both room types.
        if (secondStep) {
            setVisibility(GONE);
        } else {
            secondStep = true;
            setBackgroundResource(R.drawable.room_guide_normal_two);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
