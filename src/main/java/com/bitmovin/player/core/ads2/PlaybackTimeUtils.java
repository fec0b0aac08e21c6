/*
 * Works out, as a long, how long an ad break replaces content, using the replace-content duration
 * policy of the break's scheduled ad item. An estimated policy gives the played media duration, a
 * limited one picks between played duration and limit, and a fixed one gives its own value
 * whatever was played.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ad.DurationPolicy;
import com.bitmovin.player.core.ad.EstimatedDuration;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.ad.LimitedDuration;
import kotlin.NoWhenBranchMatchedException;

public abstract class PlaybackTimeUtils {

    private static final long computeEndTime(PlayedAdBreak playedAdBreak) {
        // Takes the flow's current value at call time and casts it to InternalAdItem.
        InternalAdItem internalAdItem = (InternalAdItem) playedAdBreak.getScheduledAdItem().getAdItemFlow().getValue();
        DurationPolicy replaceContentDuration = internalAdItem.getReplaceContentDuration();
        if (replaceContentDuration instanceof EstimatedDuration) {
            return playedAdBreak.getPlayedMediaDuration();
        }
        if (replaceContentDuration instanceof LimitedDuration) {
            // If the played wrapper compares greater than the limit wrapper, the limit's is used;
            // otherwise, ties included, the played one is used.
            long playedMediaDuration = playedAdBreak.getPlayedMediaDuration();
            n3.a_2 played = new n3.a_2(playedMediaDuration);
            long limit = ((LimitedDuration) replaceContentDuration).getLimit();
            n3.a_2 limitDuration = new n3.a_2(limit);
            // the shorter of the played duration and the limit
            return (played.compareTo(limitDuration) > 0 ? limitDuration : played).h;
        }
        // Any policy type other than these three ends in NoWhenBranchMatchedException rather than
        // a default value.
        if (!(replaceContentDuration instanceof DurationPolicy.FixedDuration)) {
            throw new NoWhenBranchMatchedException();
        }
        return ((DurationPolicy.FixedDuration) replaceContentDuration).getDurationValue();
    }

    /**
     * Public entry point that delegates unchanged to the private computation.
     */
    public static final long getEndTime(PlayedAdBreak playedAdBreak) {
        return computeEndTime(playedAdBreak);
    }
}
