package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.wiring.BufferConfig2;

/**
 * Extends Disposable and exposes sub-APIs for ads, low latency, buffering and VR alongside
 * playback control.
 */
public interface PlaybackApi extends Disposable {
    boolean isPlaying();
    boolean isStalled();
    boolean isPaused();
    double getCurrentTime();
    double getTimeShift();
    double getMaxTimeShift();
    double getPlaybackTimeOffsetToAbsoluteTime();
    double getPlaybackTimeOffsetToRelativeTime();
    /**
     * Returns a boxed Double and is named OrNull, so callers must handle a null result before
     * unboxing.
     */
    Double getDurationOrNull();
    CoreSource getPlaybackInfo();
    void play();
    void pause();
    void seek(double position);
    void timeShift(double offset);
    void preload();
    float getPlaybackSpeed();
    void setPlaybackSpeed(float speed);
    float getCurrentVideoFrameRate();
    AdvertisingApi getAdvertisingApi();
    LowLatencyApi getLowLatencyApi();
    BufferConfig2 getFrameSource();
    BufferApi getBufferApi();
    VideoQuality getVideoQuality();
    void setMaxSelectableVideoBitrate(int bitrate);
    void setMaxSelectableVideoQualityForViewportSize(int width, int height);
    int getDroppedVideoFrames();
    void setFrameAboutToBeRenderedEventEnabled(boolean isEnabled);
    void preloadStream();
    boolean isAd();
    AudioQuality getAudioQuality();
    VrApi getVrApi();
}
