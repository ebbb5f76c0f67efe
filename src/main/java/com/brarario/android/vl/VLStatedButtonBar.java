/*
 * A horizontally scrolling bar of selectable buttons, of which at most one is checked at a time.
 * Buttons go into an inner container, and a click on one is routed through onClick to setChecked.
 * setChecked marks the clicked button StateChecked and the rest StateNormal, schedules a scroll to
 * it and tells the bar delegate. Each button in turn reports its state and user state to its own
 * delegate, which draws it. Setting the bar delegate empties the bar and calls back into the
 * delegate so it can refill it.
 */
package com.brarario.android.vl;

import com.android.frame.utils.VLUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class VLStatedButtonBar extends HorizontalScrollView implements View.OnClickListener {

    ///////////////////////////////////////////////////////////////////////////
    // VLStatedButtonBar
    ///////////////////////////////////////////////////////////////////////////

    Runnable scrollTask;
    /**
     * Once the bar holds more than this many buttons, every button gets a minimum width; for
     * example 5 on a 1080-pixel screen gives 216.
     */
    private int numInScreen = 5;
    private int minButtonWidth = VLDensityUtils.getScreenWidth() / numInScreen;
    private List<VLStatedButton> buttons;
    /**
     * -1 means nothing is checked; it is reset to -1 whenever the bar is emptied.
     */
    private int checkedIndex;
    private VLStatedButtonBarDelegate delegate;
    /**
     * Set on every measure pass to 40% or half of the offered width, or -1.
     */
    private int itemWidth;
    private ButtonContainer container;

    public VLStatedButtonBar(Context context) {
        super(context);
        init();
    }

    public VLStatedButtonBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public VLStatedButtonBar(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        container = new ButtonContainer(getContext(), 2130771998);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons = new ArrayList<VLStatedButton>();
        delegate = null;
        checkedIndex = -1;
    }

    /**
     * Cancels any scroll still pending, so only the latest request runs, and posts a new one; the
     * task is kept so it can be posted again after attach.
     */
    private void scrollToChild(int childAt) {
        View child = buttons.get(childAt);
        if (scrollTask != null) {
            this.removeCallbacks(scrollTask);
        }
        scrollTask = new ScrollToChildTask(this, child);
        post(scrollTask);
    }

    public int Offset() {
        return checkedIndex;
    }

    public void addStatedButton(VLStatedButton button) {
        addStatedButton(button, 1.0f);
    }

    /**
     * The minimum widths are applied here and nowhere else, so a change from setNumInScreen takes
     * effect on the next call.
     */
    public void addStatedButton(VLStatedButton button, float weight) {
        button.setLayoutParams(VLUtils.paramsLinear(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        button.setOnClickListener(this);
        // 设置按钮的最小宽度
        if (buttons.size() >= numInScreen) {
            // The check runs before the add, so with numInScreen 5 the sixth button is the first
            // to set minimums, and it also sets them on the five before it.
            for (int i = 0; i < buttons.size(); ++i) {
                VLStatedButton btn = buttons.get(i);
                btn.setMinimumWidth(minButtonWidth);
            }
            button.setMinimumWidth(minButtonWidth);
        }
        buttons.add(button);
        container.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
    }

    /**
     * Such views take part in layout and count in onMeasure's child count, but they are not in
     * buttons, so they can't be checked or clicked through onClick.
     */
    public void addStatedView(View view, float weight) {
        view.setLayoutParams(VLUtils.paramsLinear(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        container.addView(view);
    }

    public VLStatedButton getButton(int index) {
        return buttons.get(index);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the last scroll again, because onDetachedFromWindow drops it and it may not have
        // run.
        if (scrollTask != null) {
            post(scrollTask);
        }
    }

    /**
     * Looks the view up by identity, so a click from a view that is not in buttons is ignored.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < buttons.size(); ++i) {
            if (buttons.get(i) == v) {
                setChecked(i);
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            this.removeCallbacks(scrollTask);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean fillViewport = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(fillViewport);

        final int childCount = container.getChildCount();
        // With an exact width of 1000: three or more children give 400, two give 500, and one
        // child or an UNSPECIFIED mode gives -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                itemWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                itemWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            itemWidth = -1;
        }

        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();

        // When the exact width has changed, the checked button's position may have moved, so the
        // bar scrolls back to it.
        if (fillViewport && oldWidth != newWidth && checkedIndex >= 0) {
            scrollToChild(checkedIndex);
        }
    }

    // 设置当前选中的index
    public void setChecked(int index) {
        // Out-of-range indexes are clamped: with 4 buttons, -3 becomes 0 and 9 becomes 3. With no
        // buttons the index becomes -1, which matches the cleared checkedIndex, so nothing
        // happens.
        if (index < 0) {
            index = 0;
        }
        if (index >= buttons.size()) {
            index = buttons.size() - 1;
        }
        if (checkedIndex != index) {
            scrollToChild(index);
            for (int i = 0; i < buttons.size(); ++i) {
                VLStatedButton btn = buttons.get(i);
                if (i == index) {
                    btn.setButtonState(VLStatedButton.VLButtonState.StateChecked);
                    checkedIndex = i;
                    // The delegate is called inside the loop, so buttons after index still show
                    // their old state at that moment.
                    if (delegate != null) {
                        delegate.onStatedButtonBarChanged(this, checkedIndex);
                    }
                } else {
                    btn.setButtonState(VLStatedButton.VLButtonState.StateNormal);
                }
            }
        }
    }

    // 设置一屏内的按钮数目，用于计算按钮最小宽度
    public void setNumInScreen(int numInScreen) {
        // Must not be zero, because it is a divisor.
        this.numInScreen = numInScreen;
        this.minButtonWidth = VLDensityUtils.getScreenWidth() / this.numInScreen;
    }
    public void setStatedButtonBarDelegate(VLStatedButtonBarDelegate delegate) {
        // Clears the buttons and views before the callback, so the delegate starts from an empty
        // bar with nothing checked. The delegate must not be null.
        buttons.clear();
        container.removeAllViews();
        checkedIndex = -1;

        this.delegate = delegate;
        this.delegate.onStatedButtonBarCreated(this);
    };

    public interface VLStatedButtonBarDelegate {
        public void onStatedButtonBarCreated(VLStatedButtonBar sender);
        public void onStatedButtonBarChanged(VLStatedButtonBar sender, int checkedIndex);
    }

    /**
     * A frame whose look is left to its delegate; it holds a VLButtonState and a free integer user
     * state.
     */
    public static class VLStatedButton extends FrameLayout {

        private VLButtonState state;
        private int userState;
        private VLStatedButtonDelegate delegate;

        public VLStatedButton(Context context) {
            super(context);
            init();
        }

        public VLStatedButton(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init();
        }

        public VLStatedButton(Context context, AttributeSet attributeSet, int style) {
            super(context, attributeSet, style);
            init();
        }

        private void init() {
            state = VLButtonState.StateNormal;
            userState = 0;
        }

        /**
         * Reports both values, so a change to either one redraws with the full current state.
         */
        public void notifyStateChanged() {
            if (delegate != null) {
                delegate.onStatedButtonChanged(this, state, userState);
            }
        }

        /**
         * Re-setting the same state does not notify the delegate.
         */
        public void setButtonState(VLButtonState state) {
            if (this.state != state) {
                this.state = state;
                notifyStateChanged();
            }
        }

        public void setStatedButtonDelegate(VLStatedButtonDelegate delegate) {
            // The check passed to VLDebug.Assert expects exactly one non-null delegate per button.
            VLDebug.Assert(this.delegate == null && delegate != null);
            this.delegate = delegate;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // onStatedButtonCreated runs once, with an inflater, and then the current state is
            // pushed at once, so the delegate draws before any change happens.
            if (this.delegate != null) {
                this.delegate.onStatedButtonCreated(this, inflater);
                this.delegate.onStatedButtonChanged(this, state, userState);
            }
        }

        /**
         * The integer's meaning is left to the delegate; the button only stores it and passes it
         * on.
         */
        public void setUserState(int userState) {
            if (this.userState != userState) {
                this.userState = userState;
                notifyStateChanged();
            }
        }

        public enum VLButtonState {
            StateNormal,
            StateHoverd,
            StatePressed,
            StateChecked,
        }

        public interface VLStatedButtonDelegate {
            public void onStatedButtonCreated(VLStatedButton sender, LayoutInflater inflater);
            public void onStatedButtonChanged(VLStatedButton sender, VLButtonState state, int userState);
        }
    }
}
