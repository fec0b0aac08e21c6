package com.bitmovin.player.core.advertising;

/**
 * Errors reach callers through AdErrorCallback listeners registered with addListener.
 */
public interface AdScheduler2 {
    void addListener(AdErrorCallback adErrorCallback);

    void release();

    void remove(AdItemController adItemController);

    void start();
}
