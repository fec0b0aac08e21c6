/*
 * Helpers for lists of media3 HLS ScteTag values. One shifts every tag's start offset by a fixed
 * amount into a new list. The other drops tags already recorded in a set owned by the caller,
 * records the remaining tags and maps them to metadata.
 */
package com.bitmovin.player.core.metadata;

import androidx.media3.exoplayer.hls.playlist.ScteTag;
import com.bitmovin.player.core.hls.ScteTagMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ScteTagUtils {
    private static final ScteTag withStartOffset(ScteTag tag, long startOffsetUs) {
        // Builds a new tag that keeps the message and sequence number and changes only the start
        // offset.
        return new ScteTag(tag.message, startOffsetUs, tag.sequenceNumber);
    }

    private static final List shiftOffsets(List list, long offsetUs) {
        List shifted = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            ScteTag tag = (ScteTag)item;
            // Example: a tag at offset 5000000 shifted by 2000000 becomes 7000000, and a negative
            // offset moves tags earlier.
            shifted.add(withStartOffset(tag, tag.startOffsetUs + offsetUs));
        }

        return shifted;
    }

    public static final List shiftTags(List tags, long offsetUs) {
        return shiftOffsets(tags, offsetUs);
    }

    // Keeps only tags not seen before, records them as seen and maps them to metadata.
    private static final List dedupeTags(List list, HashSet seen) {
        List unseen = new ArrayList();

        for (Object element : list) {
            ScteTag tag = (ScteTag)element;
            // The seen set is updated only in the second loop, so a tag repeated within one input
            // list passes this filter each time it appears.
            if (!seen.contains(tag)) {
                unseen.add(element);
            }
        }

        List mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(unseen, 10));

        for (Object item : unseen) {
            ScteTag tag = (ScteTag)item;
            // This mutates the caller's set, so later calls skip these tags. The same set must
            // therefore be kept across calls for deduplication to work.
            seen.add(tag);
            mapped.add(ScteTagMapper.toMetadata(tag));
        }

        return mapped;
    }

    public static final List removeDuplicateTags(List tags, HashSet seen) {
        return dedupeTags(tags, seen);
    }
}
