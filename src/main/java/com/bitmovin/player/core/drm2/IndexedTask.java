/*
 * Function0 that passes its adapter and index to an ExoPlayerAdapter static method and returns the
 * result: mode 0 calls removeMediaItemTask, and any other mode calls fetchRendererType.
 */
package com.bitmovin.player.core.drm2;

import kotlin.jvm.functions.Function0;

public final class IndexedTask implements Function0 {
    public final int mode;
    public final ExoPlayerAdapter target;
    public final int index;

    /**
     * Arguments arrive as adapter, index, mode, so mode comes last, unlike the field order.
     */
    public IndexedTask(ExoPlayerAdapter target, int index, int i) {
        this.mode = i;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ExoPlayerAdapter.removeMediaItemTask(this.target, this.index);
            default:
                return ExoPlayerAdapter.fetchRendererType(this.target, this.index);
        }
    }
}
