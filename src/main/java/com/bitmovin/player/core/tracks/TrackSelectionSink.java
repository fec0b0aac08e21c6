/*
 * Receives the id of the audio quality, audio track, subtitle track or video quality to select.
 */
package com.bitmovin.player.core.tracks;

public interface TrackSelectionSink {
    void setAudioQuality(String qualityId);

    void setAudioTrack(String trackId);

    void setSubtitleTrack(String trackId);

    void setVideoQuality(String qualityId);
}
