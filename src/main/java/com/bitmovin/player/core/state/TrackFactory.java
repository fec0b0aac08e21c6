/*
 * Builds a PlayerStateStore on each get call from a MetadataStore and a PlayerStore, each pulled
 * from its own provider and passed in that order through newInstance to the constructor.
 */
package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackFactory implements Factory {
    private final Provider metadataStoreProvider;
    private final Provider playerStoreProvider;

    private TrackFactory(Provider metadataStoreProvider, Provider playerStoreProvider) {
        this.metadataStoreProvider = metadataStoreProvider;
        this.playerStoreProvider = playerStoreProvider;
    }

    @Override
    public PlayerStateStore get() {
        // Both values are cast before use, so a provider bound to another type throws
        // ClassCastException here.
        return newInstance((MetadataStore) this.metadataStoreProvider.get(), (PlayerStore) this.playerStoreProvider.get());
    }

    public static TrackFactory create(Provider metadataStoreProvider, Provider playerStoreProvider) {
        return new TrackFactory(metadataStoreProvider, playerStoreProvider);
    }

    public static PlayerStateStore newInstance(MetadataStore metadataStore, PlayerStore playerStore) {
        return new PlayerStateStore(metadataStore, playerStore);
    }
}
