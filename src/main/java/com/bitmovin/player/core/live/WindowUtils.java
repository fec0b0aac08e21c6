/*
 * Turns a media3 Timeline.Window into a TimeSegment. It derives the duration, treating an unset
 * duration as zero and rejecting negative ones. It computes a window start as the current Unix
 * time minus that duration, and wraps the window's manifest by type as HLS, DASH or Smooth
 * Streaming, or null for any other manifest. Windows whose reference point is the end produce a
 * LoadedSource that also carries a live edge and a default position. All others produce a
 * VastResponseMapper with only the shared fields.
 */
package com.bitmovin.player.core.live;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import com.bitmovin.player.core.drm2.TimelineWindowExtensionsKtKt;

public abstract class WindowUtils {
    /**
     * Prefers the window's own start time. Only when that is C.TIME_UNSET does it fall back to the
     * position in the first period plus epochOffset. Example: with the start unset, a position of
     * 2000 and an offset of 1000, the result is 3000.
     */
    private static final long resolveStartTime(Timeline.Window window, long epochOffset) {
        long windowStartTimeMs = window.windowStartTimeMs;
        Long startTime = windowStartTimeMs;
        if (windowStartTimeMs == C.TIME_UNSET) {
            startTime = null;
        }

        if (startTime != null) {
            return startTime;
        }

        return window.getPositionInFirstPeriodMs() + epochOffset;
    }

    private static final TimeSegment buildTimeRange(Timeline.Window window) {
        long durationMs = window.getDurationMs();
        Long knownDuration = durationMs;
        if (durationMs == C.TIME_UNSET) {
            knownDuration = null;
        }

        long duration;
        if (knownDuration != null) {
            duration = knownDuration;
        } else {
            duration = 0L;
        }

        // Only a known negative duration reaches this throw, because an unset duration has already
        // been replaced by 0, which passes.
        if (duration < 0L) {
            String message = "Unable to process the window. Invalid duration: " + duration;
            throw new IllegalStateException(message);
        }

        // Example: a current Unix time of 100000 and a duration of 30000 give a window start of
        // 70000. That value is also the fallback offset passed to resolveStartTime.
        long windowStart = window.getCurrentUnixTimeMs() - duration;
        Object manifest = window.manifest;
        StreamManifest streamManifest;
        if (manifest instanceof HlsManifest) {
            streamManifest = new StreamManifest.Hls((HlsManifest)manifest);
        } else if (manifest instanceof DashManifest) {
            streamManifest = new StreamManifest.Dash((DashManifest)manifest);
        } else if (manifest instanceof SsManifest) {
            streamManifest = new StreamManifest.Smooth((SsManifest)manifest);
        } else {
            streamManifest = null;
        }

        boolean isEndReferencePoint = TimelineWindowExtensionsKtKt.isEndReferencePoint(window);
        long startTime = resolveStartTime(window, windowStart);
        long resolvedStartTime = resolveStartTime(window, windowStart);
        long windowStartTimeMs = window.windowStartTimeMs;
        if (isEndReferencePoint) {
            // isLive is true exactly when the window has no start time of its own.
            boolean isLive = windowStartTimeMs == C.TIME_UNSET;
            long elapsedRealtimeEpochOffsetMs = window.elapsedRealtimeEpochOffsetMs;
            // The epoch offset stays null when media3 reports it unset, so consumers of the
            // segment must handle a missing offset.
            Long epochOffset = elapsedRealtimeEpochOffsetMs != C.TIME_UNSET ? Long.valueOf(elapsedRealtimeEpochOffsetMs) : null;
            // Stock media3's window keeps no live edge of its own (the SDK's patched media3 stored one),
            // so the edge is unset here and falls back to the window duration below.
            long bitmovinLiveEdgeMs = C.TIME_UNSET;
            Long liveEdge = bitmovinLiveEdgeMs;
            if (bitmovinLiveEdgeMs == C.TIME_UNSET) {
                liveEdge = null;
            }

            long liveEdgeMs = liveEdge != null ? liveEdge.longValue() : duration;
            long defaultPositionMs = window.getDefaultPositionMs();
            Long defaultPosition = defaultPositionMs;
            if (defaultPositionMs == C.TIME_UNSET) {
                defaultPosition = null;
            }

            // An unset default position likewise falls back to the duration. For example, a window
            // with duration 30000 gets a default position of 30000.
            long defaultPositionValue = defaultPosition != null ? defaultPosition.longValue() : duration;
            return new LoadedSource(startTime, resolvedStartTime, windowStart, isLive, duration, epochOffset, streamManifest, liveEdgeMs, defaultPositionValue);
        }

        boolean isLive = windowStartTimeMs == C.TIME_UNSET;
        long elapsedRealtimeEpochOffsetMs = window.elapsedRealtimeEpochOffsetMs;
        Long epochOffset = elapsedRealtimeEpochOffsetMs != C.TIME_UNSET ? Long.valueOf(elapsedRealtimeEpochOffsetMs) : null;
        return new VastResponseMapper(startTime, resolvedStartTime, windowStart, isLive, duration, epochOffset, streamManifest);
    }

    public static final TimeSegment toTimeRange(Timeline.Window window) {
        return buildTimeRange(window);
    }
}
