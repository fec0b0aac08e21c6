/*
 * Decides whether a track selection carries audio by checking its currently selected format. The
 * sample MIME type must contain "audio", compared case-sensitively because the ignore-case flag is
 * false. A null MIME type counts as not audio.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import kotlin.text.StringsKt;

public abstract class AudioSelectionUtils {
    private static final boolean hasAudioMimeType(ExoTrackSelection exoTrackSelection) {
        String sampleMimeType = exoTrackSelection.getSelectedFormat().sampleMimeType;
        return sampleMimeType != null && StringsKt.contains(sampleMimeType, "audio", false);
    }

    public static final boolean isAudioSelection(ExoTrackSelection exoTrackSelection) {
        return hasAudioMimeType(exoTrackSelection);
    }
}
