/*
 * Classifies a PlaybackAction as internal or not. The public isInternalSource delegates to a
 * private check that handles the three known action kinds and throws for anything else.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.playback2.AccessLevel;
import com.bitmovin.player.core.playback2.PlaybackAction;
import kotlin.NoWhenBranchMatchedException;

public abstract class SourceVisibility {
    // Playback actions always count as internal; seek and time shift actions only when their origin is Internal.
    private static boolean isInternal(PlaybackAction playbackAction) {
        if (playbackAction instanceof PlaybackAction.Playback) {
            return true;
        } else if (playbackAction instanceof PlaybackAction.Seek) {
            return ((PlaybackAction.Seek) playbackAction).getOrigin() == AccessLevel.Internal;
        } else if (playbackAction instanceof PlaybackAction.TimeShift) {
            return ((PlaybackAction.TimeShift) playbackAction).getOrigin() == AccessLevel.Internal;
        } else {
            // Any other subtype ends here. A null action also lands here, because every instanceof
            // test is false for null, so it throws instead of returning false.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the private check's result unchanged.
     */
    public static final boolean isInternalSource(PlaybackAction playbackAction) {
        return isInternal(playbackAction);
    }
}
