/*
 * Keeps one RadioButton checked among all those anywhere in its layout tree, including nested
 * ViewGroups, and reports changes to its own listener. setOnCheckedChangeListener walks the tree
 * once and hooks each button. When a button turns on, it calls check, which sets every button's
 * state by id and notifies only when the id changes.
 */
package com.rensano.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may stand anywhere inside it (also in nested layouts): one is
 * checked at a time, and the listener hears which.
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private int checkedId = View.NO_ID;
    /**
     * True while check sets the buttons itself, so the button hooks ignore the changes it causes
     * instead of re-entering check.
     */
    private boolean updating;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        // Only buttons present now are hooked; buttons added later are not watched unless the
        // listener is set again.
        watch(this);
    }

    private void watch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (isChecked && !updating) {
                            check(button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Recursion reaches buttons inside nested layouts at any depth.
                watch((ViewGroup) child);
            }
        }
    }

    /**
     * Can also be called directly. An id that matches no button unchecks every button and still
     * becomes checkedId.
     */
    public void check(int id) {
        updating = true;
        setChecked(this, id);
        updating = false;
        // Checking the current id again re-sets the buttons but does not notify.
        if (id != checkedId) {
            checkedId = id;
            if (listener != null) {
                listener.onCheckedChanged(this, id);
            }
        }
    }

    private void setChecked(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                setChecked((ViewGroup) child, id);
            }
        }
    }
}
