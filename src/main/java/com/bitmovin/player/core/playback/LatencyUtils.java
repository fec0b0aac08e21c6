/*
 * Decides whether a source may use its configured live target latency. The playback state must be
 * Initial or Paused, the action must not be a time shift of Public origin, and the source's live
 * config must carry a target latency.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.playback2.AccessLevel;
import com.bitmovin.player.core.playback2.PlaybackAction;
import com.bitmovin.player.core.playback2.PlaybackState;

public abstract class LatencyUtils {
    public static final boolean isLowLatencyEligible(CoreSource source, PlaybackState playbackState, PlaybackAction action) {
        return isLatencyTargetEligible(source, playbackState, action);
    }

    private static final boolean isPlaybackStateEligible(PlaybackState playbackState) {
        switch (playbackState) {
            case Initial:
            case Paused:
                return true;
            default:
                return false;
        }
    }

    private static final boolean isPublicLatencyMode(PlaybackAction action) {
        AccessLevel accessLevel;
        // Any action other than TimeShift has no origin, so it never counts as public.
        if (action instanceof PlaybackAction.TimeShift) {
            accessLevel = ((PlaybackAction.TimeShift) action).getOrigin();
        } else {
            accessLevel = null;
        }
        if (accessLevel == AccessLevel.Public) {
            return true;
        }
        return false;
    }

    private static final boolean isLatencyTargetEligible(CoreSource coreSource, PlaybackState playbackState, PlaybackAction action) {
        // Example: a Paused source with a target latency and a play action is eligible, but the
        // same source after a public time shift is not.
        if (!isPlaybackStateEligible(playbackState) || isPublicLatencyMode(action) || coreSource.getLiveConfig().getTargetLatency() == null) {
            return false;
        }
        return true;
    }
}
