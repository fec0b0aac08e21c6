/*
 * Disposable source of current time, latency and live-edge offset, all as primitive doubles.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.base.internal.Disposable;

public interface SyncSource extends Disposable {
    double getCurrentTime();

    double getLatency();

    double getLiveEdgeOffset();
}
