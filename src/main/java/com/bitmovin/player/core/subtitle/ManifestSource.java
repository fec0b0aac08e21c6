package com.bitmovin.player.core.subtitle;

import androidx.media3.common.Tracks;

import java.util.List;

public interface ManifestSource {
    /**
     * The subtitle tracks of a period's track groups, side-loaded and from the manifest.
     */
    TranslatedSubtitleTracks        translate(List<Tracks.Group> trackGroupInfos);
}
