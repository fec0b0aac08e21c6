/*
 * Function0 that clears or sets a VideoFrameMetadataListener through ExoPlayerAdapter: mode 0
 * calls clearFrameMetadataListenerTask and any other mode calls setFrameMetadataTask, both with
 * the stored adapter and listener.
 */
package com.bitmovin.player.core.drm2;

import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import kotlin.jvm.functions.Function0;

public final class VideoFrameListenerTask implements Function0 {
    public final int mode;
    public final ExoPlayerAdapter exoPlayerAdapter;
    public final VideoFrameMetadataListener listener;

    public VideoFrameListenerTask(ExoPlayerAdapter exoPlayerAdapter, VideoFrameMetadataListener listener, int i) {
        this.mode = i;
        this.exoPlayerAdapter = exoPlayerAdapter;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the clearing call; every other value, including negatives, registers the
        // listener instead.
        switch (this.mode) {
            case 0:
                return ExoPlayerAdapter.clearFrameMetadataListenerTask(this.exoPlayerAdapter, this.listener);
            default:
                return ExoPlayerAdapter.setFrameMetadataTask(this.exoPlayerAdapter, this.listener);
        }
    }
}
