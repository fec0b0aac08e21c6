package com.bitmovin.player.core.live;

import com.bitmovin.player.base.internal.Disposable;

/**
 * The active live source's time shift bounds and live positions, in seconds.
 */
public interface TimeShiftSource extends Disposable {
    /**
     * The furthest time shift behind the live edge (negative), 0.0 when none.
     */
    double getMaxTimeShift();

    /**
     * The player's position relative to the live edge.
     */
    double getLivePosition();

    /**
     * The live edge's position in the window.
     */
    double getLiveOffset();
}
