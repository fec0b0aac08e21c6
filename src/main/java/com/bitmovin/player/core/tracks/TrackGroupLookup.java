/*
 * Reads quality lists out of a SourceState for the period matching a PeriodUid. Both lookups scan
 * the keys of a map of available entries and stop at the first CombinedPeriodId that
 * matchesPeriodType accepts. The audio path then takes the selected track for that key and returns
 * the quality list stored under that track. The video path returns the list stored under the
 * matching key, or the first entry's list when no key matches.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.audio3.AudioSelection;
import com.bitmovin.player.core.source2.CombinedPeriodId;
import com.bitmovin.player.core.source2.PeriodTypeUtilsKt;
import com.bitmovin.player.core.source2.PeriodUid;
import com.bitmovin.player.core.state.SourceState;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class TrackGroupLookup {
    public static final List<AudioQuality> findTrackGroups(SourceState sourceState, PeriodUid periodUid) {
        return TrackGroupLookup.findSelectedTrackGroups(sourceState, periodUid);
    }

    public static final List<VideoQuality> findTrackGroupsOrDefault(SourceState sourceState, PeriodUid periodUid) {
        return TrackGroupLookup.findFirstTrackGroups(sourceState, periodUid);
    }

    private static final List findSelectedTrackGroups(SourceState sourceState, PeriodUid periodUid) {
        Object next;
        // The iteration order of the available-audio map's keys decides which key wins when
        // several match the period.
        Iterator it = ((Map) sourceState.getAvailableAudio().getValue()).keySet().iterator();
        do {
            // next is reset to null on each pass so that an exhausted iterator leaves null instead
            // of the last non-matching key. For example, with keys A and B where neither matches,
            // next ends as null rather than B.
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
        } while (!PeriodTypeUtilsKt.matchesPeriodType((CombinedPeriodId) next, periodUid));
        CombinedPeriodId combinedPeriodId = (CombinedPeriodId) next;
        if (combinedPeriodId == null) {
            // No period of the available audio matches, so there is nothing to look up.
            return null;
        }
        AudioSelection audioSelection = (AudioSelection) ((Map) sourceState.getSelectedAudio().getValue()).get(combinedPeriodId);
        if (audioSelection == null) {
            // The period is known but has no audio selection yet, so no quality list can be
            // chosen.
            return null;
        }
        // Reads the available-audio map a second time; its inner map is keyed by track, and its
        // values are the quality lists.
        Map map = (Map) ((Map) sourceState.getAvailableAudio().getValue()).get(combinedPeriodId);
        if (map != null) {
            // Returns null when the selected track has no entry in the inner map.
            return (List) map.get(audioSelection.getTrack());
        }
        return null;
    }

    private static final List findFirstTrackGroups(SourceState sourceState, PeriodUid periodUid) {
        Object next;
        Iterator it = ((Map) sourceState.getAvailableVideoQualities().getValue()).keySet().iterator();
        do {
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
        } while (!PeriodTypeUtilsKt.matchesPeriodType((CombinedPeriodId) next, periodUid));
        CombinedPeriodId combinedPeriodId = (CombinedPeriodId) next;
        // Read once here and reused for both the exact lookup and the fallback.
        Map map = (Map) sourceState.getAvailableVideoQualities().getValue();
        if (combinedPeriodId == null) {
            // No matching period: fall back to the first entry of the map
            Pair firstEntry = (Pair) CollectionsKt.firstOrNull(MapsKt.toList(map));
            // An empty video-quality map gives null.
            if (firstEntry == null) {
                return null;
            }
            // Which entry counts as first follows the map's iteration order.
            return (List) firstEntry.getSecond();
        }
        // May still be null if the map holds the key with a null value.
        return (List) map.get(combinedPeriodId);
    }
}
