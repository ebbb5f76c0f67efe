/*
 * A RelativeLayout that shows one host's picture from a rotating pool, with a frame animation and
 * a placeholder over it. startFlow resets the picture, asks the flow listener for the next host
 * and restarts a repeating DataUpdateUtils timer. By default the flow listener is
 * AutoFlowCallback, which passes a random host from SmartVideoViewModel to exchangeHost, and each
 * timer tick calls that same listener again. startPlay pauses the timer and starts the animation,
 * and detaching drops the timer so the next startFlow builds a new one.
 */
package com.rensano.android.main;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.attention.HostBean;
import com.rensano.android.utils.DataUpdateUtils;

/**
 * 自动循环浏览版块视频的view
 *
 */
public class SmartVideoView extends RelativeLayout {

    // 延迟30秒切换一次视频
    public static final int DELAY_TIMELONG_MS = 30 * 1000;
    public HostBean mHost;   // 直播间数据
    private Context context;

    private ImageView liveImageView;
    private ImageView animationView;
    private ImageView placeholderView;
    private ImageView switchView;
    onSmartVideoViewClickListener clickListener;
    private DataUpdateUtils dataUpdater;  // 数据更新器
    AutoFlowListener flowListener;
    SmartVideoViewModel viewModel;
    public FrameLayout mFrame;

    /**
     * 切换下一组主播时的回调
     */
    public interface AutoFlowListener {

        /*下一组视频的控制回调*/
        public void flow();
    }

    /**
     * 自动循环浏览版块中视频被单击时的回调
     */
    public interface onSmartVideoViewClickListener {
        public void onClick(View v);
    }

    /**
     * The layout must give flow_animation an AnimationDrawable, or the cast throws
     * ClassCastException. Hiding the animation and showing the placeholder, then loading the
     * default head background, clears the previous host's picture before the next one loads.
     */
    private void stopAnimation() {
        AnimationDrawable ad = (AnimationDrawable) animationView.getDrawable();
        ad.stop();
        animationView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        liveImageView.setImageResource(R.drawable.xiu8tv_room_head_bg);
    }

    public SmartVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public SmartVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Taken from the application's model registry, and read by AutoFlowCallback whenever a new
        // host is picked.
        viewModel = Xiu8Application.instance().getModel(SmartVideoViewModel.class);
        this.context = context;
        // attachToRoot is true, so the inflated children belong to this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.xiu8tv_automatical_home_flow_item, this, true);

        mFrame = (FrameLayout) findViewById(R.id.frame);
        animationView = (ImageView) findViewById(R.id.flow_animation);
        liveImageView = (ImageView) findViewById(R.id.flow_image);
        placeholderView = (ImageView) findViewById(R.id.flow_placeholder);
        switchView = (ImageView) findViewById(R.id.flow_img_switch);
        switchView.setOnClickListener(new SmartVideoViewClickListener(this));
        // The default flow listener is installed here, so a later setAutoFlowListener call
        // replaces it.
        setAutoFlowListener(new AutoFlowCallback(this));
    }

    /**
     * 重启定时更新器，延迟30秒后再次更新
     */
    private void restartUpdateTimer() {
        // The first call creates the updater with FlowUpdateCallback and the 30 second delay.
        // Later calls pause and resume the same instance instead of adding a second one.
        if (dataUpdater != null) {
            dataUpdater.onPause();
            dataUpdater.OnResume();
        } else {
            dataUpdater = new DataUpdateUtils(new FlowUpdateCallback(this), DELAY_TIMELONG_MS);
            dataUpdater.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 脱离窗口时停止并释放更新器，下次startFlow会重新创建
        if (dataUpdater != null) {
            dataUpdater.onPause();
            dataUpdater = null;
        }
    }

    /**
     * 切换主播并显示其图片
     */
    public void exchangeHost(HostBean host) {
        // mHost is assigned even when host is null, which clears the field but leaves the last
        // picture on screen.
        this.mHost = host;
        if (mHost != null) {
            Xiu8ImageLoaderModel xiu8ImageLoaderModel = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
            xiu8ImageLoaderModel.displayImage(mHost.live, liveImageView);
        }
    }

    /**
     * 切换下一组主播，同时重启刷新定时器
     */
    public void startFlow() {
        // Resetting the image comes before picking the next host, and the timer restart comes
        // last, so the next automatic switch is timed from this manual one.
        stopAnimation();
        if (flowListener != null) {
            flowListener.flow();
        }
        restartUpdateTimer();
    }

    /**
     * 设置视频被单击时的回调listener
     */
    public void setonSmartVideoViewClickListener(onSmartVideoViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置切换下一组主播的回调接口
     */
    public void setAutoFlowListener(AutoFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    /**
     * 启动指定的主播观看，同时暂停数据更新
     */
    public void startPlay(HostBean host) {
        // Pausing stops timer ticks from replacing the host being played. In this class, only
        // restartUpdateTimer, reached through startFlow, resumes it.
        if (dataUpdater != null) {
            dataUpdater.onPause();
        }
        this.mHost = host;
        // Same AnimationDrawable precondition as in stopAnimation.
        AnimationDrawable ad = (AnimationDrawable) animationView.getDrawable();
        animationView.setVisibility(View.VISIBLE);
        ad.start();
        placeholderView.setVisibility(View.GONE);
        if (mHost != null) {
            Xiu8ImageLoaderModel xiu8ImageLoaderModel = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
            xiu8ImageLoaderModel.displayImage(mHost.live, liveImageView);
        }
    }

    /** “换一个”：切到下一个主播 */
    static final class SmartVideoViewClickListener implements View.OnClickListener {
        private final SmartVideoView view;

        SmartVideoViewClickListener(SmartVideoView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The switch button goes through startFlow, so a manual switch also resets the picture
            // and restarts the timer.
            view.startFlow();
        }
    }

    /** 默认的切换：从模型里随机取一个主播显示 */
    static final class AutoFlowCallback implements AutoFlowListener {
        private final SmartVideoView view;

        AutoFlowCallback(SmartVideoView view) {
            this.view = view;
        }

        @Override
        public void flow() {
            // getCurrentHost returns null while the model is empty, and exchangeHost then loads
            // nothing.
            view.exchangeHost(view.viewModel.getCurrentHost());
        }
    }

    /** 定时器每 30 秒换一个主播 */
    static final class FlowUpdateCallback implements DataUpdateUtils.OnEvent {
        private final SmartVideoView view;

        FlowUpdateCallback(SmartVideoView view) {
            this.view = view;
        }

        @Override
        public void onEvent() {
            // Ticks call flow directly rather than startFlow, so the animation state is untouched
            // and the timer keeps its schedule.
            if (view.flowListener != null) {
                view.flowListener.flow();
            }
        }
    }
}
