/*
 * Lays out a horizontal row of stateful buttons and keeps at most one of them checked. Each button
 * is a FrameLayout whose own delegate inflates its content and redraws it whenever its button
 * state or integer user state changes. Clicks are matched to a button index and routed through
 * setChecked, which updates every button's state and reports the new index to the bar delegate.
 * Setting the bar delegate clears the row and calls its onBind, where the delegate is expected to
 * add the buttons.
 */
package com.android.frame.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * VLStatedButtonBar
 * 多状态按钮栏。
 * 其中按钮由VLStatedButton生成，其状态由VLStatedButtonDelegate提供。
 * 选中变化通知VLStatedButtonBarDelegate。
 */
@NBSInstrumented
public class VLStatedButtonBar extends LinearLayout implements View.OnClickListener {
	
	private List<VLStatedButton> buttons; // 按钮
	private int checkedIndex; // 当前选中按钮
	private VLStatedButtonBarDelegate delegate; // 选中状态代理
	
	/**
	 * 多状态按钮
	 */
	public static class VLStatedButton extends FrameLayout {
		
		public enum VLButtonState {
			StateNormal,
			StateHoverd,
			StatePressed,
			StateChecked
		};
		
		// 多状态按钮代理
		public interface VLStatedButtonDelegate {
			void onButtonInflate(VLStatedButton button, LayoutInflater inflater);
			void onStateChanged(VLStatedButton button, VLButtonState state, int userState);
		}
	
		/**
		 * state is driven by the bar, while userState is a free integer the caller sets; either
		 * change triggers onStateChanged.
		 */
		private VLButtonState state;
		private int userState;
		private VLStatedButtonDelegate delegate;
		
		public VLStatedButton(Context context) {
			super(context);
			init();
		}
		
		private void init() {
			this.state = VLButtonState.StateNormal;
			this.userState = 0;
		}
		
		public void setButtonState(VLButtonState state) {
			// The delegate is notified only on a real change, so setting the same state twice does
			// not redraw.
			if(this.state != state) {
				this.state = state;
				notifyStateChanged();
			}
		}
		
		public void setUserState(int state) {
			if(this.userState != state) {
				this.userState = state;
				notifyStateChanged();
			}
		}
		
		public void notifyStateChanged() {
			if(null != this.delegate) {
				this.delegate.onStateChanged(this,
						this.state,
						this.userState);
			}
		}
		
		/**
		 * Each button takes its delegate once; right after inflating, the current state is pushed
		 * so the new content shows the right look.
		 */
		public void setStatedButtonDelegate(VLStatedButtonDelegate delegate) {
			VLDebug.assertTrue(this.delegate == null && delegate != null);
			
			this.delegate = delegate;
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			if(null != this.delegate) {
				this.delegate.onButtonInflate(this, inflater);
				this.delegate.onStateChanged(this,
						this.state,
						userState);
			}
		}
		
	}
	
	/**
	 * 按钮栏代理
	 */
	public interface VLStatedButtonBarDelegate {
		void onBind(VLStatedButtonBar bar);
		void onCheckedChanged(VLStatedButtonBar bar, int index);
	}

	public VLStatedButtonBar(Context context) {
		super(context);
		init();
	}
	
	public VLStatedButtonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public VLStatedButtonBar(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
		init();
	}
	
	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		this.buttons = new ArrayList<VLStatedButton>();
		this.delegate = null;
		// -1 means nothing is checked yet, which lets the first setChecked call always go through.
		this.checkedIndex = -1;
	}
	
	public void addButton(VLStatedButton btn) {
		addButtonWithWeight(btn, 1.0f);
	}
	
	public void addButtonWithWeight(VLStatedButton btn, float weight) {
		// Passes width 0, MATCH_PARENT and the weight, so buttons share the row's width in
		// proportion to their weights.
		btn.setLayoutParams(VLUtils.paramsLinear(0, LayoutParams.MATCH_PARENT, weight));
		btn.setOnClickListener(this);
		this.buttons.add(btn);
		addView(btn);
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The click listener is the bar itself, so the clicked view is found by identity and its
		// index is checked.
		for(int i = 0; i < this.buttons.size(); i++) {
			if(buttons.get(i) == view) {
				setChecked(i);
				break;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public void setChecked(int index) {
		// Out-of-range indexes are clamped: with 3 buttons, -3 becomes 0 and 5 becomes 2. With no
		// buttons the index ends as -1, equals the initial checkedIndex, and nothing happens.
		if(index < 0)
			index = 0;
		if(index >= this.buttons.size())
			index = this.buttons.size() - 1;
		
		if(checkedIndex != index) {
			for(int i = 0; i < this.buttons.size(); i++) {
				VLStatedButton btn = this.buttons.get(i);
				if(i == index) {
					btn.setButtonState(VLStatedButton.VLButtonState.StateChecked);
					checkedIndex = i;
					// The delegate is told inside the loop, so buttons after the checked one still
					// have their old state when onCheckedChanged runs.
					if(null != this.delegate) {
						this.delegate.onCheckedChanged(this, checkedIndex);
					}
				} else {
					btn.setButtonState(VLStatedButton.VLButtonState.StateNormal);
				}
			}
		}
	}
	
	public void setStatedButtonBarDelegate(VLStatedButtonBarDelegate delegate) {
		// Rebinding drops all existing buttons and the selection; the delegate must not be null,
		// since onBind is called on it directly.
		this.buttons.clear();
		removeAllViews();
		this.checkedIndex = -1;
		this.delegate = delegate;
		this.delegate.onBind(this);
	}
}
