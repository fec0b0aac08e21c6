/*
 * Disposable contract for live synchronization. It reports duration, time shift, maximum time
 * shift, live-edge offset and latency, and holds a settable target latency, catch-up and fallback
 * configs, and a synchronization policy.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.api.live.TargetSynchronizationConfig;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.PlaybackController;

public interface SyncController extends Disposable {
    TargetSynchronizationConfig getCatchupConfig();

    double getDuration();

    TargetSynchronizationConfig getFallbackConfig();

    /**
     * Latency and target latency are boxed Double values and so may be null; the other numbers are
     * primitive doubles.
     */
    Double getLatency();

    double getLiveEdgeOffset();

    double getMaxTimeShift();

    Double getTargetLatency();

    double getTimeShift();

    void setCatchupConfig(TargetSynchronizationConfig catchupConfig);

    void setFallbackConfig(TargetSynchronizationConfig fallbackConfig);

    void setSynchronizationPolicy(PlaybackController synchronizationPolicy);

    void setTargetLatency(Double targetLatency);
}
