package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Supplies a DefaultSourceList. Every get() reads both providers and constructs a new instance.
 */
public final class ManagerFactory implements Factory {
    private final Provider stateSource;
    private final Provider playlistManager;

    private ManagerFactory(Provider stateSourceProvider, Provider playlistManagerProvider) {
        this.stateSource  = stateSourceProvider;
        this.playlistManager = playlistManagerProvider;
    }

    @Override
    public DefaultSourceList get() {
        return create((PlaybackStateSource)       this.stateSource.get(),
                      (PlaylistSourceRegistry) this.playlistManager.get());
    }

    public static DefaultSourceList create(PlaybackStateSource stateSource, PlaylistSourceRegistry playlistManager) {
        return new DefaultSourceList(stateSource, playlistManager);
    }

    /**
     * Stored by position: the first provider must yield a PlaybackStateSource, the second a
     * PlaylistSourceRegistry.
     */
    public static ManagerFactory create(Provider stateSource, Provider playlistManager){
        return new ManagerFactory(stateSource, playlistManager);
    }
}
