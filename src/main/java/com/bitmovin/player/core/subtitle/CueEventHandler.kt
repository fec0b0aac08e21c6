package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue

/** The anchors a cue gets where the stream leaves its line or position unset: middle, the subtitle default of SubtitleTrackDefaults. */
internal object CueEventHandler {
    val DEFAULT_CUE_LINE_ANCHOR: Cue.AnchorType = Cue.AnchorType.AnchorTypeMiddle
    val DEFAULT_CUE_POSITION_ANCHOR: Cue.AnchorType = Cue.AnchorType.AnchorTypeMiddle
}
