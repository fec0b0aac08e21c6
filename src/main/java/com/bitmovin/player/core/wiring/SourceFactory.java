/*
 * Dagger factory that builds a PlaylistTransitionTracker from a PlaybackStateSource, a PlayerApi,
 * a DispatchListener and a SourceList, either by resolving stored providers in get() or from ready
 * instances in the static create.
 */
package com.bitmovin.player.core.wiring;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SourceFactory implements Factory<PlaylistTransitionTracker> {
    /**
     * Declared in a different order than the constructor takes them; the constructor binds each by
     * name, so field order carries no meaning.
     */
    private final Provider<PlayerApi> playerApiProvider;
    private final Provider<DispatchListener> dispatchListenerProvider;
    private final Provider<PlaybackStateSource> playbackStateSourceProvider;
    private final Provider<SourceList> sourceListProvider;

    /**
     * Constructor order is state source, player, listener, source list, and get() and both create
     * methods keep that same order.
     */
    private SourceFactory(Provider<PlaybackStateSource> playbackStateSourceProvider, Provider<PlayerApi> playerApiProvider, Provider<DispatchListener> dispatchListenerProvider, Provider<SourceList> sourceListProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.playerApiProvider = playerApiProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.sourceListProvider = sourceListProvider;
    }

    @Override
    public PlaylistTransitionTracker get() {
        // Each call resolves all four providers and builds a new tracker.
        return create(this.playbackStateSourceProvider.get(), this.playerApiProvider.get(), this.dispatchListenerProvider.get(), this.sourceListProvider.get());
    }

    public static SourceFactory create(Provider<PlaybackStateSource> playbackStateSourceProvider, Provider<PlayerApi> playerApiProvider, Provider<DispatchListener> dispatchListenerProvider, Provider<SourceList> sourceListProvider) {
        return new SourceFactory(playbackStateSourceProvider, playerApiProvider, dispatchListenerProvider, sourceListProvider);
    }

    /**
     * The four types are distinct, so a misordered call fails to compile.
     */
    public static PlaylistTransitionTracker create(PlaybackStateSource playbackStateSource, PlayerApi playerApi, DispatchListener dispatchListener, SourceList sourceList) {
        return new PlaylistTransitionTracker(playbackStateSource, playerApi, dispatchListener, sourceList);
    }
}
