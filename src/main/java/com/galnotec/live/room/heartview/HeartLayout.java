/*
 * RelativeLayout that hosts floating hearts. It reads its HeartLayout attributes into a Config and
 * builds a PathAnimator from it. Each added heart is a newly tinted HeartView passed to the
 * animator, which adds it to this layout and removes it when its animation ends. addRandomHearts
 * is the IHeartLayout entry point.
 */
package com.galnotec.live.room.heartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rensano.android.activity.R;

import java.util.Random;

/**
 * 支持随机曲线飞心的RelativeLayout.
 *
 */
public class HeartLayout extends RelativeLayout implements IHeartLayout {

    // 普通动画
    private AbstractPathAnimator animator;

    /**
     * 构造方法.
     *
     * @param context
     *            上下文
     */
    public HeartLayout(final Context context) {
        super(context);
        initAttrs(null, 0);
    }

    /**
     * 构造方法.
     *
     * @param context
     *            上下文
     * @param attrs
     *            所有属性
     */
    public HeartLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    /**
     * 构造方法.
     *
     * @param context
     *            上下文
     * @param attrs
     *            所有属性
     * @param defStyle
     *            默认style
     */
    public HeartLayout(final Context context, final AttributeSet attrs,
                       final int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    /**
     * 初始化所有属性.
     *
     * @param attrs
     *            所有属性
     * @param defStyle
     *            默认style
     */
    private void initAttrs(final AttributeSet attrs, final int defStyle) {
        // attrs is null for the one-argument constructor, and then every Config value comes from
        // the resource defaults.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.HeartLayout, defStyle, 0);

        animator = new PathAnimator(AbstractPathAnimator.Config.fromTypedArray(a));

        // Recycled only after Config has copied every value out of the array.
        a.recycle();
    }

    /**
     * @return the 获取动画
     */
    public AbstractPathAnimator getAnimator() {
        return animator;
    }

    /**
     * @param animator
     *            动画
     */
    public void setAnimator(final AbstractPathAnimator animator) {
        // Clearing first also removes every child, so hearts started by the old animator disappear
        // instead of finishing.
        clearAnimation();
        this.animator = animator;
    }

    /**
     * 在删除View之前，先清除动画效果.
     *
     * @see android.view.View#clearAnimation()
     */
    @Override
    public void clearAnimation() {
        // Unlike View.clearAnimation, this also removes every child, so any call to clearAnimation
        // on this layout empties it.
        for (int idx = 0; idx < getChildCount(); idx++) {
            final View child = getChildAt(idx);
            child.clearAnimation();
        }
        this.removeAllViews();
    }

    /**
     * 添加新的飞心.
     *
     * @param color
     *            心的颜色
     */
    public void addHeart(final int color) {
        final HeartView generator = new HeartView(this.getContext());
        generator.setColor(color);
        // The animator both adds the heart to this layout and later removes it.
        animator.animate(generator, this);
    }

    @Override
    public void addRandomHearts(final int count) {
        final Random random = new Random();
        for (int idx = 0; idx < count; idx++) {
            // nextInt(255) gives 0 to 254 for each channel, and Color.rgb makes the color fully
            // opaque.
            addHeart(Color.rgb(random.nextInt(255), random.nextInt(255),
                    random.nextInt(255)));
        }
    }

}
