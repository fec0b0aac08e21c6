package com.bitmovin.player.core.quality;

import androidx.media3.common.TrackGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface TrackGroupFilter {
    /**
     * Raw List and Function1, so element and predicate types go unchecked.
     */
    List filterTracks(TrackGroup trackGroup, Function1 filter);
}
