/*
 * Adjusts a Media3 Timeline.Window to the player's source options. applyWindowOptions accepts only
 * window index 0. For windows with an end reference point it first stores a live edge from
 * calculateLiveEdgeMs, which prefers an HLS hold-back computed by getHoldBackOffset, and stops
 * there unless applyStartOffsetToLive is true. Otherwise the configured start offset is converted
 * to microseconds and resolved by resolveStartOffsetUs against the start or the end. The end is
 * the live edge for end-reference windows and the duration otherwise. The result is clamped to the
 * duration and written as the window's default position.
 */
package com.bitmovin.player.core.source2;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.api.source.TimelineReferencePoint;
import com.bitmovin.player.core.drm2.TimelineWindowExtensionsKt;
import com.bitmovin.player.core.source.TimeConverter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

public abstract class LiveTimelineUtil {
    // Live edge in ms: duration minus the HLS hold-back if known, else the window's default position.
    private static final long calculateLiveEdgeMs(Timeline.Window window) {
        HlsMediaPlaylist hlsMediaPlaylist;
        long liveEdgeMs;
        Long defaultPositionMs = null;
        // An unset duration becomes null and then zero, so the final clamp pins the live edge to 0
        // whenever the duration is unknown.
        Long durationMs = window.getDurationMs() == C.TIME_UNSET ? null : Long.valueOf(window.getDurationMs());
        long durationOrZeroMs = durationMs != null ? durationMs.longValue() : 0L;
        HlsManifest hlsManifest = TimelineWindowExtensionsKt.getHlsManifest(window);
        Long holdBackOffset = (hlsManifest == null || (hlsMediaPlaylist = hlsManifest.mediaPlaylist) == null) ? null : getHoldBackOffset(hlsMediaPlaylist);
        if (holdBackOffset != null) {
            liveEdgeMs = durationOrZeroMs - holdBackOffset.longValue();
        } else {
            if (window.getDefaultPositionMs() != C.TIME_UNSET) {
                defaultPositionMs = Long.valueOf(window.getDefaultPositionMs());
            }
            liveEdgeMs = defaultPositionMs != null ? defaultPositionMs.longValue() : durationOrZeroMs;
        }
        // Example: a duration of 60000 ms and a hold-back of 9000 ms give 51000; a hold-back
        // larger than the duration would go negative and is clamped to 0.
        return RangesKt.coerceIn(liveEdgeMs, 0L, durationOrZeroMs);
    }

    /**
     * Mutates the window in place; any windowIndex other than 0 throws IllegalStateException
     * before anything is changed.
     */
    private static final void applyWindowOptionsInternal(int windowIndex, Timeline.Window window, SourceOptions sourceOptions, boolean applyStartOffsetToLive) {
        if (windowIndex != 0) {
            StringBuilder sb = new StringBuilder("Multi window timeline is unsupported: ");
            sb.append(windowIndex);
            throw new IllegalStateException(sb.toString());
        }
        // The live edge must be set before any start offset is resolved, because
        // resolveStartOffsetUs reads it as the end position for such windows.
        if (TimelineWindowExtensionsKt.isEndReferencePoint(window)) {
            window.setBitmovinLiveEdgeMs(calculateLiveEdgeMs(window));
            if (!applyStartOffsetToLive) {
                return;
            }
        }
        Double startOffset = sourceOptions.getStartOffset();
        // With no configured start offset, or an unset duration that leaves no upper bound for the
        // clamp, the default position stays as the timeline supplied it.
        if (startOffset != null) {
            long startOffsetUs = TimeConverter.secondsToMicros(startOffset.doubleValue());
            if (window.durationUs != C.TIME_UNSET) {
                TimelineReferencePoint startOffsetTimelineReference = sourceOptions.getStartOffsetTimelineReference();
                // An explicit reference point in the source options wins over the one derived from
                // the window.
                if (startOffsetTimelineReference == null) {
                    startOffsetTimelineReference = TimelineWindowExtensionsKt.getTimelineReferencePoint(window);
                }
                // Example: for a 120 s window without an end reference point, an offset of -10 s
                // with End resolves to 120000000 - 10000000 = 110000000 µs, while -200 s would
                // clamp to 0.
                window.defaultPositionUs = RangesKt.coerceIn(resolveStartOffsetUs(window, startOffsetUs, startOffsetTimelineReference), 0L, window.durationUs);
            }
        }
    }

    /**
     * Start returns the offset unchanged, and End adds it to the end position, which can be the
     * live edge or the duration.
     */
    private static final long resolveStartOffsetUs(Timeline.Window window, long offsetUs, TimelineReferencePoint timelineReferencePoint) {
        long endUs = TimelineWindowExtensionsKt.isEndReferencePoint(window) ? window.bitmovinLiveEdgeUs : window.durationUs;
        switch (timelineReferencePoint) {
            case Start:
                return offsetUs;
            case End:
                return endUs + offsetUs;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Hold-back from the playlist end in ms; only used when the playlist defines a start offset.
    private static final Long getHoldBackOffset(HlsMediaPlaylist hlsMediaPlaylist) {
        Long holdBackUs;
        if (hlsMediaPlaylist.startOffsetUs == C.TIME_UNSET) {
            holdBackUs = null;
        } else {
            // Part hold-back is used only when it and the part target duration are both set;
            // otherwise the server hold-back applies, then three target durations.
            HlsMediaPlaylist.ServerControl serverControl = hlsMediaPlaylist.serverControl;
            long j = serverControl.partHoldBackUs;
            if (j == C.TIME_UNSET || hlsMediaPlaylist.partTargetDurationUs == C.TIME_UNSET) {
                j = serverControl.holdBackUs;
                if (j == C.TIME_UNSET) {
                    // Example: a 6 s target duration with no hold-back values gives 18000000 µs,
                    // returned as 18000 ms.
                    holdBackUs = 3 * hlsMediaPlaylist.targetDurationUs;
                } else {
                    holdBackUs = j;
                }
            } else {
                holdBackUs = j;
            }
        }
        if (holdBackUs != null) {
            return TimeConverter.microsToMillis(holdBackUs.longValue());
        }
        return null;
    }

    /**
     * Public entry point; it delegates unchanged to the internal implementation.
     */
    public static final void applyWindowOptions(int windowIndex, Timeline.Window window, SourceOptions sourceOptions, boolean applyStartOffsetToLive) {
        applyWindowOptionsInternal(windowIndex, window, sourceOptions, applyStartOffsetToLive);
    }
}
