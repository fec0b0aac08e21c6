/*
 * Builds SourceTracksTracker instances for dependency injection. create stores four providers.
 * Each get call reads them and hands the values to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready-made dependencies.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for SourceTracksTracker. The providers are used in constructor order: source id
 * string, SourceStateSource, tracks listener, player API.
 */
public final class TrackSelectorFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the SourceStateSource, passed second.
     */
    private final Provider settingsProvider;

    /**
     * Supplies the TracksListener, passed third.
     */
    private final Provider listenerProvider;

    /**
     * Supplies the PlayerApi, passed last.
     */
    private final Provider dispatcherProvider;

    private TrackSelectorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
        this.listenerProvider = provider3;
        this.dispatcherProvider = provider4;
    }

    @Override
    public SourceTracksTracker get() {
        // Providers are read left to right in argument order. Any provider yielding another type
        // makes its cast throw ClassCastException before construction.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get(), (TracksListener) this.listenerProvider.get(), (PlayerApi) this.dispatcherProvider.get());
    }

    public static SourceTracksTracker newInstance(String str, SourceStateSource session2, TracksListener tracksListener, PlayerApi playerApi) {
        return new SourceTracksTracker(str, session2, tracksListener, playerApi);
    }

    public static TrackSelectorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new TrackSelectorFactory(provider, provider2, provider3, provider4);
    }
}
