/*
 * Builds one of three player layouts into itself from a type code: 0 horizontal, 1 vertical, or 2
 * connect with a main and a sub player. setPlayer removes the current children, inflates the
 * chosen layout and caches references to its texture views, loading views, off-mic view and, for
 * type 2, two volume layouts. Each inflate sets only the fields its layout has and leaves the
 * others as they were. The getters return these cached references. In the connect layout, both
 * volume seek bars report to a single OnVolumeChangeListener, along with the volume view that
 * moved.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.guojiel.ksylib.R;

public class KSYPlayerContainer extends FrameLayout implements IKSYPlayerContainer {
    /**
     * Layout code: 0 horizontal, 1 vertical, 2 connect. It is also the fallback when the XML gives
     * no player_type.
     */
    private int playerType = 1;
    private TextureView playerView;
    private TextureView subPlayerView;
    private ImageView topIv;
    private ImageView bottomIv;
    /**
     * All inflation in this class goes through this context rather than the one passed to the
     * constructor.
     */
    private Context appContext;
    private RoomLoadingView loadingView;
    private RoomLoadingView subLoadingView;
    private OffMicDialog offMicView;
    private VolumeLayout volumeLayout;
    private VolumeLayout subVolumeLayout;
    /**
     * Receives progress changes from both connect-layout seek bars; while it is null, those
     * changes are dropped.
     */
    private OnVolumeChangeListener volumeChangeListener;

    /**
     * With attrs, it reads player_type and inflates at once. With null attrs, nothing is inflated
     * until setPlayer is called.
     */
    public KSYPlayerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.KSYPlayerContainer);
            // The local shadows the field, which only supplies the default; setPlayer stores the
            // chosen value.
            int playerType = ta.getInteger(R.styleable.KSYPlayerContainer_player_type, this.playerType);
            setPlayer(playerType);
            // Returns the TypedArray to its pool, so it must not be read after this.
            ta.recycle();
        }
    }

    /**
     * Passes null attrs so the XML branch is skipped and exactly one inflate happens, from
     * setPlayer.
     */
    public KSYPlayerContainer(Context context, int playerType) {
        this(context, null);
        setPlayer(playerType);
    }

    /**
     * Sets playerView, topIv, bottomIv, loadingView and offMicView; the sub views and volume
     * layouts are not touched.
     */
    private void inflateHorizontalView() {
        // Clears the previous layout so that switching types never stacks two layouts.
        removeAllViews();
        View view = LayoutInflater.from(appContext).inflate(R.layout.ksy_horizontal_player_view, this, false);
        playerView = (TextureView) view.findViewById(R.id.mPlayerView);
        topIv = (ImageView) view.findViewById(R.id.mWatchHTopIv);
        bottomIv = (ImageView) view.findViewById(R.id.mWatchHBottomIv);
        loadingView = (RoomLoadingView) view.findViewById(R.id.mLoadView);
        offMicView = (OffMicDialog) view.findViewById(R.id.mOffMicView);
        addView(view);
    }

    /**
     * Sets only playerView, loadingView and offMicView. No top or bottom image view is looked up,
     * which matches the height getters returning 0 for type 1.
     */
    private void inflateVerticalView() {
        removeAllViews();
        RelativeLayout vShowContainer = (RelativeLayout) LayoutInflater.from(appContext)
                .inflate(R.layout.ksy_vertical_player_view, this, false);
        playerView = (TextureView) vShowContainer.findViewById(R.id.mPlayerView);
        loadingView = (RoomLoadingView) vShowContainer.findViewById(R.id.mLoadView);
        offMicView = (OffMicDialog) vShowContainer.findViewById(R.id.mOffMicView);
        addView(vShowContainer);
    }

    /**
     * Looks up two texture views, two loading views and two volume layouts; offMicView is not set
     * here.
     */
    private void inflateConnectView() {
        removeAllViews();
        View view = LayoutInflater.from(appContext).inflate(R.layout.ksy_connect_player_view, this, false);
        playerView = (TextureView) view.findViewById(R.id.mPlayerView);
        subPlayerView = (TextureView) view.findViewById(R.id.mSubPlayerView);
        bottomIv = (ImageView) view.findViewById(R.id.mWatchHBottomIv);
        topIv = (ImageView) view.findViewById(R.id.mWatchHTopIv);
        loadingView = (RoomLoadingView) view.findViewById(R.id.mLoadView);
        subLoadingView = (RoomLoadingView) view.findViewById(R.id.mSubLoadView);
        volumeLayout = (VolumeLayout) view.findViewById(R.id.mVolumeLayout);
        subVolumeLayout = (VolumeLayout) view.findViewById(R.id.mSubVolumeLayout);
        // Each listener carries its own volume view so the outer listener can tell the main slider
        // from the sub slider.
        volumeLayout.setOnSeekBarChangeListener(new VolumeSeekBarChangeListener(this, volumeLayout));
        subVolumeLayout.setOnSeekBarChangeListener(new VolumeSeekBarChangeListener(this, subVolumeLayout));
        addView(view);
    }

    /**
     * Reads the container's volumeChangeListener at each event rather than at construction, so a
     * listener set later through setOnVolumeChangeListener still receives changes.
     */
    private static class VolumeSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        private IVolumeView volumeView;
        private KSYPlayerContainer container;

        private VolumeSeekBarChangeListener(KSYPlayerContainer container, IVolumeView volumeView) {
            this.container = container;
            this.volumeView = volumeView;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For example, a progress of 50 is sent as 0.5f.
            if (container.volumeChangeListener != null) {
                container.volumeChangeListener.
                        onVolumeChanged(volumeView, VolumeLayout.toFraction(progress));
            }
        }

        /**
         * Touch start and stop are not forwarded; only progress changes reach the outer listener.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Stores the type before inflating so that the height getters match the layout. Any value
     * other than 0, 1 or 2 throws IllegalStateException without removing or inflating views.
     */
    @Override
    public void setPlayer(int playerType) {
        this.playerType = playerType;
        switch (playerType) {
            case 0: {
                inflateHorizontalView();
            }
            break;
            case 1: {
                inflateVerticalView();
            }
            break;
            case 2: {
                inflateConnectView();
            }
            break;
            default: {
                throw new IllegalStateException("playerType must be 0 or 1 or 2");
            }
        }
    }

    @Override
    public TextureView getPlayerView() {
        return playerView;
    }

    @Override
    public TextureView getSubPlayerView() {
        return subPlayerView;
    }

    /**
     * Type 1 has no bottom image view, so it returns 0. Otherwise it returns the laid-out height,
     * which is 0 before the first layout pass.
     */
    @Override
    public int getBottomIvHeight() {
        switch (playerType) {
            case 1: {
                return 0;
            }
            default:
                return bottomIv.getHeight();
        }

    }

    @Override
    public IRoomLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * Uses the same type rule as getBottomIvHeight; for other types it asks VLDensityUtils for the
     * top image view's dimension, passing 0 as the second argument.
     */
    public int getTopIvHeight() {
        switch (playerType) {
            case 1: {
                return 0;
            }
            default:
                return VLDensityUtils.getViewDimention(topIv, 0);
        }
    }

    @Override
    public IRoomLoadingView getSubLoadingView() {
        return subLoadingView;
    }

    @Override
    public IOffMicView getOffMicView() {
        return offMicView;
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    /**
     * The null checks cover containers that never inflated the connect layout. collapse itself
     * returns early when already collapsed or animating.
     */
    public void hideVolumes() {
        if (volumeLayout != null) {
            volumeLayout.collapse();
        }
        if (subVolumeLayout != null) {
            subVolumeLayout.collapse();
        }
    }
}
