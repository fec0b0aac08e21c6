/*
 * Forwards cue enter and exit events to a replaceable SubtitleTrackController, dropping them while
 * no delegate is set or when the cue is null.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;

public class SubtitleTrackProxy implements SubtitleTrackController {
    private SubtitleTrackController delegate;

    public void setDelegate(SubtitleTrackController subtitleController) {
        this.delegate = subtitleController;
    }

    @Override
    public void cueEnter(Cue cue) {
        // Reads the field once, so the null check and the call use the same delegate even if
        // setDelegate runs in between.
        SubtitleTrackController cueController = this.delegate;
        if (cueController != null && cue != null) {
            cueController.cueEnter(cue);
        }
    }

    @Override
    public void cueExit(Cue cue) {
        SubtitleTrackController cueController = this.delegate;
        if (cueController != null && cue != null) {
            cueController.cueExit(cue);
        }
    }
}
