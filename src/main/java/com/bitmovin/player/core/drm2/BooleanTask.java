/*
 * Function0 that calls one ExoPlayerAdapter static method with target and flag and returns its
 * result; mode 0 picks listAudioRenderers, 1 picks applyPlayWhenReadyTask, and any other value
 * picks muteRenderersTask.
 */
package com.bitmovin.player.core.drm2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BooleanTask implements Function0 {
    public final int mode;
    /**
     * Must be an ExoPlayerAdapter for modes 0 and 1 and a List otherwise, or invoke() throws
     * ClassCastException.
     */
    public final Object target;
    public final boolean flag;

    public BooleanTask(Object target, boolean flag, int i) {
        this.mode = i;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ExoPlayerAdapter.listAudioRenderers((ExoPlayerAdapter) this.target, this.flag);
            case 1:
                return ExoPlayerAdapter.applyPlayWhenReadyTask((ExoPlayerAdapter) this.target, this.flag);
            default:
                return ExoPlayerAdapter.muteRenderersTask((List) this.target, this.flag);
        }
    }
}
