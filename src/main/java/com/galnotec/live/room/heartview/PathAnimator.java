/*
 * Animates each heart with a custom Animation that moves it along a path from AbstractPathAnimator
 * by distance travelled. It also turns the heart toward a random angle, briefly pops its scale and
 * fades it out. The shared activeCount rises when an animation starts and falls when it ends, and
 * createPath reads it to make later paths taller. A finished heart is removed by a runnable posted
 * to the main looper through a Handler.
 */
package com.galnotec.live.room.heartview;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 飞心动画.
 *
 */
public class PathAnimator extends AbstractPathAnimator {

    /** 正在飞的心的个数. */
    private final AtomicInteger activeCount = new AtomicInteger(0);

    private Handler handler = null;

    public PathAnimator(final Config config) {
        super(config);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The heart is added at its Config size before the path is built from the parent's height;
     * side 2 doubles the base climb height. For a parent not yet laid out, with height 0, the
     * start point falls above the top.
     */
    @Override
    public void animate(final View view, final ViewGroup parent) {

        // 在父容器中添加View并设置布局属性（大小）
        parent.addView(view, new ViewGroup.LayoutParams(config.heartWidth, config.heartHeight));
        // 创建动画
        final FloatAnimation anim = new FloatAnimation(createPath(activeCount,
                parent, 2), randomOffset(), parent, view);

        // 设置动画时长
        anim.setDuration(config.animDuration);
        // 设置动画差值器(匀速)
        anim.setInterpolator(new LinearInterpolator());

        // The count changes only in the start and end callbacks, not when a heart is added. Hearts
        // added in one burst therefore all build their paths with the same count.
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(final Animation animation) {
                activeCount.incrementAndGet();
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // 通过Handler请求主线程移除父容器的View
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removing a child inside onAnimationEnd would change the parent during
                        // its own draw pass; posting runs the removal afterwards.
                        parent.removeView(view);
                    }
                });
                // Runs at once, before the posted removal.
                activeCount.decrementAndGet();
            }

        });
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    /**
     * 匀速变化区间的线性内插.
     * @param x
     *            取值点
     * @param x1
     *            自变量起始取值
     * @param x2
     *            自变量终点取值
     * @param y1
     *            因变量起始取值
     * @param y2
     *            因变量终点取值
     * @return 因变量取值
     */
    private static float interpolate(final double x, final double x1,
            final double x2, final double y1, final double y2) {
        // Maps x linearly from [x1, x2] onto [y1, y2], and x1 must differ from x2. For example, x
        // 0.0333 in [0, 0.0667] mapped onto [0.2, 1.1] gives s 0.5 and y 0.65.
        final double s = (x - x1) / (x2 - x1);
        final double y = (y2 - y1) * s + y1;
        return (float) y;
    }

    /**
     * 飞心动画.
     *
     */
    static class FloatAnimation extends Animation {

        /** 路径测量器. */
        private PathMeasure pathMeasure;
        /** 路径长度. */
        private float pathLength;
        /** 图片视图. */
        private View view;
        /** 旋转角度. */
        private float rotation;

        /**
         * 飞心动画实例化.
         * @param path
         *            轨迹路径
         * @param rotation
         *            旋转角度
         */
        public FloatAnimation(final Path path, final float rotation,
                final View parent, final View view) {
            // The path is measured once here and reused on every frame.
            pathMeasure = new PathMeasure(path, false);
            this.pathLength = pathMeasure.getLength();
            this.view = view;
            this.rotation = rotation;
            // 设置图层硬件加速,直接与GPU交互,不再经过CPU.
            parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        /**
         * 绘制函数，每次刷新显示动画的时候都调用.
         * @param interpolatedTime
         *            插值时间，取值从0.0到1.0,0为开始,1.0为结束，中间值为动画完成间隔
         * @param t
         *            矩阵转换变形对象
         * @see android.view.animation.Animation#applyTransformation(float,
         *      android.view.animation.Transformation)
         */
        @Override
        protected void applyTransformation(final float interpolatedTime,
                final Transformation t) {
            // Only the position matrix is requested, so the heart is moved to the point at that
            // distance but not turned along the curve; its turn comes only from setRotation.
            Matrix matrix = t.getMatrix();
            // PathMeasure.POSITION_MATRIX_FLAG Return the position matrix, which
            // maps (0,0) to the start of the path.
            // PathMeasure.TANGENT_MATRIX_FLAG Return the tangent matrix, which
            // maps the X axis onto the tangent of the path.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix,
                    PathMeasure.POSITION_MATRIX_FLAG);
            // 是否需要旋转
            view.setRotation(rotation * interpolatedTime);

            // The scale steps assume 3000 ms whatever animDuration is. Below 1/15 of the run the
            // heart grows from 0.2 to 1.1, below 1/10 it shrinks from 1.1 to 1, and after that it
            // stays at 1. With another duration the pop keeps these fractions, not these
            // milliseconds.
            float scale = 1.0f;
            // 设置大小变换逻辑 前200ms变大 然后下个100ms变小
            if (interpolatedTime * 3000 < 200) {
                scale = interpolate(interpolatedTime, 0, 0.06666667f,
                        0.2f, 1.1f);
            } else if (interpolatedTime * 3000 < 300) {
                scale = interpolate(interpolatedTime, 0.06666667f, 0.1f,
                        1.1f, 1f);
            }
            // Scale is set on the view's own properties, while the alpha below is set only on this
            // frame's Transformation.
            view.setScaleX(scale);
            view.setScaleY(scale);

            // 设置透明度随着事件变小
            t.setAlpha(1f - interpolatedTime);
        }

    }

}
