package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PlayerStateStore from a MetadataStore and a PlayerStore.
 */
public final class TrackFactory implements Factory {
    private final Provider trackProvider;
    private final Provider stateProvider;

    private TrackFactory(Provider provider, Provider provider2) {
        this.trackProvider = provider;
        this.stateProvider = provider2;
    }

    /**
     * A new store on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public PlayerStateStore get() {
        return newInstance((MetadataStore) this.trackProvider.get(), (PlayerStore) this.stateProvider.get());
    }

    public static TrackFactory create(Provider provider, Provider provider2) {
        return new TrackFactory(provider, provider2);
    }

    public static PlayerStateStore newInstance(MetadataStore metadataStore, PlayerStore playerStore) {
        return new PlayerStateStore(metadataStore, playerStore);
    }
}
