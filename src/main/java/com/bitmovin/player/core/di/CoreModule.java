/*
 * Module held by eight factories in this package; each of them forwards its get() to exactly one
 * provide method here, so one CoreModule instance backs all the cast, playback, audio, subtitle,
 * sync and queue bindings those factories expose.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.audio.CastAudioSync;
import com.bitmovin.player.core.cast.CastSourceController;
import com.bitmovin.player.core.cast.CastQueueController;
import com.bitmovin.player.core.cast.CastSourceListener;
import com.bitmovin.player.core.playback.CastPlayer;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.subtitle.CastSubtitleSync;
import com.bitmovin.player.core.live.SyncSource;

public final class CoreModule {
    public final CastSourceListener provideAnalytics() {
        return null;
    }

    public final CastSourceController provideBandwidth() {
        return null;
    }

    public final PlaybackController provideDrm() {
        return null;
    }

    public final SyncSource provideLicense() {
        return null;
    }

    public final CastPlayer provideNetwork() {
        return null;
    }

    /**
     * Match a binding by return type, not by method name: provideStorage, for example, yields a
     * CastAudioSync.
     */
    public final CastAudioSync provideStorage() {
        return null;
    }

    public final CastSubtitleSync provideScheduler() {
        return null;
    }

    public final CastQueueController provideSegments() {
        return null;
    }
}
