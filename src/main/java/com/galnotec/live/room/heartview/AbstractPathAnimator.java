/*
 * Builds random upward paths for floating hearts from a Config read out of layout attributes.
 * Subclasses implement animate, which places a heart view and moves it along a path from
 * createPath. Each path is two cubic Bézier segments: from the start point up to a midpoint, then
 * on to the end point, with x positions picked at random. The climb height grows with the count of
 * hearts already in flight, so later hearts fly higher. All path and offset calls on one animator
 * share its single Random.
 */
package com.galnotec.live.room.heartview;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.rensano.android.activity.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 飞心动画.
 */
public abstract class AbstractPathAnimator {

    /** 配置. */
    protected final Config config;
    /** 随机数，用于生成随机坐标. */
    private final Random random;

    /**
     * 构造方法.
     * @param config
     *            动画配置
     */
    public AbstractPathAnimator(final Config config) {
        this.config = config;
        this.random = new Random();
    }

    /**
     * 产生随机偏移.
     * @return 范围为[-14.3f,14.3f)的浮点数
     */
    public float randomOffset() {
        // PathAnimator uses this value as the final rotation of a heart, in degrees.
        return (random.nextFloat() * 28.6f) - 14.3f;
    }

    /**
     * 产生飞心动画路径.
     * @param activeCount
     *            正在飞的心的个数
     * @param view
     *            所在的容器
     * @param side
     *            基准高度的倍数
     * @return 飞心动画路径
     */
    public Path createPath(final AtomicInteger activeCount, final View view,
            final int side) {

        // 控制点坐标
        final int x = random.nextInt(config.bezierXRand);
        // nextInt needs bezierXRand and lengthRand to be above zero; a zero or negative dimension
        // in the attributes makes it throw IllegalArgumentException.
        final int ex = random.nextInt(config.bezierXRand);
        // 起始点y坐标
        final int ey = view.getHeight() - config.initY;
        // 向上的高度: 15 * 正在飞的心的个数 + 基准高度 * side + 随机高度
        final int h = (activeCount.intValue() * 15) + config.animLength * side
                + random.nextInt(config.lengthRand);
        // 控制点分割偏移
        final int eta = h / config.bezierFactor;

        // Worked example: view height 800, initY 100, 2 active hearts, animLength 100, side 2,
        // random length 50 and bezierFactor 6 give ey 700, h 30+200+50=280, eta 46, hy 560 and he
        // 420. bezierFactor must not be zero.
        final int x0 = x + config.xPointFactor; // 平滑贝塞尔曲线调整点坐标
        final int xe = ex + config.xPointFactor; // 平滑贝塞尔曲线调整点坐标
        final int he = ey - h; // 相对最终结束点坐标
        final int hy = ey - (h / 2); // 相对平滑控制点坐标

        final Path path = new Path();

        // 先由第一个点(起始点位置)移动到(x0，hy)位置 再收尾相连为一条三阶贝塞尔曲线
        path.moveTo(config.initX, ey); // 将起始点移动到(xs,ys)位置
        // The control points sit eta straight above the start and eta straight below the midpoint,
        // so the curve leaves and arrives vertically.
        path.cubicTo(config.initX, ey - eta, x0, hy + eta, x0, hy); // cubicTo为平滑贝塞尔曲线的绘制

        // 再由中间点(x0,hy)移动到(xe,he)位置
        // 再收尾相连为一条三阶贝塞尔曲线
        path.moveTo(x0, hy);
        // The second segment climbs from the midpoint to (xe, he), again with vertical tangents at
        // both ends.
        path.cubicTo(x0, hy - eta, xe, he + eta, xe, he);

        return path;
    }

    /**
     * 根据配置,飞一颗红心,基本路线为从底部起始位置向上飞,可能在中间或者顶部存在2段左右的路径.
     * @param heart
     *            心
     * @param parent
     *            父view
     */
    public abstract void animate(View heart, final ViewGroup parent);

    /**
     * 飞心配置.
     */
    public static class Config {

        /** 起始点x坐标. */
        public int initX;
        /** 起始点y坐标. */
        public int initY;

        /** xs调整范围[0,c). */
        public int bezierXRand;
        /** h的随机调整范围[0,d). */
        public int lengthRand;
        /** 分割长度. */
        public int bezierFactor;

        /** 贝塞尔曲线点坐标x0或xe的偏移. */
        public int xPointFactor;
        /** h的基准值. */
        public int animLength;
        /** 心的宽. */
        public int heartWidth;
        /** 心的高. */
        public int heartHeight;
        /** 动画时长. */
        public int animDuration;

        /**
         * 根据属性中的定义解析生成Config.
         * @param a
         *            资源属性集合
         * @return 飞心配置信息
         */
        static Config fromTypedArray(final TypedArray a) {
            // Each value falls back to a resource default when its attribute is absent. Indices 0
            // to 9 are positions in R.styleable.HeartLayout, the array HeartLayout obtained.
            // Dimensions are truncated to whole pixels, while bezierFactor and animDuration are
            // read as integers.
            final Config config = new Config();

            final Resources resources = a.getResources();
            // 起始点x坐标.
            config.initX = (int) a.getDimension(0,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_init_x));
            // 起始点y坐标.
            config.initY = (int) a.getDimension(1,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_init_y));
            // xs调整范围(0,c)
            config.bezierXRand = (int) a.getDimension(2,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand));
            // h的基准值
            config.animLength = (int) a.getDimension(5,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_length));
            // h的随机调整范围(0,d)
            config.lengthRand = (int) a.getDimension(3,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_length_rand));
            config.bezierFactor = a.getInteger(8,
                    resources.getInteger(R.integer.heart_anim_bezier_factor));
            // 贝塞尔曲线点坐标x0或xe的偏移 xe+f和xs+f
            config.xPointFactor = (int) a.getDimension(4,
                    resources.getDimensionPixelOffset(R.dimen.heart_anim_x_point_factor));

            config.heartWidth = (int) a.getDimension(6,
                    resources.getDimensionPixelOffset(R.dimen.heart_size_width));
            config.heartHeight = (int) a.getDimension(7,
                    resources.getDimensionPixelOffset(R.dimen.heart_size_height));
            config.animDuration = a.getInteger(9,
                    resources.getInteger(R.integer.anim_duration));
            return config;
        }

    }

}
