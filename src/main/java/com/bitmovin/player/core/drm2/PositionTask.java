/*
 * Function0 that hands its adapter and position to ExoPlayerAdapter: mode 0 calls
 * applyTargetLiveOffsetTask, any other mode calls applySeekToTask, and the call's result is
 * returned.
 */
package com.bitmovin.player.core.drm2;

import kotlin.jvm.functions.Function0;

public final class PositionTask implements Function0 {
    public final int mode;
    public final ExoPlayerAdapter target;
    public final long position;

    /**
     * Mode sits between adapter and position here, so the argument order differs from the field
     * order.
     */
    public PositionTask(ExoPlayerAdapter target, int i, long position) {
        this.mode = i;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ExoPlayerAdapter.applyTargetLiveOffsetTask(this.target, this.position);
            default:
                return ExoPlayerAdapter.applySeekToTask(this.target, this.position);
        }
    }
}
