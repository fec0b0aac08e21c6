package com.bitmovin.player.core.advertising;

/**
 * Passed with its controller to AdStateListener.onStateChanged for each reported change.
 */
public enum AdLoadState {
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR,
    DESTROYED;

    private static final P1.a_2 stateLookup = X1.a_2.u(values());
}
