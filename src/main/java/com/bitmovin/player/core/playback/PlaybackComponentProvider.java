/*
 * Dagger factory for TrackHandle. It holds five raw providers, and get() pulls a
 * CoroutineScopeProvider, a PlayerApi, a DispatchListener, a SourceList and a LiveOffsetSource
 * from them in that order. It then passes them to the static create, which builds a new
 * TrackHandle each time.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackComponentProvider implements Factory {

    /**
     * Field names do not match their values. playerProvider yields the CoroutineScopeProvider,
     * adProvider the PlayerApi, trackProvider the DispatchListener, eventProvider the SourceList
     * and settingsProvider the LiveOffsetSource.
     */
    private final Provider playerProvider;
    private final Provider adProvider;
    private final Provider trackProvider;
    private final Provider eventProvider;
    private final Provider settingsProvider;

    private PlaybackComponentProvider(Provider playerProvider, Provider adProvider, Provider trackProvider, Provider eventProvider, Provider settingsProvider) {
        this.playerProvider = playerProvider;
        this.adProvider = adProvider;
        this.trackProvider = trackProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Only wraps the providers, in the same order that get() reads them. Nothing is resolved until
     * get().
     */
    public static PlaybackComponentProvider create(Provider playerProvider, Provider adProvider, Provider trackProvider, Provider eventProvider, Provider settingsProvider) {
        return new PlaybackComponentProvider(playerProvider, adProvider, trackProvider, eventProvider, settingsProvider);
    }

    @Override
    public TrackHandle get() {
        // The casts are the only type check on the raw providers. A provider passed in the wrong
        // slot fails here with ClassCastException, and no TrackHandle is created.
        return create((com.bitmovin.player.core.session.CoroutineScopeProvider) this.playerProvider.get(),
               (com.bitmovin.player.core.drm2.PlayerApi) this.adProvider.get(),
              (com.bitmovin.player.core.dispatch.DispatchListener) this.trackProvider.get(),
               (com.bitmovin.player.core.playback.SourceList) this.eventProvider.get(),
                (com.bitmovin.player.core.live.LiveOffsetSource) this.settingsProvider.get());
    }

    public static TrackHandle create(com.bitmovin.player.core.session.CoroutineScopeProvider scopeProvider, PlayerApi playerApi, com.bitmovin.player.core.dispatch.DispatchListener listener, SourceList sourceList, com.bitmovin.player.core.live.LiveOffsetSource liveOffsetSource) {
        return new TrackHandle(scopeProvider, playerApi, listener, sourceList, liveOffsetSource);
    }
}
