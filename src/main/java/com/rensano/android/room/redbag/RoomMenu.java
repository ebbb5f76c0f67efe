/*
 * Provides a collapsible column of image buttons with a toggle that rotates 45 degrees to open and
 * back to close. Buttons are keyed by their image resource id in itemButtons and inserted at the
 * top of itemContainer. The toggle appears with the first button and hides when the last is
 * removed. onClick starts the rotation plus a show or hide animation, and the rotation listeners
 * set the container's visibility only when the 150 ms rotation ends.
 */
package com.rensano.android.room.redbag;

import com.rensano.android.utils.AnimationEndListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;
import com.rensano.android.R;

import java.util.HashMap;
import java.util.Map;

public class RoomMenu extends RelativeLayout implements View.OnClickListener {

	// 中间切换按钮
	private ImageView toggleButton;
	
	LinearLayout itemContainer;

	/**
	 * Keyed by image resource id, so one image backs at most one button; contains and removeItem
	 * rely on it matching the container's children.
	 */
	private Map<Integer, ImageButton> itemButtons;

	/**
	 * Bottom margin under each button, read once from the pt10 dimension.
	 */
	private int itemMargin;
	
	// 展开动画
    private RotateAnimation openAnimation;
    // 关闭动画
    private RotateAnimation closeAnimation;
	
	
	public RoomMenu(Context context) {
		super(context);
		initView(context);
	}

	public RoomMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	
	private void initOpenAnimation() {
		if (openAnimation == null) {
			// Pivots on the toggle's center; fill-after keeps it at 45 degrees so the close
			// animation can turn it back from there.
			openAnimation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			openAnimation.setFillAfter(true);
			openAnimation.setFillEnabled(true);
			openAnimation.setDuration(150);
			openAnimation.setAnimationListener(new OpenAnimationListener(this));
		}
	}
	
	@SuppressLint("UseSparseArrays")
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_room_menu,this, true);
		toggleButton = (ImageView) findViewById(R.id.room_menu_toggle);
		// Toggle and items start hidden; addItem reveals the toggle.
		toggleButton.setVisibility(View.GONE);
		itemContainer = (LinearLayout) findViewById(R.id.room_menu_item_container);
		itemContainer.setVisibility(View.GONE);
		toggleButton.setOnClickListener(this);

		itemButtons = new HashMap<Integer, ImageButton>();
		itemMargin = VLResourceUtils.getDimen(R.dimen.pt10);
		
		initOpenAnimation();
		initCloseAnimation();
	}
	
	private void initCloseAnimation() {
		if (closeAnimation == null) {
			closeAnimation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			closeAnimation.setFillAfter(true);
			closeAnimation.setFillEnabled(true);
			closeAnimation.setDuration(150);
			closeAnimation.setAnimationListener(new CloseAnimationListener(this));
		}
	}
	
	public void addItem(int imageId, OnClickListener listener) {
		// Duplicate image ids are ignored, keeping the first button and its listener.
		if (!contains(imageId)) {
			// Inflated with this as parent only for layout params, then attached to itemContainer
			// below.
			ImageButton imageButton = (ImageButton) LayoutInflater.from(getContext()).inflate(R.layout.item_room_menu,this, false);
			imageButton.setImageResource(imageId);
			imageButton.setOnClickListener(listener);
			itemButtons.put(imageId, imageButton);
			LinearLayout.LayoutParams params = VLUtils.paramsLinear(VLResourceUtils.getDimen(R.dimen.pt43),VLResourceUtils.getDimen(R.dimen.pt43));
			params.bottomMargin = itemMargin;
			// Index 0 puts the newest button at the top; each button is 43 pt square with
			// itemMargin below it.
			itemContainer.addView(imageButton, 0, params);
			
			// 添加时显示切换按钮
			if(!toggleButton.isShown()){
				toggleButton.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean contains(int itemViewId) {
		// itemButtons is null only before initView runs.
		return itemButtons == null ? false : itemButtons.containsKey(itemViewId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.room_menu_toggle:

			// isShown also needs every ancestor visible, so a hidden menu is treated as closed.
			if(itemContainer.isShown()){
				toggleButton.startAnimation(closeAnimation);
				itemContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animation_room_menu_hide));
			}
			else {
				// The container is still GONE here; OpenAnimationListener makes it visible when
				// the rotation ends.
				toggleButton.startAnimation(openAnimation);
				itemContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animation_room_menu_show));
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * 删除某个按钮后,记得同步移除存储的按钮信息
	 */
	public void removeItem(int imageId) {
		if (contains(imageId)) {
			itemContainer.removeView(itemButtons.get(imageId));
			itemButtons.remove(imageId);
			
			// Hides only the toggle; the container keeps its visibility.
			if (itemButtons.size() == 0) {
				toggleButton.setVisibility(View.GONE);
			}
			
		}
	}
	
	

	/** 展开的旋转动画放完：显出菜单项 */
	static class OpenAnimationListener extends AnimationEndListener {
		private final RoomMenu menu;

		OpenAnimationListener(RoomMenu menu) {
			this.menu = menu;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			menu.itemContainer.setVisibility(View.VISIBLE);
		}
	}

	/** 收起的旋转动画放完：藏起菜单项 */
	static class CloseAnimationListener extends OpenAnimationListener {
		/**
		 * Keeps its own reference and overrides onAnimationEnd, so only the GONE branch runs when
		 * closing.
		 */
		private final RoomMenu menu;

		CloseAnimationListener(RoomMenu menu) {
			super(menu);
			this.menu = menu;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			menu.itemContainer.setVisibility(View.GONE);
		}
	}
}
