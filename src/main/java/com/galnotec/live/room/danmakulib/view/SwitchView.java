/*
 * A toggle view that shows one of two layouts, an "on" layout or an "off" layout, each holding a
 * text view with id switch_text. The constructor inflates nothing, so the view stays empty until
 * the first click. Each click flips the stored state, re-inflates the matching layout, reapplies
 * the saved text resource and tells the listener the new mode.
 */
package com.galnotec.live.room.danmakulib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.rensano.android.activity.R;

/**
 * 开关
 */
public class SwitchView extends LinearLayout {

    private View contentView;

    private TextView textView;

    private boolean state;

    /**
     * A value of 0 means no text was set. The id is kept here because every re-inflation creates a
     * new text view, which would otherwise lose the label.
     */
    public int showTextId;

    protected SwitchView(Context context) {
        super(context);
    }

    /**
     * The old children are removed first so that only one layout is ever attached. Inflating with
     * attachToRoot true returns the root, so contentView is this view and findViewById searches
     * the newly added children.
     */
    private void inflateContent(boolean on) {
        removeAllViews();
        if (on) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.danmaku_switch_true_view, this, true);
            invalidate();
        } else {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.danmaku_switch_false_view, this, true);
            invalidate();
        }

        textView = (TextView) contentView.findViewById(R.id.switch_text);
        if (showTextId != 0) {
            textView.setText(showTextId);
        }
    }

    /**
     * If nothing has been inflated yet, textView is null and only the id is stored; inflateContent
     * applies it later.
     */
    public void setShowText(int id) {
        showTextId = id;
        if (textView != null) {
            textView.setText(id);
        }
    }

    /**
     * This replaces any earlier click listener on the view, and the given listener must not be
     * null. onSwitch runs before the state field is updated, so inside the callback the field
     * still holds the old value.
     */
    public void setOnSwichListener(final OnSwitchListener listener) {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (state) {
                    inflateContent(false);
                    listener.onSwitch(false);
                    state = false;
                } else {
                    inflateContent(true);
                    listener.onSwitch(true);
                    state = true;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * This only records the flag and does not change the shown layout. The next click shows the
     * opposite, so setState(true) followed by a click inflates the off layout and reports false.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    public interface OnSwitchListener {
        void onSwitch(boolean mode);
    }
}
