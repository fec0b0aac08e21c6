/*
 * Holds shared subtitle constants: the default cue anchor, which is the middle anchor, and one
 * SubtitleTrack instance, offTrack, created once when the interface initializes.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.base.internal.Disposable;

public interface SubtitleTrackDefaults extends Disposable {
    public static final Cue.AnchorType   middleAnchorType   = Cue.AnchorType.AnchorTypeMiddle;
    /**
     * Set from middleAnchorType, so changing the middle constant changes the default too.
     */
    public static final Cue.AnchorType defaultAnchorType = SubtitleTrackDefaults.middleAnchorType;
    public static final SubtitleTrack offTrack             = new SubtitleTrack("", null, "off", "bitmovin-off", true, null);
}
