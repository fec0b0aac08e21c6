/*
 * Contract for driving playback: play, pause and stop, scheduling a CoreSource at an offset,
 * seeking and time shifting (each with a variant taking a preloading flag), seek mode and speed,
 * and reading back state, liveness and dropped frames. It is also Disposable.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.SeekMode;
import com.bitmovin.player.base.internal.Disposable;

public interface PlaybackController extends Disposable {
    void play();
    void pause();
    void stop();
    void schedule(CoreSource source, double offsetSeconds);
    void seek(double seekToSeconds);
    void timeShift(double timeShift);
    void seekWithFlag(double seekToSeconds, boolean preloadingRequested);
    void timeShiftWithFlag(double timeShift, boolean preloadingRequested);
    void setSeekMode(SeekMode seekMode);
    int getPlaybackState();
    boolean isLive();
    float getPlaybackSpeed();
    void setPlaybackSpeed(float playbackSpeed);
    int getDroppedVideoFrames();
    /**
     * Plays again from the start after playback finished.
     */
    void replay();
}
