/*
 * Loads ad items: start, error listeners, item removal and release.
 */
package com.bitmovin.player.core.advertising;

public interface AdItemLoader {
    void addListener(AdErrorCallback adErrorCallback);

    void release();

    void remove(AdItemController adItemController);

    void start();
}
