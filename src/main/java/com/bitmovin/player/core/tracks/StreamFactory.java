/*
 * Builds TrackSelector instances for dependency injection. create stores two providers, and each
 * get call reads both and passes the values to newInstance, which invokes the constructor.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TrackSelector, built from a source id string and SourceStateSource, in that order.
 */
public final class StreamFactory implements Factory {
    private final Provider idProvider;

    /**
     * Supplies the SourceStateSource, the second constructor argument.
     */
    private final Provider settingsProvider;

    private StreamFactory(Provider provider, Provider provider2) {
        this.idProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public TrackSelector get() {
        // The id provider is read before the state provider; a value of the wrong type throws
        // ClassCastException here.
        return newInstance((String) this.idProvider.get(), (SourceStateSource) this.settingsProvider.get());
    }

    public static TrackSelector newInstance(String str, SourceStateSource session2) {
        return new TrackSelector(str, session2);
    }

    public static StreamFactory create(Provider provider, Provider provider2) {
        return new StreamFactory(provider, provider2);
    }
}
