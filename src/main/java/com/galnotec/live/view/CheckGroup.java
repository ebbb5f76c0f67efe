/*
 * LinearLayout that allows only one checked CompoundButton at a time, like a radio group,
 * including buttons nested inside child ViewGroups. A pass-through hierarchy listener attaches one
 * shared tracker to each added button and detaches it on removal, and it forwards the events to
 * any listener the caller sets. Checking a button unchecks the one recorded before and stores the
 * new id. The protectFromChecks flag is raised around each uncheck the group makes itself, so the
 * tracker ignores it. The recorded id goes out through OnCheckedChangeListener, where -1 means
 * nothing is checked.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class CheckGroup extends LinearLayout {
    /**
     * Id of the checked button, or -1 when none is checked; it is compared against view ids, which
     * is why buttons without an id get one.
     */
    private int checkedId = -1;
    private CompoundButton.OnCheckedChangeListener checkedStateListener;
    /**
     * True while the group itself changes a button's state, so the tracker skips the callback that
     * change causes.
     */
    private boolean protectFromChecks;

    private OnCheckedChangeListener checkedChangeListener;

    private PassThroughHierarchyChangeListener passThroughListener;

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener is stored inside the pass-through wrapper instead of replacing it,
        // so the group keeps tracking its children.
        passThroughListener.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // A button recorded as checked is checked again with the tracker muted, and then the id is
        // reported to the listener.
        if (this.checkedId != -1) {
            this.protectFromChecks = true;
            setCheckedStateForView(this.checkedId, true);
            this.protectFromChecks = false;
            setCheckedId(this.checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the checked state is read before the hierarchy listener
        // attaches the tracker to this child.
        if ((child instanceof CompoundButton)) {
            CompoundButton button = (CompoundButton) child;//this child is checkedBox
            // A checked button being added takes over: the button recorded before is unchecked
            // while the tracker is muted.
            if (button.isChecked()) {
                this.protectFromChecks = true;
                if (this.checkedId != -1) {
                    setCheckedStateForView(this.checkedId, false);
                }
                this.protectFromChecks = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            // Inside a child group, only the first button the search returns is considered.
            CompoundButton button = findCheckedButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                this.protectFromChecks = true;
                if (this.checkedId != -1) {
                    setCheckedStateForView(this.checkedId, false);
                }
                this.protectFromChecks = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Depth-first search that returns the first CompoundButton it meets, checked or not. The loop
     * ends at the first child that is either a button or a ViewGroup. If that child is a ViewGroup
     * with no button inside, the result is null.
     */
    public CompoundButton findCheckedButton(ViewGroup child) {
        CompoundButton compoundButton = null;
        int count = child.getChildCount();
        for (int i = 0; i < count; i++) {
            if (child.getChildAt(i) instanceof CompoundButton) {
                compoundButton = (CompoundButton) child.getChildAt(i);
                break;
            } else if (child.getChildAt(i) instanceof ViewGroup) {
                compoundButton = findCheckedButton((ViewGroup) child.getChildAt(i));
                break;
            }
        }
        return compoundButton;
    }

    /**
     * Stores the id and notifies every time, even when the id has not changed; -1 reports that
     * nothing is checked.
     */
    private void setCheckedId(int id) {
        this.checkedId = id;
        if (this.checkedChangeListener != null) {
            this.checkedChangeListener.onCheckedChanged3(this, this.checkedId);
        }
    }

    /**
     * findViewById searches the whole subtree, so nested buttons are found; an id that matches no
     * CompoundButton is ignored.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if ((checkedView != null) && ((checkedView instanceof CompoundButton)))
            ((CompoundButton) checkedView).setChecked(checked);
    }

    public int getCheckedRadioButtonId() {
        return this.checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public CheckGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CheckGroup.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    protected CheckGroup() {
        super(null);
    }

    public CheckGroup(Context context) {
        super(context);
        init();
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both public constructors call this. It installs the pass-through listener on the superclass
     * directly, because the overridden setter only stores a listener inside it.
     */
    private void init() {
        CheckedStateTracker tracker = new CheckedStateTracker();
        tracker.group = this;
        this.checkedStateListener = tracker;
        this.passThroughListener = new PassThroughHierarchyChangeListener();
        this.passThroughListener.group = this;
        super.setOnHierarchyChangeListener(this.passThroughListener);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A missing layout_width or layout_height falls back to -2, the wrap_content value,
            // instead of requiring the attribute.
            if (a.hasValue(widthAttr))
                this.width = a.getLayoutDimension(widthAttr, "layout_width");
            else
                this.width = -2;

            if (a.hasValue(heightAttr))
                this.height = a.getLayoutDimension(heightAttr, "layout_height");
            else
                this.height = -2;
        }
    }

    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener listener;
        CheckGroup group;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are handled. A button with no id gets one from
            // its hashCode, so checkedId and findViewById can identify it.
            if ((parent == this.group) && ((child instanceof CompoundButton))) {
                if (child.getId() == -1) {
                    child.setId(child.hashCode());
                }
                ((CompoundButton) child).setOnCheckedChangeListener(this.group.checkedStateListener);
            } else if ((parent == this.group) && ((child instanceof ViewGroup))) {
                // For a child group, only the first button the search finds gets the tracker.
                CompoundButton compoundButton = this.group.findCheckedButton((ViewGroup) child);
                if (compoundButton != null && compoundButton.getId() == -1) {
                    compoundButton.setId(compoundButton.hashCode());
                }
                if (compoundButton != null)
                    compoundButton.setOnCheckedChangeListener(this.group.checkedStateListener);
            }

            // The caller's own listener still gets every event, after the internal handling.
            if (this.listener != null)
                this.listener.onChildViewAdded(parent, child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Removing the tracker keeps a button that has left the group from changing its
            // selection.
            if ((parent == this.group) && ((child instanceof CompoundButton)))
                ((CompoundButton) child).setOnCheckedChangeListener(null);
            else if ((parent == this.group) && ((child instanceof ViewGroup))) {
                CompoundButton compoundButton = group.findCheckedButton((ViewGroup) child);
                if (compoundButton != null)
                    compoundButton.setOnCheckedChangeListener(null);
            }
            if (this.listener != null)
                this.listener.onChildViewRemoved(parent, child);
        }
    }

    /**
     * Receives the new checked id, or -1 when the recorded button is unchecked by the user.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged3(CheckGroup group, int checkedId);
    }

    /**
     * One instance is shared by all tracked buttons; init sets its group.
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        CheckGroup group;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag blocks re-entry, because unchecking the previous button fires this listener
            // again. An uncheck clears the recorded id only when it hits the recorded button.
            if (!this.group.protectFromChecks) {
                if (!isChecked) {
                    if (buttonView.getId() == this.group.checkedId)
                        this.group.setCheckedId(-1);
                    return;
                }
                this.group.protectFromChecks = true;
                if (this.group.checkedId != -1) {
                    this.group.setCheckedStateForView(this.group.checkedId, false);
                }
                this.group.protectFromChecks = false;
                int id = buttonView.getId();
                this.group.setCheckedId(id);
            }
        }
    }
}
