package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.Session2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for SourceTracksTracker. The providers are used in constructor order: source id
 * string, Session2, tracks listener, player API.
 */
public final class TrackSelectorFactory implements Factory {
    private final Provider idProvider;

    private final Provider settingsProvider;

    private final Provider listenerProvider;

    private final Provider dispatcherProvider;

    private TrackSelectorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.listenerProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    /**
     * Each call builds a new tracker from freshly resolved providers.
     */
    @Override
    public SourceTracksTracker get() {
        return newInstance((String) this.idProvider.get(), (Session2) this.settingsProvider.get(), (TracksListener) this.listenerProvider.get(), (PlayerApi) this.dispatcherProvider.get());
    }

    public static SourceTracksTracker newInstance(String str, Session2 session2, TracksListener tracksListener, PlayerApi playerApi) {
        return new SourceTracksTracker(str, session2, tracksListener, playerApi);
    }

    public static TrackSelectorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TrackSelectorFactory(provider, provider2, provider3, provider4);
    }
}
