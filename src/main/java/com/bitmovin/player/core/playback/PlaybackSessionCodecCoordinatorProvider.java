/*
 * Builds PlaybackSessionCodecCoordinator instances for Dagger from six Providers: get() reads each
 * one, casts it to the matching parameter type and passes the values to create, which calls the
 * constructor. Provider N of createProvider becomes argument N of create. Nothing is cached, so
 * each get() makes a new coordinator.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.ExoPlayerConfig;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackSessionCodecCoordinatorProvider implements Factory {
    /**
     * Supplies the DispatchListener, argument 4 of create.
     */
    private final Provider eventEmitter;
    /**
     * Supplies the PlaybackStateSource, argument 1 of create.
     */
    private final Provider networkContext;
    /**
     * Supplies the CoroutineScopeProvider, argument 6 of create.
     */
    private final Provider sourceHandler;
    /**
     * Supplies the SourceController, argument 2 of create.
     */
    private final Provider sourceSettings;
    /**
     * Supplies the PlayerApi, argument 3 of create.
     */
    private final Provider streamSettings;
    /**
     * Supplies the ExoPlayerConfig, argument 5 of create.
     */
    private final Provider trackSettings;

    private PlaybackSessionCodecCoordinatorProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.networkContext = provider;
        this.sourceSettings = provider2;
        this.streamSettings = provider3;
        this.eventEmitter = provider4;
        this.trackSettings = provider5;
        this.sourceHandler = provider6;
    }

    @Override
    public PlaybackSessionCodecCoordinator get() {
        return create((PlaybackStateSource) this.networkContext.get(), (SourceController) this.sourceSettings.get(), (PlayerApi) this.streamSettings.get(), (DispatchListener) this.eventEmitter.get(), (ExoPlayerConfig) this.trackSettings.get(), (CoroutineScopeProvider) this.sourceHandler.get());
    }

    public static PlaybackSessionCodecCoordinator create(PlaybackStateSource playbackStateSource, SourceController sourceController, PlayerApi playerApi, DispatchListener dispatchListener, ExoPlayerConfig exoPlayerConfig, CoroutineScopeProvider coroutineScopeProvider) {
        return new PlaybackSessionCodecCoordinator(playbackStateSource, sourceController, playerApi, dispatchListener, exoPlayerConfig, coroutineScopeProvider);
    }

    public static PlaybackSessionCodecCoordinatorProvider createProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new PlaybackSessionCodecCoordinatorProvider(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
