package com.bitmovin.player.core.state;

/**
 * Builds a SourceStateStore from a PlaybackStateSource and a SourceState.
 */
public final class PlaybackFactory implements X0.b_2 {
    private final X0.d playbackProvider;
    private final X0.d eventProvider;

    private PlaybackFactory(X0.d provider, X0.d provider2) {
        this.playbackProvider = provider;
        this.eventProvider = provider2;
    }

    /**
     * A new store on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public SourceStateStore get() {
        return newInstance((PlaybackStateSource) this.playbackProvider.get(), (SourceState) this.eventProvider.get());
    }

    public static SourceStateStore newInstance(PlaybackStateSource playbackStateSource, SourceState sourceState) {
        return new SourceStateStore(playbackStateSource, sourceState);
    }

    public static PlaybackFactory create(X0.d provider, X0.d provider2) {
        return new PlaybackFactory(provider, provider2);
    }
}
