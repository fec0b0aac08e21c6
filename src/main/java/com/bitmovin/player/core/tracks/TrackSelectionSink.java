package com.bitmovin.player.core.tracks;

/**
 * Each setter receives the chosen audio, subtitle or video entry as a string.
 */
public interface TrackSelectionSink {
    void setAudioQuality(String str);

    void setAudioTrack(String str);

    void setSubtitleTrack(String str);

    void setVideoQuality(String str);
}
