package com.bitmovin.player.core.ads;

import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;

import java.util.List;

/**
 * One player that plays: the local player (core.playback.PlayerImpl) or the cast player. PlaylistPlayer
 * sends its commands to one of them and reads its state from one of them. The duration is null while
 * content plays: only an ad reports one.
 */
public interface Playback {
    double getCurrentTime();

    Double getDuration();

    float getPlaybackSpeed();

    VideoQuality getPlaybackVideoData();

    AudioQuality getPlaybackAudioData();

    float getCurrentVideoFrameRate();

    List<AdItem> getAdSchedule();

    double getTimeShift();

    double getMaxTimeShift();

    void timeShift(double offset);

    void seek(double position);

    void pause();

    void play();

    int getDroppedVideoFrames();

    double getPlaybackTimeOffsetToRelativeTime();

    double getPlaybackTimeOffsetToAbsoluteTime();

    LowLatencyApi getLowLatency();

    void scheduleAd(AdItem adItem);

    void skipAd();

    boolean isAd();

    boolean isLive();

    boolean isPlaying();

    boolean isPaused();

    boolean isStalled();
}
