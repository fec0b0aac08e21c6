package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.state.Session2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TrackSelector, built from a source id string and Session2, in that order.
 */
public final class StreamFactory implements Factory {
    private final Provider idProvider;

    private final Provider settingsProvider;

    private StreamFactory(Provider provider, Provider provider2) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
    }

    /**
     * Each call returns a new selector.
     */
    @Override
    public TrackSelector get() {
        return newInstance((String) this.idProvider.get(), (Session2) this.settingsProvider.get());
    }

    public static TrackSelector newInstance(String str, Session2 session2) {
        return new TrackSelector(str, session2);
    }

    public static StreamFactory create(Provider provider, Provider provider2) {
        return new StreamFactory(provider, provider2);
    }
}
