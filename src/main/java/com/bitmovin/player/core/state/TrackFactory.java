package com.bitmovin.player.core.state;

/**
 * Builds a PlayerStateStore from a MetadataStore and a PlayerStore.
 */
public final class TrackFactory implements X0.b_2 {
    private final X0.d trackProvider;
    private final X0.d stateProvider;

    private TrackFactory(X0.d provider, X0.d provider2) {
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

    public static TrackFactory create(X0.d provider, X0.d provider2) {
        return new TrackFactory(provider, provider2);
    }

    public static PlayerStateStore newInstance(MetadataStore metadataStore, PlayerStore playerStore) {
        return new PlayerStateStore(metadataStore, playerStore);
    }
}
