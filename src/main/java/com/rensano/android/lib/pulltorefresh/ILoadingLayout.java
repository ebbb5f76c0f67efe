package com.rensano.android.lib.pulltorefresh;

/**
 * What a pull-to-refresh header or footer shows: the state of the refresh or of loading more.
 */
public interface ILoadingLayout {

    enum State {
        /** Nothing is happening. */
        RESET,
        /** Being pulled, not yet far enough. */
        PULL_TO_REFRESH,
        /** Pulled far enough: letting go refreshes. */
        RELEASE_TO_REFRESH,
        /** Refreshing or loading. */
        REFRESHING,
        /** There is nothing more to load. */
        NO_MORE_DATA
    }

    void setState(State state);

    State getState();

    /** The height that the content shows in, in px. */
    int getContentSize();

    /** How far the user has pulled, as a share of the content's height. */
    void onPull(float scale);

    void setLastUpdatedLabel(CharSequence label);
}
