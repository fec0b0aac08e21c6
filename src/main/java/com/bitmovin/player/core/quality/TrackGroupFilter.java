package com.bitmovin.player.core.quality;

import androidx.media3.common.TrackGroup;

import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.tracks.FormatSupportLevel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface TrackGroupFilter {
    /**
     * The video qualities of a track group that are not filtered out; the function gives a track's support level
     * by its index.
     */
    List<VideoQuality> filterTracks(TrackGroup trackGroup, Function1<Integer, FormatSupportLevel> getFormatSupport);
}
