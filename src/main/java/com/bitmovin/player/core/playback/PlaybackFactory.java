/*
 * Builds SourceRegistry instances from four providers. get() reads the dispatch listener, playback
 * state source, playlist config and player config providers in that order, casts each to its
 * expected type and hands them to the static create, which calls the constructor. The constructor
 * is private, so the factory itself is built only through the provider-taking create.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PlaybackFactory implements Factory {
    private final Provider dispatchListener;
    private final Provider stateSource;
    private final Provider playlistConfig;
    private final Provider playerConfig;

    private PlaybackFactory(Provider dispatchListenerProvider, Provider stateSourceProvider, Provider playlistConfigProvider, Provider playerConfigProvider) {
        this.dispatchListener = dispatchListenerProvider;
        this.stateSource      = stateSourceProvider;
        this.playlistConfig   = playlistConfigProvider;
        this.playerConfig     = playerConfigProvider;
    }

    @Override
    public SourceRegistry get() {
        // A provider yielding the wrong type fails here with ClassCastException, not when the
        // factory is constructed.
        return create((DispatchListener)    this.dispatchListener.get(),
                      (PlaybackStateSource)    this.stateSource.get(),
                      (PlaylistConfig) this.playlistConfig.get(),
                      (PlayerConfig)    this.playerConfig.get());
    }

    public static SourceRegistry create(DispatchListener dispatchListener2, PlaybackStateSource stateSource2, PlaylistConfig playlistConfig2, PlayerConfig playerConfig2) {
        return new SourceRegistry(dispatchListener2, stateSource2, playlistConfig2, playerConfig2);
    }

    public static PlaybackFactory create(Provider dispatchListener2, Provider stateSource2, Provider playlistConfig2, Provider playerConfig2) {
        return new PlaybackFactory(dispatchListener2, stateSource2, playlistConfig2, playerConfig2);
    }
}
