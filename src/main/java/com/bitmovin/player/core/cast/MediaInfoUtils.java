package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.source.TimeConverter;
import com.google.android.gms.cast.MediaInfo;

public abstract class MediaInfoUtils {
    // Returns null when there is no media info or the stream duration is unknown (-1).
    public static final Double getDuration(MediaInfo mediaInfo) {
        Double duration;
        // The stream duration is read in milliseconds, so 90000 becomes 90.0 seconds. Negative
        // values other than -1 are still converted.
        if (mediaInfo != null && mediaInfo.getStreamDuration() != MediaInfo.UNKNOWN_DURATION) {
            duration = TimeConverter.millisecondsToSeconds(mediaInfo.getStreamDuration());
        } else {
            duration = null;
        }
        return duration;
    }
}
