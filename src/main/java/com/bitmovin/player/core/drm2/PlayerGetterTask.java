/*
 * Function0 that runs one of twenty-four ExoPlayerAdapter static operations on a single adapter
 * and returns that operation's result, chosen by the mode fixed at construction. Modes 0 to 22
 * each select one operation, and every other value falls to fetchPlaybackThreadDispatcher.
 */
package com.bitmovin.player.core.drm2;

import kotlin.jvm.functions.Function0;

public final class PlayerGetterTask implements Function0 {
    public final int mode;
    public final ExoPlayerAdapter target;

    /**
     * Takes the adapter first and the mode last; no range check is done, so an out-of-range mode
     * still yields a task that runs the default branch.
     */
    public PlayerGetterTask(ExoPlayerAdapter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each number maps to exactly one operation, so renumbering a case changes what every task
        // built with that number does.
        switch (this.mode) {
            case 0:
                // Modes 0 to 2 call applyStoredSurfaceTask, applyStoredSurfaceHolderTask and
                // applyStoredTextureViewTask, one for each of the Surface, SurfaceHolder and
                // TextureView outputs.
                return ExoPlayerAdapter.applyStoredSurfaceTask(this.target);
            case 1:
                return ExoPlayerAdapter.applyStoredSurfaceHolderTask(this.target);
            case 2:
                return ExoPlayerAdapter.applyStoredTextureViewTask(this.target);
            case 3:
                return ExoPlayerAdapter.fetchPlaybackStateValue(this.target);
            case 4:
                return ExoPlayerAdapter.fetchPlayWhenReady(this.target);
            case 5:
                return ExoPlayerAdapter.fetchCurrentMediaItem(this.target);
            case 6:
                return ExoPlayerAdapter.fetchDuration(this.target);
            case 7:
                // Modes 7, 13 and 15 dispatch to stopPlayer, releasePlayerTask and
                // preparePlayerTask, mixed in among the fetch methods.
                return ExoPlayerAdapter.stopPlayer(this.target);
            case 8:
                return ExoPlayerAdapter.fetchCurrentTracks(this.target);
            case 9:
                return ExoPlayerAdapter.fetchLiveState(this.target);
            case 10:
                return ExoPlayerAdapter.fetchBufferedPosition(this.target);
            case 11:
                return ExoPlayerAdapter.fetchCurrentLiveOffset(this.target);
            case 12:
                return ExoPlayerAdapter.fetchRendererCount(this.target);
            case 13:
                return ExoPlayerAdapter.releasePlayerTask(this.target);
            case 14:
                return ExoPlayerAdapter.fetchIdealLiveOffset(this.target);
            case 15:
                return ExoPlayerAdapter.preparePlayerTask(this.target);
            case 16:
                return ExoPlayerAdapter.fetchCurrentTimeline(this.target);
            case 17:
                return ExoPlayerAdapter.fetchPlaybackState(this.target);
            case 18:
                return ExoPlayerAdapter.fetchCurrentPosition(this.target);
            case 19:
                return ExoPlayerAdapter.fetchPlaybackParameters(this.target);
            case 20:
                return ExoPlayerAdapter.fetchSafeLiveOffset(this.target);
            case 21:
                return ExoPlayerAdapter.fetchRendererCapabilities(this.target);
            case 22:
                return ExoPlayerAdapter.fetchAppThreadDispatcher(this.target);
            default:
                // Reached for mode 23 and for any other value outside 0 to 22, including
                // negatives.
                return ExoPlayerAdapter.fetchPlaybackThreadDispatcher(this.target);
        }
    }
}
