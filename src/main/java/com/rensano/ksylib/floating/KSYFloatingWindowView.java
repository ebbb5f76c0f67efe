/*
 * Renders the floating video in a SurfaceView and lets the user drag it. Touch handling moves the
 * window by writing into the LayoutParams passed to setLayoutParams and calling updateViewLayout.
 * A near-stationary touch counts as a click; any other touch ends with the window sliding to the
 * nearer side edge. The SurfaceHolder callback keeps the current Surface and hands it to the
 * shared WboPlayer when the surface is created.
 */
package com.rensano.ksylib.floating;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.rensano.guojiel.ksylib.R;
import com.rensano.ksylib.player.WboPlayer;

public class KSYFloatingWindowView extends FrameLayout implements IKSYFloatingWindowView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private SurfaceView mSurfaceView;
    private Surface mSurface;
    private ImageView mCloseBtn;

    /**
     * Raw touch positions with the status bar height subtracted, plus the touch offset inside the
     * view.
     */
    private float lastX, lastY;
    private float downX, downY;
    private float offsetX, offsetY;
    private int statusBarHeight;

    private OnClickListener floatingClickListener;

    public KSYFloatingWindowView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.ksy_floating_window_view, this);
        mSurfaceView = (SurfaceView) findViewById(R.id.mVideoView);
        mCloseBtn = (ImageView) findViewById(R.id.mCloseBtn);
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
        statusBarHeight = VLDensityUtils.getStatusBarHeight();
    }

    /**
     * Stores the reference, so moveTo edits the caller's params object; it must be called before
     * the first touch.
     */
    public void setLayoutParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset of the finger inside the view, subtracted later so the window trails the
                // finger instead of jumping its corner under it.
                offsetX = event.getX();
                offsetY = event.getY();
                downX = event.getRawX();
                downY = event.getRawY() - statusBarHeight;
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getRawX();
                lastY = event.getRawY() - statusBarHeight;
                // For example, a finger at raw (500, 872) with a 72 px status bar and an offset of
                // (40, 30) puts the window at (460, 770).
                moveTo((int) (lastX - offsetX), (int) (lastY - offsetY));
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY() - statusBarHeight;
                // Movement under 3 px on both axes counts as a click; any larger drag ends with a
                // snap to an edge.
                if (isClick(upX, upY, downX, downY)) {
                    if (floatingClickListener != null) {
                        floatingClickListener.onClick(mSurfaceView);
                        mSurfaceView.setClickable(true);
                    }
                } else {
                    snapToEdge((int) (lastX - offsetX), (int) (lastY - offsetY));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isClick(float upX, float upY, float downX, float downY) {
        float diffX = Math.abs(upX - downX);
        float diffY = Math.abs(upY - downY);
        // For example, down at (100, 200) and up at (102, 201) differ by 2 and 1, so this is a
        // click; a 3 px move on either axis is not.
        boolean isClick = diffX < 3 && diffY < 3;
        return isClick;
    }

    private void moveTo(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        // Errors from updateViewLayout are printed and swallowed, so a failed move leaves the
        // window where it was.
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnCloseBtnClickListener(OnClickListener listener) {
        mCloseBtn.setOnClickListener(listener);
    }

    public void setOnFloatingWindowClickListener(OnClickListener listener) {
        floatingClickListener = listener;
    }

    private void snapToEdge(int x, final int y) {
        int screenWidth = FloatingWindowViewManager.getInstance().getScreenWidth();

        ValueAnimator objectAnimator = ObjectAnimator.ofInt();
        // The target is 0 when the window's center lies left of the screen's center, else the
        // right edge; a 1080 px screen, 400 px width and x = 200 give a center of 400 < 540, so
        // the window slides to 0.
        objectAnimator.setIntValues(x, ((x + getWidth() / 2) < (screenWidth / 2) ? 0 : screenWidth - getWidth()));
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animateX = (Integer) animation.getAnimatedValue();
                // Each frame changes only x; y stays at the release position.
                moveTo(animateX, y);
            }
        });
        objectAnimator.setDuration(300);
        objectAnimator.start();

    }

    /**
     * Only passes the current Surface to the shared player; it is null until a surface has been
     * created.
     */
    public void startPlayback() {
        WboPlayer.getInstance().setSurface(mSurface);
    }

    public void stopPlayback() {
        WboPlayer.getInstance().stop();
    }


    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            VLDebug.log("KSYFloatingWindowView", "surfaceCreated: ");
            // Keeps an existing Surface; because surfaceDestroyed releases and clears it, each
            // surface created after a destroy is picked up.
            if (mSurface == null) {
                mSurface = holder.getSurface();
            }
            startPlayback();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            VLDebug.log("KSYFloatingWindowView", "surfaceChanged: ");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            VLDebug.log("KSYFloatingWindowView", "surfaceDestroyed: ");
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
    };


}
