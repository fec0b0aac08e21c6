/*
 * Dagger factory that builds a PlaylistSourceManager from eight dependencies: a
 * PlaybackStateSource, a PlaylistSourceRegistry, a SourceList, a DispatchListener, a
 * PlaylistManager, a CastQueueController and two PlaybackController instances. get() resolves all
 * eight stored providers and passes their values, by position, through the static create to the
 * manager's constructor.
 */
package com.bitmovin.player.core.wiring;

import com.bitmovin.player.core.cast.CastQueueController;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlaylistManager;
import com.bitmovin.player.core.playback.PlaylistSourceRegistry;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class StreamingSessionFactory implements Factory<PlaylistSourceManager> {
    /**
     * Holds the PlaylistSourceRegistry provider, not a PlaylistManager; the PlaylistManager
     * provider is playlistManagerProvider.
     */
    private final Provider<PlaylistSourceRegistry> playlistManager2Provider;
    private final Provider<SourceList> sourceListProvider;
    /**
     * Second PlaybackController source: filled from provider8 and passed as the manager's last
     * argument, while playbackControllerProvider comes from provider7 and is passed seventh.
     */
    private final Provider<PlaybackController> playbackController2Provider;
    private final Provider<DispatchListener> dispatchListenerProvider;
    private final Provider<CastQueueController> castQueueControllerProvider;
    private final Provider<PlaybackStateSource> playbackStateSourceProvider;
    private final Provider<PlaylistManager> playlistManagerProvider;
    private final Provider<PlaybackController> playbackControllerProvider;

    /**
     * provider7 and provider8 share the type Provider<PlaybackController>, so swapping them still
     * compiles and silently exchanges the two controllers; every other provider has its own type,
     * and misordering it fails to compile.
     */
    private StreamingSessionFactory(Provider<PlaybackStateSource> provider, Provider<PlaylistSourceRegistry> provider2, Provider<SourceList> provider3, Provider<DispatchListener> provider4, Provider<PlaylistManager> provider5, Provider<CastQueueController> provider6, Provider<PlaybackController> provider7, Provider<PlaybackController> provider8) {
        this.playbackStateSourceProvider = provider;
        this.playlistManager2Provider = provider2;
        this.sourceListProvider = provider3;
        this.dispatchListenerProvider = provider4;
        this.playlistManagerProvider = provider5;
        this.castQueueControllerProvider = provider6;
        this.playbackControllerProvider = provider7;
        this.playbackController2Provider = provider8;
    }

    @Override
    public PlaylistSourceManager get() {
        // Resolves the providers left to right in constructor order, so playbackControllerProvider
        // is read before playbackController2Provider.
        return create(this.playbackStateSourceProvider.get(), this.playlistManager2Provider.get(), this.sourceListProvider.get(), this.dispatchListenerProvider.get(), this.playlistManagerProvider.get(), this.castQueueControllerProvider.get(), this.playbackControllerProvider.get(), this.playbackController2Provider.get());
    }

    public static StreamingSessionFactory create(Provider<PlaybackStateSource> provider, Provider<PlaylistSourceRegistry> provider2, Provider<SourceList> provider3, Provider<DispatchListener> provider4, Provider<PlaylistManager> provider5, Provider<CastQueueController> provider6, Provider<PlaybackController> provider7, Provider<PlaybackController> provider8) {
        return new StreamingSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Follows the same positional rule as the constructor: playbackController goes seventh and
     * playbackController2 eighth, and nothing checks that they were passed that way round.
     */
    public static PlaylistSourceManager create(PlaybackStateSource playbackStateSource, PlaylistSourceRegistry playlistManager2, SourceList sourceList, DispatchListener dispatchListener, PlaylistManager playlistManager, CastQueueController castQueueController, PlaybackController playbackController, PlaybackController playbackController2) {
        return new PlaylistSourceManager(playbackStateSource, playlistManager2, sourceList, dispatchListener, playlistManager, castQueueController, playbackController, playbackController2);
    }
}
