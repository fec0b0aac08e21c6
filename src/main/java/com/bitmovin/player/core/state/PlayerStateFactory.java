package com.bitmovin.player.core.state;

/**
 * Builds a PlaybackStateStore from a Renderer2 and a PlaybackReducer.
 */
public final class PlayerStateFactory implements X0.b_2 {
    private final X0.d stateProvider;
    private final X0.d mapperProvider;

    private PlayerStateFactory(X0.d provider, X0.d provider2) {
        this.stateProvider = provider;
        this.mapperProvider = provider2;
    }

    /**
     * A new store on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public PlaybackStateStore get() {
        return newInstance((Renderer2) this.stateProvider.get(), (PlaybackReducer) this.mapperProvider.get());
    }

    public static PlayerStateFactory create(X0.d provider, X0.d provider2) {
        return new PlayerStateFactory(provider, provider2);
    }

    public static PlaybackStateStore newInstance(Renderer2 renderer2, PlaybackReducer playbackReducer) {
        return new PlaybackStateStore(renderer2, playbackReducer);
    }
}
