/*
 * Horizontal strip of tagged icon views kept in ascending tag order, with an arrow that slides the
 * strip open and shut. While collapsed, the whole view is shifted right by its width minus the
 * first child and the arrow, so only those two show. toggle animates between that offset and zero.
 * The expanded and animating flags are shared by toggle, removeChild and collapseIfExpanded, and a
 * toggle is ignored while a slide is running or when there is at most one child.
 */
package com.galnotec.live.room.newbox;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

/**
 * 类说明：
 * liveBox宝箱控件
 * <p/>
 */

@NBSInstrumented
public class ActivityIconContainerView extends
		LinearLayout implements View.OnClickListener,
		IActivityContainerView {

	/**
	 * True once toggle has started opening the strip; only toggle changes it.
	 */
	private boolean expanded = false;
	/**
	 * Set while a slide animation runs, from its start until its end or cancel.
	 */
	private boolean animating;
	/**
	 * First attribute of the RoomLiveBoxView styleable; only "horizontal" picks the horizontal
	 * background.
	 */
	private String orientation;
	private LinearLayout rootLayout;

	/**
	 * Returns -1 for a view with no tag or a tag that is not an Integer, so such views sort before
	 * any non-negative tag.
	 */
	private int getViewTag(View v) {
		int result = -1;
		try {
			result = (int) v.getTag();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void addChild(@NonNull View rawView) {
        if (rawView == null) return;

        View childView = rawView;

		if (container.getChildCount() == 0) { //没有孩子，直接添加
            container.addView(childView);
        } else {
			// Walks the sorted children to find the insertion point. For example, with tags 1 and
			// 3, tag 2 goes in at index 1, tag 5 is appended and a second tag 3 is dropped.
			int curChildTag = getViewTag(childView);

            int childCount = container.getChildCount();
			for (int i = 0; i < childCount; i++) {
                int tag = getViewTag(container.getChildAt(i));

                /**
                 * 1、如果当前tag 小于 列表元素：插入元素
				 * 2、如果当前tag 大于列表的最后一个元素，追加到最后
				 * 3、如果当前tag 已经存在，不添加，直接返回
				 * 4、其他忽略
                 */
				if (curChildTag < tag) {//1.插入列表
					container.addView(childView, i);
					break;
				} else if (curChildTag > tag && i == childCount - 1) { //2.追加
					container.addView(childView);
					break;
				} else if (curChildTag == tag) { // 3.已经存在了，不添加
					return;
				}
			}
		}

        // Once the first child and the arrow have been laid out, this sets the collapsed offset.
        // The listener removes itself only when all three widths are non-zero, so it keeps firing
        // until then.
        if (container.getChildCount() > 0) {
            final View firstChild = container.getChildAt(0);
            firstChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					/**
					 * 获取控件宽度就移除监听器，防止重复调用
					 */
					int w = getWidth();
					int cw = firstChild.getWidth();
					int r = arrowContainer.getWidth();
					if (w != 0 && cw != 0 && r != 0) {
						// Slides right so only the first child and the arrow show. For example,
						// 300 - 80 - 40 shifts by 180px. An expanded row stays open.
						if (!expanded) {
							setTranslationX(w - cw - r);
						}
						// Older platforms only offer the deprecated removal method.
						if (Build.VERSION.SDK_INT < 16) {
							firstChild.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							firstChild.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
					}
				}
			});
		}
	}

	@Override
	public void removeChild(View child) {
		if (child != null) {
			container.removeView(child);
		}
        // With one child left there is nothing to expand. Only the arrow is rotated back; expanded
        // and the translation stay as they are.
        if (container.getChildCount() <= 1) {
            if (expanded) {
                rotateArrow(arrowIcon, !expanded);
            }
        }
	}



	@Override
	public View findChildByTag(int tag) {
		for (int i = 0; i < container.getChildCount(); i++) {
			if (getViewTag(container.getChildAt(i)) == tag) {
				return container.getChildAt(i);
			}
		}
		return null;
	}




	public ActivityIconContainerView(Context context) {
		this(context, null);
	}

	/**
	 * initAttributes must run first, as it inflates the layout and assigns arrowContainer, which
	 * bindListeners uses.
	 */
	public ActivityIconContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initAttributes(context, attrs);
        bindListeners();
	}

	private ImageView arrowIcon;

	private LinearLayout container;
	private FrameLayout arrowContainer;

    private void bindListeners() {
        arrowContainer.setOnClickListener(this);
    }

	private void initAttributes(Context context, AttributeSet attr) {
		if (attr != null) {
			TypedArray TArray = context.obtainStyledAttributes(attr, R.styleable.RoomLiveBoxView);
			orientation = TArray.getString(0);
			TArray.recycle();
		}

		View v = LayoutInflater.from(getContext()).inflate(R.layout.view_box_new, this, true);

		arrowContainer = (FrameLayout) v.findViewById(R.id.fl_arrow);
		arrowContainer.setOnClickListener(this);

		arrowIcon = (ImageView) v.findViewById(R.id.iv_arrow);
		container = (LinearLayout) v.findViewById(R.id.ll_container);
		rootLayout = (LinearLayout) v.findViewById(R.id.ll_root);
		// Any other value, including a missing attribute set, selects the vertical background.
		if ("horizontal".equals(orientation)) {
			rootLayout.setBackgroundResource(R.drawable.shape_chest_bg);
		} else {
			rootLayout.setBackgroundResource(R.drawable.shape_chest_vertical_bg);
		}

	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.fl_arrow: {
				toggle();
				break;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void collapseIfExpanded() {
		// Does nothing while a slide is running, so a running animation is not reversed halfway.
		if (expanded && !animating) {
			toggle();
		}
	}

	@Override
	public boolean canExpand() {
		// True only with two or more children while collapsed.
		return container.getChildCount() > 1 && !expanded;
	}

	@Override
	public void toggle() {
		if (container.getChildCount() <= 1 || animating) {
            return;
        }

		ViewPropertyAnimator animator;

		Animator.AnimatorListener listener = new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				animating = true;
				rotateArrow(arrowIcon, !expanded);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animating = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				animating = false;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		};

		if (!expanded) {
			animator = animate().translationX(0).setListener(listener);
			animator.start();
		} else {
			// Collapsing returns to the same offset that the layout listener in addChild sets.
			animator = animate().translationX(getWidth() - container.getChildAt(0).getWidth() - arrowContainer.getWidth()).setListener(listener);
			animator.start();
		}

		expanded = (expanded ? false : true);
	}

	/**
	 * Rotates the arrow from 0 to 180 degrees about its centre when toCollapsed is true, and from
	 * 180 to 360 otherwise. The rotation takes 300 ms and keeps the final angle.
	 */
	private void rotateArrow(ImageView mArrow, boolean toCollapsed) {
		Animation animation = null;

		if (toCollapsed) {
			animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		} else {
			animation = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		}

		animation.setDuration(300);
		animation.setFillAfter(true);

		mArrow.startAnimation(animation);
	}
}
